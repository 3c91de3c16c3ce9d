/*
 * Implements ButterKnife's Unbinder for AddressListActivity: it finds the title and list views,
 * and routes clicks on the back and new-address views to onViewClicked. It keeps the two clickable
 * views in fields so unbind can detach their listeners and clear the activity's references.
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

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View view2131230788;

  private View view2131231150;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Looks up every view from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.addressList = Utils.findRequiredViewAsType(source, R.id.addressList, "field 'addressList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
    view2131230788 = view;
    // A DebouncingOnClickListener suppresses repeated taps in quick succession, so one tap on
    // new-address cannot open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newAddressAction, "method 'onViewClicked'");
    view2131231150 = view;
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
    AddressListActivity target = this.target;
    // Bindings can be released only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.addressList = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
  }
}
