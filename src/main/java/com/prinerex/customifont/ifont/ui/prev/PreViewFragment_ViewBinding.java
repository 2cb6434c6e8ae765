/*
 * Connects PreViewFragment's eight view fields to views found by id in the inflated layout and
 * later disconnects them. The constructor fails with an exception if an id is missing or of the
 * wrong type. unbind nulls the same fields and works once; a second call throws
 * IllegalStateException.
 */
package com.prinerex.customifont.ifont.ui.prev;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinerex.customifont.ifont.R;

public class PreViewFragment_ViewBinding implements Unbinder {
  private PreViewFragment target;

  @UiThread
  public PreViewFragment_ViewBinding(PreViewFragment target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the view is missing.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txt_title1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txt_title2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txt_title3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txt_title4, "field 'txtTitle4'", TextView.class);
    target.linearText = Utils.findRequiredViewAsType(source, R.id.linear_show_text, "field 'linearText'", LinearLayout.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_show_thumb, "field 'imgThumb'", ImageView.class);
    target.txtDownload = Utils.findRequiredViewAsType(source, R.id.txt_download, "field 'txtDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewFragment target = this.target;
    // target doubles as the bound flag. Once nulled, any further unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.linearText = null;
    target.imgThumb = null;
    target.txtDownload = null;
  }
}
