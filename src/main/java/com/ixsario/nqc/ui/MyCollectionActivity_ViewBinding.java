/*
 * Connects MyCollectionActivity's annotated view fields and click handler to the views in its
 * layout. The constructor looks up each view by ID and fails if it is missing or of the wrong
 * type. Clicks on the back, select-all and delete buttons go to onViewClicked through debouncing
 * listeners. unbind reverses this by nulling the activity's view fields and detaching the
 * listeners, and may be called only once.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; it is set to null there, which is how a second
   * unbind is detected.
   */
  private MyCollectionActivity target;

  /**
   * The views that get click listeners are kept so unbind can detach them later.
   */
  private View view2131230788;

  private View view2131230803;

  private View view2131231168;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Searches the window's decor view, so it must run after setContentView, as
    // MyCollectionActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is not found or the view is not of the given
    // class; the string names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.all2 = Utils.findRequiredViewAsType(source, R.id.all2, "field 'all2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    // The debouncing listener drops a click that follows too closely on another, so a fast double
    // tap on delete calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomAllAction, "method 'onViewClicked'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderAction, "method 'onViewClicked'");
    view2131231168 = view;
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
    MyCollectionActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.goodsList = null;
    target.refresh = null;
    target.all2 = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
  }
}
