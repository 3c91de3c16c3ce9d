/*
 * Two-choice review dialog: agree or refuse, with a reason box shown only when refusing. builder()
 * inflates and sizes the layout, setAgree optionally relabels the agree option, and show()
 * attaches the listeners and displays the dialog; setAgree and show both need builder to have run.
 * The isAgree flag and the swapped ds_yes/ds_no icons track the current choice. Cancel and confirm
 * both reset the reason, flag, icons, reason visibility and button labels to the agree state, so a
 * reused dialog reopens fresh.
 */
package com.ixsario.nqc.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsario.nqc.R;
import com.example.weight.utils.StringUtils;

public class ApplayDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private Display display;
    private OnClickApplayListener listener;
    private TextView refuse, agree, btn_neg, btn_pos;
    /**
     * Starts true to match the initial agree state; the option taps change it and cancel or
     * confirm set it back to true.
     */
    private boolean isAgree = true;
    private RelativeLayout rlReason;
    private EditText etReason;
    private Drawable drAgree, drRefuse;

    public ApplayDialog(Context context, OnClickApplayListener listener) {
        this.context = context;
        this.listener = listener;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // Loaded once here; the same two Drawable objects are then swapped between the two
        // options.
        drAgree = context.getResources().getDrawable(R.mipmap.ds_yes);
        drRefuse = context.getResources().getDrawable(R.mipmap.ds_no);

    }

    public ApplayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_applay, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        refuse = (TextView) view.findViewById(R.id.refuse);
        agree = (TextView) view.findViewById(R.id.agree);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        rlReason = (RelativeLayout) view.findViewById(R.id.rlReason);
        etReason = (EditText) view.findViewById(R.id.etReason);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }
    /**
     * 设置同意选项名称
     */
    public ApplayDialog setAgree(String str) {
        // Empty text restores the default agree label, so passing "" undoes an earlier custom
        // label.
        if (!StringUtils.isEmpty(str)) {
            agree.setText(str);
        } else {
            agree.setText("同意");

        }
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
        // 设置同意监听
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree gets the yes icon and refuse the no icon, the reason box hides, and the
                // buttons read cancel and continue.
                isAgree = true;
                agree.setCompoundDrawablesWithIntrinsicBounds(drAgree, null, null, null);
                refuse.setCompoundDrawablesWithIntrinsicBounds(drRefuse, null, null, null);
                rlReason.setVisibility(View.GONE);
                btn_neg.setText("取消");
                btn_pos.setText("继续");

            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the agree handler: the icons swap, the reason box appears, and the
                // buttons become back and confirm.
                isAgree = false;
                agree.setCompoundDrawablesWithIntrinsicBounds(drRefuse, null, null, null);
                refuse.setCompoundDrawablesWithIntrinsicBounds(drAgree, null, null, null);
                rlReason.setVisibility(View.VISIBLE);
                btn_neg.setText("返回");
                btn_pos.setText("确认");
            }
        });
        // 设置Cancel监听
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes and resets everything to the agree state without calling the listener.
                dialog.dismiss();
                etReason.setText("");
                isAgree = true;
                agree.setCompoundDrawablesWithIntrinsicBounds(drAgree, null, null, null);
                refuse.setCompoundDrawablesWithIntrinsicBounds(drRefuse, null, null, null);
                rlReason.setVisibility(View.GONE);
                btn_neg.setText("取消");
                btn_pos.setText("继续");
            }
        });

        // 设置确认按钮监听
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The reason text is passed as it is even when agreeing, so it may hold text typed
                // before switching back to agree.
                listener.onClickApplay(isAgree, etReason.getText().toString());
                // The reset happens after the listener call, so the listener still sees the chosen
                // flag and the typed reason.
                etReason.setText("");
                isAgree = true;
                agree.setCompoundDrawablesWithIntrinsicBounds(drAgree, null, null, null);
                refuse.setCompoundDrawablesWithIntrinsicBounds(drRefuse, null, null, null);
                rlReason.setVisibility(View.GONE);
                btn_neg.setText("取消");
                btn_pos.setText("继续");
            }
        });
    }


    public interface OnClickApplayListener {

        void onClickApplay(boolean isAgree, String reason);

    }
}
