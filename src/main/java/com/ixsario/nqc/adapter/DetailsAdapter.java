/*
 * Renders DeteailEntity records as list rows showing a shortened timestamp, a signed amount, a
 * type label chosen from the entity's numeric type code and, for some codes, the remark text.
 * getView recycles rows through a ViewHolder kept in each view's tag and reads the entity at the
 * given position from the list held by SimpleBaseAdapter. It also attaches a click handler to the
 * row's action text that passes the row position to the OnClickDetailsListener given at
 * construction.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.DeteailEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class DetailsAdapter extends SimpleBaseAdapter<DeteailEntity> {
    private LayoutInflater inflater;
    /**
     * Receives the position of the row whose action text was tapped; it is called without a null
     * check, so the constructor must be given a listener.
     */
    private OnClickDetailsListener listener;

    class ViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvDetailAction)
        TextView tvDetailAction;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public DetailsAdapter(Context context, OnClickDetailsListener listener, List<DeteailEntity> datas) {
        super(context, datas);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is offered, so a new one is inflated, bound
        // once and its holder stored in the tag; otherwise the holder from the tag is reused and
        // no view lookups are repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeteailEntity entity = allList.get(position);
        // Replacing each '-' with '.' keeps the length unchanged, so cutting at the original
        // length minus 3 drops exactly the last three characters; a 19-character value becomes 16
        // characters with dots in place of dashes.
        holder.tvTime.setText(entity.dInsertTime.replace("-", ".").substring(0, entity.dInsertTime.length() - 3));
        // Only amounts strictly above zero get a '+' prefix; zero and negative amounts are shown
        // exactly as doubleTwo formats them.
        if (entity.dMoney > 0) {
            holder.tvMoney.setText("+" + StringUtils.doubleTwo(entity.dMoney));
        } else {
            holder.tvMoney.setText(StringUtils.doubleTwo(entity.dMoney));
        }
        // A new listener is attached on every bind so that a recycled row reports its current
        // position rather than the one it was first built for.
        holder.tvDetailAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailsAction(position);
            }
        });
        // Several codes share one label. Each case sets tvName's visibility itself because a
        // recycled row may still carry the previous row's state. A code outside 1 to 26 reaches
        // default, which changes neither tvType nor tvName.
        switch (entity.iType) {
            case 1:
            case 19:
                holder.tvType.setText("系统修改");
                holder.tvName.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvType.setText("提现");
                holder.tvName.setVisibility(View.GONE);
                break;
            case 3:
                holder.tvType.setText("余额支付");
                holder.tvName.setVisibility(View.GONE);
                break;
            case 4:
                holder.tvType.setText("充值");
                holder.tvName.setVisibility(View.GONE);
                break;
            case 5:
            case 16:
                holder.tvType.setText("直接推荐");
                holder.tvName.setText(entity.sRemark);
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 6:
            case 17:
                holder.tvType.setText("间接推荐");
                holder.tvName.setText(entity.sRemark);
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 7:
            case 18:
                holder.tvType.setText("获取代理费");
                holder.tvName.setText(entity.sRemark);
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 8:
            case 9:
                holder.tvType.setText("走货收入");
                holder.tvName.setText(entity.sRemark);
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 10:
                holder.tvType.setText("活动营收");
                holder.tvName.setVisibility(View.GONE);
                break;
            case 11:
                holder.tvType.setText("活动营收被\n提取佣金");
                holder.tvName.setText(entity.sRemark);
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 12:
                holder.tvType.setText("技术指导费解冻");
                holder.tvName.setText(entity.sRemark);
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 13:
                holder.tvType.setText("活动指导费");
                holder.tvName.setText(entity.sRemark);
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 14:
            case 15:
            case 20:
                holder.tvType.setText("代理退出");
                holder.tvName.setText(entity.sRemark);
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 21:
                holder.tvType.setText("指定商品配送费");
                // Codes 21, 22 and 23 wrap the remark in full-width parentheses; the other codes
                // that show a remark print it bare.
                holder.tvName.setText("（" + entity.sRemark + "）");
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 22:
                holder.tvType.setText("(加盟)导师推荐提成");
                holder.tvName.setText("（" + entity.sRemark + "）");
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 23:
                holder.tvType.setText("(升级)导师推荐提成");
                holder.tvName.setText("（" + entity.sRemark + "）");
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 24:
                holder.tvType.setText("首批代理推荐费");
                holder.tvName.setText(entity.sRemark);
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 25:
                holder.tvType.setText("(批代理导师提成");
                holder.tvName.setText(entity.sRemark);
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            case 26:
                holder.tvType.setText("首批代理费");
                holder.tvName.setText(entity.sRemark);
                holder.tvName.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Callback handed to the constructor; detailsAction receives the adapter position of the
     * tapped row.
     */
    public interface OnClickDetailsListener {
        void detailsAction(int position);
    }
}
