/*
 * Lists collected goods (CollectionGoodsEntity) in a RecyclerView, each row with a select mark,
 * picture, name, tvGoodsGuiGe text, price and an optional status overlay or tvTeJia label. Tapping
 * the select mark changes nothing here. It only passes the row position to the
 * OnClickCollectionListener given to the constructor, so any change to isSelect is up to that
 * listener. Tapping the goods area opens GoodsActivity with the goods id and a goodsType remapped
 * from iType. The caller's list is kept by reference, so each row's selection state is read from
 * its entity on every bind.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.CollectionGoodsEntity;
import com.ixsario.nqc.ui.GoodsActivity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    private List<CollectionGoodsEntity> allList;
    private Context mContext;
    private LayoutInflater inf;
    /**
     * The select-mark click calls this listener without a null check, so it must be non-null.
     */
    private OnClickCollectionListener listener;

    public CollectionAdapter(List<CollectionGoodsEntity> allList, Context mContext, OnClickCollectionListener listener) {
        this.allList = allList;
        this.mContext = mContext;
        this.listener = listener;
        inf = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inf.inflate(R.layout.item_collection, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Both click listeners are set again on every bind because holders are recycled. Each one
        // uses the position the row had when it was bound.
        viewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickCollection(position);
            }
        });
        viewHolder.llGoodsAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsActivity.class);
                intent.putExtra("goodsID", allList.get(position).uGoodsId);
                // iType maps to goodsType as 1→2, 2→0 and 4→3. Any other value, including 0 or 3,
                // falls through to goodsType 1.
                if (allList.get(position).iType == 1) {
                    intent.putExtra("goodsType", 2);
                } else if (allList.get(position).iType == 2) {
                    intent.putExtra("goodsType", 0);
                } else if (allList.get(position).iType == 4) {
                    intent.putExtra("goodsType", 3);
                } else {
                    intent.putExtra("goodsType", 1);
                }
                mContext.startActivity(intent);
            }
        });
        Glide.with(mContext)
                .load(allList.get(position).sPicture)
                .into(viewHolder.ivGoodsIcon);

        viewHolder.tvGoodsName.setText(allList.get(position).sGoodsName);
        viewHolder.tvGoodsGuiGe.setText(StringUtils.isEmpty(allList.get(position).sStandardsName) ? "" : allList.get(position).sStandardsName);
        // The formatted dPrice is prefixed with a small-font "¥ " through Html.fromHtml.
        viewHolder.tvGoodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.doubleTwo(allList.get(position).dPrice)));
        if (allList.get(position).isSelect) {
            viewHolder.ivSelect.setImageResource(R.mipmap.gougou);
        } else {
            viewHolder.ivSelect.setImageResource(R.mipmap.no);
        }
        // The overlay and tvTeJia are hidden first so a recycled row never keeps a previous
        // entry's badge. The branches below then show at most one of them.
        viewHolder.llGoodsIcon1.setVisibility(View.GONE);
        viewHolder.tvTeJia.setVisibility(View.GONE);
        // The overlay image depends on iState: 1 gives img_yxj, 3 gives img_wqx and 2 gives
        // img_ysq. Any other state leaves the overlay hidden.
        if (allList.get(position).iState == 1) {
            viewHolder.ivGoodsIcon1.setImageResource(R.mipmap.img_yxj);
            viewHolder.llGoodsIcon1.setVisibility(View.VISIBLE);
        } else if (allList.get(position).iState == 3) {
            viewHolder.ivGoodsIcon1.setImageResource(R.mipmap.img_wqx);
            viewHolder.llGoodsIcon1.setVisibility(View.VISIBLE);
        } else if (allList.get(position).iState == 2) {
            viewHolder.ivGoodsIcon1.setImageResource(R.mipmap.img_ysq);
            viewHolder.llGoodsIcon1.setVisibility(View.VISIBLE);
        } else {
            // tvTeJia is shown only when iState is not 1, 2 or 3. In those three branches it
            // stays hidden.
            if (allList.get(position).iType == 4) {
                viewHolder.tvTeJia.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTeJia.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return allList != null ? allList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ivSelect)
        ImageView ivSelect;
        @BindView(R.id.ivGoodsIcon)
        ImageView ivGoodsIcon;
        @BindView(R.id.ivGoodsIcon1)
        ImageView ivGoodsIcon1;
        @BindView(R.id.llGoodsIcon1)
        LinearLayout llGoodsIcon1;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvGoodsGuiGe)
        TextView tvGoodsGuiGe;
        @BindView(R.id.tvGoodsPrice)
        TextView tvGoodsPrice;
        @BindView(R.id.tvTeJia)
        TextView tvTeJia;
        @BindView(R.id.llGoodsAction)
        LinearLayout llGoodsAction;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Callback for taps on the select mark. It receives the adapter position captured when the row
     * was bound.
     */
    public interface OnClickCollectionListener {
        public void onClickCollection(int position);
    }

}
