/*
 * Shows one row per FreezingEntity with its name, a signed self-freeze amount and a grade label.
 * Tapping the row's action text opens LookDetailedActivity for that entity. Rows are recycled
 * through a ViewHolder kept in the view tag, while the entity list and context come from
 * SimpleBaseAdapter.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.FreezingEntity;
import com.ixsario.nqc.ui.LookDetailedActivity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class FreezingAdapter extends SimpleBaseAdapter<FreezingEntity> {
    private LayoutInflater inflater;

    class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvLeval)
        TextView tvLeval;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvDetailAction)
        TextView tvDetailAction;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public FreezingAdapter(Context context, List<FreezingEntity> datas) {
        super(context, datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and binding happen only when no recycled view is offered; a reused view
        // already carries its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_freezing, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture this row's entity.
        final FreezingEntity entity = allList.get(position);
        holder.tvName.setText(entity.sName);
        // Amounts above zero gain a '+'; zero and negative amounts are printed without it.
        if (entity.dSelfFreeze > 0) {
            holder.tvMoney.setText("+" + StringUtils.doubleTwo(entity.dSelfFreeze));
        } else {
            holder.tvMoney.setText(StringUtils.doubleTwo(entity.dSelfFreeze));
        }
        // Only grades 1 to 5 set a label; any other grade clears it.
        if (entity.iGrade == 1) {
            holder.tvLeval.setText("普通用户");
        } else if (entity.iGrade == 2) {
            holder.tvLeval.setText("普通会员");
        } else if (entity.iGrade == 3) {
            holder.tvLeval.setText("加盟商");
        } else if (entity.iGrade == 4) {
            holder.tvLeval.setText("二级代理");
        } else if (entity.iGrade == 5) {
            holder.tvLeval.setText("一级代理");
        } else {
            holder.tvLeval.setText("");
        }
        // Replaced on every bind so a recycled row opens the entity it now shows, passing that
        // entity's ID under the extra key uClientId.
        holder.tvDetailAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookDetailedActivity.class).putExtra("uClientId", entity.ID));
            }
        });

        return convertView;
    }
}
