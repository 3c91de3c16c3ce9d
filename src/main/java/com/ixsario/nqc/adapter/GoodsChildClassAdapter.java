/*
 * Fills a grid of second-level class names from ClassTypeEntity items, styles each cell by its
 * isSelect flag, and reports taps by position to the caller's OnClickChildListener. getView reuses
 * convertView and keeps the ViewHolder in the view tag, so each bind must set both the selected
 * and the unselected look.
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
import com.ixsario.nqc.entity.ClassTypeEntity;

import java.util.List;

public class GoodsChildClassAdapter extends SimpleBaseAdapter<ClassTypeEntity> {
    private OnClickChildListener onClickChildListener;// 点击监听

    private LayoutInflater inflater;

    public GoodsChildClassAdapter(Context context, OnClickChildListener onClickChildListener,List<ClassTypeEntity> list) {
        super(context, list);
        this.onClickChildListener = onClickChildListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and tagged with its holder only when nothing is recycled;
        // otherwise the holder is read back from the tag, so view and holder always travel
        // together.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_child_class, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.chilsClassName.setText(allList.get(position).sName);
        // The listener is replaced on each bind, so a recycled cell reports its current position,
        // not the one it was first created for.
        viewHolder.chilsClassName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChildListener.childClick(position);
            }
        });
        // Both branches set background and text colour; dropping either would leave a recycled
        // cell with the previous item's selection look.
        if (allList.get(position).isSelect){
            viewHolder.chilsClassName.setBackgroundResource(R.drawable.shape_red_20);
            viewHolder.chilsClassName.setTextColor(context.getResources().getColor(R.color.tv_white));
        }else {
            viewHolder.chilsClassName.setBackgroundResource(R.drawable.shape_eeee_20);
            viewHolder.chilsClassName.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.chilsClassName)
        TextView chilsClassName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickChildListener {
        void childClick(int position);
    }
}
