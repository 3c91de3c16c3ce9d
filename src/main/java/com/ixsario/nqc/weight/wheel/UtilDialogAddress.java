/*
 * Wraps the view from AddressAlertDialogUtil.getDataPick() in a dialog pinned to the bottom of the
 * screen at full width. builder(context) creates the dialog and must come before showDialog();
 * until then, showDialog and closeDialog do nothing. Both check isShowing, so repeated calls have
 * no further effect.
 */
package com.ixsario.nqc.weight.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixsario.nqc.R;

/**
 * Shows the picker of AddressAlertDialogUtil in a dialog at the bottom of the screen. Call
 * builder(context) once; the picker's confirm and cancel callbacks call closeDialog.
 */
public class UtilDialogAddress {
    private AddressAlertDialogUtil addressAlertDialogUtil;
    private Dialog dialog;

    public UtilDialogAddress(AddressAlertDialogUtil addressAlertDialogUtil) {
        this.addressAlertDialogUtil = addressAlertDialogUtil;
    }

    public UtilDialogAddress builder(Context context) {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(addressAlertDialogUtil.getDataPick());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, with the height wrapping the picker.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
