/*
 * Binds BoothMainFragment's tab bar and pager fields to views found by id under a root view, and
 * clears both on unbind. Each lookup fails at once if the id is missing or the view has the wrong
 * type.
 */
package com.norrezo.geekfest.ui.booth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrezo.geekfest.R;
import com.norrezo.geekfest.utilities.ViewPagerFixed;

public class BoothMainFragment_ViewBinding implements Unbinder {
  private BoothMainFragment target;

  @UiThread
  public BoothMainFragment_ViewBinding(BoothMainFragment target, View source) {
    this.target = target;

    target.tabBooth = Utils.findRequiredViewAsType(source, R.id.tab_booth, "field 'tabBooth'", TabLayout.class);
    target.viewPagerBooth = Utils.findRequiredViewAsType(source, R.id.view_pager_booth, "field 'viewPagerBooth'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoothMainFragment target = this.target;
    // Unbinding twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBooth = null;
    target.viewPagerBooth = null;
  }
}
