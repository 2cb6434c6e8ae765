// Stand-in for the load-more library (com.github.nukc.LoadMoreWrapper), which is not served: a small
// working replacement with only the members that FontFragment calls.
package com.github.nukc.LoadMoreWrapper;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreWrapper {

    private final LoadMoreAdapter adapter;

    private LoadMoreWrapper(RecyclerView.Adapter<?> inner) {
        adapter = new LoadMoreAdapter(inner);
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter<?> adapter) {
        return new LoadMoreWrapper(adapter);
    }

    public LoadMoreWrapper setLoadMoreEnabled(boolean enabled) {
        adapter.loadMoreEnabled = enabled;
        return this;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        adapter.listener = listener;
        return this;
    }

    public void into(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
    }
}
