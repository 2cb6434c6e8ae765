/*
 * Callback the presenter uses to hand the font screen each new page of fonts to append.
 */
package com.prinerex.customifont.ifont.ui.font;

import com.prinerex.customifont.ifont.model.FontModel;
import com.prinerex.customifont.ifont.ui.BaseView;

import java.util.ArrayList;

public interface FontView extends BaseView {

    void displayRecyclerViewFont(ArrayList<FontModel.Info> infoArrayList);
}
