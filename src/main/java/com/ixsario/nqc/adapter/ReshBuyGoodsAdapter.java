/*
 * Fills goods rows for a list view, showing a picture, name, spec text, current price, a
 * struck-through old price and an action button. getView reuses a row when one is passed back,
 * taking its ViewHolder from the view tag, then sets every view again from allList at that
 * position. Items with iCount above zero hide the state overlay and get the active button style.
 * All other items show the overlay with a muted style. Button taps go to the
 * OnClickReshBuyGoodsListener given at construction, and only for items whose count is still above
 * zero.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.GoodsEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class ReshBuyGoodsAdapter extends SimpleBaseAdapter<GoodsEntity> {
    private LayoutInflater inflater;
    /**
     * Receives the tapped entity. The click handler calls it directly, so it must not be null.
     */
    private OnClickReshBuyGoodsListener onClickReshBuyGoodsListener;

    public interface OnClickReshBuyGoodsListener {
        void reshBuyAction(GoodsEntity entity);
    }

    public ReshBuyGoodsAdapter(Context context, OnClickReshBuyGoodsListener onClickReshBuyGoodsListener, List<GoodsEntity> allList) {
        super(context, allList);
        inflater = LayoutInflater.from(context);
        this.onClickReshBuyGoodsListener = onClickReshBuyGoodsListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. The code inflates one, binds a new
        // holder and stores it as the tag so the else branch can fetch it later.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_resh_buy, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // setFlags replaces every paint flag with strike-through plus anti-aliasing. It runs on
        // each bind because holders are reused.
        holder.goodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        Glide.with(context).load(allList.get(position).sPicture).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(holder.goodsIcon);
        // goodsNum is hidden for every row in this list.
        holder.goodsNum.setVisibility(View.GONE);
        // Both branches set the overlay visibility, the button text and the background. This way a
        // recycled row never keeps the look of the item it showed before.
        if (allList.get(position).iCount > 0) {
            holder.state.setVisibility(View.GONE);
            holder.goodsAction.setText("去抢购");
            holder.goodsAction.setBackgroundResource(R.drawable.selector_login);
        } else {
            holder.state.setVisibility(View.VISIBLE);
            holder.goodsAction.setText("已抢完");
            holder.goodsAction.setBackgroundResource(R.drawable.shape_eeee_20);
        }
        holder.goodsName.setText(allList.get(position).sName);
        holder.goodsGuiGe.setText(allList.get(position).sStandardsName);

        // Both prices pass through StringUtils.floatTwo on the string form of the number. The
        // current price gets a small currency sign through Html.fromHtml, and the old price gets a
        // plain one.
        holder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo("" + allList.get(position).dPrice)));
        holder.goodsOldPrice.setText("¥" + StringUtils.floatTwo("" + allList.get(position).dOriginalPrice));

        // A new listener is attached on every bind so that it captures this call's position, not
        // the position the recycled row showed last.
        holder.goodsAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read again from allList at click time, so an item whose count is
                // zero never reaches the listener.
                if (allList.get(position).iCount > 0) {
                    onClickReshBuyGoodsListener.reshBuyAction(allList.get(position));
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.goodsIcon)
        ImageView goodsIcon;
        @BindView(R.id.state)
        LinearLayout state;
        @BindView(R.id.goodsName)
        TextView goodsName;
        @BindView(R.id.goodsGuiGe)
        TextView goodsGuiGe;
        @BindView(R.id.goodsNum)
        TextView goodsNum;
        @BindView(R.id.goodsPrice)
        TextView goodsPrice;
        @BindView(R.id.goodsOldPrice)
        TextView goodsOldPrice;
        @BindView(R.id.goodsAction)
        TextView goodsAction;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
