/*
 * Lists the goods of an order as plain list rows, one per GoodsEntity in the inherited allList.
 * Rows are reused through a ViewHolder kept in the row tag, and each bind fills the picture, name,
 * spec, unit price and an amount prefixed with "x". The adapter takes no listener and sets no
 * click handlers.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.GoodsEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class ORCOrderAdapter extends SimpleBaseAdapter<GoodsEntity> {
    private LayoutInflater inflater;

    public ORCOrderAdapter(Context context, List<GoodsEntity> list) {
        super(context, list);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_orc_order,
                    parent, false);
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh= (ViewHolder) convertView.getTag();
        }
        GoodsEntity bean=allList.get(position);
        // A null item skips the fill, so a reused row keeps the previous item's values.
        if (bean != null){
            // Glide replaces any earlier load on this ImageView, so a reused row does not end up
            // showing the old picture.
            Glide.with(context).load(bean.sPicture).into(vh.ivGoodsIcon);
            vh.tvGoodsName.setText(bean.sGoodsName);
            vh.tvGoodsSpeci.setText(bean.sStandardsName);
            vh.tvGoodsPrice.setText(StringUtils.doubleTwo(bean.dUnitPrice));
            // For example, an iAmount of 2 reads "x2".
            vh.tvGoodsNum.setText("x"+bean.iAmount);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ivGoodsIcon)
        ImageView ivGoodsIcon;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvGoodsSpeci)
        TextView tvGoodsSpeci;
        @BindView(R.id.tvGoodsPrice)
        TextView tvGoodsPrice;
        @BindView(R.id.tvGoodsNum)
        TextView tvGoodsNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
