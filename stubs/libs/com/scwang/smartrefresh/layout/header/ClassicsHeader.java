// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served by Maven
// Central: a plain text header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A one-line header that tells the user what pulling or releasing does. */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        onPull(0, false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPull(float percent, boolean refreshing) {
        String text = refreshing ? "正在刷新..." : percent >= 1 ? "释放立即刷新" : "下拉可以刷新";
        if (!text.contentEquals(getText())) setText(text); // no relayout when unchanged
    }
}
