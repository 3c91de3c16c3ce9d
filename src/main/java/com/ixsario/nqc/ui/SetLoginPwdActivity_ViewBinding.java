/*
 * Connects SetLoginPwdActivity's title and two password fields to their views by id. Clicks on the
 * back and confirm buttons both go to the single onViewClicked(View), which tells them apart by
 * the clicked view's id. A lookup fails at once if a view is missing or has the wrong type. unbind
 * clears the fields and both listeners, and may run only once.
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

public class SetLoginPwdActivity_ViewBinding implements Unbinder {
    private SetLoginPwdActivity target;

    /**
     * Both click targets are kept so unbind can detach their listeners.
     */
    private View view2131493030;
    private View view2131493194;

    @UiThread
    public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetLoginPwdActivity_ViewBinding(final SetLoginPwdActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.loginPwd = Utils.findRequiredViewAsType(source, R.id.loginPwd, "field 'loginPwd'", EditText.class);
        target.loginPwd1 = Utils.findRequiredViewAsType(source, R.id.loginPwd1, "field 'loginPwd1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.backAction, "method 'onViewClicked'");
        view2131493030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on because onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmAction, "method 'onViewClicked'");
        view2131493194 = view;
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
        SetLoginPwdActivity target = this.target;
        // Stops a second unbind, which would otherwise find the fields already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.loginPwd = null;
        target.loginPwd1 = null;

        view2131493030.setOnClickListener(null);
        view2131493030 = null;
        view2131493194.setOnClickListener(null);
        view2131493194 = null;
    }
}
