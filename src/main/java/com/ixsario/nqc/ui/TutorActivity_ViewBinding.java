/*
 * Connects TutorActivity's title, its two ListInScrollView lists, its refresh layout and its
 * back-button handler to views in the layout. unbind later clears them. The one-argument
 * constructor searches the window's decor view, and each required lookup throws if the id is
 * missing or has the wrong type.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TutorActivity_ViewBinding implements Unbinder {
  private TutorActivity target;

  /**
   * The back view is kept so that unbind can remove the listener attached below.
   */
  private View view2131230788;

  @UiThread
  public TutorActivity_ViewBinding(TutorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorActivity_ViewBinding(final TutorActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.myKeHuList = Utils.findRequiredViewAsType(source, R.id.myKeHuList, "field 'myKeHuList'", ListInScrollView.class);
    target.myApplyList = Utils.findRequiredViewAsType(source, R.id.myApplyList, "field 'myApplyList'", ListInScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    // The debouncing listener ignores rapid repeat taps, so finish runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.myKeHuList = null;
    target.myApplyList = null;
    target.refresh = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
