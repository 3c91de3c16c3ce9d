/*
 * Implements ButterKnife's Unbinder for AgentAdapter.ViewHolder. The constructor resolves eleven
 * TextViews and two LinearLayouts by id from the source row and writes them into the holder, and
 * unbind nulls the same thirteen fields. The holder is kept in target between these calls, and a
 * null target is how a repeated unbind is detected.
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

public class AgentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AgentAdapter.ViewHolder target;

  @UiThread
  public AgentAdapter$ViewHolder_ViewBinding(AgentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from the row, with the quoted field name
    // in the message, so a layout that drops an id fails when the row is bound.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.levaleName = Utils.findRequiredViewAsType(source, R.id.levaleName, "field 'levaleName'", TextView.class);
    target.levale = Utils.findRequiredViewAsType(source, R.id.levale, "field 'levale'", TextView.class);
    target.timeName = Utils.findRequiredViewAsType(source, R.id.timeName, "field 'timeName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.moneyName = Utils.findRequiredViewAsType(source, R.id.moneyName, "field 'moneyName'", TextView.class);
    target.dMoney = Utils.findRequiredViewAsType(source, R.id.dMoney, "field 'dMoney'", TextView.class);
    // llWuLiao and llShouXu are looked up as LinearLayout because AgentAdapter only toggles their
    // visibility as whole groups and never sets text on them.
    target.llWuLiao = Utils.findRequiredViewAsType(source, R.id.llWuLiao, "field 'llWuLiao'", LinearLayout.class);
    target.wuLiaoMoney = Utils.findRequiredViewAsType(source, R.id.wuLiaoMoney, "field 'wuLiaoMoney'", TextView.class);
    target.llShouXu = Utils.findRequiredViewAsType(source, R.id.llShouXu, "field 'llShouXu'", LinearLayout.class);
    target.shouXuMoney = Utils.findRequiredViewAsType(source, R.id.shouXuMoney, "field 'shouXuMoney'", TextView.class);
    target.agentName = Utils.findRequiredViewAsType(source, R.id.agentName, "field 'agentName'", TextView.class);
    target.agentMoney = Utils.findRequiredViewAsType(source, R.id.agentMoney, "field 'agentMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.levaleName = null;
    target.levale = null;
    target.timeName = null;
    target.time = null;
    target.moneyName = null;
    target.dMoney = null;
    target.llWuLiao = null;
    target.wuLiaoMoney = null;
    target.llShouXu = null;
    target.shouXuMoney = null;
    target.agentName = null;
    target.agentMoney = null;
  }
}
