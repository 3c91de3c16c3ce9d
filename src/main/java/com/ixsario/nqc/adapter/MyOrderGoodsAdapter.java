/*
 * Feeds a RecyclerView with order goods. Each row is inflated from item_orderlist_goods and shows
 * the goods picture loaded by Glide and the amount prefixed with "x". The list is held by
 * reference rather than copied, so changes to it show up only after the caller notifies the
 * adapter.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

public class MyOrderGoodsAdapter extends RecyclerView.Adapter<MyOrderGoodsAdapter.ViewHolder> {
    private List<GoodsEntity> allList;
    private Context mContext;
    private LayoutInflater inf;

    public MyOrderGoodsAdapter(List<GoodsEntity> list, Context ctx) {
        allList=list;
        mContext=ctx;
        inf=LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public MyOrderGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inf.inflate(R.layout.item_orderlist_goods,parent,false);
        ViewHolder vh=new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrderGoodsAdapter.ViewHolder holder, int position) {
        Glide.with(mContext).load(allList.get(position).sPicture).into(holder.ivGoodsIcon);
        // For example, with iAmount 3 the label reads "x3".
        holder.tvGoodsNum.setText("x"+allList.get(position).iAmount);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        if (allList != null){
            return allList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoodsIcon)
        ImageView ivGoodsIcon;
        @BindView(R.id.tvGoodsNum)
        TextView tvGoodsNum;

        /**
         * ButterKnife fills the fields from the same item view that RecyclerView.ViewHolder keeps.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
