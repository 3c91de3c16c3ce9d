/*
 * Finds the order-confirmation views in the decor view or a given root and stores them in the
 * activity's fields. It also wires three clickable views to the single handler
 * onViewClicked(View), which tells them apart by view id. All binding happens in the constructor.
 * unbind undoes it and may run only once, because a second call finds target null and throws.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.weight.view.ListInScrollView;
import com.ixsario.nqc.R;

/**
 * Binds ConfirmOrderActivity's views and routes the back, address and submit clicks to onViewClicked.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared marker.
   */
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can detach the back button's listener; the two fields below do the same
   * for the address and order views.
   */
  private View view2131230788;

  private View view2131230762;

  private View view2131231168;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // puts the quoted description in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", ListInScrollView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    // The listener passes the clicked view through so onViewClicked can switch on its id; the
    // debouncing base class ignores quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressAction, "method 'onViewClicked'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderAction, "method 'onViewClicked'");
    view2131231168 = view;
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
    ConfirmOrderActivity target = this.target;
    // Stops a second unbind before it touches fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.userName = null;
    target.userPhone = null;
    target.address = null;
    target.goodsList = null;
    target.totalMoney = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // activity.
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
  }
}
