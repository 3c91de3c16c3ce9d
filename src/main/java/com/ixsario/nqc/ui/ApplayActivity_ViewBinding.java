/*
 * Binds ApplayActivity's views by id, routes their clicks to onViewClicked, and undoes both in
 * unbind. The constructor looks up each required view in the source tree, casts it where the
 * activity keeps a field, and sets a DebouncingOnClickListener that forwards to
 * target.onViewClicked. Each clickable view is also kept here so unbind can later remove its
 * listener. unbind nulls the activity's view fields and these references, and may run only once.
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

public class ApplayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private ApplayActivity target;

  /**
   * Held only to detach click listeners in unbind. This includes backAction, ivJianAction,
   * ivJiaAction and btnApplayAction, which have no field on the activity.
   */
  private View tvStartTimeActionView;
  private View tvEndTimeActionView;
  private View tvHdAddressView;
  private View backActionView;
  private View ivJianActionView;
  private View ivJiaActionView;
  private View btnApplayActionView;

  @UiThread
  public ApplayActivity_ViewBinding(ApplayActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplayActivity_ViewBinding(final ApplayActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvStartTimeAction, "field 'tvStartTimeAction' and method 'onViewClicked'");
    target.tvStartTimeAction = Utils.castView(view, R.id.tvStartTimeAction, "field 'tvStartTimeAction'", TextView.class);
    tvStartTimeActionView = view;
    // Every listener forwards the clicked view itself, so onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTimeAction, "field 'tvEndTimeAction' and method 'onViewClicked'");
    target.tvEndTimeAction = Utils.castView(view, R.id.tvEndTimeAction, "field 'tvEndTimeAction'", TextView.class);
    tvEndTimeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHdAddress, "field 'tvHdAddress' and method 'onViewClicked'");
    target.tvHdAddress = Utils.castView(view, R.id.tvHdAddress, "field 'tvHdAddress'", TextView.class);
    tvHdAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPeople = Utils.findRequiredViewAsType(source, R.id.etPeople, "field 'etPeople'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivJianAction, "method 'onViewClicked'");
    ivJianActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivJiaAction, "method 'onViewClicked'");
    ivJiaActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApplayAction, "method 'onViewClicked'");
    btnApplayActionView = view;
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
    ApplayActivity target = this.target;
    // A second call throws IllegalStateException, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvStartTimeAction = null;
    target.tvEndTimeAction = null;
    target.tvHdAddress = null;
    target.etAddress = null;
    target.etPeople = null;

    // Listeners are removed before the references are dropped, so the views stop holding inner
    // listener objects that reach the activity.
    tvStartTimeActionView.setOnClickListener(null);
    tvStartTimeActionView = null;
    tvEndTimeActionView.setOnClickListener(null);
    tvEndTimeActionView = null;
    tvHdAddressView.setOnClickListener(null);
    tvHdAddressView = null;
    backActionView.setOnClickListener(null);
    backActionView = null;
    ivJianActionView.setOnClickListener(null);
    ivJianActionView = null;
    ivJiaActionView.setOnClickListener(null);
    ivJiaActionView = null;
    btnApplayActionView.setOnClickListener(null);
    btnApplayActionView = null;
  }
}
