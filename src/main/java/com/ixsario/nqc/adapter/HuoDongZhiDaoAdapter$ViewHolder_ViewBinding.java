/*
 * Fills a HuoDongZhiDaoAdapter.ViewHolder with the six text views of its row, looked up by id
 * under the source view, and empties them again on unbind.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class HuoDongZhiDaoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HuoDongZhiDaoAdapter.ViewHolder target;

  @UiThread
  public HuoDongZhiDaoAdapter$ViewHolder_ViewBinding(HuoDongZhiDaoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing under source or the view is not a
    // TextView. A layout lacking any of these ids therefore fails when the holder is bound.
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activityName, "field 'activityName'", TextView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.studentName, "field 'studentName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.dMoney = Utils.findRequiredViewAsType(source, R.id.dMoney, "field 'dMoney'", TextView.class);
    target.zhiDaoName = Utils.findRequiredViewAsType(source, R.id.zhiDaoName, "field 'zhiDaoName'", TextView.class);
    target.zhiDaoMoney = Utils.findRequiredViewAsType(source, R.id.zhiDaoMoney, "field 'zhiDaoMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a repeat unbind throws IllegalStateException.
    HuoDongZhiDaoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityName = null;
    target.studentName = null;
    target.time = null;
    target.dMoney = null;
    target.zhiDaoName = null;
    target.zhiDaoMoney = null;
  }
}
