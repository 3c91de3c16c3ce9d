/*
 * Attaches EditAddressActivity's view fields and its onViewClicked handler to the inflated layout,
 * and detaches them on unbind. The constructor finds each required view by id and assigns it to
 * the matching activity field. For the four clickable ids it installs a debouncing listener that
 * forwards to onViewClicked, and keeps its own reference to each of those views so unbind can
 * remove the listeners. unbind clears the fields and listeners and may run only once per instance.
 */
package com.ixsario.nqc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View viewAddressAction;

  private View viewBackAction;

  private View viewReAddress;

  private View viewSaveActon;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Without an explicit root, the activity's whole decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout; the quoted text names the
    // field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", EditText.class);
    // addressAction is both a field and a click target, so one lookup serves both and is then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.addressAction, "field 'addressAction' and method 'onViewClicked'");
    target.addressAction = Utils.castView(view, R.id.addressAction, "field 'addressAction'", TextView.class);
    viewAddressAction = view;
    // The debouncing base class filters rapid repeat clicks before doClick passes the view to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.addressContent = Utils.findRequiredViewAsType(source, R.id.addressContent, "field 'addressContent'", EditText.class);
    // backAction, reAddress and saveActon have no activity field; they are kept only here so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    viewBackAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reAddress, "method 'onViewClicked'");
    viewReAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveActon, "method 'onViewClicked'");
    viewSaveActon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a repeated call is detected even if a later line
    // throws.
    this.target = null;

    target.titleName = null;
    target.userName = null;
    target.userPhone = null;
    target.addressAction = null;
    target.addressContent = null;

    // Removing the listeners drops their references to the activity held through the anonymous
    // classes.
    viewAddressAction.setOnClickListener(null);
    viewAddressAction = null;
    viewBackAction.setOnClickListener(null);
    viewBackAction = null;
    viewReAddress.setOnClickListener(null);
    viewReAddress = null;
    viewSaveActon.setOnClickListener(null);
    viewSaveActon = null;
  }
}
