/*
 * Shows a read-only detail dialog for one record, with up to five label/value rows filled from a
 * DetailDialogEntity. Unlike the other dialogs in this package, builder() both inflates the views
 * and fills them at once by calling setLayout(), so show() only displays the dialog. setLayout()
 * chooses row labels and the entity fields to show from the numeric iType. Branches that share a
 * layout differ only in a label or two. Types with fewer fields hide the unused fourth and fifth
 * rows. The close icon is the only way the class dismisses the dialog.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.DetailDialogEntity;
import com.example.weight.utils.StringUtils;

public class DetailDialog {
    private Context context;
    private DetailDialogEntity entity;
    private Dialog dialog;
    private Display display;
    private RelativeLayout lLayout_bg;
    /**
     * ll1 to ll5 are the row containers; only ll4 and ll5 are ever hidden or shown by the code.
     */
    private LinearLayout ll1, ll2, ll3, ll4, ll5;
    private ImageView closeAction;
    private TextView title1, title2, title3, title4, title5, values1, values2, values3, values4, values5;

    public DetailDialog(Context context, DetailDialogEntity entity) {
        this.context = context;
        this.entity = entity;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call inflates a fresh view tree, so rows always start from the layout's own visibility
     * and text before setLayout() changes them.
     */
    public DetailDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_detail, null);
        //设置布局内容
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        closeAction = (ImageView) view.findViewById(R.id.closeAction);
        ll1 = (LinearLayout) view.findViewById(R.id.ll1);
        ll2 = (LinearLayout) view.findViewById(R.id.ll2);
        ll3 = (LinearLayout) view.findViewById(R.id.ll3);
        ll4 = (LinearLayout) view.findViewById(R.id.ll4);
        ll5 = (LinearLayout) view.findViewById(R.id.ll5);
        title1 = (TextView) view.findViewById(R.id.title1);
        title2 = (TextView) view.findViewById(R.id.title2);
        title3 = (TextView) view.findViewById(R.id.title3);
        title4 = (TextView) view.findViewById(R.id.title4);
        title5 = (TextView) view.findViewById(R.id.title5);
        values1 = (TextView) view.findViewById(R.id.values1);
        values2 = (TextView) view.findViewById(R.id.values2);
        values3 = (TextView) view.findViewById(R.id.values3);
        values4 = (TextView) view.findViewById(R.id.values4);
        values5 = (TextView) view.findViewById(R.id.values5);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        //设置大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT));
        // Content is fixed at build time; changing the entity after builder() has no effect on the
        // shown dialog.
        setLayout(entity);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Picks labels and values by entity.iType. Rows ll4 and ll5 are hidden only where a branch
     * says so; other branches rely on the freshly inflated layout's default visibility.
     */
    private void setLayout(DetailDialogEntity entity) {
        switch (entity.iType) {
            case 1:
            // Types 1 and 19 share one layout and differ only in the third title: 19 labels the
            // amount as a modification amount, 1 as a payment amount.
            case 19:
                title1.setText("修改方式：");
                title2.setText("修改时间：");
                if (entity.iType == 19) {
                    title3.setText("修改金额：");
                } else {
                    title3.setText("支付金额：");
                }
                // The optional remark row appears only when sStr2 is non-empty according to
                // StringUtils.isEmpty; otherwise it is set to GONE, so it takes no space.
                if (StringUtils.isEmpty(entity.sStr2)) {
                    ll4.setVisibility(View.GONE);
                } else {
                    ll4.setVisibility(View.VISIBLE);
                    title4.setText("备注：");
                    values4.setText(entity.sStr2);
                }
                values1.setText(entity.sStr1);
                // Every hyphen in the time string becomes a dot, so a value such as "a-b-c" shows
                // as "a.b.c"; every branch except 21 uses this conversion.
                values2.setText(entity.dInsertTime.replace("-", "."));
                // Money values in every branch go through StringUtils.doubleTwo before display.
                values3.setText(StringUtils.doubleTwo(entity.dMoney1));
                // Three rows plus the optional remark are enough here, so the fifth row is
                // removed.
                ll5.setVisibility(View.GONE);
                break;
            case 2://提现
                title1.setText("提现金额：");
                title2.setText("提现时间：");
                title3.setText("提现账户：");
                values1.setText(StringUtils.doubleTwo(entity.dMoney1));
                values2.setText(entity.dInsertTime.replace("-", "."));
                // With an empty sStr2 only sStr1 is shown as the account; otherwise sStr1, sStr2
                // and sStr3 are stacked on three lines.
                if (StringUtils.isEmpty(entity.sStr2)) {
                    values3.setText(entity.sStr1);
                } else {
                    values3.setText(entity.sStr1 + "\n" + entity.sStr2 + "\n" + entity.sStr3);
                }
                ll5.setVisibility(View.GONE);
                // Only three rows are used, so both the fourth and fifth rows are hidden.
                ll4.setVisibility(View.GONE);
                break;
            case 3:
                // Here sStr1 is shown as the order number and dMoney1 as the paid amount.
                title1.setText("订单号：");
                title2.setText("下单时间：");
                title3.setText("支付金额：");
                values1.setText(entity.sStr1);
                values2.setText(entity.dInsertTime.replace("-", "."));
                values3.setText(StringUtils.doubleTwo(entity.dMoney1));
                ll5.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                break;
            case 4://充值
                title1.setText("充值金额：");
                title2.setText("充值时间：");
                title3.setText("充值方式：");
                values1.setText(StringUtils.doubleTwo(entity.dMoney1));
                values2.setText(entity.dInsertTime.replace("-", "."));
                // For this type sStr1 holds the payment method rather than a name.
                values3.setText(entity.sStr1);
                ll5.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                break;
            // Types 14, 15 and 20 fill all five rows: two strings, the converted time, then
            // dMoney1 and dMoney2. They never set ll4 or ll5 to VISIBLE, which works because each
            // builder() call inflates fresh rows.
            case 14:
            case 15:
            case 20:
                title1.setText("代理姓名：");
                title2.setText("用户等级：");
                title3.setText("退出时间：");
                title4.setText("加盟费：");
                title5.setText("退还金额：");
                values1.setText(entity.sStr1);
                values2.setText(entity.sStr2);
                values3.setText(entity.dInsertTime.replace("-", "."));
                values4.setText(StringUtils.doubleTwo(entity.dMoney1));
                values5.setText(StringUtils.doubleTwo(entity.dMoney2));
                break;
            case 7:
            // Types 7 and 18 use the same rows as the nine-type branch below, except that the
            // fifth title names an agent fee instead of a referral award.
            case 18:
                title1.setText("客户姓名：");
                title2.setText("加盟等级：");
                title3.setText("加盟时间：");
                title4.setText("加盟费：");
                title5.setText("获取代理费：");
                values1.setText(entity.sStr1);
                values2.setText(entity.sStr2);
                values3.setText(entity.dInsertTime.replace("-", "."));
                values4.setText(StringUtils.doubleTwo(entity.dMoney1));
                values5.setText(StringUtils.doubleTwo(entity.dMoney2));
                break;
            case 5:
            case 6:
            case 22:
            case 16:
            case 17:
            case 23:
            case 24:
            case 25:
            // Nine types share this layout; the order of case labels does not matter to the
            // switch.
            case 26:
                title1.setText("客户姓名：");
                title2.setText("加盟等级：");
                title3.setText("加盟时间：");
                title4.setText("加盟费：");
                title5.setText("推荐奖：");
                values1.setText(entity.sStr1);
                values2.setText(entity.sStr2);
                values3.setText(entity.dInsertTime.replace("-", "."));
                values4.setText(StringUtils.doubleTwo(entity.dMoney1));
                values5.setText(StringUtils.doubleTwo(entity.dMoney2));
                break;
            // Type 21 alone shows dInsertTime without the hyphen-to-dot conversion. It puts the
            // time in the fourth row and sStr3, the purchased goods, in the third.
            case 21:
                title1.setText("客户姓名：");
                title2.setText("用户等级：");
                title3.setText("购买商品：");
                title4.setText("支付时间：");
                title5.setText("配送费：");
                values1.setText(entity.sStr1);
                values2.setText(entity.sStr2);
                values3.setText(entity.sStr3);
                values4.setText(entity.dInsertTime);
                values5.setText(StringUtils.doubleTwo(entity.dMoney1));
                break;
            // Types 8 and 9 are identical except for the first title, which names a customer here
            // and a student in type 9.
            case 8:
                title1.setText("客户姓名：");
                title2.setText("用户等级：");
                title3.setText("下单时间：");
                title4.setText("商品合计：");
                title5.setText("走货收入：");
                values1.setText(entity.sStr1);
                values2.setText(entity.sStr2);
                values3.setText(entity.dInsertTime.replace("-", "."));
                values4.setText(StringUtils.doubleTwo(entity.dMoney1));
                values5.setText(StringUtils.doubleTwo(entity.dMoney2));
                break;
            case 9:
                title1.setText("学生姓名：");
                title2.setText("用户等级：");
                title3.setText("下单时间：");
                title4.setText("商品合计：");
                title5.setText("走货收入：");
                values1.setText(entity.sStr1);
                values2.setText(entity.sStr2);
                values3.setText(entity.dInsertTime.replace("-", "."));
                values4.setText(StringUtils.doubleTwo(entity.dMoney1));
                values5.setText(StringUtils.doubleTwo(entity.dMoney2));
                break;
            // Type 10 matches type 11 except that it has no fifth value, so ll5 is hidden instead
            // of showing a commission.
            case 10:
                title1.setText("活动名称：");
                title2.setText("指导老师：");
                title3.setText("活动时间：");
                title4.setText("活动营收：");
                values1.setText(entity.sStr1);
                values2.setText(entity.sStr2);
                values3.setText(entity.dInsertTime.replace("-", "."));
                values4.setText(StringUtils.doubleTwo(entity.dMoney1));
                ll5.setVisibility(View.GONE);
                break;
            case 11:
                title1.setText("活动名称：");
                title2.setText("指导老师：");
                title3.setText("活动时间：");
                title4.setText("活动营收：");
                title5.setText("被提取佣金：");
                values1.setText(entity.sStr1);
                values2.setText(entity.sStr2);
                values3.setText(entity.dInsertTime.replace("-", "."));
                values4.setText(StringUtils.doubleTwo(entity.dMoney1));
                values5.setText(StringUtils.doubleTwo(entity.dMoney2));
                break;
            // Four rows only; dMoney2 is not shown, so the fifth row is removed.
            case 12://解冻
                title1.setText("客户姓名：");
                title2.setText("用户等级：");
                title3.setText("解冻时间：");
                title4.setText("解冻金额：");
                values1.setText(entity.sStr1);
                values2.setText(entity.sStr2);
                values3.setText(entity.dInsertTime.replace("-", "."));
                values4.setText(StringUtils.doubleTwo(entity.dMoney1));
                ll5.setVisibility(View.GONE);
                break;
            // Like types 10 and 11, but the second row holds a student name and the fifth shows a
            // guidance fee from dMoney2.
            case 13:
                title1.setText("活动名称：");
                title2.setText("学生姓名：");
                title3.setText("活动时间：");
                title4.setText("活动营收：");
                title5.setText("活动指导费：");
                values1.setText(entity.sStr1);
                values2.setText(entity.sStr2);
                values3.setText(entity.dInsertTime.replace("-", "."));
                values4.setText(StringUtils.doubleTwo(entity.dMoney1));
                values5.setText(StringUtils.doubleTwo(entity.dMoney2));
                break;
            // An unlisted type sets no text and hides no row, so the dialog shows the layout's
            // default contents.
            default:
                break;
        }
        // The close handler is attached at build time, inside setLayout(), rather than in show()
        // as in the other dialogs.
        closeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
