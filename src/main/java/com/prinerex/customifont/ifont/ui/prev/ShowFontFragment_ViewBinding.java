/*
 * Connects ShowFontFragment's tab layout, pager and toolbar fields to views found by id, and later
 * disconnects them. A missing or mistyped view makes the constructor throw. unbind nulls the three
 * fields once and throws IllegalStateException if called again.
 */
package com.prinerex.customifont.ifont.ui.prev;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinerex.customifont.ifont.R;
import com.google.android.material.tabs.TabLayout;

public class ShowFontFragment_ViewBinding implements Unbinder {
  private ShowFontFragment target;

  @UiThread
  public ShowFontFragment_ViewBinding(ShowFontFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowFontFragment target = this.target;
    // target doubles as the bound flag, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
