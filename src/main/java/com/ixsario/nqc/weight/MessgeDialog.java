/*
 * Shows a single message with a close icon. Callers must call builder() first, then show(msg),
 * which sets the text and wires the close icon before displaying the dialog.
 */
package com.ixsario.nqc.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsario.nqc.R;
import com.example.weight.utils.StringUtils;

public class MessgeDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private RelativeLayout lLayout_bg;
    private ImageView closeAction;
    private TextView message;

    public MessgeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MessgeDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg, null);
        //设置布局内容
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        closeAction = (ImageView) view.findViewById(R.id.closeAction);
        message = (TextView) view.findViewById(R.id.message);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        //设置大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public void show(String msg) {
        setLayout(msg);
        dialog.show();
    }

    private void setLayout(String num) {
        // A null or empty message leaves the current text: the layout's text on first show, or the
        // last message if the same instance is shown again.
        if (!StringUtils.isEmpty(num)) {
            message.setText(num);
        }
        closeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
