/*
 * Renders a list of LogisticsEntity records as rows of text and time, and styles the first row
 * apart from the rest. getView reuses recycled rows through the holder kept in the view tag. It
 * then sets every visibility and color in both branches, so no styling from a previously shown
 * position leaks into the row.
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

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.LogisticsEntity;

import java.util.List;

/**
 *  物流信息 adapter
 */
public class LogisticsAdapter extends SimpleBaseAdapter<LogisticsEntity> {


    private LayoutInflater inflater;

    public LogisticsAdapter(Context context, List<LogisticsEntity> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_logistics, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only position 0 shows ivLogistics1, the line view and the d51f28 text color. Every later
        // row shows ivLogistics2 instead, hides the line and uses tv_6a6a6a.
        if (position == 0) {
            holder.ivLogistics1.setVisibility(View.VISIBLE);
            holder.ivLogistics2.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.d51f28));
        }else {
            holder.ivLogistics1.setVisibility(View.GONE);
            holder.ivLogistics2.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
        }
        // The content text comes from the entity's context field, not from the adapter's Context.
        holder.tvContent.setText(allList.get(position).context);
        // replace swaps one character for one, so cutting at the original time length minus 3
        // drops the last three characters of the dotted text. A 19-character time yields its first
        // 16 characters, and a time shorter than three characters makes substring throw.
        holder.tvTime.setText(allList.get(position).time.replace("-",".").substring(0, allList.get(position).time.length() - 3));
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.ivLogistics1)
        ImageView ivLogistics1;
        @BindView(R.id.ivLogistics2)
        ImageView ivLogistics2;
        @BindView(R.id.view)
        View line;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
