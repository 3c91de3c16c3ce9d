/*
 * Builds a centred pay-password dialog in code: a title, a numeric password field, and a row with
 * cancel and confirm buttons, all on a white card with round corners. builder() creates the views
 * and the dialog and must run once before show(). show() clears the field, wires the buttons and
 * displays the dialog. A confirm with non-empty text dismisses the dialog and hands the trimmed
 * password to the listener given at construction. With empty text it shows a toast and stays open.
 */
package com.ixsario.nqc.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsario.nqc.R;
import com.example.weight.utils.StringUtils;

/**
 * Pay-password popup, built in code. Confirm with a password dismisses and reports the plain text
 * through addPassWordComfirm; cancel only closes. Call builder() once, then show() as often as
 * needed: each show starts with an empty field.
 */
public class PrintPwdDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private EditText etPwd;
    private TextView btn_neg, btn_pos;
    private OnClickPassPwdListener onClickPassPwdListener;

    public PrintPwdDialog(Context context, OnClickPassPwdListener onClickPassPwdListener) {
        this.context = context;
        this.onClickPassPwdListener = onClickPassPwdListener;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is kept only to size the dialog width in builder().
        display = windowManager.getDefaultDisplay();
    }

    public PrintPwdDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        // 15 dp of spacing, used for the title padding and the field margins; for example, 45 px
        // at density 3.
        int pad = (int) (15 * density);
        lLayout_bg = new LinearLayout(context);
        lLayout_bg.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        lLayout_bg.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        // There is no bottom padding because the field's 15 dp top margin already separates it
        // from the title.
        title.setPadding(pad, pad, pad, 0);
        lLayout_bg.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        etPwd = new EditText(context);
        // Number keypad with masked input.
        etPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPwd.setSingleLine(true);
        etPwd.setHint("支付密码");
        etPwd.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, pad, pad);
        lLayout_bg.addView(etPwd, lp);

        LinearLayout buttons = new LinearLayout(context);
        btn_neg = button("取消", Color.parseColor("#6a6a6a"));
        btn_pos = button("确定", context.getResources().getColor(R.color.d51f28));
        // Width 0 with weight 1 on each button splits the row evenly between the two, each 45 dp
        // high.
        buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, (int) (45 * density), 1));
        buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, (int) (45 * density), 1));
        lLayout_bg.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(lLayout_bg);
        //设置大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        etPwd.setText("");
        // The listeners are set again on every show, each replacing the previous one on the same
        // button.
        setLayout();
        dialog.show();
    }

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
                // Surrounding whitespace is removed before the emptiness check and before the text
                // is reported.
                String password = etPwd.getText().toString().trim();
                // When StringUtils.isEmpty treats the trimmed text as empty, the dialog stays open
                // and nothing is reported.
                if (StringUtils.isEmpty(password)) {
                    Toast.makeText(context, "请输入支付密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                onClickPassPwdListener.addPassWordComfirm(password);
            }
        });
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public interface OnClickPassPwdListener {
        void addPassWordComfirm(String password);
    }
}
