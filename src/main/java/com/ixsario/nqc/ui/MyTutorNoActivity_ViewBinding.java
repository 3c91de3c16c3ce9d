/*
 * Binds a MyTutorNoActivity to its layout by filling its three view fields and routing clicks on
 * the action and back buttons to onViewClicked. unbind clears the fields and detaches both
 * listeners, and a second call throws.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class MyTutorNoActivity_ViewBinding implements Unbinder {
  private MyTutorNoActivity target;

  private View view2131230809;

  private View view2131230788;

  @UiThread
  public MyTutorNoActivity_ViewBinding(MyTutorNoActivity target) {
    // The decor view is the lookup root, so this must run after setContentView, as the activity's
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTutorNoActivity_ViewBinding(final MyTutorNoActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tvNothing, "field 'tvNothing'", TextView.class);
    // The action button is looked up once and serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onViewClicked'");
    // castView throws if the view at this id is not a Button.
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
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
    MyTutorNoActivity target = this.target;
    // target is nulled right after this check, which makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvNothing = null;
    target.btnAction = null;

    // Detaching listeners stops the views from keeping the activity reachable after unbind.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
