/*
 * Builds a share sheet in code that sits at the bottom of the screen at full width: two 50 dp
 * share rows, a thin grey divider and a cancel row. builder() stores the callback and creates the
 * dialog, so it must run before showDialog(). Calling builder() again builds a new dialog with the
 * new callback. Every row dismisses the sheet on tap; only codes 1 and 2 reach the callback.
 */
package com.ixsario.nqc.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.nqc.R;

/**
 * Bottom share sheet, built in code: 微信好友 reports type 1, 朋友圈 type 2; 取消 only closes.
 * Call builder(callback) before showDialog().
 */
public class ShareDialog {
    private Context context;
    private Dialog dialog;
    private ShareCallback shareCallback;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public ShareDialog builder(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
        // 50 dp in pixels, shared by all three rows.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        LinearLayout lLayout_bg = new LinearLayout(context);
        lLayout_bg.setOrientation(LinearLayout.VERTICAL);
        lLayout_bg.setBackgroundColor(Color.WHITE);
        lLayout_bg.addView(item("微信好友", Color.parseColor("#343434"), 1), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        lLayout_bg.addView(item("朋友圈", Color.parseColor("#343434"), 2), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#eeeeee"));
        // The divider is a sixth of the row height; for example, 150 px rows at density 3 give a
        // 25 px divider.
        lLayout_bg.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 6));
        // Code 0 marks cancel, which closes the sheet without a callback.
        lLayout_bg.addView(item("取消", context.getResources().getColor(R.color.d51f28), 0), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(lLayout_bg);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The window is set to span the screen width and wrap the height of the rows.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public void showDialog() {
        dialog.show();
    }

    private TextView item(String text, int color, final int type) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With a null callback, a tap only closes the sheet.
                if (type != 0 && shareCallback != null) {
                    shareCallback.shareClick(type);
                }
            }
        });
        return tv;
    }

    public interface ShareCallback {
        /**
         * @param type 1 = 微信好友 (session), 2 = 朋友圈 (timeline)
         */
        void shareClick(int type);
    }
}
