/*
 * Links the fragment's four annotated view fields to views found by ID in the inflated layout, and
 * unbind clears them again. A required view that is missing or of the wrong type makes the lookup
 * in the constructor fail.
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

/**
 * 我的活动界面——指导活动
 */
public class ZhiDaoFragment_ViewBinding implements Unbinder {
  private ZhiDaoFragment target;

  @UiThread
  public ZhiDaoFragment_ViewBinding(ZhiDaoFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.huoDongList = Utils.findRequiredViewAsType(source, R.id.huoDongList, "field 'huoDongList'", ListInScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiDaoFragment target = this.target;
    // A second unbind call throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.huoDongList = null;
    target.refresh = null;
  }
}
