/*
 * Shows a confirmation dialog with a recipient's name, phone and full address taken from an
 * AddressEntity. Callers must call builder() before show(): builder() inflates the views, creates
 * the Dialog and fills the text, and show() then attaches the button handlers and displays it. The
 * positive button closes the dialog and calls the listener's confirmClick(). The negative button
 * only closes it.
 */
package com.ixsario.nqc.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.AddressEntity;

public class ConfirmAddressDialog {
    private Context context;
    private AddressEntity addressEntity;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private TextView userName, userPhone, address, btn_neg, btn_pos;
    private OnClickExamineListener onClickAddBankListener;

    /**
     * Only stores the arguments and looks up the default display; no views or Dialog exist until
     * builder() runs.
     */
    public ConfirmAddressDialog(Context context, AddressEntity addressEntity, OnClickExamineListener onClickAddBankListener) {
        this.context = context;
        this.onClickAddBankListener = onClickAddBankListener;
        this.addressEntity = addressEntity;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ConfirmAddressDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_address, null);
        //设置布局内容
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        userName = (TextView) view.findViewById(R.id.userName);
        userPhone = (TextView) view.findViewById(R.id.userPhone);
        address = (TextView) view.findViewById(R.id.address);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        //设置大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT));
        // With a null entity the three TextViews keep whatever text the layout defines.
        if (addressEntity != null) {
            userName.setText(addressEntity.sName);
            userPhone.setText(addressEntity.sTel);
            // The parts are joined with no separator, in province, city, county, then street
            // order.
            address.setText(addressEntity.sProvinces + addressEntity.sCity + addressEntity.sCounty + addressEntity.sAddress);
        }
        return this;
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    public interface OnClickExamineListener {
        void confirmClick();
    }

    /**
     * Handlers are attached on every show(), so each call replaces the previous listeners on the
     * same buttons.
     */
    private void setLayout() {
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener is notified, so the callback runs with
                // the dialog already dismissed.
                dialog.dismiss();
                onClickAddBankListener.confirmClick();
            }
        });
    }
}
