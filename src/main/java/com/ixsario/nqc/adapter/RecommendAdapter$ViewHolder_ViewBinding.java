/*
 * Binds the nine text views of a recommendation row to RecommendAdapter.ViewHolder. Four hold
 * captions (levaleName, timeName, moneyName, recommnedName) and five hold values. Each view is
 * looked up by resource id and widget type inside the source view. unbind detaches the holder and
 * nulls each field, and may be called only once.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder; unbind sets it to null and uses that to reject a second call.
   */
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the layout lacks the id or the view is not a
    // TextView.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.levaleName = Utils.findRequiredViewAsType(source, R.id.levaleName, "field 'levaleName'", TextView.class);
    target.levale = Utils.findRequiredViewAsType(source, R.id.levale, "field 'levale'", TextView.class);
    target.timeName = Utils.findRequiredViewAsType(source, R.id.timeName, "field 'timeName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.moneyName = Utils.findRequiredViewAsType(source, R.id.moneyName, "field 'moneyName'", TextView.class);
    target.dMoney = Utils.findRequiredViewAsType(source, R.id.dMoney, "field 'dMoney'", TextView.class);
    target.recommnedName = Utils.findRequiredViewAsType(source, R.id.recommnedName, "field 'recommnedName'", TextView.class);
    target.recommendMoney = Utils.findRequiredViewAsType(source, R.id.recommendMoney, "field 'recommendMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row views from the holder.
    target.userName = null;
    target.levaleName = null;
    target.levale = null;
    target.timeName = null;
    target.time = null;
    target.moneyName = null;
    target.dMoney = null;
    target.recommnedName = null;
    target.recommendMoney = null;
  }
}
