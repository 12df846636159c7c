/*
 * Attaches ReminderFragment's list and not-found text to views found by id in its inflated layout,
 * and clears them again on unbind. A missing id or a wrong view type fails in the constructor, and
 * a second unbind throws.
 */
package com.norrezo.geekfest.ui.reminder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrezo.geekfest.R;

public class ReminderFragment_ViewBinding implements Unbinder {
  private ReminderFragment target;

  @UiThread
  public ReminderFragment_ViewBinding(ReminderFragment target, View source) {
    this.target = target;

    target.rvReminder = Utils.findRequiredViewAsType(source, R.id.rv_reminder, "field 'rvReminder'", RecyclerView.class);
    target.tvNotFound = Utils.findRequiredViewAsType(source, R.id.tv_not_found, "field 'tvNotFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeat call into the exception above.
    this.target = null;

    target.rvReminder = null;
    target.tvNotFound = null;
  }
}
