/*
 * Assigns BoothFragment's progress bar and booth list from the given view, and fails if either id
 * is missing or has the wrong view type. unbind clears both fields so the fragment keeps no
 * references to a destroyed view.
 */
package com.norrezo.geekfest.ui.booth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrezo.geekfest.R;

public class BoothFragment_ViewBinding implements Unbinder {
  private BoothFragment target;

  @UiThread
  public BoothFragment_ViewBinding(BoothFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rvBooths = Utils.findRequiredViewAsType(source, R.id.rv_booths, "field 'rvBooths'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoothFragment target = this.target;
    // A second unbind call throws rather than being ignored, because the target was set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.rvBooths = null;
  }
}
