/*
 * Shows a RecyclerView of first-level classes, each row holding its name and a NoScrollGridView of
 * its allClass children served by a fresh GoodsChildClassAdapter. A tap in a child grid travels
 * through OnClickChildListener to OnClickClassListener as the pair (row index, child index), so
 * the caller can look up allList.get(row).allClass.get(child).
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.ClassTypeEntity;
import com.example.weight.view.NoScrollGridView;

import java.util.List;

public class GoodsClassAdapter extends RecyclerView.Adapter<GoodsClassAdapter.ViewHolder> {
    private List<ClassTypeEntity> allList;
    private Context mContext;
    private LayoutInflater inf;
    private OnClickClassListener onClickClassListener;

    // 分类一级列表（外面传入）
    public GoodsClassAdapter(List<ClassTypeEntity> allList, OnClickClassListener onClickClassListener, Context mContext) {
        this.allList = allList;
        this.mContext = mContext;
        this.onClickClassListener = onClickClassListener;
        inf = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = inf.inflate(R.layout.item_goods_class, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Any exception during binding is caught and dropped, leaving the row with whatever it
        // showed before.
        try {
            viewHolder.className.setText(allList.get(i).sName);
            // A new child adapter is built on every bind, and the anonymous listener captures this
            // bind's row index i, so a tap on position 2 in row 1 reports classClick(1, 2).
            viewHolder.childClass.setAdapter(new GoodsChildClassAdapter(mContext, new GoodsChildClassAdapter.OnClickChildListener() {
                @Override
                public void childClick(int position) {
                    //二级分类点击返回
                    onClickClassListener.classClick(i,position);
                }
            },allList.get(i).allClass));
        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return allList != null ? allList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.className)
        TextView className;
        @BindView(R.id.childClass)
        NoScrollGridView childClass;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 点击子分类点击监听
    public interface OnClickClassListener {
        void classClick(int classPosition,int childPosition);
    }
}
