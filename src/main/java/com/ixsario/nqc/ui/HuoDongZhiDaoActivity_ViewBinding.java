/*
 * Binds HuoDongZhiDaoActivity's views. The constructor finds the required views inside a source
 * view (the window's decor view by default), stores them in the activity's fields and attaches a
 * debounced click listener that routes the back button to onViewClicked. unbind undoes both, and
 * calling it a second time throws.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HuoDongZhiDaoActivity_ViewBinding implements Unbinder {
  private HuoDongZhiDaoActivity target;

  /**
   * Keeps the back button so that unbind can detach its listener.
   */
  private View view7f080044;

  @UiThread
  public HuoDongZhiDaoActivity_ViewBinding(HuoDongZhiDaoActivity target) {
    // Searches the whole window, so the layout must already be set; the activity calls bind only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongZhiDaoActivity_ViewBinding(final HuoDongZhiDaoActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // findRequiredView fails if the layout has no view with this id, instead of leaving the
    // listener unattached.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view7f080044 = view;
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
    HuoDongZhiDaoActivity target = this.target;
    // target is nulled just below, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.list = null;
    target.refresh = null;

    view7f080044.setOnClickListener(null);
    view7f080044 = null;
  }
}
