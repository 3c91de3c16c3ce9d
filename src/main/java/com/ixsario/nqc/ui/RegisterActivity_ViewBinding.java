/*
 * Attaches RegisterActivity's eight view fields and five clickable views to a layout. Each lookup
 * fails with an exception naming the field when the id is missing or the view has another type.
 * All five click listeners forward to the single onViewClicked(View), which switches on the
 * clicked view's id. The five view references exist so that unbind can later detach every listener
 * and clear the fields, and unbind is valid only once.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * One field per click target; three of these views are also stored on the activity, but
   * backAction and registerAction are kept only here.
   */
  private View getCodeActionView;
  private View tongYiActionView;
  private View yongHuXieYiView;
  private View backActionView;
  private View registerActionView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.registerPhone, "field 'registerPhone'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.registerCode, "field 'registerCode'", EditText.class);
    // For views that are both a field and a click target, the lookup and the cast are separate
    // steps, so one view object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.getCodeAction, "field 'getCodeAction' and method 'onViewClicked'");
    target.getCodeAction = Utils.castView(view, R.id.getCodeAction, "field 'getCodeAction'", TextView.class);
    getCodeActionView = view;
    // p0 is the clicked view; onViewClicked reads its id to choose the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reigsterPwd = Utils.findRequiredViewAsType(source, R.id.reigsterPwd, "field 'reigsterPwd'", EditText.class);
    target.reigsterPwd1 = Utils.findRequiredViewAsType(source, R.id.reigsterPwd1, "field 'reigsterPwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tongYiAction, "field 'tongYiAction' and method 'onViewClicked'");
    target.tongYiAction = Utils.castView(view, R.id.tongYiAction, "field 'tongYiAction'", ImageView.class);
    tongYiActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongHuXieYi, "field 'yongHuXieYi' and method 'onViewClicked'");
    target.yongHuXieYi = Utils.castView(view, R.id.yongHuXieYi, "field 'yongHuXieYi'", TextView.class);
    yongHuXieYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backAction has no field on the activity, so this reference is the only handle unbind has on
    // it.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerAction, "method 'onViewClicked'");
    registerActionView = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.titleName = null;
    target.registerPhone = null;
    target.registerCode = null;
    target.getCodeAction = null;
    target.reigsterPwd = null;
    target.reigsterPwd1 = null;
    target.tongYiAction = null;
    target.yongHuXieYi = null;

    // Each listener holds the activity, so every one is removed before its view reference is
    // dropped.
    getCodeActionView.setOnClickListener(null);
    getCodeActionView = null;
    tongYiActionView.setOnClickListener(null);
    tongYiActionView = null;
    yongHuXieYiView.setOnClickListener(null);
    yongHuXieYiView = null;
    backActionView.setOnClickListener(null);
    backActionView = null;
    registerActionView.setOnClickListener(null);
    registerActionView = null;
  }
}
