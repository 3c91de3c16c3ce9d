/*
 * Connects HomeFragment to the views of its home layout. The constructor first fills nineteen
 * fragment fields from views found under source, then attaches a debouncing click listener to
 * eleven action views, each of which calls the fragment's single onViewClicked with the clicked
 * view. unbind clears the fragment fields before detaching the eleven listeners, and can run once
 * per binding, after which the fragment must not touch those fields.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.ixsario.nqc.R;
import com.example.weight.view.NoScrollGridView;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind reads and nulls it first, so a repeated unbind throws
   * IllegalStateException.
   */
  private HomeFragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners. None of them has a
   * field in HomeFragment.
   */
  private View view2131231272;

  private View view2131231259;

  private View view2131231140;

  private View view2131231026;

  private View view2131231529;

  private View view2131231138;

  private View view2131231139;

  private View view2131231136;

  private View view2131231135;

  private View view2131230829;

  /**
   * Same role as the numbered fields above, for the rushBuyList view; it is set and cleared like
   * them.
   */
  private View rushBuyListClick;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing under source or the view is
    // not of the requested class; the quoted text names the field for that message.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.msgRead = Utils.findRequiredViewAsType(source, R.id.msgRead, "field 'msgRead'", ImageView.class);
    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.mRollPagerView, "field 'mRollPagerView'", RollPagerView.class);
    target.classList = Utils.findRequiredViewAsType(source, R.id.classList, "field 'classList'", RecyclerView.class);
    target.zsdlIcon = Utils.findRequiredViewAsType(source, R.id.zsdlIcon, "field 'zsdlIcon'", ImageView.class);
    target.zsdlName = Utils.findRequiredViewAsType(source, R.id.zsdlName, "field 'zsdlName'", TextView.class);
    target.zsdlMoney = Utils.findRequiredViewAsType(source, R.id.zsdlMoney, "field 'zsdlMoney'", TextView.class);
    target.jiaMengConternt = Utils.findRequiredViewAsType(source, R.id.jiaMengConternt, "field 'jiaMengConternt'", TextView.class);
    // reshBuyGoods, specialGoods, newGoods and homeActivity are looked up without a class, so they
    // are taken as plain View objects with no type check.
    target.reshBuyGoods = Utils.findRequiredView(source, R.id.reshBuyGoods, "field 'reshBuyGoods'");
    target.rushBuyTime = Utils.findRequiredViewAsType(source, R.id.rushBuyTime, "field 'rushBuyTime'", TextView.class);
    target.cvTime = Utils.findRequiredViewAsType(source, R.id.cvTime, "field 'cvTime'", CountdownView.class);
    target.rushBuyGoodsList = Utils.findRequiredViewAsType(source, R.id.rushBuyGoodsList, "field 'rushBuyGoodsList'", NoScrollGridView.class);
    // The field name differs from the layout id here: specialGoods is found under
    // reshSpecialGoods.
    target.specialGoods = Utils.findRequiredView(source, R.id.reshSpecialGoods, "field 'specialGoods'");
    target.sepcialGoodsList = Utils.findRequiredViewAsType(source, R.id.sepcialGoodsList, "field 'sepcialGoodsList'", NoScrollGridView.class);
    target.newGoods = Utils.findRequiredView(source, R.id.newGoods, "field 'newGoods'");
    target.newGoodsList = Utils.findRequiredViewAsType(source, R.id.newGoodsList, "field 'newGoodsList'", NoScrollGridView.class);
    target.homeActivity = Utils.findRequiredView(source, R.id.homeActivity, "field 'homeActivity'");
    target.activityList = Utils.findRequiredViewAsType(source, R.id.activityList, "field 'activityList'", RecyclerView.class);
    // refresh is likewise found under the id refreshHome, not refresh.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshHome, "field 'refresh'", SmartRefreshLayout.class);
    // The description mentions only the method because this view gets a listener but no fragment
    // field; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.searchGoodsAction, "method 'onViewClicked'");
    view2131231272 = view;
    // Debouncing drops repeat clicks that arrive before the previous one is handled; every
    // listener here forwards the clicked view, so onViewClicked must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saoMiaoAction, "method 'onViewClicked'");
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgAction, "method 'onViewClicked'");
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaMengAcrion, "method 'onViewClicked'");
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zsdlGoodsAction, "method 'onViewClicked'");
    view2131231529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreRushBuyAction, "method 'onViewClicked'");
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreSepcialGoodsAction, "method 'onViewClicked'");
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreNewGoodsAction, "method 'onViewClicked'");
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreActivityAction, "method 'onViewClicked'");
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callPhoneAction, "method 'onViewClicked'");
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rushBuyList is the last action view bound, and it is stored in rushBuyListClick rather than
    // a numbered field.
    view = Utils.findRequiredView(source, R.id.rushBuyList, "method 'onViewClicked'");
    rushBuyListClick = view;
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
    HomeFragment target = this.target;
    // Reading target into a local and failing on null lets exactly one unbind succeed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so the binding counts as cleared from this point on.
    this.target = null;

    target.address = null;
    target.msgRead = null;
    target.mRollPagerView = null;
    target.classList = null;
    target.zsdlIcon = null;
    target.zsdlName = null;
    target.zsdlMoney = null;
    target.jiaMengConternt = null;
    target.reshBuyGoods = null;
    target.rushBuyTime = null;
    target.cvTime = null;
    target.rushBuyGoodsList = null;
    target.specialGoods = null;
    target.sepcialGoodsList = null;
    target.newGoods = null;
    target.newGoodsList = null;
    target.homeActivity = null;
    target.activityList = null;
    target.refresh = null;

    // Each listener is set to null before its reference is dropped, so the action views stop
    // holding listeners that capture the fragment.
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231529.setOnClickListener(null);
    view2131231529 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    // rushBuyListClick is released last, matching the order in which the constructor bound it.
    rushBuyListClick.setOnClickListener(null);
    rushBuyListClick = null;
  }
}
