/*
 * Fills list rows, one RecommendEntity per row, with user name, grade label, add time and three
 * money amounts. getView inflates item_transport only when no recycled row is passed in. It keeps
 * a ViewHolder in the row's tag, so recycled rows skip the view lookups, and then setValues writes
 * the item's values into the holder's views. allList and context come from SimpleBaseAdapter.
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
import com.ixsario.nqc.utils.Utils;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class TransportAdapter extends SimpleBaseAdapter<RecommendEntity> {
    private LayoutInflater inflater;
    public TransportAdapter(Context context, List<RecommendEntity> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means the list has no row to reuse, so a new row and holder are
        // built; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_transport, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder here is what lets the cast in the else branch recover it when
            // this row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setValues(holder, allList.get(position));
        return convertView;
    }

    /**
     * 设置值
     */
    public void setValues(ViewHolder holder, RecommendEntity item) {
        // Any exception stops filling the row silently, so views after the failing one keep
        // whatever text a recycled row showed before.
        try {
            holder.userName.setText(item.sUserName);
            holder.levale.setText(Utils.getGrade(item.iGrade));
            holder.time.setText(item.dAddTime);
            // Each money value is formatted by StringUtils.doubleTwo and shown after a yuan sign.
            holder.goodsMoney.setText("¥" + StringUtils.doubleTwo(item.dGoodsPrice));
            holder.shouXuMoney.setText("¥" + StringUtils.doubleTwo(item.dBrokerage));
            holder.transportMoney.setText("¥" + StringUtils.doubleTwo(item.dMoney));
        } catch (Exception e) {
        }
    }

    class ViewHolder {
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.levale)
        TextView levale;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.goodsMoney)
        TextView goodsMoney;
        @BindView(R.id.shouXuMoney)
        TextView shouXuMoney;
        @BindView(R.id.transportMoney)
        TextView transportMoney;

        public ViewHolder(View view) {
            // ButterKnife.bind fills the annotated fields through the generated
            // TransportAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
