/*
 * Fills list rows that show the goods of one order: picture, name, specification, unit price and
 * quantity, plus a review area that depends on the item's state. getView inflates
 * item_order_detail_goods only when no row is offered for reuse. It keeps a ViewHolder in the
 * row's tag and passes it, with the position, to setValues. setValues reads the entity from
 * allList, the list held by SimpleBaseAdapter, and loads pictures through Glide. Each state branch
 * in setValues sets the visibility of the action view and the review block, so a reused row does
 * not keep the previous item's layout.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.OrderDetailGoodsEntity;
import com.ixsario.nqc.ui.EvaluateActivity;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.RatingBar;

import java.util.List;

/**
 * 订单详情查看商品adapter
 */
public class OrderDetialGoodsAdapter extends SimpleBaseAdapter<OrderDetailGoodsEntity> {
    /**
     * Created once from the adapter's context and used to inflate every new row.
     */
    private LayoutInflater inflater;

    public OrderDetialGoodsAdapter(Context context, List<OrderDetailGoodsEntity> mData) {
        super(context, mData);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation against parent without attaching gives the row the parent's layout params. The
        // holder is stored as the tag, so later reuses skip both inflation and the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_detail_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set above, so this cast holds as long as this
            // adapter made the row.
            holder = (ViewHolder) convertView.getTag();
        }
        setValues(holder, position);
        return convertView;
    }

    private void setValues(ViewHolder holder, final int position) {
        try {
            // Any exception thrown while filling the row is caught at the end and ignored, so the
            // row keeps whatever was set up to that point.
            final OrderDetailGoodsEntity entity = allList.get(position);

            Glide.with(context)
                    .load(entity.sPicture)
                    .into(holder.goodsIcon);

            holder.goodsName.setText(entity.sGoodsName);
            // A missing or empty specification is shown as an empty string.
            holder.goodsGuiGe.setText(StringUtils.isEmpty(entity.sStandardsName) ? "" : entity.sStandardsName);

            // A unit price of exactly zero blanks the price text. The quantity is shown as "x"
            // plus iAmount in both branches, e.g. iAmount 3 gives "x3".
            if (entity.dUnitPrice == 0) {
                holder.goodsPrice.setText("");
                holder.goodsNum.setText("x" + entity.iAmount);
            } else {
                holder.goodsNum.setText("x" + entity.iAmount);
                // Rendered as HTML so the currency sign is smaller than the amount. The amount is
                // the string form of dUnitPrice, formatted by StringUtils.floatTwo.
                holder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo("" + entity.dUnitPrice)));
            }
            // Only items with iState 4 get the review action. Any other state hides both the
            // action view and the review block.
            if (entity.iState == 4) {
                // Not yet reviewed: the action reads "评价", is clickable, and opens
                // EvaluateActivity with the item's ID under the extra key "uOrderGoodsId".
                if (!entity.bComment) {
                    holder.rlComment.setVisibility(View.GONE);
                    holder.tvPingJiaAction.setVisibility(View.VISIBLE);
                    holder.tvPingJiaAction.setText("评价");
                    holder.tvPingJiaAction.setBackgroundResource(R.drawable.selector_login);
                    holder.tvPingJiaAction.setTextColor(context.getResources().getColor(R.color.tv_white));
                    holder.tvPingJiaAction.setClickable(true);
                    // A new listener is set on each bind, so the click captures the entity of the
                    // current position and not one from an earlier use of this row.
                    holder.tvPingJiaAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, EvaluateActivity.class).putExtra("uOrderGoodsId", entity.ID));
                        }
                    });
                } else {
                    // Already reviewed: the action becomes a non-clickable "已评价" label. The review
                    // block shows the score, date, text and pictures taken from the nested entity.
                    holder.rlComment.setVisibility(View.VISIBLE);
                    holder.tvPingJiaAction.setVisibility(View.VISIBLE);
                    holder.tvPingJiaAction.setText("已评价");
                    holder.tvPingJiaAction.setBackgroundResource(R.drawable.shape_white_20);
                    holder.tvPingJiaAction.setTextColor(context.getResources().getColor(R.color.tv_dbd8d3));
                    holder.tvPingJiaAction.setClickable(false);
                    holder.mRatingBar.setStar(entity.entity.iScore);
                    holder.mRatingBar.setClickable(false);
                    // The date shows the first ten characters after every "-" is replaced by ".".
                    // A value starting with yyyy-MM-dd therefore shows as yyyy.MM.dd.
                    if (!StringUtils.isEmpty(entity.entity.dInsertTime))
                        holder.tvTime.setText(entity.entity.dInsertTime.replace("-", ".").substring(0, 10));
                    else
                        holder.tvTime.setText("");
                    holder.tvContent.setText(entity.entity.sContext);
                    // All three picture views are hidden first, so a reused row shows no pictures
                    // left over from its previous item when this item has fewer.
                    holder.img1.setVisibility(View.GONE);
                    holder.img2.setVisibility(View.GONE);
                    holder.img3.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(entity.entity.sImg)) {
                        String[] imgs;
                        // A value with no comma is a single image address. Otherwise it is split
                        // on commas, so "a,b" gives two entries and fills img1 and img2.
                        if (!entity.entity.sImg.contains(",")) {
                            imgs = new String[]{
                                    entity.entity.sImg
                            };
                        } else {
                            imgs = entity.entity.sImg.split(",");
                        }

                        // Only one, two or three images are handled. Any other count leaves the
                        // image views hidden.
                        if (imgs.length == 1) {
                            holder.img1.setVisibility(View.VISIBLE);
                            Glide.with(context).load(imgs[0]).into(holder.img1);
                        } else if (imgs.length == 2) {
                            holder.img1.setVisibility(View.VISIBLE);
                            Glide.with(context).load(imgs[0]).into(holder.img1);
                            holder.img2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(imgs[1]).into(holder.img2);
                        } else if (imgs.length == 3) {
                            holder.img1.setVisibility(View.VISIBLE);
                            Glide.with(context).load(imgs[0]).into(holder.img1);
                            holder.img2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(imgs[1]).into(holder.img2);
                            holder.img3.setVisibility(View.VISIBLE);
                            Glide.with(context).load(imgs[2]).into(holder.img3);
                        }
                    }
                }
            } else {
                // Any state other than 4 shows neither the review block nor the action.
                holder.rlComment.setVisibility(View.GONE);
                holder.tvPingJiaAction.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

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
        @BindView(R.id.tvPingJiaAction)
        TextView tvPingJiaAction;
        @BindView(R.id.rlComment)
        RelativeLayout rlComment;
        @BindView(R.id.mRatingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.llImgs)
        LinearLayout llImgs;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
