/*
 * Connects an opinion row's holder to the views of its inflated layout and later releases them.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name and
 * runs the constructor, which looks up ten views by id and stores each on the holder. unbind nulls
 * the same fields, so the two lists must name the same set.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class OpinionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * caught.
   */
  private OpinionAdapter.ViewHolder target;

  @UiThread
  public OpinionAdapter$ViewHolder_ViewBinding(OpinionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the given class.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tvContext, "field 'tvContext'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.llImgs, "field 'llImgs'", LinearLayout.class);
    target.huiTime = Utils.findRequiredViewAsType(source, R.id.huiTime, "field 'huiTime'", TextView.class);
    target.huiFuContext = Utils.findRequiredViewAsType(source, R.id.huiFuContext, "field 'huiFuContext'", TextView.class);
    target.rlHuiHu = Utils.findRequiredViewAsType(source, R.id.rlHuiHu, "field 'rlHuiHu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes the binding single-use, because a second call hits the check
    // above.
    this.target = null;

    target.tvTime = null;
    target.tvState = null;
    target.tvContext = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.llImgs = null;
    target.huiTime = null;
    target.huiFuContext = null;
    target.rlHuiHu = null;
  }
}
