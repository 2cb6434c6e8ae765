/*
 * Presenter for ShowFontFragment, built on the shared DataCache and adding nothing beyond
 * BasePresenter.
 */
package com.prinerex.customifont.ifont.ui.prev;

import com.prinerex.customifont.ifont.data.DataCache;
import com.prinerex.customifont.ifont.ui.BasePresenter;

public class ShowFontPresenter extends BasePresenter<ShowFontView> {
    public ShowFontPresenter(DataCache dataCache) {
        super(dataCache);
    }
}
