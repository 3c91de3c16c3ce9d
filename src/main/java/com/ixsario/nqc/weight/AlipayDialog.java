/*
 * Dialog that collects a real name and an Alipay account, storing them in BankEntity's sName and
 * sNumber. builder() must run before show(): builder inflates and sizes the layout and pre-fills
 * it from the entity, and show attaches the button listeners and displays it. Confirm writes both
 * inputs into the entity, creating one if it is null, requires each to be non-empty, then
 * dismisses and passes the entity to the listener.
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
import com.ixsario.nqc.entity.BankEntity;
import com.example.weight.utils.StringUtils;

public class AlipayDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private Display display;
    private OnClickAlipayListener onClickAddBankListener;

    private EditText userName,  alipayNum;
    private TextView  btn_neg, btn_pos;
    /**
     * Only sName and sNumber are read or written here; the entity's other fields are left as they
     * were.
     */
    private BankEntity bankEntity;

    public AlipayDialog(Context context, OnClickAlipayListener onClickAddBankListener, BankEntity bankEntity) {
        this.context = context;
        this.onClickAddBankListener = onClickAddBankListener;
        this.bankEntity = bankEntity;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display is used in builder to size the dialog to 75% of the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public AlipayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alipay, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        userName = (EditText) view.findViewById(R.id.userName);
        alipayNum = (EditText) view.findViewById(R.id.alipayNum);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);

        setValues(bankEntity);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    private void setValues(BankEntity values) {
        if(values==null){
            return;
        }
        userName.setText(values.sName);
        alipayNum.setText(values.sNumber);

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
                // Both inputs are stored before the empty checks, so a failed check still leaves
                // the typed text in the entity.
                if (bankEntity == null) {
                    bankEntity = new BankEntity();
                }
                bankEntity.sName = userName.getText().toString();
                bankEntity.sNumber = alipayNum.getText().toString();

                if(StringUtils.isEmpty(bankEntity.sName)){
                    Toast.makeText(context, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name is checked first, so when both are empty only the name toast appears.
                if(StringUtils.isEmpty(bankEntity.sNumber)){
                    Toast.makeText(context, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                onClickAddBankListener.alipayComfirm(bankEntity);
            }
        });
    }


    /**
     * alipayComfirm receives the entity only after both fields pass the empty checks.
     */
    public interface OnClickAlipayListener {

        void alipayComfirm(BankEntity info);

    }
}
