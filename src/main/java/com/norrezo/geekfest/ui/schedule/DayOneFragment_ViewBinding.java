/*
 * Assigns DayOneFragment's progress bar and schedule list from the given view, failing if either
 * id is missing or has the wrong type. unbind nulls both fields, and a second unbind throws.
 */
package com.norrezo.geekfest.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrezo.geekfest.R;

public class DayOneFragment_ViewBinding implements Unbinder {
  private DayOneFragment target;

  @UiThread
  public DayOneFragment_ViewBinding(DayOneFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayOneFragment target = this.target;
    // The target is cleared before the fields so that repeated calls are detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.rvSchedule = null;
  }
}
