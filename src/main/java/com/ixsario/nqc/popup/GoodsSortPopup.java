/*
 * Shows a full-screen sort menu with four options, numbered 1 to 4, and keeps the chosen number in
 * item. The constructor inflates the layout, routes taps on each option and on the background to
 * onClick, sets up the window and highlights the current option through setview. Picking a
 * different option stores it, reports it through GoodsSortPopupListener.sortAction, updates the
 * highlight and dismisses. Picking the current option or tapping the background only dismisses.
 * showAtBottom places the popup below a given view.
 */
package com.ixsario.nqc.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsario.nqc.R;
import com.example.weight.utils.AppUtils;

public class GoodsSortPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * Called with the new option number, and only when it differs from the current one.
     */
    private GoodsSortPopupListener goodsSortPopupListener;
    /**
     * Root of the inflated layout; a tap on it dismisses the popup.
     */
    LinearLayout popBg;
    RelativeLayout sortNewAction;
    RelativeLayout sortSalesAction;
    RelativeLayout sortUpAction;
    RelativeLayout sortDownAction;
    private View pwdAction;
    private View exitAction;
    /**
     * Currently selected option, expected to be 1 to 4; it drives both the highlight and the
     * unchanged-choice check in onClick.
     */
    private int item;
    TextView popupOne;
    TextView popupTwo;
    TextView popupTher;
    TextView popupFour;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;

    public interface GoodsSortPopupListener {
        void sortAction(int flag);
    }

    /**
     * context must be an Activity, because initWindow casts it to one to set the window alpha;
     * item is the option highlighted at first.
     */
    public GoodsSortPopup(Context context, GoodsSortPopupListener goodsSortPopupListener, int item) {
        super(context);
        this.context = context;
        this.item = item;
        this.goodsSortPopupListener = goodsSortPopupListener;
        initalize();
    }

    /**
     * 初始化
     */
    private void initalize() {
        View popupView = LayoutInflater.from(this.context).inflate(R.layout.poppup_goods_sort, null);
        popBg = (LinearLayout) popupView.findViewById(R.id.popBg);
        sortNewAction = (RelativeLayout) popupView.findViewById(R.id.sortNewAction);
        sortSalesAction = (RelativeLayout) popupView.findViewById(R.id.sortSalesAction);
        sortUpAction = (RelativeLayout) popupView.findViewById(R.id.sortUpAction);
        sortDownAction = (RelativeLayout) popupView.findViewById(R.id.sortDownAction);
        popupOne = (TextView) popupView.findViewById(R.id.popupOne);
        popupTwo = (TextView) popupView.findViewById(R.id.popupTwo);
        popupTher = (TextView) popupView.findViewById(R.id.popupTher);
        popupFour = (TextView) popupView.findViewById(R.id.popupFour);
        iv1 = (ImageView) popupView.findViewById(R.id.iv1);
        iv2 = (ImageView) popupView.findViewById(R.id.iv2);
        iv3 = (ImageView) popupView.findViewById(R.id.iv3);
        iv4 = (ImageView) popupView.findViewById(R.id.iv4);

        sortNewAction.setOnClickListener(this);
        sortSalesAction.setOnClickListener(this);
        sortUpAction.setOnClickListener(this);
        sortDownAction.setOnClickListener(this);
        popBg.setOnClickListener(this);
        setContentView(popupView);
        initWindow();
        // setview runs last because it needs the text and image views looked up above.
        setview(item);
    }

    private void initWindow() {
        // 设置弹出窗体可点击
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Width and height both fill the parent so the layout spans the window; on API 24 and
        // above showAtBottom later replaces the height.
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A fully transparent background, so only the layout's own colors show.
        this.setBackgroundDrawable(dw);
        // Alpha 1 leaves the activity window fully opaque when the popup opens, and the dismiss
        // listener sets it back to 1 after it closes.
        backgroundAlpha((Activity) context, 1f);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, whether from onClick, the back key or an outside touch,
                // since the popup is focusable and outside-touchable.
                backgroundAlpha((Activity) context, 1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(Activity mContext, float bgAlpha) {
        // Applies bgAlpha, from 0.0 for transparent to 1.0 for opaque, to the given activity's
        // whole window and adds FLAG_DIM_BEHIND. The changed attributes take effect only once they
        // are written back with setAttributes.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 显示popupWindow
     */
    public void showAtBottom(View rootView) {
        // From API 24 the height becomes the screen height below rootView's visible bottom; e.g. a
        // 1920 px display with rootView ending at y=400 gives 1520 px. Older versions keep the
        // full-window height set in initWindow.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            rootView.getGlobalVisibleRect(visibleFrame);
            int height = rootView.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
            // The popup's top is placed AppUtils.dip2px(context, 50) pixels below rootView's
            // bottom edge.
            showAsDropDown(rootView, 0, AppUtils.dip2px(context, 50));
        } else {
            showAsDropDown(rootView, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Each option follows the same order: skip if already selected, store item, notify the
        // listener, update the highlight, dismiss. Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.popBg:
                this.dismiss();
                break;
            case R.id.sortNewAction:
                // Choosing the option already selected only closes the popup, so the listener
                // never hears about an unchanged sort.
                if (item == 1) {
                    this.dismiss();
                    return;
                } else {
                    item = 1;
                }
                // item is updated before the callback, so the popup already holds the new choice
                // while the listener runs.
                goodsSortPopupListener.sortAction(1);
                setview(1);
                this.dismiss();
                break;
            case R.id.sortSalesAction:
                if (item == 2) {
                    this.dismiss();
                    return;
                } else {
                    item = 2;
                }
                goodsSortPopupListener.sortAction(2);
                setview(2);
                this.dismiss();
                break;
            case R.id.sortUpAction:
                if (item == 3) {
                    this.dismiss();
                    return;
                } else {
                    item = 3;
                }
                goodsSortPopupListener.sortAction(3);
                setview(3);
                this.dismiss();
                break;
            case R.id.sortDownAction:
                if (item == 4) {
                    this.dismiss();
                    return;
                } else {
                    item = 4;
                }
                goodsSortPopupListener.sortAction(4);
                setview(4);
                this.dismiss();
                break;
        }
    }


    /**
     * 设置数据
     */
    private void setview(int i) {
        // Colors option i's text with d51f28 and the other three with tv_6a6a6a, and shows only
        // option i's image. A value outside 1 to 4 changes nothing and leaves the previous state.
        switch (i) {
            case 1://上新
                popupOne.setTextColor(context.getResources().getColor(R.color.d51f28));
                popupTwo.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                popupTher.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                popupFour.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                break;
            case 2://销量
                popupOne.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                popupTwo.setTextColor(context.getResources().getColor(R.color.d51f28));
                popupTher.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                popupFour.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                break;
            case 3://价格升序
                popupOne.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                popupTwo.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                popupTher.setTextColor(context.getResources().getColor(R.color.d51f28));
                popupFour.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.GONE);
                break;
            case 4://价格降序
                popupOne.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                popupTwo.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                popupTher.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
                popupFour.setTextColor(context.getResources().getColor(R.color.d51f28));
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.VISIBLE);
                break;
        }
    }
}
