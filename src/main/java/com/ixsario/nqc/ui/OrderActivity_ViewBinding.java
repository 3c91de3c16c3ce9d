/*
 * Binds OrderActivity's view fields and click handler to a view tree, and later releases them. The
 * constructor looks up each view by id and fails if one is missing or of the wrong type. On the
 * four clickable views it attaches a debouncing listener that forwards to onViewClicked. unbind
 * clears the fields and removes those listeners, and may run only once per binding.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private OrderActivity target;

  /**
   * This and the next three fields keep the clickable views so unbind can remove their listeners;
   * the back view has no activity field, so this binding holds its only reference.
   */
  private View view2131231431;

  private View view2131230815;

  private View view2131230816;

  private View view2131230788;

  /**
   * Uses the window's decor view as the root, so setContentView must run before binding, as
   * onCreate does.
   */
  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the quoted field or method, when the id is absent or the
   * view has another class.
   */
  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.sendType = Utils.findRequiredViewAsType(source, R.id.sendType, "field 'sendType'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", ListInScrollView.class);
    // Clickable views are first found untyped, so one reference can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.tvMoreAction, "field 'tvMoreAction' and method 'onViewClicked'");
    target.tvMoreAction = Utils.castView(view, R.id.tvMoreAction, "field 'tvMoreAction'", TextView.class);
    view2131231431 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap fires onViewClicked once; onViewClicked then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tvGoodsMoney, "field 'tvGoodsMoney'", TextView.class);
    target.tvPieSongMoney = Utils.findRequiredViewAsType(source, R.id.tvPieSongMoney, "field 'tvPieSongMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    target.tvXiaDanTime = Utils.findRequiredViewAsType(source, R.id.tvXiaDanTime, "field 'tvXiaDanTime'", TextView.class);
    target.tvFuKuanTime = Utils.findRequiredViewAsType(source, R.id.tvFuKuanTime, "field 'tvFuKuanTime'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tvFaHuoTime = Utils.findRequiredViewAsType(source, R.id.tvFaHuoTime, "field 'tvFaHuoTime'", TextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.tvWanChengTime = Utils.findRequiredViewAsType(source, R.id.tvWanChengTime, "field 'tvWanChengTime'", TextView.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tvCancelTime, "field 'tvCancelTime'", TextView.class);
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLeftAction, "field 'btnLeftAction' and method 'onViewClicked'");
    target.btnLeftAction = Utils.castView(view, R.id.btnLeftAction, "field 'btnLeftAction'", Button.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRighttAction, "field 'btnRighttAction' and method 'onViewClicked'");
    target.btnRighttAction = Utils.castView(view, R.id.btnRighttAction, "field 'btnRighttAction'", Button.class);
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view only gets a click listener; no activity field is set.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops holding views, then removes the four listeners
   * through the kept references.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvOrderNum = null;
    target.tvOrderState = null;
    target.sendType = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvAddress = null;
    target.goodsList = null;
    target.tvMoreAction = null;
    target.tvGoodsMoney = null;
    target.tvPieSongMoney = null;
    target.tvTotalMoney = null;
    target.tvRemarks = null;
    target.tvXiaDanTime = null;
    target.tvFuKuanTime = null;
    target.rl2 = null;
    target.tvFaHuoTime = null;
    target.rl3 = null;
    target.tvWanChengTime = null;
    target.rl4 = null;
    target.tvCancelTime = null;
    target.rl5 = null;
    target.llBottom = null;
    target.btnLeftAction = null;
    target.btnRighttAction = null;

    // Listeners are removed before the references are dropped, since afterwards nothing here can
    // reach those views.
    view2131231431.setOnClickListener(null);
    view2131231431 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
