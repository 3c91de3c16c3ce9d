/*
 * Binds MessageListActivity's title, list and refresh-layout fields from the decor view or a given
 * root. Back-button clicks go to onViewClicked() through a debouncing listener. unbind clears the
 * three fields and the listener and can be called only once, with the cleared target serving as
 * the marker.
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

public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private MessageListActivity target;

  /**
   * Held so unbind can remove the back button's listener.
   */
  private View backActionClickView;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Requires the content view to be set, since the search starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.msgList = Utils.findRequiredViewAsType(source, R.id.msgList, "field 'msgList'", ListView.class);
    // The refresh view must be a SmartRefreshLayout, or the typed lookup throws.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    backActionClickView = view;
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
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.msgList = null;
    target.refresh = null;

    backActionClickView.setOnClickListener(null);
    backActionClickView = null;
  }
}
