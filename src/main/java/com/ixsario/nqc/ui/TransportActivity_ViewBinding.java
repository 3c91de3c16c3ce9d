/*
 * Connects TransportActivity's annotated views and its back-button handler to the layout, and
 * undoes that in unbind. The one-argument constructor searches the window's decor view. Each
 * required lookup throws if the id is missing or has the wrong view type.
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

public class TransportActivity_ViewBinding implements Unbinder {
  private TransportActivity target;

  /**
   * The back view is kept so that unbind can detach its click listener.
   */
  private View view2131230788;

  @UiThread
  public TransportActivity_ViewBinding(TransportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportActivity_ViewBinding(final TransportActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    // The debouncing listener drops rapid repeat clicks, so a burst of taps calls finish only
    // once.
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
    TransportActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.list = null;
    target.refresh = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
