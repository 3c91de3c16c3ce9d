/*
 * Binds the four views IndirectTeamFragment needs, namely the refresh layout, the two text views
 * and the team list, from its inflated layout. unbind clears them again and throws if it is called
 * a second time.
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

public class IndirectTeamFragment_ViewBinding implements Unbinder {
  private IndirectTeamFragment target;

  @UiThread
  public IndirectTeamFragment_ViewBinding(IndirectTeamFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so fragment_team must
    // supply all four.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.teamList = Utils.findRequiredViewAsType(source, R.id.teamList, "field 'teamList'", ListInScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndirectTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any repeat unbind hits the check above instead of touching the
    // fragment.
    this.target = null;

    target.refresh = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.teamList = null;
  }
}
