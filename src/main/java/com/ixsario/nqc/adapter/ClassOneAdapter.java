/*
 * Builds the rows of an adapter-view list of ClassTypeEntity categories, where the selected entry
 * is marked and highlighted. getView reuses convertView when one is given and keeps its ViewHolder
 * in the view's tag. It then restyles the row from the entry's isSelect flag and sets the name.
 * allList and context are inherited from SimpleBaseAdapter.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.ClassTypeEntity;

import java.util.List;

public class ClassOneAdapter extends SimpleBaseAdapter<ClassTypeEntity> {
    private LayoutInflater inflater;

    public ClassOneAdapter(Context context, List<ClassTypeEntity> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a fresh row is inflated and tagged. A recycled row must carry the ViewHolder set
        // here, because getTag is cast without a check.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_one_class, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(); // 得到ViewHolder
        }
        // Both branches set all four things: marker visibility, text colour, typeface and
        // background. Setting all four matters because a recycled row keeps whatever the previous
        // entry left. A selected entry gets a visible marker and bold tv_343434 text on tv_white.
        // Any other entry gets an INVISIBLE marker that still takes its space, plus normal
        // tv_6a6a6a text on f7f7f7.
        if (allList.get(position).isSelect) {
            viewHolder.view.setVisibility(View.VISIBLE);
            viewHolder.itemName.setTextColor(context.getResources().getColor(R.color.tv_343434));
            viewHolder.itemName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            viewHolder.itemBg.setBackgroundResource(R.color.tv_white);
        } else {
            viewHolder.view.setVisibility(View.INVISIBLE);
            viewHolder.itemName.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
            viewHolder.itemBg.setBackgroundResource(R.color.f7f7f7);
            viewHolder.itemName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }
        viewHolder.itemName.setText(allList.get(position).sName);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.view)
        View view;
        @BindView(R.id.itemName)
        TextView itemName;
        @BindView(R.id.itemBg)
        RelativeLayout itemBg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}
