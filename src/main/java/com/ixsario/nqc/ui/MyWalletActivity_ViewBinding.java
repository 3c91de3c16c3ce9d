/*
 * Connects MyWalletActivity's fields and clicks to its layout. The constructor looks up each
 * required view by id, casts it and assigns it to the activity's field, and attaches click
 * listeners that forward to onViewClicked to the four clickable views. unbind reverses this: it
 * clears every field, detaches the listeners and marks the binding used, so it can run only once.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.ixsario.nqc.weight.ObservableScrollView;
import com.example.weight.movetitlebar.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings are cleared.
   */
  private MyWalletActivity target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners. Only
   * llDongJieMoney is also stored on the activity.
   */
  private View llDongJieMoneyView;

  private View backActionView;

  private View btnTiXianActionView;

  private View btnChognZhiActionView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.llTotalMoney = Utils.findRequiredViewAsType(source, R.id.llTotalMoney, "field 'llTotalMoney'", LinearLayout.class);
    // llDongJieMoney is both a field and a click target, so it is found once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.llDongJieMoney, "field 'llDongJieMoney' and method 'onViewClicked'");
    target.llDongJieMoney = Utils.castView(view, R.id.llDongJieMoney, "field 'llDongJieMoney'", LinearLayout.class);
    llDongJieMoneyView = view;
    // DebouncingOnClickListener filters out closely repeated clicks before forwarding to
    // onViewClicked, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topView = Utils.findRequiredView(source, R.id.ll, "field 'topView'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.balanceMoney, "field 'balanceMoney'", TextView.class);
    target.tvYiTiXianMoney = Utils.findRequiredViewAsType(source, R.id.tvYiTiXianMoney, "field 'tvYiTiXianMoney'", TextView.class);
    target.tvChongZhiMoney = Utils.findRequiredViewAsType(source, R.id.tvChongZhiMoney, "field 'tvChongZhiMoney'", TextView.class);
    target.tvZhiDaoMoney = Utils.findRequiredViewAsType(source, R.id.tvZhiDaoMoney, "field 'tvZhiDaoMoney'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", TitleLayout.class);
    target.mTitleLayout1 = Utils.findRequiredViewAsType(source, R.id.mTitleLayout1, "field 'mTitleLayout1'", TitleLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // backAction is only a click target, so it is looked up without a cast and kept only in
    // backActionView.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTiXianAction, "method 'onViewClicked'");
    btnTiXianActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChognZhiAction, "method 'onViewClicked'");
    btnChognZhiActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTotalMoney = null;
    target.llDongJieMoney = null;
    target.topView = null;
    target.titleName = null;
    target.totalMoney = null;
    target.balanceMoney = null;
    target.tvYiTiXianMoney = null;
    target.tvChongZhiMoney = null;
    target.tvZhiDaoMoney = null;
    target.llTitle = null;
    target.llTop = null;
    target.mTitleLayout = null;
    target.mTitleLayout1 = null;
    target.scrollView = null;
    target.refresh = null;

    // Detaching the listeners drops their references to the activity, so the views no longer hold
    // the activity.
    llDongJieMoneyView.setOnClickListener(null);
    llDongJieMoneyView = null;
    backActionView.setOnClickListener(null);
    backActionView = null;
    btnTiXianActionView.setOnClickListener(null);
    btnTiXianActionView = null;
    btnChognZhiActionView.setOnClickListener(null);
    btnChognZhiActionView = null;
  }
}
