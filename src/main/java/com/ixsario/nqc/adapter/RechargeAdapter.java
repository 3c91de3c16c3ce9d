/*
 * Lists recharge records held as RecommendEntity items, showing the insert time, the amount
 * prefixed with "¥", and the payment channel. getView reuses rows through the ViewHolder kept in
 * each row's tag and passes the item to setValues.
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
import com.ixsario.nqc.entity.RecommendEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class RechargeAdapter extends SimpleBaseAdapter<RecommendEntity> {

    /**
     * Created from the adapter's context and used only to inflate rows that are not recycled.
     */
    private LayoutInflater inflater;

    public RechargeAdapter(Context context, List<RecommendEntity> mData) {
        super(context, mData);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated without attaching to parent, and the holder is stored as the tag
        // for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recharge, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setValues(holder, allList.get(position));
        return convertView;
    }

    public void setValues(ViewHolder holder, RecommendEntity recommendEntity) {
        // Any exception while filling the row is caught and ignored, leaving the fields set before
        // it.
        try {
            holder.time.setText(recommendEntity.dInsertTime);
            // dMoney is formatted by StringUtils.doubleTwo and the sign is prepended with no
            // space.
            holder.money.setText("¥" + StringUtils.doubleTwo(recommendEntity.dMoney));
            // iType 1 shows "支付宝" and 2 shows "微信". Every other value, including 0, falls through
            // to "线下".
            if (recommendEntity.iType == 1) {
                holder.payType.setText("支付宝");
            }else  if (recommendEntity.iType == 2) {
                holder.payType.setText("微信");
            }else {
                holder.payType.setText("线下");
            }
        } catch (Exception e) {

        }

    }


    class ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.payType)
        TextView payType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
