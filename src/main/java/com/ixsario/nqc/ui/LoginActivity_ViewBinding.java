/*
 * Connects LoginActivity's view fields and its single click handler to the views of a layout,
 * ButterKnife-style. The constructor looks up each required view by ID, assigns the four
 * field-backed ones to the target, and gives all eight clickable views a debouncing listener that
 * forwards to onViewClicked(View). Each clickable view is also kept in a field here so unbind can
 * detach its listener. unbind clears all of this and may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the cleared flag: unbind sets it to null, and a second call finds null and
   * throws.
   */
  private LoginActivity target;

  /**
   * Four of these views also fill target fields; backAction, rememberPwdTv, registerAction and
   * loginAction are held only here, since the activity has no field for them.
   */
  private View rememberPwdClick;
  private View yongHuXieYiClick;
  private View tongYiActionClick;
  private View weiXinLoginClick;
  private View backActionClick;
  private View rememberPwdTvClick;
  private View registerActionClick;
  private View loginActionClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong class, throws right away, and the quoted text names the
    // field in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'loginPhone'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.loginPwd, "field 'loginPwd'", EditText.class);
    // Found and cast in two steps because the same view fills a field and also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.rememberPwd, "field 'rememberPwd' and method 'onViewClicked'");
    target.rememberPwd = Utils.castView(view, R.id.rememberPwd, "field 'rememberPwd'", ImageView.class);
    rememberPwdClick = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap is less likely to run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yongHuXieYi, "field 'yongHuXieYi' and method 'onViewClicked'");
    target.yongHuXieYi = Utils.castView(view, R.id.yongHuXieYi, "field 'yongHuXieYi'", TextView.class);
    yongHuXieYiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongYiAction, "field 'tongYiAction' and method 'onViewClicked'");
    target.tongYiAction = Utils.castView(view, R.id.tongYiAction, "field 'tongYiAction'", ImageView.class);
    tongYiActionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weiXinLogin, "field 'weiXinLogin' and method 'onViewClicked'");
    target.weiXinLogin = Utils.castView(view, R.id.weiXinLogin, "field 'weiXinLogin'", ImageView.class);
    weiXinLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is set here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rememberPwdTv, "method 'onViewClicked'");
    rememberPwdTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerAction, "method 'onViewClicked'");
    registerActionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginAction, "method 'onViewClicked'");
    loginActionClick = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views after unbinding.
    target.titleName = null;
    target.loginPhone = null;
    target.loginPwd = null;
    target.rememberPwd = null;
    target.yongHuXieYi = null;
    target.tongYiAction = null;
    target.weiXinLogin = null;

    // Each listener is removed before the stored view is dropped, so no click reaches the target
    // after unbind.
    rememberPwdClick.setOnClickListener(null);
    rememberPwdClick = null;
    yongHuXieYiClick.setOnClickListener(null);
    yongHuXieYiClick = null;
    tongYiActionClick.setOnClickListener(null);
    tongYiActionClick = null;
    weiXinLoginClick.setOnClickListener(null);
    weiXinLoginClick = null;
    backActionClick.setOnClickListener(null);
    backActionClick = null;
    rememberPwdTvClick.setOnClickListener(null);
    rememberPwdTvClick = null;
    registerActionClick.setOnClickListener(null);
    registerActionClick = null;
    loginActionClick.setOnClickListener(null);
    loginActionClick = null;
  }
}
