/*
 * Connects ORCOrderDetailsActy's @BindView fields and @OnClick handler to the views of its layout,
 * and undoes that link in unbind. The constructor looks up each view by id, casts it to the
 * field's type and assigns it. It then attaches click listeners that forward to
 * target.onViewClicked. unbind clears the same fields and listeners. ButterKnife.bind(this) in the
 * activity leads here, so it has to run after setContentView, once the ids exist in the window.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.ixsario.nqc.weight.NestedListView;
import com.jude.rollviewpager.RollPagerView;

public class ORCOrderDetailsActy_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private ORCOrderDetailsActy target;

  /**
   * Kept so unbind can remove the click listener from ivBack.
   */
  private View view2131231004;

  /**
   * Kept so unbind can remove the click listener from the backAction view, which has no field in
   * the activity.
   */
  private View view2131230788;

  @UiThread
  public ORCOrderDetailsActy_ViewBinding(ORCOrderDetailsActy target) {
    // Uses the window's decor view as the root to search, so every id must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ORCOrderDetailsActy_ViewBinding(final ORCOrderDetailsActy target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so layout changes surface at bind time.
    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.mRollPagerView, "field 'mRollPagerView'", RollPagerView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.lisvGoods = Utils.findRequiredViewAsType(source, R.id.lisvGoods, "field 'lisvGoods'", NestedListView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tvUserCode, "field 'tvUserCode'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tvGoodsMoney, "field 'tvGoodsMoney'", TextView.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tvDeliveryFee, "field 'tvDeliveryFee'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tvPaymentTime, "field 'tvPaymentTime'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTime, "field 'tvDeliveryTime'", TextView.class);
    target.tvCompletionTime = Utils.findRequiredViewAsType(source, R.id.tvCompletionTime, "field 'tvCompletionTime'", TextView.class);
    target.rlCompletion = Utils.findRequiredViewAsType(source, R.id.rlCompletion, "field 'rlCompletion'", RelativeLayout.class);
    target.nsView = Utils.findRequiredViewAsType(source, R.id.nsView, "field 'nsView'", NestedScrollView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    // ivBack is both a field and a click source, so it is found once, cast for the field, and kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131231004 = view;
    // Each click is passed to doClick, which hands the clicked view to onViewClicked so the switch
    // there can tell the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backAction is only a click source; no field receives it.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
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
    ORCOrderDetailsActy target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mRollPagerView = null;
    target.goodsName = null;
    target.lisvGoods = null;
    target.tvOrderNumber = null;
    target.tvUserName = null;
    target.tvUserType = null;
    target.tvUserCode = null;
    target.tvGoodsMoney = null;
    target.tvDeliveryFee = null;
    target.tvTotalMoney = null;
    target.tvOrderTime = null;
    target.tvPaymentTime = null;
    target.tvDeliveryTime = null;
    target.tvCompletionTime = null;
    target.rlCompletion = null;
    target.nsView = null;
    target.titleBar = null;
    target.ivBack = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
