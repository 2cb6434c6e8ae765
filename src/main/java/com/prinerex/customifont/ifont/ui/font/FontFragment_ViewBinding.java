/*
 * Binds FontFragment's recyclerView field to the R.id.recycler_view view under the given root, and
 * unbind clears it again.
 */
package com.prinerex.customifont.ifont.ui.font;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinerex.customifont.ifont.R;

public class FontFragment_ViewBinding implements Unbinder {
  private FontFragment target;

  @UiThread
  public FontFragment_ViewBinding(FontFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a RecyclerView; the quoted field name goes
    // into that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontFragment target = this.target;
    // The target is cleared first, so a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
