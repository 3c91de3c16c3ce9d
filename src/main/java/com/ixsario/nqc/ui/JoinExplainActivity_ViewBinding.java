/*
 * Binds JoinExplainActivity's views. The constructor fills the title, WebView and button fields
 * from a source view (the window's decor view by default) and attaches debounced listeners to the
 * join button and the back button. Both listeners call the same onViewClicked with the clicked
 * view, and the activity tells them apart by id. unbind clears the fields and the listeners and
 * throws if it is called twice.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class JoinExplainActivity_ViewBinding implements Unbinder {
  private JoinExplainActivity target;

  /**
   * Keeps the join button view so that unbind can remove its listener.
   */
  private View view7f080138;

  private View view7f080044;

  @UiThread
  public JoinExplainActivity_ViewBinding(JoinExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinExplainActivity_ViewBinding(final JoinExplainActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.joinExplain = Utils.findRequiredViewAsType(source, R.id.joinExplain, "field 'joinExplain'", WebView.class);
    // The same view serves as both field and click source. It is found as a plain View and then
    // cast to Button, which fails if the layout uses a different type.
    view = Utils.findRequiredView(source, R.id.joinInAction, "field 'joinInAction' and method 'onViewClicked'");
    target.joinInAction = Utils.castView(view, R.id.joinInAction, "field 'joinInAction'", Button.class);
    view7f080138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button only gets a listener, with no field; the view passed to onViewClicked is
    // what lets the activity's switch choose finish().
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view7f080044 = view;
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
    JoinExplainActivity target = this.target;
    // target is nulled just below, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.joinExplain = null;
    target.joinInAction = null;

    // Both listeners are removed so the views stop calling into the activity after unbind.
    view7f080138.setOnClickListener(null);
    view7f080138 = null;
    view7f080044.setOnClickListener(null);
    view7f080044 = null;
  }
}
