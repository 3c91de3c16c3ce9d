/*
 * Assigns the refresh layout, the title and count text views and the team list from the inflated
 * layout into DirectTeamFragment's fields. Each lookup throws if the view is missing or of the
 * wrong type. No listeners are attached here. unbind nulls these fields and the target, so calling
 * it twice throws IllegalStateException.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DirectTeamFragment_ViewBinding implements Unbinder {
  private DirectTeamFragment target;

  @UiThread
  public DirectTeamFragment_ViewBinding(DirectTeamFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.teamList = Utils.findRequiredViewAsType(source, R.id.teamList, "field 'teamList'", ListInScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectTeamFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.teamList = null;
  }
}
