/*
 * Renders a user's activity list. Each row shows name, time range, participant count, a person
 * name, an address and a status derived from iState. getView inflates item_my_huodong only when no
 * row is recycled and reuses a Butter Knife bound ViewHolder from the view tag. It then resets the
 * optional revenue and fee rows and picks status text, colour, audit label and the optional link
 * from iState and sRemark. Tapping the link reports the row position to the OnClickHuoDongListener
 * passed to the constructor.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.MyHuoDongEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class HuoDong1Adapter extends SimpleBaseAdapter<MyHuoDongEntity> {

    /**
     * Receives link taps; it must be non-null whenever a visible tvLeftAction can be clicked.
     */
    private OnClickHuoDongListener listener;

    public HuoDong1Adapter(Context context, OnClickHuoDongListener listener, List<MyHuoDongEntity> list) {
        super(context, list);
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    private LayoutInflater inflater;

    /**
     * Every view whose state depends on the entity is set on each call, because a recycled row
     * still holds the previous entry's text and visibility.
     */
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_huodong, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //设置下划线
        viewHolder.tvLeftAction.getPaint().setFlags(viewHolder.tvLeftAction.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Every field below is read from this entry, so the row always matches position.
        final MyHuoDongEntity entity = allList.get(position);

        viewHolder.tvName.setText(entity.sName);
        // For strings shaped "yyyy-MM-dd HH:mm:ss", hyphens become dots without changing the
        // length. Cutting at the last colon then drops ":ss", giving "yyyy.MM.dd HH:mm". The end
        // time is cut at the begin time's colon index, so both strings need the same layout. A
        // begin time without a colon makes lastIndexOf return -1, and substring then throws.
        viewHolder.tvTime.setText(entity.dBeginTime.replace("-", ".").substring(0, entity.dBeginTime.lastIndexOf(":")) + "-"
                + entity.dEndTime.replace("-", ".").substring(0, entity.dBeginTime.lastIndexOf(":")));
        // Appending "" makes the count a String; setText with a bare int would treat it as a
        // resource id.
        viewHolder.tvCsrs.setText(entity.iCount + "");
        viewHolder.tvZdls.setText(entity.sUserName);
        viewHolder.tvAddress.setText(entity.sAddress);

        // Hidden by default on every bind; only state 7 shows them again below.
        viewHolder.llhdys.setVisibility(View.GONE); // 活动营收
        viewHolder.llhdzdf.setVisibility(View.GONE); // 指导费


        // The d51f28 colour marks the open states 1, 21, 4, 22 and 5. tv_black marks 6, 7, 8, 31
        // and 32. tvShenHeiState is shown only for 1, 21, 31 and 32.
        if (entity.iState == 1) {// 导师未审核
            viewHolder.tvState.setText("待审核");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.d51f28));
            viewHolder.tvShenHeiState.setText("导师未审核");
            viewHolder.tvShenHeiState.setVisibility(View.VISIBLE);
            viewHolder.tvLeftAction.setVisibility(View.GONE);
        } else if (entity.iState == 21) { // 平台未审核
            viewHolder.tvState.setText("待审核");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.d51f28));
            viewHolder.tvShenHeiState.setText("平台未审核");
            viewHolder.tvShenHeiState.setVisibility(View.VISIBLE);
            viewHolder.tvLeftAction.setVisibility(View.GONE);
        } else if (entity.iState == 4 || entity.iState == 22) { // 待开始
            viewHolder.tvState.setText("待开始");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.d51f28));
            viewHolder.tvShenHeiState.setVisibility(View.GONE);
            viewHolder.tvLeftAction.setVisibility(View.GONE);
        } else if (entity.iState == 5) { // 进行中
            viewHolder.tvState.setText("进行中");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.d51f28));
            viewHolder.tvShenHeiState.setVisibility(View.GONE);
            viewHolder.tvLeftAction.setVisibility(View.GONE);
        } else if (entity.iState == 6) { // 已结束
            // For finished states, the link is labelled as a receipt view and is shown only when
            // sRemark is non-empty.
            viewHolder.tvState.setText("已结束");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.tv_black));
            viewHolder.tvLeftAction.setText("查看回执");
            viewHolder.tvShenHeiState.setVisibility(View.GONE);
            if (StringUtils.isEmpty(entity.sRemark)) {
                viewHolder.tvLeftAction.setVisibility(View.GONE);
            } else {
                viewHolder.tvLeftAction.setVisibility(View.VISIBLE);
            }
        } else if (entity.iState == 7) { // 已完成
            viewHolder.tvState.setText("已完成");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.tv_black));
            viewHolder.tvLeftAction.setText("查看回执");
            viewHolder.tvShenHeiState.setVisibility(View.GONE);
            if (StringUtils.isEmpty(entity.sRemark)) {
                viewHolder.tvLeftAction.setVisibility(View.GONE);
            } else {
                viewHolder.tvLeftAction.setVisibility(View.VISIBLE);
            }
            // Revenue and guidance fee are shown only here, each formatted by
            // StringUtils.doubleTwo behind a ¥ sign.
            viewHolder.llhdys.setVisibility(View.VISIBLE); // 活动营收
            viewHolder.llhdzdf.setVisibility(View.VISIBLE); // 指导费
            viewHolder.tvHdys.setText("¥" + StringUtils.doubleTwo(allList.get(position).dRevenues)); // 活动营收
            viewHolder.tvHdzdf.setText("¥" + StringUtils.doubleTwo(allList.get(position).dGuidance)); // 指导费
        } else if (entity.iState == 8) { // 已取消
            viewHolder.tvState.setText("已取消");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.tv_black));
            viewHolder.tvShenHeiState.setVisibility(View.GONE);
            viewHolder.tvLeftAction.setVisibility(View.GONE);
        } else if (entity.iState == 31) { // 导师拒绝
            // Both rejection states, 31 and 32, use the same status text and differ only in the
            // audit label. The link again depends on sRemark.
            viewHolder.tvState.setText("已拒绝");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.tv_black));
            viewHolder.tvLeftAction.setText("查看原因");
            viewHolder.tvShenHeiState.setText("导师拒绝");
            viewHolder.tvShenHeiState.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(entity.sRemark)) {
                viewHolder.tvLeftAction.setVisibility(View.GONE);
            } else {
                viewHolder.tvLeftAction.setVisibility(View.VISIBLE);
            }
        } else if (entity.iState == 32) { // 平台拒绝
            viewHolder.tvState.setText("已拒绝");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.tv_black));
            viewHolder.tvLeftAction.setText("查看原因");
            viewHolder.tvShenHeiState.setText("平台拒绝");
            viewHolder.tvShenHeiState.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(entity.sRemark)) {
                viewHolder.tvLeftAction.setVisibility(View.GONE);
            } else {
                viewHolder.tvLeftAction.setVisibility(View.VISIBLE);
            }
        }
        // A new listener is set on every bind, replacing the one from the recycled row, so the
        // captured position is always this row's. The callback gets only the position, so the host
        // looks up the entry itself.
        viewHolder.tvLeftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HuoDong1Adapter.this.listener.huoDongAction(position);
            }
        });
        return view;
    }

    /**
     * Filled by ButterKnife.bind through the generated ViewBinding class; the fields must stay
     * non-private for that.
     */
    class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvCsrs)
        TextView tvCsrs;
        @BindView(R.id.tvZdls)
        TextView tvZdls;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvLeftAction)
        TextView tvLeftAction;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvShenHeiState)
        TextView tvShenHeiState;


        @BindView(R.id.llhdys)
        LinearLayout llhdys;
        @BindView(R.id.tvHdys)
        TextView tvHdys;
        @BindView(R.id.llhdzdf)
        LinearLayout llhdzdf;
        @BindView(R.id.tvHdzdf)
        TextView tvHdzdf;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the row whose tvLeftAction was tapped.
     */
    public interface OnClickHuoDongListener {
        public void huoDongAction(int position);
    }
}
