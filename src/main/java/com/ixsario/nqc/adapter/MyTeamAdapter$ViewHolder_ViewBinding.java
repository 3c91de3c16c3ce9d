/*
 * Resolves the views of a MyTeamAdapter row into its holder: avatar, name, time, phone, grade, the
 * exit action, the recommender block with its name and phone, and the juBanNum, activityMoney and
 * goodsMoney figures. unbind nulls every field the constructor set. Each lookup is required, so a
 * layout that lacks any of these ids, or holds one under a different type, fails when the row is
 * first bound.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class MyTeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; unbind clears it, so a repeated unbind throws instead of doing
   * nothing.
   */
  private MyTeamAdapter.ViewHolder target;

  @UiThread
  public MyTeamAdapter$ViewHolder_ViewBinding(MyTeamAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.exitApplayAction = Utils.findRequiredViewAsType(source, R.id.exitApplayAction, "field 'exitApplayAction'", TextView.class);
    target.leval = Utils.findRequiredViewAsType(source, R.id.leval, "field 'leval'", TextView.class);
    target.recommendName = Utils.findRequiredViewAsType(source, R.id.recommendName, "field 'recommendName'", TextView.class);
    target.recommendPhone = Utils.findRequiredViewAsType(source, R.id.recommendPhone, "field 'recommendPhone'", TextView.class);
    // Bound as a RelativeLayout, so the rlRecommend view in the row layout must be that class or a
    // subclass of it.
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rlRecommend, "field 'rlRecommend'", RelativeLayout.class);
    target.juBanNum = Utils.findRequiredViewAsType(source, R.id.juBanNum, "field 'juBanNum'", TextView.class);
    target.activityMoney = Utils.findRequiredViewAsType(source, R.id.activityMoney, "field 'activityMoney'", TextView.class);
    target.goodsMoney = Utils.findRequiredViewAsType(source, R.id.goodsMoney, "field 'goodsMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamAdapter.ViewHolder target = this.target;
    // Rejects a second unbind of the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.time = null;
    target.userPhone = null;
    target.exitApplayAction = null;
    target.leval = null;
    target.recommendName = null;
    target.recommendPhone = null;
    target.rlRecommend = null;
    target.juBanNum = null;
    target.activityMoney = null;
    target.goodsMoney = null;
  }
}
