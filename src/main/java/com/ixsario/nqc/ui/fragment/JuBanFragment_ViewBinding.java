/*
 * Binds the title, count, list and refresh views of JuBanFragment from its inflated layout. unbind
 * clears them again and throws if it is called a second time.
 */
package com.ixsario.nqc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.ListInScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JuBanFragment_ViewBinding implements Unbinder {
  private JuBanFragment target;

  @UiThread
  public JuBanFragment_ViewBinding(JuBanFragment target, View source) {
    this.target = target;

    // fragment_my_hd must contain all four ids with these view types, or the lookup throws while
    // the fragment binds.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.huoDongList = Utils.findRequiredViewAsType(source, R.id.huoDongList, "field 'huoDongList'", ListInScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JuBanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields is what makes a repeat unbind throw
    // instead of clearing twice.
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.huoDongList = null;
    target.refresh = null;
  }
}
