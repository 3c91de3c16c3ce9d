/*
 * Connects a ChangePhoneActivity to its layout. The constructor assigns the title, login password,
 * phone and code fields. It then binds tvGetCode, back and save to onViewClicked through
 * debouncing listeners. tvGetCode is both a field and a click source, so it is stored on the
 * activity and in this class. unbind clears all five activity fields and removes the three
 * listeners, and it may be called once.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a repeated unbind throw.
     */
    private ChangePhoneActivity target;

    private View view2131231411;
    private View view2131230788;
    private View view2131231260;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.etLoginPwd, "field 'etLoginPwd'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.etPhoneCode, "field 'etPhoneCode'", EditText.class);
        // One lookup serves both purposes: the found view is cast into the activity's field and
        // also kept here so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        view2131231411 = view;
        // Debouncing ignores a second tap until the listener re-enables itself, so one fast double
        // tap cannot send two code requests.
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
        view = Utils.findRequiredView(source, R.id.saveAction, "method 'onViewClicked'");
        view2131231260 = view;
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
        ChangePhoneActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.etLoginPwd = null;
        target.etPhone = null;
        target.etPhoneCode = null;
        // tvGetCode is cleared with the other fields; the TimeCount in the activity writes to it,
        // so the activity cancels the timer in onDestroy.
        target.tvGetCode = null;

        // Each listener is removed so the views stop referencing the captured activity.
        view2131231411.setOnClickListener(null);
        view2131231411 = null;
        view2131230788.setOnClickListener(null);
        view2131230788 = null;
        view2131231260.setOnClickListener(null);
        view2131231260 = null;
    }
}
