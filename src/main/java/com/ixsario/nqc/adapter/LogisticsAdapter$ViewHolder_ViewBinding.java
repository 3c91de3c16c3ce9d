/*
 * Connects the five views of a LogisticsAdapter row to its holder fields by id, and unbind sets
 * them back to null. The constructor runs from ButterKnife.bind in the holder's constructor, so a
 * row layout that lacks any of these ids fails at that point.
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

public class LogisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogisticsAdapter.ViewHolder target;

  @UiThread
  public LogisticsAdapter$ViewHolder_ViewBinding(LogisticsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivLogistics2 = Utils.findRequiredViewAsType(source, R.id.ivLogistics2, "field 'ivLogistics2'", ImageView.class);
    target.ivLogistics1 = Utils.findRequiredViewAsType(source, R.id.ivLogistics1, "field 'ivLogistics1'", ImageView.class);
    // The field line is bound to the id view and is only required to be a plain View, so no cast
    // type is passed.
    target.line = Utils.findRequiredView(source, R.id.view, "field 'line'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind finds null and throws the state exception.
    this.target = null;

    target.ivLogistics2 = null;
    target.ivLogistics1 = null;
    target.line = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
