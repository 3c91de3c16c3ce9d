/*
 * Shows cart goods in a RecyclerView, one row per CartGoodsEntity in allList. Every select, minus,
 * plus and quantity edit is forwarded to an OnClickCartListener by position; the adapter never
 * changes the list itself. onBindViewHolder fills the row's content, wires the callbacks and a
 * quantity TextWatcher, then switches the row between an editable layout and a locked layout
 * according to iState. The watcher is kept in the EditText's tag so that the next bind of a
 * recycled holder can detach it before new text is set. A tap on the item container opens
 * GoodsActivity.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.CartGoodsEntity;
import com.ixsario.nqc.ui.GoodsActivity;
import com.example.weight.utils.StringUtils;

import java.util.List;

/**
 * 购物车适配器
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> implements TextView.OnEditorActionListener {
    private LayoutInflater inf;
    /**
     * Caller's list, stored as given. Positions passed to the listener index into this same list.
     */
    private List<CartGoodsEntity> allList;
    private Context mContext;
    /**
     * Used without null checks in every click and text callback, so it must be non-null.
     */
    private OnClickCartListener onClickCartListener;

    public CartAdapter(List<CartGoodsEntity> allList, Context mContext, OnClickCartListener onClickCartListener) {
        this.allList = allList;
        this.mContext = mContext;
        this.onClickCartListener = onClickCartListener;
        inf = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        View view = inf.inflate(R.layout.item_cart, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every listener is replaced on each bind, so the position captured by the anonymous classes
     * is the one from this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Detaches the watcher from the holder's previous row before setText below. Otherwise
        // filling in this row's quantity would report it through editGoodsNum under the old row's
        // position.
        if (holder.etGoodsNum.getTag() != null && holder.etGoodsNum.getTag() instanceof TextWatcher) {
            holder.etGoodsNum.removeTextChangedListener((TextWatcher) holder.etGoodsNum.getTag());
        }
        Glide.with(mContext).load(allList.get(position).sPicture).into(holder.ivGoodsIcon);
        holder.tvGoodsName.setText(allList.get(position).sGoodsName);
        holder.tvGoodsGuiGe.setText(StringUtils.isEmpty(allList.get(position).sStandardsName) ? "" : allList.get(position).sStandardsName);
        // Html.fromHtml renders the yen sign smaller than the amount that StringUtils.doubleTwo
        // formats from dPrice.
        holder.tvGoodsPrice.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.doubleTwo(allList.get(position).dPrice)));
        // The quantity goes into both the editable field and the read-only text. The state checks
        // below decide which of the two is visible.
        holder.etGoodsNum.setText("" + allList.get(position).iAmount);
        holder.tvGoodsNum.setText("" + allList.get(position).iAmount);
        // Puts the cursor after the last digit, for example after "12" at index 2, so typing
        // continues at the end.
        if (!StringUtils.isEmpty(holder.etGoodsNum.getText().toString())) {
            holder.etGoodsNum.setSelection(holder.etGoodsNum.getText().toString().length());
        }
        // isSelect only chooses the icon; toggling is left to the listener's selectAction.
        if (allList.get(position).isSelect) {
            holder.ivSelect.setImageResource(R.mipmap.gougou);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.no);
        }
        holder.llCartAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iType maps to goodsType as 1 to 2, 4 to 3 and 3 to 1. Any other iType opens
                // GoodsActivity with goodsType 0 and no goodsID.
                if (allList.get(position).iType == 1) {
                    mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("goodsType", 2).putExtra("goodsID", allList.get(position).uGoodsId));
                } else if (allList.get(position).iType == 4) {
                    mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("goodsType", 3).putExtra("goodsID", allList.get(position).uGoodsId));
                } else if (allList.get(position).iType == 3) {
                    mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("goodsType", 1).putExtra("goodsID", allList.get(position).uGoodsId));
                } else {
                    mContext.startActivity(new Intent(mContext, GoodsActivity.class).putExtra("goodsType", 0));
                }
            }
        });
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCartListener.selectAction(position);
            }
        });
        holder.ivJianAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCartListener.reduceAction(position);
            }
        });
        holder.ivJiaAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCartListener.addAction(position);
            }
        });

        // Added after setText, so filling in the quantity does not fire it. Only later user edits
        // reach editGoodsNum.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A cleared field reports quantity 0. Other text goes through Integer.parseInt,
                // which throws NumberFormatException for anything that is not a plain int, such as
                // a value above 2147483647.
                if (StringUtils.isEmpty(editable.toString())) {
                    onClickCartListener.editGoodsNum(position, 0);
                } else {
                    onClickCartListener.editGoodsNum(position, Integer.parseInt(editable.toString()));
                }
            }
        };
        holder.etGoodsNum.addTextChangedListener(watcher);
        // The tag is what the check at the top of the next bind reads.
        holder.etGoodsNum.setTag(watcher);

        // Reset first, because the holder may be recycled from a locked row whose overlay was
        // visible.
        holder.llGoodsIcon1.setVisibility(View.GONE);
        // In states 1, 2 and 3, isManager hides the select icon with INVISIBLE, so the row keeps
        // its space. Every other state shows the icon.
        if (allList.get(position).iState == 1 || allList.get(position).iState == 3 || allList.get(position).iState == 2) {
            if(allList.get(position).isManager){
                holder.ivSelect.setVisibility(View.INVISIBLE);
            }else{
                holder.ivSelect.setVisibility(View.VISIBLE);
            }
        }else {
            holder.ivSelect.setVisibility(View.VISIBLE);
        }
        // Locked layout: overlay shown, read-only count shown, editor and promo label hidden, grey
        // minus and plus icons. The minus and plus click listeners stay attached.
        if (allList.get(position).iState == 1 || allList.get(position).iState == 3 || allList.get(position).iState == 2) {
            holder.llGoodsIcon1.setVisibility(View.VISIBLE);
            holder.tvGoodsNum.setVisibility(View.VISIBLE);
            holder.etGoodsNum.setVisibility(View.GONE);
            holder.tvTeJia.setVisibility(View.GONE);
            holder.ivJianAction.setImageResource(R.mipmap.jian_no);
            holder.ivJiaAction.setImageResource(R.mipmap.jia_no);
        }
        // Picks the overlay image for each locked state. Every other state restores the editable
        // layout in the else branch.
        if (allList.get(position).iState == 1) {
            holder.ivGoodsIcon1.setImageResource(R.mipmap.img_yxj);
        } else if (allList.get(position).iState == 3) {
            holder.ivGoodsIcon1.setImageResource(R.mipmap.img_wqx);
        } else if (allList.get(position).iState == 2) {
            holder.ivGoodsIcon1.setImageResource(R.mipmap.img_ysq);
        } else {
            // iType 4 and 3 show their promo labels and any other type hides the label. Each path
            // sets the label's visibility, so a recycled row never keeps a stale label.
            if (allList.get(position).iType == 4) {
                holder.tvTeJia.setVisibility(View.VISIBLE);
                holder.tvTeJia.setText("特价");
            } else if (allList.get(position).iType == 3) {
                holder.tvTeJia.setVisibility(View.VISIBLE);
                holder.tvTeJia.setText("限时抢购");
            } else {
                holder.tvTeJia.setVisibility(View.GONE);
            }
            holder.ivJianAction.setImageResource(R.mipmap.jian);
            holder.ivJiaAction.setImageResource(R.mipmap.jia);
            holder.tvGoodsNum.setVisibility(View.GONE);
            holder.etGoodsNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty cart.
        return allList != null ? allList.size() : 0;
    }

    /**
     * Its fields are filled by ButterKnife.bind through CartAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llCartAction)
        LinearLayout llCartAction;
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
        @BindView(R.id.ivJianAction)
        ImageView ivJianAction;
        @BindView(R.id.etGoodsNum)
        EditText etGoodsNum;
        @BindView(R.id.tvGoodsNum)
        TextView tvGoodsNum;
        @BindView(R.id.ivJiaAction)
        ImageView ivJiaAction;
        @BindView(R.id.tvTeJia)
        TextView tvTeJia;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes the row position from an Integer tag on the edited view and the quantity from its
     * text, with empty text counted as 0. Returning false leaves the editor action unconsumed, so
     * default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int position = ((Integer) v.getTag()).intValue();
        int num = StringUtils.isEmpty(v.getText().toString()) ? 0 : Integer.parseInt(v.getText().toString());
        onClickCartListener.editGoodsNum(position, num);
        return false;
    }

    /**
     * Every callback gets the adapter position. editGoodsNum also gets the parsed quantity, which
     * is 0 when the field is empty.
     */
    public interface OnClickCartListener {
        void selectAction(int position);

        void reduceAction(int position);

        void addAction(int position);

        void editGoodsNum(int position, int num);
    }
}
