/*
 * Base RecyclerView holder that calls bindView during construction and, when given a listener,
 * forwards taps and long presses as adapter positions.
 */
package com.prinerex.customifont.ifont.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected OnClickItemListener listener;
    public BaseViewHolder(View view) {
        super(view);
        // Runs before subclass field initializers, so fields those initializers set are still
        // unassigned here.
        bindView();
    }

    public BaseViewHolder(View view, OnClickItemListener clickItemListener) {
        super(view);
        bindView();
        this.listener = clickItemListener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    listener.onItemClicked(getAdapterPosition());
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClicked(getAdapterPosition());
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    public abstract void bindView();

    public abstract void bindData(T t);


}
