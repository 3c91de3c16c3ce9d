/*
 * Wires ChangZhuAddressActivity's title, region label and detail field, and routes clicks on the
 * region label, back and save views to onViewClicked. The one-argument form takes the activity's
 * decor view as the search root. unbind nulls the fields and detaches the three listeners; a
 * second call throws.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class ChangZhuAddressActivity_ViewBinding implements Unbinder {
  private ChangZhuAddressActivity target;

  /**
   * Click-target views, retained only so unbind can remove their listeners.
   */
  private View view2131230762;

  private View view2131230788;

  private View view2131231261;

  @UiThread
  public ChangZhuAddressActivity_ViewBinding(ChangZhuAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangZhuAddressActivity_ViewBinding(final ChangZhuAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The region label is both a bound field and a click target, so one lookup feeds castView and
    // the listener.
    view = Utils.findRequiredView(source, R.id.addressAction, "field 'addressAction' and method 'onViewClicked'");
    target.addressAction = Utils.castView(view, R.id.addressAction, "field 'addressAction'", TextView.class);
    view2131230762 = view;
    // Debounced: rapid repeat clicks are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressContent = Utils.findRequiredViewAsType(source, R.id.addressContent, "field 'addressContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveActon, "method 'onViewClicked'");
    view2131231261 = view;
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
    ChangZhuAddressActivity target = this.target;
    // target is nulled right after this check, so the guard catches repeated unbind calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.addressAction = null;
    target.addressContent = null;

    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
  }
}
