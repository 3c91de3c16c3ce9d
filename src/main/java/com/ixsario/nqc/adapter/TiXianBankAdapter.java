/*
 * Fills one row for each BankEntity, marking the selected one and showing it either as a
 * single-line alipay-style entry or as a bank card with number and branch. getView reuses recycled
 * rows through the tag holder. Icons are loaded from local mipmap resources through Glide. The
 * adapter only reads isSelect and never changes it, so selection is managed elsewhere.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.BankEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class TiXianBankAdapter extends SimpleBaseAdapter<BankEntity> {
    private LayoutInflater inflater;

    public TiXianBankAdapter(Context context, List<BankEntity> allList) {
        super(context, allList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bank_tx, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankEntity entity = allList.get(position);
        // Both branches set the image, so a reused row never keeps the mark of its previous
        // entity.
        if (entity.isSelect) {
            holder.ivSelect.setImageResource(R.mipmap.ds_yes);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.ds_no);
        }
        // When iType is 1, the number and name go inside bankName and the other two lines are
        // hidden. Any other iType is shown as a bank card.
        if (entity.iType == 1) {
            Glide.with(context).load(R.mipmap.bank_alipay).into(holder.bankIcon);
            holder.bankName.setText("支付宝账户（" + allList.get(position).sNumber + " \t " + allList.get(position).sName + "）");
            holder.bankNum.setVisibility(View.GONE);
            holder.bankAddress.setVisibility(View.GONE);
        } else {
            // An empty sBankName shows as an empty string.
            holder.bankName.setText(StringUtils.isEmpty(allList.get(position).sBankName) ? "" : allList.get(position).sBankName);
            holder.bankNum.setText(allList.get(position).sNumber + "\t" + allList.get(position).sName);
            holder.bankAddress.setText(allList.get(position).sOpenBankName);
            // The lines are made visible again because a recycled row may come from an iType 1
            // entity that hid them.
            holder.bankNum.setVisibility(View.VISIBLE);
            holder.bankAddress.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.bank).into(holder.bankIcon);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ivSelect)
        ImageView ivSelect;
        @BindView(R.id.bankIcon)
        ImageView bankIcon;
        @BindView(R.id.bankName)
        TextView bankName;
        @BindView(R.id.bankNum)
        TextView bankNum;
        @BindView(R.id.bankAddress)
        TextView bankAddress;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
