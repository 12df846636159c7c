/*
 * Connects PopUpReminder's nine view fields to the views in its layout, and clears them again in
 * unbind. The one-argument constructor searches the dialog window's decor view, so the dialog's
 * content view must be set before binding. Each lookup fails when the id is missing or the view
 * has another type, and the quoted field name appears in that error.
 */
package com.norrezo.geekfest.utilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrezo.geekfest.R;

public class PopUpReminder_ViewBinding implements Unbinder {
  /**
   * Bound dialog; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private PopUpReminder target;

  @UiThread
  public PopUpReminder_ViewBinding(PopUpReminder target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopUpReminder_ViewBinding(PopUpReminder target, View source) {
    this.target = target;

    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrganizer = Utils.findRequiredViewAsType(source, R.id.tv_organizer, "field 'tvOrganizer'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.btnRemindMe = Utils.findRequiredViewAsType(source, R.id.btn_remind_me, "field 'btnRemindMe'", Button.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopUpReminder target = this.target;
    // Calling unbind twice throws rather than silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the dialog drops its view references.
    target.imgDetail = null;
    target.progressBar = null;
    target.tvName = null;
    target.tvOrganizer = null;
    target.tvDesc = null;
    target.tvPlace = null;
    target.btnRemindMe = null;
    target.btnClose = null;
    target.tvDetails = null;
  }
}
