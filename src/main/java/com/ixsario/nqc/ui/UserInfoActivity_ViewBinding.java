/*
 * Connects the user-info screen's views to fields on UserInfoActivity and sends clicks on ten
 * views to its onViewClicked(View). The constructor looks up each view under the given root and
 * stores the ones that get a click listener. unbind() then clears the fields and listeners in the
 * reverse direction. The sequence is bind once, then unbind at most once; a second unbind throws.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;

/**
 * Each click-bound view is kept in its own field so unbind() can remove exactly the listeners this
 * constructor installed.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(). A null value marks the binding as
   * already released.
   */
  private UserInfoActivity target;

  /**
   * Holds the view found under R.id.userIconAction. It is kept only so its listener can be removed
   * later.
   */
  private View view2131231487;

  private View view2131231493;

  private View view2131230762;

  private View view2131230777;

  private View view2131230788;

  private View view2131231482;

  private View view2131231483;

  private View view2131231484;

  private View view2131230759;

  private View view2131231260;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no explicit root, the search runs over the activity window's decor view, so any view in
    // the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type. A wrong layout therefore stops the bind here instead of leaving a
    // null field.
    target.phoneName = Utils.findRequiredViewAsType(source, R.id.phoneName, "field 'phoneName'", TextView.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'addressName'", TextView.class);
    target.tiXianName = Utils.findRequiredViewAsType(source, R.id.tiXianName, "field 'tiXianName'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // tuiJianRen is assigned as a plain View with no cast, so any widget type under that id is
    // accepted.
    target.tuiJianRen = Utils.findRequiredView(source, R.id.tuiJianRen, "field 'tuiJianRen'");
    target.userIconTj = Utils.findRequiredViewAsType(source, R.id.userIconTj, "field 'userIconTj'", ImageView.class);
    target.nickNameTj = Utils.findRequiredViewAsType(source, R.id.nickNameTj, "field 'nickNameTj'", TextView.class);
    target.userPhoneTj = Utils.findRequiredViewAsType(source, R.id.userPhoneTj, "field 'userPhoneTj'", TextView.class);
    target.leval = Utils.findRequiredViewAsType(source, R.id.leval, "field 'leval'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", EditText.class);
    // Views that are both a field and a click target are found once, cast for the field, and
    // reused for the listener. This keeps the two bound to the same instance.
    view = Utils.findRequiredView(source, R.id.userIconAction, "field 'userIconAction' and method 'onViewClicked'");
    target.userIconAction = Utils.castView(view, R.id.userIconAction, "field 'userIconAction'", ImageView.class);
    view2131231487 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // the main looper has re-enabled it. Rapid double taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler on the activity receives every one of
        // these clicks and can tell which view fired.
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.userPhoneAction, "field 'userPhoneAction' and method 'onViewClicked'");
    target.userPhoneAction = Utils.castView(view, R.id.userPhoneAction, "field 'userPhoneAction'", TextView.class);
    view2131231493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressAction, "field 'addressAction' and method 'onViewClicked'");
    target.addressAction = Utils.castView(view, R.id.addressAction, "field 'addressAction'", TextView.class);
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payPwd = Utils.findRequiredViewAsType(source, R.id.payPwd, "field 'payPwd'", TextView.class);
    target.tiXianPwd = Utils.findRequiredViewAsType(source, R.id.tiXianPwd, "field 'tiXianPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alipyAction, "field 'alipyAction' and method 'onViewClicked'");
    target.alipyAction = Utils.castView(view, R.id.alipyAction, "field 'alipyAction'", Button.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alipyNum = Utils.findRequiredViewAsType(source, R.id.alipyNum, "field 'alipyNum'", TextView.class);
    target.banckList = Utils.findRequiredViewAsType(source, R.id.banckList, "field 'banckList'", ListInScrollView.class);
    // This view and the five after it are only click targets. They get a stored reference for
    // unbind() but no field on the activity.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateLoginPwdAction, "method 'onViewClicked'");
    view2131231482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updatePayPwdAction, "method 'onViewClicked'");
    view2131231483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateTiXianPwdAction, "method 'onViewClicked'");
    view2131231484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBanckAction, "method 'onViewClicked'");
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveAction, "method 'onViewClicked'");
    view2131231260 = view;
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
    UserInfoActivity target = this.target;
    // Guards against a second unbind(). Without it the listener fields below would already be null
    // and the calls on them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so later calls see the binding as
    // released.
    this.target = null;

    // Nulling the activity's fields lets the released views be collected. Code that runs on the
    // activity after this point must not use these fields.
    target.phoneName = null;
    target.addressName = null;
    target.tiXianName = null;
    target.titleName = null;
    target.tuiJianRen = null;
    target.userIconTj = null;
    target.nickNameTj = null;
    target.userPhoneTj = null;
    target.leval = null;
    target.nickName = null;
    target.userIconAction = null;
    target.userName = null;
    target.userPhoneAction = null;
    target.addressAction = null;
    target.payPwd = null;
    target.tiXianPwd = null;
    target.alipyAction = null;
    target.alipyNum = null;
    target.banckList = null;

    // Each listener is an anonymous class holding the final target, so clearing it breaks the link
    // from the view back to the activity.
    view2131231487.setOnClickListener(null);
    view2131231487 = null;
    view2131231493.setOnClickListener(null);
    view2131231493 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131231482.setOnClickListener(null);
    view2131231482 = null;
    view2131231483.setOnClickListener(null);
    view2131231483 = null;
    view2131231484.setOnClickListener(null);
    view2131231484 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
  }
}
