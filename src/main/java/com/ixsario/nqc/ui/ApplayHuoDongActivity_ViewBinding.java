/*
 * Connects ApplayHuoDongActivity to its layout: the constructor looks up each annotated view under
 * a root view, stores it in the activity's fields, and routes clicks on seven views to
 * onViewClicked. The clickable views are also kept in this object's own fields so unbind can
 * detach their listeners and release every reference.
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

public class ApplayHuoDongActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ApplayHuoDongActivity target;

  /**
   * These hold the clickable views only so unbind can later remove their listeners.
   */
  private View view2131231456;

  private View view2131231408;

  private View view2131231419;

  private View view2131230788;

  private View view2131231017;

  private View view2131231016;

  private View view2131230810;

  @UiThread
  public ApplayHuoDongActivity_ViewBinding(ApplayHuoDongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplayHuoDongActivity_ViewBinding(final ApplayHuoDongActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change shows up at bind time rather than as a later null.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.tvHdName = Utils.findRequiredViewAsType(source, R.id.tvHdName, "field 'tvHdName'", EditText.class);
    // Views with both a field and a click handler are looked up once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvStartTimeAction, "field 'tvStartTimeAction' and method 'onViewClicked'");
    target.tvStartTimeAction = Utils.castView(view, R.id.tvStartTimeAction, "field 'tvStartTimeAction'", TextView.class);
    view2131231456 = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTimeAction, "field 'tvEndTimeAction' and method 'onViewClicked'");
    target.tvEndTimeAction = Utils.castView(view, R.id.tvEndTimeAction, "field 'tvEndTimeAction'", TextView.class);
    view2131231408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHdAddress, "field 'tvHdAddress' and method 'onViewClicked'");
    target.tvHdAddress = Utils.castView(view, R.id.tvHdAddress, "field 'tvHdAddress'", TextView.class);
    view2131231419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPeople = Utils.findRequiredViewAsType(source, R.id.etPeople, "field 'etPeople'", EditText.class);
    // The back, minus, plus and apply views have no field in the activity, so only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivJianAction, "method 'onViewClicked'");
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivJiaAction, "method 'onViewClicked'");
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApplayAction, "method 'onViewClicked'");
    view2131230810 = view;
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
    ApplayHuoDongActivity target = this.target;
    // A second call fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.titleName = null;
    target.tvHdName = null;
    target.tvStartTimeAction = null;
    target.tvEndTimeAction = null;
    target.tvHdAddress = null;
    target.etAddress = null;
    target.etPeople = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the activity.
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
