/*
 * Binds views of the activity's layout to its fields and sends taps on five views to
 * onViewClicked. The constructor looks each view up and attaches a listener to the clickable ones.
 * unbind undoes both so the activity is no longer held. Views used only for clicks are kept in
 * private fields just so unbind can detach their listeners.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class ApplyTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private ApplyTeacherActivity target;

  /**
   * Holds the backAction view so its listener can be removed in unbind.
   */
  private View view2131230788;

  private View view2131230988;

  private View view2131230878;

  private View view2131230859;

  private View view2131230785;

  @UiThread
  public ApplyTeacherActivity_ViewBinding(ApplyTeacherActivity target) {
    // Uses the window's decor view as the root, so every id must be inside the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyTeacherActivity_ViewBinding(final ApplyTeacherActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or of another type, and the description string
    // names the field in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // imgIcon needs both a field and a listener, so it is found as a plain View, stored, cast, and
    // then given a click listener.
    view = Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon' and method 'onViewClicked'");
    target.imgIcon = Utils.castView(view, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    view2131230988 = view;
    // ButterKnife's debouncing listener drops further clicks until a posted reset runs, so rapid
    // taps on any of these views call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delAction, "field 'delAction' and method 'onViewClicked'");
    target.delAction = Utils.castView(view, R.id.delAction, "field 'delAction'", ImageView.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comintActon, "field 'comintActon' and method 'onViewClicked'");
    target.comintActon = Utils.castView(view, R.id.comintActon, "field 'comintActon'", Button.class);
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.noJurisdiction = Utils.findRequiredViewAsType(source, R.id.noJurisdiction, "field 'noJurisdiction'", LinearLayout.class);
    // backAction and applyJionAction have no field in the activity; only their listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyJionAction, "method 'onViewClicked'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyTeacherActivity target = this.target;
    // Clearing target before the fields means a repeated call fails here rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rl1 = null;
    target.ll = null;
    target.imgIcon = null;
    target.delAction = null;
    target.comintActon = null;
    target.noJurisdiction = null;

    // Each listener holds the activity, so removing it here releases the activity from views that
    // may outlive it.
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
  }
}
