/*
 * Fills list rows with goods entries showing image, name, spec, price and a struck-through
 * original price. getView inflates item_home_goods only when no row is recycled, keeps a Butter
 * Knife bound ViewHolder in the row's tag, and rebinds every field from allList on each call. The
 * icon height and the out-of-stock overlay height both come from width, computed once in the
 * constructor, so every row uses the same image height.
 */
package com.ixsario.nqc.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.GoodsEntity;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class HomeGoodsAdapter extends SimpleBaseAdapter<GoodsEntity> {

    private Activity activity;
    private OnClickItemHomeRushGoodsListener onClickItemHomeRushGoodsListener;

    /**
     * Usable row width in pixels: screen width minus 50dp; getView sizes images to a third of it.
     */
    private int width;

    public HomeGoodsAdapter(Context context, Activity activity, OnClickItemHomeRushGoodsListener onClickItemHomeRushGoodsListener, List<GoodsEntity> list) {
        super(context, list);
        this.onClickItemHomeRushGoodsListener = onClickItemHomeRushGoodsListener;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        // Example: on a 1080px-wide screen where 50dp equals 150px this gives 930, and getView
        // then uses 930 / 3 = 310px for image heights.
        width = AppUtils.getScreenHW(activity)[0] - AppUtils.dip2px(context, 50);
    }

    private LayoutInflater inflater;

    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_home_goods, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // Recycled row: reuse the holder stored in the tag instead of finding the views again.
            viewHolder = (ViewHolder) view.getTag();
        }
        // The cast requires goodsIcon's parent in item_home_goods to be a RelativeLayout; another
        // parent type would throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.goodsIcon.getLayoutParams();
        layoutParams.height = width / 3;

        // setFlags replaces all paint flags, so only strike-through and anti-aliasing stay set on
        // the old price.
        viewHolder.goodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // A failed image load shows the launcher icon instead.
        Glide.with(context)
                .load(allList.get(i).sPicture)
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_launcher))
                .into(viewHolder.goodsIcon);

        // A positive iCount hides the overlay. Zero or a negative count shows it at the same
        // height as the icon.
        if (allList.get(i).iCount > 0) {
            viewHolder.goodsIconState.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewHolder.goodsIconState.getLayoutParams();
            layoutParams1.height = width / 3;
            viewHolder.goodsIconState.setVisibility(View.VISIBLE);
        }
        viewHolder.goodsName.setText(allList.get(i).sName);
        viewHolder.goodsGuiGe.setText(allList.get(i).sStandardsName);
        // The price double is turned into a string and passed to StringUtils.floatTwo; the
        // currency sign sits in a small tag, so Html.fromHtml renders it smaller than the number.
        viewHolder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo(allList.get(i).dPrice + "")));
        viewHolder.goodsOldPrice.setText("¥" + StringUtils.floatTwo(allList.get(i).dOriginalPrice + ""));
        return view;
    }

    /**
     * Fields stay non-private because Butter Knife's generated binding class assigns them
     * directly.
     */
    class ViewHolder {
        @BindView(R.id.goodsIcon)
        ImageView goodsIcon;
        @BindView(R.id.goodsIconState)
        LinearLayout goodsIconState;
        @BindView(R.id.goodsName)
        TextView goodsName;
        @BindView(R.id.goodsGuiGe)
        TextView goodsGuiGe;
        @BindView(R.id.goodsPrice)
        TextView goodsPrice;
        @BindView(R.id.goodsOldPrice)
        TextView goodsOldPrice;

        @BindView(R.id.goodsAction)
        LinearLayout goodsAction;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback handed to the constructor and kept in onClickItemHomeRushGoodsListener; it receives
     * a GoodsEntity.
     */
    public interface OnClickItemHomeRushGoodsListener {
        public void reshGoodClick(GoodsEntity goodsEntity);
    }
}
