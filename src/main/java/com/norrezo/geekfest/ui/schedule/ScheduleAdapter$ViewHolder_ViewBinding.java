/*
 * Assigns the eight views of one schedule row to a ScheduleAdapter.ViewHolder from the row's item
 * view. The holder's constructor uses them right away to attach click listeners. Each lookup fails
 * if its id is missing or has a different type. unbind nulls every field, and a second unbind
 * throws.
 */
package com.norrezo.geekfest.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrezo.geekfest.R;

public class ScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ViewHolder target;

  @UiThread
  public ScheduleAdapter$ViewHolder_ViewBinding(ScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    // btnRemindMe is an ImageView, and the adapter tints it with a color filter; changing its type
    // in the layout would make this lookup fail.
    target.btnRemindMe = Utils.findRequiredViewAsType(source, R.id.btn_remind_me, "field 'btnRemindMe'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrganizer = Utils.findRequiredViewAsType(source, R.id.tv_organizer, "field 'tvOrganizer'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // btnDetail and btnRemove are TextViews in the layout, not Buttons, so the types here must
    // stay TextView.
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", TextView.class);
    target.tvDayReminder = Utils.findRequiredViewAsType(source, R.id.tv_day_reminder, "field 'tvDayReminder'", TextView.class);
    // The container is a RelativeLayout; onBindViewHolder hides it together with btnRemove.
    target.containerDayReminder = Utils.findRequiredViewAsType(source, R.id.container_day_reminder, "field 'containerDayReminder'", RelativeLayout.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRemindMe = null;
    target.tvName = null;
    target.tvOrganizer = null;
    target.tvDesc = null;
    target.btnDetail = null;
    target.tvDayReminder = null;
    target.containerDayReminder = null;
    target.btnRemove = null;
  }
}
