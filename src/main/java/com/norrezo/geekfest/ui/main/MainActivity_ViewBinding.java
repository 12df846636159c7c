/*
 * Assigns MainActivity's toolbar, app bar, content frame and bottom bar from the window's views.
 * Each lookup fails if its id is missing or has the wrong type. unbind nulls all four fields, and
 * a second unbind throws.
 */
package com.norrezo.geekfest.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrezo.geekfest.R;
import com.roughike.bottombar.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.frameLayoutMain = Utils.findRequiredViewAsType(source, R.id.frame_layout_main, "field 'frameLayoutMain'", FrameLayout.class);
    // The layout id bottomBar is assigned to the field bottomNavigation; renaming either side
    // requires matching this line.
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomNavigation'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing the target first makes any repeated unbind fail here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.frameLayoutMain = null;
    target.bottomNavigation = null;
  }
}
