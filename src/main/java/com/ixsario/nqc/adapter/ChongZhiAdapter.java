/*
 * Lists recharge records (DeteailEntity), one row each, showing time, amount, payment method and
 * review state. Rejected records show an underlined link whose tap is passed to
 * OnClickDetailsListener with the row position. Rows are reused through a holder kept in the view
 * tag, so every visible property is set again on each call.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.graphics.Paint;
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

/**
 * 充值详情
 */
public class ChongZhiAdapter extends SimpleBaseAdapter<DeteailEntity> {
    private LayoutInflater inflater;
    /**
     * Receives link taps; it is used without a null check.
     */
    private OnClickDetailsListener listener;

    public ChongZhiAdapter(Context context, OnClickDetailsListener listener, List<DeteailEntity> allList) {
        super(context, allList);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tixian_adapter, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // All fields below come from the record at this position.
        final DeteailEntity deteailEntity = allList.get(position);
        // Every "-" becomes "." and the last three characters are dropped, so yyyy-MM-dd HH:mm:ss
        // becomes yyyy.MM.dd HH:mm. The replacement keeps the length, so cutting by the original
        // length is valid. A string shorter than three characters throws.
        vh.tvTime.setText(deteailEntity.dInsertTime.replace("-", ".").substring(0, deteailEntity.dInsertTime.length() - 3));
        vh.tvMoney.setText("充值金额：¥" + StringUtils.doubleTwo(deteailEntity.dMoney));
        // iType 1 and 2 pick the two online payment labels; any other value gets the offline
        // label.
        if (deteailEntity.iType == 1) {
            vh.tvType.setText("充值方式：支付宝支付");
        } else if (deteailEntity.iType == 2) {
            vh.tvType.setText("充值方式：微信支付");
        } else {
            vh.tvType.setText("充值方式：线下支付");
        }
        // The default colour is restored first because only the pending case turns the text red.
        // Without this, a recycled row would stay red.
        vh.tvState.setTextColor(context.getResources().getColor(R.color.tv_4d4d4d));
        // The underline is OR-ed into the paint flags, so repeating it on a recycled row changes
        // nothing.
        vh.tvLook.getPaint().setFlags(vh.tvLook.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // States 1, 2 and 3 show pending (in red), completed and rejected. Only rejected shows the
        // link. Any other state hides both the state text and the link.
        switch (deteailEntity.iState) {
            case 1:
                vh.tvState.setText("待审核");
                vh.tvState.setTextColor(context.getResources().getColor(R.color.d51f28));
                vh.tvState.setVisibility(View.VISIBLE);
                vh.tvLook.setVisibility(View.GONE);
                break;
            case 2:
                vh.tvState.setText("已完成");
                vh.tvState.setVisibility(View.VISIBLE);
                vh.tvLook.setVisibility(View.GONE);
                break;
            case 3:
                vh.tvState.setText("已拒绝");
                vh.tvState.setVisibility(View.VISIBLE);
                vh.tvLook.setVisibility(View.VISIBLE);
                break;
            default:
                vh.tvState.setVisibility(View.GONE);
                vh.tvLook.setVisibility(View.GONE);
                break;
        }
        // Attached on every row, but it can only be tapped where the link is visible, which is
        // rejected records.
        vh.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailsAction(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvLook)
        TextView tvLook;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gets the adapter position of the record whose link was tapped.
     */
    public interface OnClickDetailsListener {
        void detailsAction(int position);
    }
}
