package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBoxActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the null check at the top of unbind relies on that.
   */
  private MyBoxActivity target;

  /**
   * The backAction view, kept only so unbind can remove its listener; the activity itself has no
   * field for it.
   */
  private View view2131296414;

  private View view2131296428;

  private View view2131296858;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs.
   */
  @UiThread
  public MyBoxActivity_ViewBinding(MyBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBoxActivity_ViewBinding(final MyBoxActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another class, so a
    // layout change fails here rather than at first use.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.noJurisdiction = Utils.findRequiredViewAsType(source, R.id.noJurisdiction, "field 'noJurisdiction'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.boxAmount = Utils.findRequiredViewAsType(source, R.id.boxAmount, "field 'boxAmount'", TextView.class);
    target.boxList = Utils.findRequiredViewAsType(source, R.id.boxList, "field 'boxList'", ListInScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Only a listener is needed for this button, so the plain lookup is used and nothing is stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131296414 = view;
    // DebouncingOnClickListener drops a click that arrives right after a handled one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyJionAction, "method 'onViewClicked'");
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extractAction, "method 'onViewClicked'");
    view2131296858 = view;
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
    MyBoxActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.noJurisdiction = null;
    target.ll = null;
    target.boxAmount = null;
    target.boxList = null;
    target.refresh = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
  }
}
