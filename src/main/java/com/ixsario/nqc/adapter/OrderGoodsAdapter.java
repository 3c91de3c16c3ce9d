/*
 * Shows goods rows from a list of CartGoodsEntity: picture, name, specification, unit price and
 * quantity. getView inflates item_order_goods only for rows that are not recycled, and caches a
 * ViewHolder in each row's tag. Unlike the order-detail adapter, it has no review area and fills
 * the row directly in getView without catching exceptions.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.CartGoodsEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class OrderGoodsAdapter extends SimpleBaseAdapter<CartGoodsEntity> {

    /**
     * Created from the adapter's context and used for every new row.
     */
    private LayoutInflater inflater;

    public OrderGoodsAdapter(Context context, List<CartGoodsEntity> mData) {
        super(context, mData);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is offered for reuse, so one is inflated and its holder
        // is stored as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each field reads allList.get(position) again. The position must be a valid index into
        // the list held by SimpleBaseAdapter, or getView itself throws.
        Glide.with(context).load(allList.get(position).sPicture).into(holder.goodsIcon);

        holder.goodsName.setText(allList.get(position).sGoodsName);
        // A missing or empty specification shows as an empty string.
        holder.goodsGuiGe.setText(StringUtils.isEmpty(allList.get(position).sStandardsName) ? "" : allList.get(position).sStandardsName);

        // A zero price leaves the price text blank. The quantity is "x" plus iAmount either way,
        // e.g. 2 gives "x2".
        if (allList.get(position).dUnitPrice == 0) {
            holder.goodsPrice.setText("");
            holder.goodsNum.setText("x" + allList.get(position).iAmount);
        } else {
            holder.goodsNum.setText("x" + allList.get(position).iAmount);
            holder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo("" + allList.get(position).dUnitPrice)));
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.goodsIcon)
        ImageView goodsIcon;
        @BindView(R.id.goodsName)
        TextView goodsName;
        @BindView(R.id.goodsGuiGe)
        TextView goodsGuiGe;
        @BindView(R.id.goodsPrice)
        TextView goodsPrice;
        @BindView(R.id.goodsNum)
        TextView goodsNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
