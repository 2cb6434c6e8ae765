/*
 * Binds and clears FontViewHolder's three text fields. ButterKnife.bind in the holder's
 * constructor creates this binding, which fills each field from its view id, and unbind empties
 * them again.
 */
package com.prinerex.customifont.ifont.ui.font.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinerex.customifont.ifont.R;

public class FontViewHolder_ViewBinding implements Unbinder {
  private FontViewHolder target;

  @UiThread
  public FontViewHolder_ViewBinding(FontViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not a
    // TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txtSize'", TextView.class);
    target.txtLocale = Utils.findRequiredViewAsType(source, R.id.txt_locale, "field 'txtLocale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSize = null;
    target.txtLocale = null;
  }
}
