/*
 * Shows a list of orders, each with its number, booking time, item count, amount due, a horizontal
 * strip of goods tiles and up to two action buttons chosen by order state. getView reuses a row
 * through the holder in the view's tag and fills the text. It then rebuilds the goods strip
 * through addGooddList and sets the label and buttons for iState 1 to 5. Button taps go to the
 * OnClickOrderListener given at construction, with the row position. Taps on the row, the scroll
 * view or the strip open OrderActivity with the order's ID under "uOrderId".
 */
package com.ixsario.nqc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.GoodsEntity;
import com.ixsario.nqc.entity.OrderEntity;
import com.ixsario.nqc.ui.OrderActivity;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class OrderAdapter extends SimpleBaseAdapter<OrderEntity> {
    private LayoutInflater inflater;
    private OnClickOrderListener listener;
    /**
     * The side of each square goods tile: the first value of AppUtils.getScreenHW less
     * AppUtils.dip2px(activity, 30), divided by 3. With 1080 and 90 it is 330.
     */
    private int iWhite=0;
    private Activity mActivity;

    public OrderAdapter(Context context, Activity activity,OnClickOrderListener listener, List<OrderEntity> list) {
        super(context, list);
        this.listener=listener;
        this.inflater = LayoutInflater.from(context);
        this.mActivity=activity;
        iWhite=(AppUtils.getScreenHW(activity)[0]-AppUtils.dip2px(activity,30))/3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrderEntity entity=allList.get(position);
        holder.tvOrderNum.setText(entity.sOrderNo);
        // Dashes become dots and the last three characters are dropped. dBookTime must be non-null
        // with at least three characters, because an exception here leaves getView.
        holder.tvOrderTime.setText(entity.dBookTime.replace("-", ".").substring(0, entity.dBookTime.length() - 3));
        // The font tags colour only the count here, and the sign and amount below; Html.fromHtml
        // turns them into styled text.
        holder.tvOrderGoodsNum.setText(Html.fromHtml("共<font color='#D51F28'>" + entity.iAmount + "</font>件商品"));
        holder.tvOrderMoney.setText(Html.fromHtml("应付金额：<font color='#D51F28'><small>¥</small>" + StringUtils.doubleTwo(entity.dMoeny) +"</font>"));
        addGooddList(holder, entity.goodsEntities);

        // Each branch sets the button visibility it needs because rows are recycled: states 4 and
        // 5 hide the left button, so states 1 and 3 must show it again. An iState outside 1 to 5
        // sets nothing, which leaves the previous entry's label and buttons.
        if (entity.iState == 1) {
            holder.tvOrderType.setText("待付款");
            holder.llOrderAction.setVisibility(View.VISIBLE);
            holder.tvLeftActin.setVisibility(View.VISIBLE);
            holder.tvRightActin.setVisibility(View.VISIBLE);
            holder.tvLeftActin.setText("取消订单");
            holder.tvRightActin.setText("去支付");
        } else if(entity.iState == 2){
            holder.tvOrderType.setText("待发货");
            holder.llOrderAction.setVisibility(View.GONE);
        }else if(entity.iState == 3){
            holder.tvOrderType.setText("待收货");
            holder.llOrderAction.setVisibility(View.VISIBLE);
            holder.tvLeftActin.setVisibility(View.VISIBLE);
            holder.tvRightActin.setVisibility(View.VISIBLE);
            holder.tvLeftActin.setText("查看物流");
            holder.tvRightActin.setText("确认收货");
        }else if (entity.iState == 4) {
            holder.tvOrderType.setText("已完成");
            // A completed order offers only the right button, and only while bComment is false.
            if (entity.bComment) {
                holder.llOrderAction.setVisibility(View.GONE);
            } else {
                holder.llOrderAction.setVisibility(View.VISIBLE);
                holder.tvRightActin.setVisibility(View.VISIBLE);
                holder.tvLeftActin.setVisibility(View.GONE);
                holder.tvRightActin.setText("去评价");
            }
        }else if (entity.iState == 5) {
            holder.tvOrderType.setText("已取消");
            holder.llOrderAction.setVisibility(View.VISIBLE);
            holder.tvRightActin.setVisibility(View.VISIBLE);
            holder.tvLeftActin.setVisibility(View.GONE);
            holder.tvRightActin.setText("删除订单");
        }

        // Reattached on every bind so the captured position matches this row. The listener must be
        // non-null by the time a button is tapped.
        holder.tvLeftActin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.leftAction(position);
            }
        });
        holder.tvRightActin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightAction(position);
            }
        });
        holder.llItemOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID is read from allList at tap time, not at bind time, so it is whatever
                // element holds that position when tapped.
                context.startActivity(new Intent(context, OrderActivity.class).putExtra("uOrderId",allList.get(position).ID));
            }
        });
        holder.hsv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OrderActivity.class).putExtra("uOrderId",allList.get(position).ID));
            }
        });
        holder.rvOrderGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OrderActivity.class).putExtra("uOrderId",allList.get(position).ID));
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.llItemOrder)
        LinearLayout llItemOrder;
        @BindView(R.id.tvOrderNum)
        TextView tvOrderNum;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;
        @BindView(R.id.tvOrderTime)
        TextView tvOrderTime;

        @BindView(R.id.rvOrderGoods)
        LinearLayout rvOrderGoods;
        @BindView(R.id.hsv)
        HorizontalScrollView hsv;

        @BindView(R.id.tvOrderGoodsNum)
        TextView tvOrderGoodsNum;
        @BindView(R.id.tvOrderMoney)
        TextView tvOrderMoney;
        @BindView(R.id.tvLeftActin)
        TextView tvLeftActin;
        @BindView(R.id.tvRightActin)
        TextView tvRightActin;
        @BindView(R.id.llOrderAction)
        LinearLayout llOrderAction;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Removing all views comes first because a recycled row still holds the previous order's
     * tiles. Then one tile per goods item is inflated, sized iWhite square with a right margin of
     * dip2px(mActivity, 5), given its image and "x" plus its amount, and appended.
     */
    private void addGooddList(ViewHolder holder,List<GoodsEntity> goodsEntities){
        // Any exception, such as a null goods list, is dropped silently, and the tiles added
        // before it stay.
        try{
            holder.rvOrderGoods.removeAllViews();
            for(int i=0;i<goodsEntities.size();i++){
                View view= LayoutInflater.from(context).inflate(R.layout.item_orderlist_goods,null,false);
                RelativeLayout rlGroup=(RelativeLayout)view.findViewById(R.id.rlGroup);
                ImageView ivGoodsIcon=(ImageView)view.findViewById(R.id.ivGoodsIcon);
                TextView tvGoodsNum=(TextView)view.findViewById(R.id.tvGoodsNum);
                // With a null root the inflated top view gets no layout parameters. rlGroup's
                // parameters come from its parent inside the tile, and this cast needs that parent
                // to be a LinearLayout.
                LinearLayout.LayoutParams l3=(LinearLayout.LayoutParams)rlGroup.getLayoutParams();
                l3.width=iWhite;
                l3.height=iWhite;
                l3.setMargins(0,0, AppUtils.dip2px(mActivity,5),0);

                Glide.with(context).load(goodsEntities.get(i).sPicture).into(ivGoodsIcon);
                tvGoodsNum.setText("x" + goodsEntities.get(i).iAmount);
                holder.rvOrderGoods.addView(view);
            }
        }catch (Exception e){

        }
    }

    /**
     * Callbacks receive the adapter position of the row: leftAction comes from tvLeftActin and
     * rightAction from tvRightActin.
     */
    public interface OnClickOrderListener {
        void leftAction(int postion);
        void rightAction(int postion);
    }
}
