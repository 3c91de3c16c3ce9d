/*
 * Lists GoodsEntity items as cards with a square image, a name, the sStandardsName text and a
 * price. Which price is shown depends on the item's iType and the stored user grade. The
 * constructor fixes one width from the screen, and getView derives the image size from it. Each
 * recycled row is reset field by field through the ViewHolder kept in the convertView tag.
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

public class GoodsListAdapter extends SimpleBaseAdapter<GoodsEntity> {
    private Activity activity;
    /**
     * The screen width less a 40 dp allowance, computed once in the constructor; half of it
     * becomes the image side.
     */
    private int width;

    private LayoutInflater inflater;
    private int iGoodsType = 1;

    public GoodsListAdapter(Context context, Activity activity, List<GoodsEntity> list, int iGoodsType) {
        super(context, list);
        this.activity = activity;
        this.iGoodsType = iGoodsType;
        this.inflater = LayoutInflater.from(context);
        // 屏幕宽度
        width = AppUtils.getScreenHW(activity)[0] - AppUtils.dip2px(context, 40);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image is made square at half of width using integer division, so a width of 961
        // gives a 480 x 480 icon.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.goodsIcon.getLayoutParams();
        lp.height = width / 2;
        lp.width = width / 2;

        // 商品图片
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher);//请求失败后的图片
        // Glide loads sPicture into the recycled ImageView, replacing any earlier request on it,
        // and falls back to the launcher icon on error.
        Glide.with(context).load(allList.get(position).sPicture).apply(options).into(viewHolder.goodsIcon);
        // 商品名称
        viewHolder.goodsName.setText(allList.get(position).sName);
        viewHolder.goodsGuiGe.setText(allList.get(position).sStandardsName);
        // Only items with iType 3 show the specicalGoods label; every other type takes the plain
        // dPrice path below.
        if (allList.get(position).iType == 3) {
            viewHolder.specicalGoods.setVisibility(View.VISIBLE);
            // 用户等级 3、4、5 显示会员价
            if (StringUtils.getUserGrade(context).equals("3") || StringUtils.getUserGrade(context).equals("4") || StringUtils.getUserGrade(context).equals("5")) {
                // For grades 3, 4 and 5, dPrice is the main price and dOriginalPrice is shown
                // struck through beside it. For example, dPrice 8.5 and dOriginalPrice 10 give a
                // main price built from 8.5 and a struck price built from 10.
                viewHolder.goodsPrice1.setVisibility(View.VISIBLE);
                viewHolder.goodsPrice1.setText("¥" + StringUtils.floatTwo("" + allList.get(position).dOriginalPrice));
                // setFlags replaces the paint's whole flag set with strike-through plus
                // anti-aliasing.
                viewHolder.goodsPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                viewHolder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo("" + allList.get(position).dPrice)));
            } else {
                // Other grades see only dOriginalPrice, and the struck price is hidden.
                viewHolder.goodsPrice1.setVisibility(View.GONE);

                // 普通价（零售价）
                viewHolder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo("" + allList.get(position).dOriginalPrice)));
            }
        } else {
            // Both views are hidden explicitly because a recycled row may still show them from an
            // iType 3 item.
            viewHolder.specicalGoods.setVisibility(View.GONE);
            viewHolder.goodsPrice1.setVisibility(View.GONE);
            // 普通价（零售价）
            viewHolder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo("" + allList.get(position).dPrice)));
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
        @BindView(R.id.specicalGoods)
        TextView specicalGoods;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
