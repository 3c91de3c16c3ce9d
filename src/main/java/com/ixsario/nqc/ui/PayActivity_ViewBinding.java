/*
 * Binds PayActivity's views. It finds the four text views and three payment rows by id in the
 * given source view, failing on a missing view or a wrong type. The three rows and the back view
 * each get a debouncing click listener that calls onViewClicked with the clicked view, so its
 * switch on the id can tell them apart. unbind, allowed once, clears every bound field and removes
 * all four listeners.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Each of these four fields keeps one clicked view so unbind can detach its listener; the
   * activity does not see them.
   */
  private View view2131231250;

  private View view2131231248;

  private View view2131231249;

  private View view2131230788;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The single-argument form binds against the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tvBalanceMoney, "field 'tvBalanceMoney'", TextView.class);
    // The row is looked up once and used both as the activity's field and as the click source.
    view = Utils.findRequiredView(source, R.id.rlPayWX, "field 'rlPayWX' and method 'onViewClicked'");
    target.rlPayWX = Utils.castView(view, R.id.rlPayWX, "field 'rlPayWX'", RelativeLayout.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPayAlipay, "field 'rlPayAlipay' and method 'onViewClicked'");
    target.rlPayAlipay = Utils.castView(view, R.id.rlPayAlipay, "field 'rlPayAlipay'", RelativeLayout.class);
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPayBalance, "field 'rlPayBalance' and method 'onViewClicked'");
    target.rlPayBalance = Utils.castView(view, R.id.rlPayBalance, "field 'rlPayBalance'", RelativeLayout.class);
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field on the activity, only the click route into the same onViewClicked
    // switch.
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
    PayActivity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.payType = null;
    target.tvPayMoney = null;
    target.tvBalanceMoney = null;
    target.rlPayWX = null;
    target.rlPayAlipay = null;
    target.rlPayBalance = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
