/*
 * Connects HuoDongListActivity's title, list and refresh layout fields and its back-button handler
 * to views in the activity's layout. unbind clears those fields and the back button's listener
 * again.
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

public class HuoDongListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here means the bindings are already cleared.
   */
  private HuoDongListActivity target;

  private View view2131230788;

  @UiThread
  public HuoDongListActivity_ViewBinding(HuoDongListActivity target) {
    // The decor view is the search root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongListActivity_ViewBinding(final HuoDongListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.hdList = Utils.findRequiredViewAsType(source, R.id.hdList, "field 'hdList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The back button is stored so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    // Quick repeated taps are debounced, so onViewClicked runs once per burst.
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
    HuoDongListActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.hdList = null;
    target.refresh = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
