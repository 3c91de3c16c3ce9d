/*
 * Connects HelpListActivity's title, list and refresh layout fields and its back-button handler to
 * views in the activity's layout. unbind clears those fields and the back button's listener again.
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

public class HelpListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here means the bindings are already gone.
   */
  private HelpListActivity target;

  private View view2131230788;

  @UiThread
  public HelpListActivity_ViewBinding(HelpListActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpListActivity_ViewBinding(final HelpListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.msgList = Utils.findRequiredViewAsType(source, R.id.msgList, "field 'msgList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The back button is stored so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    // Repeated taps within the debounce window are ignored, so finish is requested only once.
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
    HelpListActivity target = this.target;
    // Calling unbind twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.msgList = null;
    target.refresh = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
