/*
 * Binds a list of MyHuoDongEntity items to rows of the item_my_huodong2 layout and reuses row
 * views through a ViewHolder whose fields ButterKnife fills. For each row, getView writes the
 * name, time span, tvCsrs, tvZdls and address, then picks texts, colors and visibilities from the
 * entity's iState. Two clickable views report the row position back through
 * OnClickHuoDongListener: tvLeftAction calls huoDongAction and shenHeiAction calls huoDongApplay.
 * What each callback does is left to the caller.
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

public class HuoDong2Adapter extends SimpleBaseAdapter<MyHuoDongEntity> {

    private LayoutInflater inflater;
    /**
     * Receives the clicks of every row.
     */
    private OnClickHuoDongListener listener;

    public HuoDong2Adapter(Context context, List<MyHuoDongEntity> onNoScrollGridViewList, OnClickHuoDongListener listener) {
        super(context, onNoScrollGridViewList);
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and keeps its ViewHolder in the view's tag. A reused
        // convertView already carries that tag, so the view lookups run only once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_huodong2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // ORs the underline flag into tvLeftAction's paint on each bind. Repeating this is
        // harmless because the same bit is just set again.
        holder.tvLeftAction.getPaint().setFlags(holder.tvLeftAction.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        MyHuoDongEntity huoDongEntity = allList.get(position);
        holder.tvName.setText(huoDongEntity.sName);
        // Both times swap '-' for '.', which keeps the length, then cut at the last ':' of
        // dBeginTime to drop the seconds. For example, a value shaped like yyyy-MM-dd HH:mm:ss
        // becomes yyyy.MM.dd HH:mm. The same cut index is used for dEndTime, so both strings must
        // share one layout. A dBeginTime without ':' gives -1, and substring then throws
        // StringIndexOutOfBoundsException.
        holder.tvTime.setText(huoDongEntity.dBeginTime.replace("-", ".").substring(0, huoDongEntity.dBeginTime.lastIndexOf(":")) + "-" + huoDongEntity.dEndTime.replace("-", ".").substring(0, huoDongEntity.dBeginTime.lastIndexOf(":")));
        // Appending an empty string turns the int into its decimal text. Passing the int straight
        // to setText would be taken as a string resource id.
        holder.tvCsrs.setText(huoDongEntity.iCount+"");
        holder.tvZdls.setText(huoDongEntity.sUserName);
        holder.tvAddress.setText(huoDongEntity.sAddress);

        // Both blocks are hidden by default because row views are reused. Only the iState 7 branch
        // shows them, so without this reset a reused row would keep another item's amounts.
        holder.llhdys.setVisibility(View.GONE);
        holder.llhdzdf.setVisibility(View.GONE);

        // Each branch sets the status text and color and decides which of tvShenHeiState,
        // tvLeftAction, line and shenHeiAction are shown. An iState outside the listed values
        // matches no branch, and those views then keep whatever the reused row last held.
        if (huoDongEntity.iState == 1) {
            holder.tvState.setText("待审核");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.d51f28));
            holder.tvShenHeiState.setText("导师未审核");
            holder.tvShenHeiState.setVisibility(View.VISIBLE);
            holder.tvLeftAction.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.shenHeiAction.setVisibility(View.VISIBLE);
            // Every branch that shows shenHeiAction also sets its text, so a reused row never
            // keeps a stale label there.
            holder.shenHeiAction.setText("审核");
        } else if (huoDongEntity.iState == 21) {
            holder.tvState.setText("待审核");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.d51f28));
            holder.tvShenHeiState.setText("平台未审核");
            holder.tvShenHeiState.setVisibility(View.VISIBLE);
            holder.tvLeftAction.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.shenHeiAction.setVisibility(View.GONE);
        } else if (huoDongEntity.iState == 22) {
            holder.tvState.setText("平台通过");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.d51f28));
            holder.tvShenHeiState.setText("平台通过");
            holder.tvShenHeiState.setVisibility(View.GONE);
            holder.tvLeftAction.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.shenHeiAction.setVisibility(View.VISIBLE);
            holder.shenHeiAction.setText("审核");
        } else if (huoDongEntity.iState == 4) {
            holder.tvState.setText("待开始");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.d51f28));
            holder.tvShenHeiState.setVisibility(View.GONE);
            holder.tvLeftAction.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.shenHeiAction.setVisibility(View.GONE);
        } else if (huoDongEntity.iState == 5) {
            holder.tvState.setText("进行中");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.d51f28));
            holder.tvShenHeiState.setVisibility(View.GONE);
            holder.tvLeftAction.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.shenHeiAction.setVisibility(View.GONE);
        } else if (huoDongEntity.iState == 6) {
            holder.tvState.setText("已结束");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tv_black));
            holder.tvShenHeiState.setVisibility(View.GONE);
            holder.tvLeftAction.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.shenHeiAction.setVisibility(View.VISIBLE);
            holder.shenHeiAction.setText("上传回执");
        } else if (huoDongEntity.iState == 7) {
            // Only this branch fills and shows the two amount rows. Each amount is written as ¥
            // followed by the text from StringUtils.doubleTwo.
            holder.llhdys.setVisibility(View.VISIBLE);
            holder.llhdzdf.setVisibility(View.VISIBLE);
            holder.tvState.setText("已完成");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tv_black));
            holder.tvHdys.setText("¥"+StringUtils.doubleTwo(huoDongEntity.dRevenues));
            holder.tvHdzdf.setText("¥"+StringUtils.doubleTwo(huoDongEntity.dGuidance));
            // tvLeftAction shows "查看回执" only when StringUtils.isEmpty reports sRemark as
            // non-empty. Otherwise the view is hidden, so its click callback cannot fire for this
            // row.
            if (StringUtils.isEmpty(huoDongEntity.sRemark)){
                holder.tvLeftAction.setVisibility(View.GONE);
            }else{
                holder.tvLeftAction.setText("查看回执");
                holder.tvLeftAction.setVisibility(View.VISIBLE);
            }
            holder.tvShenHeiState.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.shenHeiAction.setVisibility(View.GONE);
        } else if (huoDongEntity.iState == 8) {
            holder.tvState.setText("已取消");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tv_black));
            holder.tvLeftAction.setVisibility(View.GONE);
            holder.tvShenHeiState.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.shenHeiAction.setVisibility(View.GONE);
        } else if (huoDongEntity.iState == 31) {
            holder.tvState.setText("已拒绝");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tv_black));
            // Rejected rows offer "查看原因" only when sRemark has text. Branches 31 and 32 differ
            // only in the tvShenHeiState text.
            if (!StringUtils.isEmpty(huoDongEntity.sRemark)){
                holder.tvLeftAction.setText("查看原因");
                holder.tvLeftAction.setVisibility(View.VISIBLE);
            }else{
                holder.tvLeftAction.setVisibility(View.GONE);
            }
            holder.tvShenHeiState.setText("导师拒绝");
            holder.tvShenHeiState.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            holder.shenHeiAction.setVisibility(View.GONE);
        } else if (huoDongEntity.iState == 32) {
            holder.tvState.setText("已拒绝");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tv_black));
            if (!StringUtils.isEmpty(huoDongEntity.sRemark)){
                holder.tvLeftAction.setText("查看原因");
                holder.tvLeftAction.setVisibility(View.VISIBLE);
            }else{
                holder.tvLeftAction.setVisibility(View.GONE);
            }
            holder.tvShenHeiState.setText("平台拒绝");
            holder.tvShenHeiState.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            holder.shenHeiAction.setVisibility(View.GONE);
        }

        // New listeners are set on every bind and replace those of the row's previous item. Each
        // click therefore reports the final position of the item this row currently shows.
        holder.tvLeftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.huoDongAction(position);
            }
        });

        holder.shenHeiAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.huoDongApplay(position);
            }
        });

        return convertView;

    }

    /**
     * Row view cache kept in the row's tag. ButterKnife.bind fills its fields through
     * HuoDong2Adapter$ViewHolder_ViewBinding, which it finds by class name.
     */
    class ViewHolder {
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvLeftAction)
        TextView tvLeftAction;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvShenHeiState)
        TextView tvShenHeiState;
        @BindView(R.id.tvCsrs)
        TextView tvCsrs;
        @BindView(R.id.tvZdls)
        TextView tvZdls;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.shenHeiAction)
        TextView shenHeiAction;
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
     * Row click callbacks, each given the position of the clicked row. huoDongAction comes from
     * tvLeftAction and huoDongApplay from shenHeiAction.
     */
    public interface OnClickHuoDongListener {
        void huoDongAction(int index);
        void huoDongApplay(int index);
    }


}
