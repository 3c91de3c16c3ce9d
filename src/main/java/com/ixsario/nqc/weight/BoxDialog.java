/*
 * Dialog asking for an extraction amount in one text field. builder() inflates and sizes the
 * layout, then show() attaches the cancel and confirm handlers and displays it. Confirm trims the
 * input and rejects empty text with a toast. Otherwise it passes the trimmed string to the
 * listener, clears the field and closes.
 */
package com.ixsario.nqc.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsario.nqc.R;
import com.example.weight.utils.StringUtils;

public class BoxDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private Display display;
    private BoxDialog.OnClickBoxListener listener;
    /**
     * Input whose trimmed text goes to extractAction; it is not parsed as a number here.
     */
    private EditText pwd;
    private TextView btn_neg, btn_pos;

    public BoxDialog(Context context, BoxDialog.OnClickBoxListener listener) {
        this.context = context;
        this.listener = listener;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BoxDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_box, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        pwd = (EditText) view.findViewById(R.id.pwd);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    /**
     * 设置按钮布局显示
     */
    private void setLayout() {


        // 设置Cancel监听
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 设置确认按钮监听
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trim makes whitespace-only input count as empty; "  5 " is accepted and sent as
                // "5".
                if(StringUtils.isEmpty(pwd.getText().toString().trim())){
                    Toast.makeText(context, "请输入提取数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener runs before the field is cleared and the dialog closes.
                listener.extractAction(pwd.getText().toString().trim());
                pwd.setText("");
                dialog.dismiss();
            }
        });
    }


    /**
     * extractAction receives the non-empty trimmed text as typed, still a string.
     */
    public interface OnClickBoxListener {

        void extractAction(String num);

    }
}
