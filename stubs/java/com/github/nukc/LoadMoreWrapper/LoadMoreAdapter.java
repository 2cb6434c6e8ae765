// Stand-in for the load-more library (com.github.nukc.LoadMoreWrapper), which is not served: wraps an
// adapter with a footer row, follows the wrapped adapter's changes, and calls onLoadMore each time the
// footer comes into view while loading more is enabled.
package com.github.nukc.LoadMoreWrapper;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = -1;

    private final RecyclerView.Adapter inner;
    private final Enabled enabled = new Enabled() {
    };
    boolean loadMoreEnabled;
    OnLoadMoreListener listener;

    LoadMoreAdapter(RecyclerView.Adapter<?> inner) {
        this.inner = inner;
        // Any change of the wrapped list lays the rows out again, from the first one shown.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (loadMoreEnabled ? 1 : 0);
    }

    private boolean isFooter(int position) {
        return position == inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setText("Loading...");
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            // Posted, since the listener may change the list, which can't happen during a layout.
            holder.itemView.post(() -> {
                if (loadMoreEnabled && listener != null) {
                    listener.onLoadMore(enabled);
                }
            });
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Handed to onLoadMore by the footer that asked for more. */
    public interface Enabled {
    }
}
