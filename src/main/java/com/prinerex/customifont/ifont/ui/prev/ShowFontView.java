/*
 * Empty view contract tying ShowFontFragment to ShowFontPresenter.
 */
package com.prinerex.customifont.ifont.ui.prev;

import com.prinerex.customifont.ifont.ui.BaseView;

public interface ShowFontView extends BaseView {
}
