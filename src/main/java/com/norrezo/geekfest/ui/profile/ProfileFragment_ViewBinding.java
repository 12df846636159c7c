/*
 * Assigns ProfileFragment's eight views from its inflated layout: the photo container with its
 * photo and frame images, the name, the frame strip and the three buttons. Each lookup fails fast
 * if its id is missing or has the wrong type. unbind nulls every field, which the fragment's null
 * checks on containerFrames and imgPhoto rely on when the presenter answers late.
 */
package com.norrezo.geekfest.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrezo.geekfest.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // containerPhoto must be the parent that holds both imgPhoto and imgFrame, because
    // saveFramedPhoto draws this container to produce the framed image.
    target.containerPhoto = Utils.findRequiredViewAsType(source, R.id.container_photo, "field 'containerPhoto'", FrameLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.imgFrame = Utils.findRequiredViewAsType(source, R.id.img_frame, "field 'imgFrame'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.containerFrames = Utils.findRequiredViewAsType(source, R.id.container_frames, "field 'containerFrames'", LinearLayout.class);
    target.btnChangePhoto = Utils.findRequiredViewAsType(source, R.id.btn_change_photo, "field 'btnChangePhoto'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.btnSignOut = Utils.findRequiredViewAsType(source, R.id.btn_sign_out, "field 'btnSignOut'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were assigned; any view added to the
    // constructor needs a matching line here.
    target.containerPhoto = null;
    target.imgPhoto = null;
    target.imgFrame = null;
    target.tvName = null;
    target.containerFrames = null;
    target.btnChangePhoto = null;
    target.btnShare = null;
    target.btnSignOut = null;
  }
}
