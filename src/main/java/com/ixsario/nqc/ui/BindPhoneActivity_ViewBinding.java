/*
 * Connects BindPhoneActivity's four view fields and its onViewClicked handler to views found under
 * a source view, and unbind undoes that. The one-argument constructor uses the activity window's
 * decor view as the source. getCodeAction is looked up once and serves both as a field and as a
 * click target. The back and confirm views are kept only so that their listeners can be cleared.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Views that carry click listeners, retained so unbind can detach them.
   */
  private View view2131230930;

  private View view2131230788;

  private View view2131230862;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent or the view has another type, so the layout
    // must contain all of these views.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bindPhone, "field 'bindPhone'", EditText.class);
    target.bingdCode = Utils.findRequiredViewAsType(source, R.id.bingdCode, "field 'bingdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCodeAction, "field 'getCodeAction' and method 'onViewClicked'");
    target.getCodeAction = Utils.castView(view, R.id.getCodeAction, "field 'getCodeAction'", TextView.class);
    view2131230930 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmAction, "method 'onViewClicked'");
    view2131230862 = view;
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
    BindPhoneActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.bindPhone = null;
    target.bingdCode = null;
    target.getCodeAction = null;

    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
  }
}
