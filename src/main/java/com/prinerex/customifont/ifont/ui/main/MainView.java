/*
 * Empty view contract that MainActivity implements and MainPresenter is typed against.
 */
package com.prinerex.customifont.ifont.ui.main;

import com.prinerex.customifont.ifont.ui.BaseView;

public interface MainView extends BaseView {
}
