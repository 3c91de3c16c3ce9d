/*
 * Lists FrozenEntity records as rows made of a name and an amount prefixed with ¥. Row views are
 * recycled through a ViewHolder stored in each view's tag, and the entity list and context are
 * held by SimpleBaseAdapter.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.FrozenEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class FrozenAdapter extends SimpleBaseAdapter<FrozenEntity> {
    private LayoutInflater inflater;

    class ViewHolder {
        @BindView(R.id.frozenName)
        TextView frozenName;
        @BindView(R.id.frozenMoney)
        TextView frozenMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public FrozenAdapter(Context context, List<FrozenEntity> datas) {
        super(context, datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a missing convertView triggers inflation and binding; otherwise the holder saved in
        // its tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_frozen, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.frozenName.setText(allList.get(position).strFrozenName);
        // No sign prefix is added here: the amount goes through doubleTwo and is shown after a ¥
        // sign.
        holder.frozenMoney.setText("¥" + StringUtils.doubleTwo(allList.get(position).dFozen));
        return convertView;
    }
}
