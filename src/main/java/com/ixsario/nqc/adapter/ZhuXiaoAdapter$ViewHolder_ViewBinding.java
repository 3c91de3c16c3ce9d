/*
 * Binds the six fields of a ZhuXiaoAdapter.ViewHolder, one ImageView and five TextViews, to the
 * views with matching ids in one row view, and clears them again. The constructor looks up every
 * view at once and fails if an id is absent or of another type, naming the quoted field in the
 * error. unbind nulls the fields and throws if called a second time.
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

public class ZhuXiaoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhuXiaoAdapter.ViewHolder target;

  @UiThread
  public ZhuXiaoAdapter$ViewHolder_ViewBinding(ZhuXiaoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.usetName = Utils.findRequiredViewAsType(source, R.id.usetName, "field 'usetName'", TextView.class);
    target.usetLeval = Utils.findRequiredViewAsType(source, R.id.usetLeval, "field 'usetLeval'", TextView.class);
    target.iLev = Utils.findRequiredViewAsType(source, R.id.iLev, "field 'iLev'", TextView.class);
    target.joinTime = Utils.findRequiredViewAsType(source, R.id.joinTime, "field 'joinTime'", TextView.class);
    target.exitTime = Utils.findRequiredViewAsType(source, R.id.exitTime, "field 'exitTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuXiaoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.usetName = null;
    target.usetLeval = null;
    target.iLev = null;
    target.joinTime = null;
    target.exitTime = null;
  }
}
