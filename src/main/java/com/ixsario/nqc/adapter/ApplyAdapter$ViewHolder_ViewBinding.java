/*
 * Implements ButterKnife's Unbinder for ApplyAdapter.ViewHolder. The constructor fills the
 * holder's one ImageView and five TextViews from the row view by id, and unbind sets all six back
 * to null. The target field holds the holder between the two calls.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class ApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyAdapter.ViewHolder target;

  @UiThread
  public ApplyAdapter$ViewHolder_ViewBinding(ApplyAdapter.ViewHolder target, View source) {
    this.target = target;

    // userIcon is resolved as an ImageView because ApplyAdapter loads the head image into it with
    // Glide.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.leval = Utils.findRequiredViewAsType(source, R.id.leval, "field 'leval'", TextView.class);
    target.applyAction = Utils.findRequiredViewAsType(source, R.id.applyAction, "field 'applyAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.userPhone = null;
    target.time = null;
    target.leval = null;
    target.applyAction = null;
  }
}
