/*
 * Binds the views and click handlers of a MyTutorActivity so the activity's fields point at its
 * layout's widgets and both the back and complaint buttons call its onViewClicked. The constructor
 * finds seven views by id and wires two click listeners. unbind later clears the fields and
 * listeners, and it can run only once per binding.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class MyTutorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyTutorActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view2131230788;

  private View view2131230861;

  @UiThread
  public MyTutorActivity_ViewBinding(MyTutorActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTutorActivity_ViewBinding(final MyTutorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class, so a layout change fails here at bind time.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.leval = Utils.findRequiredViewAsType(source, R.id.leval, "field 'leval'", TextView.class);
    target.juBanNum = Utils.findRequiredViewAsType(source, R.id.juBanNum, "field 'juBanNum'", TextView.class);
    target.zhiDaoNum = Utils.findRequiredViewAsType(source, R.id.zhiDaoNum, "field 'zhiDaoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaintAction, "method 'onViewClicked'");
    view2131230861 = view;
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
    MyTutorActivity target = this.target;
    // Clearing target before the fields turns a repeated unbind into this exception instead of
    // silent work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.userIcon = null;
    target.userName = null;
    target.userPhone = null;
    target.leval = null;
    target.juBanNum = null;
    target.zhiDaoNum = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
  }
}
