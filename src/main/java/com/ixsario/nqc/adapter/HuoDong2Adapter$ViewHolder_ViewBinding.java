/*
 * Fills the fields of a HuoDong2Adapter.ViewHolder from a row view and later clears them. The
 * constructor looks up each of the fourteen ids under the given source view and stores each match
 * in the holder, so the holder is usable as soon as construction returns. unbind reverses this by
 * nulling the same fields and dropping the target, after which the object cannot be used again.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class HuoDong2Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and the first unbind nulls it, which is how a
   * second unbind is detected.
   */
  private HuoDong2Adapter.ViewHolder target;

  @UiThread
  public HuoDong2Adapter$ViewHolder_ViewBinding(HuoDong2Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class, and names the field in its message. The line field below uses
    // findRequiredView because it is typed as a plain View.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvLeftAction = Utils.findRequiredViewAsType(source, R.id.tvLeftAction, "field 'tvLeftAction'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvShenHeiState = Utils.findRequiredViewAsType(source, R.id.tvShenHeiState, "field 'tvShenHeiState'", TextView.class);
    target.tvCsrs = Utils.findRequiredViewAsType(source, R.id.tvCsrs, "field 'tvCsrs'", TextView.class);
    target.tvZdls = Utils.findRequiredViewAsType(source, R.id.tvZdls, "field 'tvZdls'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.shenHeiAction = Utils.findRequiredViewAsType(source, R.id.shenHeiAction, "field 'shenHeiAction'", TextView.class);
    target.llhdys = Utils.findRequiredViewAsType(source, R.id.llhdys, "field 'llhdys'", LinearLayout.class);
    target.tvHdys = Utils.findRequiredViewAsType(source, R.id.tvHdys, "field 'tvHdys'", TextView.class);
    target.llhdzdf = Utils.findRequiredViewAsType(source, R.id.llhdzdf, "field 'llhdzdf'", LinearLayout.class);
    target.tvHdzdf = Utils.findRequiredViewAsType(source, R.id.tvHdzdf, "field 'tvHdzdf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // repeat call fails with IllegalStateException instead of clearing an already cleared holder.
    HuoDong2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvLeftAction = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvShenHeiState = null;
    target.tvCsrs = null;
    target.tvZdls = null;
    target.tvAddress = null;
    target.line = null;
    target.shenHeiAction = null;
    target.llhdys = null;
    target.tvHdys = null;
    target.llhdzdf = null;
    target.tvHdzdf = null;
  }
}
