/*
 * Connects a ScheduleMainFragment to its tab strip and view pager. The constructor finds both
 * views under the given root view and stores them in the fragment's fields, and unbind clears
 * those fields again.
 */
package com.norrezo.geekfest.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrezo.geekfest.R;

public class ScheduleMainFragment_ViewBinding implements Unbinder {
  private ScheduleMainFragment target;

  @UiThread
  public ScheduleMainFragment_ViewBinding(ScheduleMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type.
    target.tabSchedule = Utils.findRequiredViewAsType(source, R.id.tab_schedule, "field 'tabSchedule'", TabLayout.class);
    target.viewPagerSchedule = Utils.findRequiredViewAsType(source, R.id.view_pager_schedule, "field 'viewPagerSchedule'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMainFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSchedule = null;
    target.viewPagerSchedule = null;
  }
}
