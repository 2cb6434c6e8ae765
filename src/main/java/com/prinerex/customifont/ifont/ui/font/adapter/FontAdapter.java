/*
 * Holds the growing list of fonts for the font screen and binds each one to a row holder. Pages
 * arrive through addFont and are appended. Each bind asks the presenter to load that row's preview
 * font, and a tap passes its font and index to the OnListenerFont that the screen sets.
 */
package com.prinerex.customifont.ifont.ui.font.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinerex.customifont.ifont.R;
import com.prinerex.customifont.ifont.model.FontModel;
import com.prinerex.customifont.ifont.ui.font.FontPresenter;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {

    /**
     * Start position for the next insertion notice; it must equal arrayList's size, which holds
     * while addFont is the only writer here and the constructor gets 0.
     */
    private int mCount;
    public ArrayList<FontModel.Info> arrayList;

    private OnListenerFont onListenerFont;
    private FontPresenter presenter;

    public FontAdapter(int mCount, FontPresenter presenter) {
        this.arrayList = new ArrayList<>();
        this.mCount = mCount;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        final FontModel.Info info = arrayList.get(position);
        holder.bindData(info, presenter);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index at bind time; since items are only appended, it still
                // names the same font. onListenerFont must be set before the first tap.
                onListenerFont.onClickItemFont(info, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void addFont(ArrayList<FontModel.Info> infoArrayList) {
        // A null page is ignored.
        if (infoArrayList != null) {
            int currItem = mCount;
            mCount += infoArrayList.size();
            arrayList.addAll(infoArrayList);

            // With 10 rows shown and a page of 5 added, rows 10 to 14 are announced as inserted.
            notifyItemRangeInserted(currItem, infoArrayList.size());
        }
    }

    public void setOnListenerFont(OnListenerFont onListenerFont) {
        this.onListenerFont = onListenerFont;
    }

    public interface OnListenerFont {

        void onClickItemFont(FontModel.Info info, int position);
    }
}
