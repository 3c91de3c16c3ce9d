/*
 * Fills goods rows with a picture, name and spec text, whose price display depends on the
 * signed-in user. The constructor computes a width once, and every bind sets the picture's height
 * to half of it. Price text comes from StringUtils.isLogin and StringUtils.getUserGrade. Grades
 * "3", "4" and "5" see the struck-through original price beside dPrice. Signed-out users and other
 * grades see only dOriginalPrice.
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

public class SepcialGoodsAdapter extends SimpleBaseAdapter<GoodsEntity> {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Width basis for the picture, fixed at construction. A later change in screen size does not
     * update it.
     */
    private int width;

    public SepcialGoodsAdapter(Context context, Activity activity, List<GoodsEntity> allList) {
        super(context, allList);
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // The first value from getScreenHW minus dip2px(context, 40). For example, with values of
        // 1080 and 120 this gives 960, and each picture's height becomes 480.
        width = AppUtils.getScreenHW(activity)[0] - AppUtils.dip2px(context, 40);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sepcial_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes goodsIcon's parent in item_sepcial_goods is a RelativeLayout. It throws
        // ClassCastException otherwise.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.goodsIcon.getLayoutParams();
        layoutParams.height = width / 2;
        Glide.with(context).load(allList.get(position).sPicture).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(holder.goodsIcon);
        holder.goodsName.setText(allList.get(position).sName);

        holder.goodsGuiGe.setText(allList.get(position).sStandardsName);


        // Each of the three branches sets goodsPrice1's visibility, so a recycled row never shows
        // the struck price from an earlier user case.
        if (!StringUtils.isLogin(context)) {
            holder.goodsPrice1.setVisibility(View.GONE);
            holder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo("" + allList.get(position).dOriginalPrice)));
        } else if (StringUtils.getUserGrade(context).equals("3") || StringUtils.getUserGrade(context).equals("4") || StringUtils.getUserGrade(context).equals("5")) {
            holder.goodsPrice1.setVisibility(View.VISIBLE);
            holder.goodsPrice1.setText("¥" + StringUtils.floatTwo("" + allList.get(position).dOriginalPrice));
            // setFlags replaces all paint flags with strike-through plus anti-aliasing on the
            // original price.
            holder.goodsPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo("" + allList.get(position).dPrice)));
        } else {
            holder.goodsPrice1.setVisibility(View.GONE);
            holder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo("" + allList.get(position).dOriginalPrice)));
        }

        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.goodsIcon)
        ImageView goodsIcon;
        @BindView(R.id.goodsIconState)
        ImageView goodsIconState;
        @BindView(R.id.goodsName)
        TextView goodsName;
        @BindView(R.id.goodsGuiGe)
        TextView goodsGuiGe;
        @BindView(R.id.goodsPrice)
        TextView goodsPrice;
        @BindView(R.id.goodsPrice1)
        TextView goodsPrice1;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
