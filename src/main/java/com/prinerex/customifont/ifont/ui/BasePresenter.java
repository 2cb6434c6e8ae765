/*
 * Base presenter that holds one view between onAttach and onDetach and builds its own DataManager
 * over the given DataCache; getView returns null before attach and after detach.
 */
package com.prinerex.customifont.ifont.ui;

import com.prinerex.customifont.ifont.data.DataCache;
import com.prinerex.customifont.ifont.data.DataManager;

public abstract class BasePresenter<V extends BaseView> {

    private V baseView;
    protected DataManager dataManager;

    public BasePresenter(DataCache dataCache) {
        dataManager = new DataManager(dataCache);
    }

    public void onAttach(V baseView) {
        this.baseView = baseView;
    }

    public void onDetach() {
        baseView = null;
    }

    public V getView() {
       return baseView;
    }
}
