/*
 * Connects GoodsIndexFragment to the views of its inflated layout. The constructor looks up each
 * view under source, stores it in the matching fragment field, and gives the jian, jia and
 * morePingLun views listeners that all call the fragment's one onViewClicked method with the
 * clicked view. It must run on the UI thread after the layout exists, before the fragment reads
 * any of these fields. unbind undoes both steps once: it nulls every field, then detaches the
 * three listeners.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsIndexFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private GoodsIndexFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two fields serve the jia
   * and morePingLun views the same way.
   */
  private View view2131231029;

  private View view2131231025;

  private View view2131231137;

  @UiThread
  public GoodsIndexFragment_ViewBinding(final GoodsIndexFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws IllegalStateException when the id is absent under source or the view has
    // another type; the quoted text names the field in that message.
    target.llZwt = Utils.findRequiredViewAsType(source, R.id.llZwt, "field 'llZwt'", LinearLayout.class);
    target.ivZwt = Utils.findRequiredViewAsType(source, R.id.ivZwt, "field 'ivZwt'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.mRollPagerView, "field 'mRollPagerView'", RollPagerView.class);
    // jian needs both a field and a listener, so it is found once as a plain View, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.jian, "field 'tvJian' and method 'onViewClicked'");
    target.tvJian = Utils.castView(view, R.id.jian, "field 'tvJian'", TextView.class);
    view2131231029 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // then hands the view over, so onViewClicked must tell jian, jia and morePingLun apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia, "field 'tvJia' and method 'onViewClicked'");
    target.tvJia = Utils.castView(view, R.id.jia, "field 'tvJia'", TextView.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsReserve = Utils.findRequiredViewAsType(source, R.id.goodsReserve, "field 'goodsReserve'", TextView.class);
    target.goodsPrice2 = Utils.findRequiredViewAsType(source, R.id.goodsPrice2, "field 'goodsPrice2'", TextView.class);
    target.dlzs = Utils.findRequiredViewAsType(source, R.id.dlzs, "field 'dlzs'", TextView.class);
    target.goodsXiaoLiang = Utils.findRequiredViewAsType(source, R.id.goodsXiaoLiang, "field 'goodsXiaoLiang'", TextView.class);
    target.llGuiGe = Utils.findRequiredViewAsType(source, R.id.llGuiGe, "field 'llGuiGe'", LinearLayout.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'tagList'", TagContainerLayout.class);
    target.kunCun = Utils.findRequiredViewAsType(source, R.id.kunCun, "field 'kunCun'", TextView.class);
    target.buyNum = Utils.findRequiredViewAsType(source, R.id.buyNum, "field 'buyNum'", EditText.class);
    target.pingLunList = Utils.findRequiredViewAsType(source, R.id.pingLunList, "field 'pingLunList'", ListInScrollView.class);
    view = Utils.findRequiredView(source, R.id.morePingLun, "field 'morePingLun' and method 'onViewClicked'");
    target.morePingLun = Utils.castView(view, R.id.morePingLun, "field 'morePingLun'", Button.class);
    view2131231137 = view;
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
    GoodsIndexFragment target = this.target;
    // A second call finds target null and fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llZwt = null;
    target.ivZwt = null;
    target.refresh = null;
    target.mRollPagerView = null;
    target.tvJian = null;
    target.tvJia = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsReserve = null;
    target.goodsPrice2 = null;
    target.dlzs = null;
    target.goodsXiaoLiang = null;
    target.llGuiGe = null;
    target.tagList = null;
    target.kunCun = null;
    target.buyNum = null;
    target.pingLunList = null;
    target.morePingLun = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the fragment, reachable.
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
  }
}
