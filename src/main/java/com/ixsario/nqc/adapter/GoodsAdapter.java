/*
 * Shows goods rows with an image loaded by Glide, a name, a standards text and a price. For items
 * with type 3 it also shows a marker view, and for logged-in users of grades 3 to 5 a
 * struck-through original price. Row views are recycled through a ViewHolder in the view tag.
 * Every image's height comes from a width computed once in the constructor.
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

public class GoodsAdapter extends SimpleBaseAdapter<GoodsEntity> {
    private LayoutInflater inflater;
    /**
     * Pixel width used to size the goods image; half of it becomes the image height.
     */
    private int width;
    private Activity activity;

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
        @BindView(R.id.tvTeJia)
        TextView tvTeJia;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public GoodsAdapter(Context context, Activity activity, List<GoodsEntity> datas) {
        super(context, datas);
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // Takes the first value returned by getScreenHW and subtracts 40 dp converted to pixels;
        // if that value is 1080 and 40 dp converts to 120 px, width is 960 and each image is 480
        // px tall.
        int w = AppUtils.getScreenHW(activity)[0] - AppUtils.dip2px(context, 40.0F);
        width = w;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast requires the icon's parent to be a RelativeLayout; the new height is written
        // into the icon's existing params object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.goodsIcon.getLayoutParams();
        params.height = width / 2;
        // If loading sPicture fails, the launcher icon is shown instead.
        Glide.with(context)
                .load(allList.get(position).sPicture)
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_launcher))
                .into(holder.goodsIcon);
        holder.goodsName.setText(allList.get(position).sName);
        holder.goodsGuiGe.setText(allList.get(position).sStandardsName);
        // Every branch sets the visibility of both tvTeJia and goodsPrice1, so a recycled row
        // never keeps the previous item's marker or original price.
        if (allList.get(position).iType != 3) {
            holder.tvTeJia.setVisibility(View.GONE);
            holder.goodsPrice1.setVisibility(View.GONE);
            // dPrice is turned into a string before floatTwo formats it, and the ¥ sign is wrapped
            // in small tags so it renders smaller than the figure.
            holder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo(allList.get(position).dPrice + "")));
        } else {
            holder.tvTeJia.setVisibility(View.VISIBLE);
            if (StringUtils.isLogin(context)) {
                // user grades 3, 4 and 5 also see the struck-through original price
                if (StringUtils.getUserGrade(context).equals("3") ||
                        StringUtils.getUserGrade(context).equals("4") ||
                        StringUtils.getUserGrade(context).equals("5")) {
                    holder.goodsPrice1.setVisibility(View.VISIBLE);
                    holder.goodsPrice1.setText("¥" + StringUtils.floatTwo(allList.get(position).dOriginalPrice + ""));
                    // setFlags replaces the paint's flags with strike-through plus anti-aliasing.
                    holder.goodsPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo(allList.get(position).dPrice + "")));
                } else {
                    holder.goodsPrice1.setVisibility(View.GONE);
                    holder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo(allList.get(position).dPrice + "")));
                }
            } else {
                holder.goodsPrice1.setVisibility(View.GONE);
                holder.goodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo(allList.get(position).dPrice + "")));
            }
        }
        return convertView;
    }
}
