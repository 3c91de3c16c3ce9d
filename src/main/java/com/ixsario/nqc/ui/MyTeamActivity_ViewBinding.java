/*
 * Connects MyTeamActivity's annotated fields to views found by ID and routes clicks from both team
 * buttons and the back button to onViewClicked. The constructor does all the lookups and keeps
 * each clicked view in a field of its own. unbind then clears the activity's fields and detaches
 * those listeners, and a second unbind throws because the stored target is already null.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * These fields hold the clickable views so unbind can detach their listeners once the activity's
   * fields are null.
   */
  private View view2131230889;

  private View view2131230991;

  private View view2131230788;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.totalPeople = Utils.findRequiredViewAsType(source, R.id.totalPeople, "field 'totalPeople'", TextView.class);
    // Both team buttons are fields and click sources, so each single lookup is cast for the field
    // and also receives the listener.
    view = Utils.findRequiredView(source, R.id.directTeam, "field 'directTeam' and method 'onViewClicked'");
    target.directTeam = Utils.castView(view, R.id.directTeam, "field 'directTeam'", Button.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.indirectTeam, "field 'indirectTeam' and method 'onViewClicked'");
    target.indirectTeam = Utils.castView(view, R.id.indirectTeam, "field 'indirectTeam'", Button.class);
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // backAction is bound only for clicks and is not kept in any activity field.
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
    MyTeamActivity target = this.target;
    // A repeated unbind throws here, because the first call nulls the target before any cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.totalPeople = null;
    target.directTeam = null;
    target.indirectTeam = null;
    target.mFrameLayout = null;

    // Clearing the listeners removes each view's reference to the activity.
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
