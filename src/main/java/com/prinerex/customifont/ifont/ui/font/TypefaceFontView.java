/*
 * A row that the presenter can give a loaded preview typeface.
 */
package com.prinerex.customifont.ifont.ui.font;

import android.graphics.Typeface;

public interface TypefaceFontView {

    void displayTypefaceFont(Typeface typeface);

}
