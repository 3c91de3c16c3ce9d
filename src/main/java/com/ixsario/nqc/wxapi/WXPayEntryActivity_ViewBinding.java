/*
 * Connects WXPayEntryActivity's annotated fields to views found under a root view, and gives
 * button1, button2 and backAction debounced click listeners that each call onViewClicked. The
 * one-argument constructor uses the window's decor view as the root. unbind clears every field and
 * listener and works only once; a second call throws IllegalStateException.
 */
package com.ixsario.nqc.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  private WXPayEntryActivity target;

  /**
   * These three fields keep the clickable views (button1, button2 and backAction, in that order)
   * so that unbind can detach their listeners.
   */
  private View view2131230824;

  private View view2131230825;

  private View view2131230788;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.ivPaySuccess = Utils.findRequiredViewAsType(source, R.id.ivPaySuccess, "field 'ivPaySuccess'", ImageView.class);
    target.tvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tvPaySuccess, "field 'tvPaySuccess'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tvPayName, "field 'tvPayName'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onViewClicked'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    view2131230824 = view;
    // A debouncing listener drops rapid repeat taps, so onViewClicked does not run twice for one
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClicked'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.llOrderNum = Utils.findRequiredViewAsType(source, R.id.llOrderNum, "field 'llOrderNum'", LinearLayout.class);
    // backAction has a click handler but no field on the activity, so only its view is kept for
    // unbind.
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
    WXPayEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a second unbind hits the check above.
    this.target = null;

    target.ivPaySuccess = null;
    target.tvPaySuccess = null;
    target.tvOrderNum = null;
    target.tvPayName = null;
    target.tvPayMoney = null;
    target.tvRemarks = null;
    target.button1 = null;
    target.button2 = null;
    target.titleName = null;
    target.llOrderNum = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
