/*
 * Adapter for the help list that builds each row in code. getView reuses a recycled row through
 * the ViewHolder stored in its tag, or has ViewHolder.build create a new row. It then fills in the
 * title and shows the time only when it is non-empty.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.HelpEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

/**
 *  帮助列表adapter. No row layout exists for it, so each row (title, and the time below it when
 *  present) is built in code. Rows follow allList order, which HelpListActivity relies on.
 */
public class HelpListAdapter extends SimpleBaseAdapter<HelpEntity> {

    public HelpListAdapter(Context context, List<HelpEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.build();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows come straight from allList at the same index.
        HelpEntity help = allList.get(position);
        // A null title is shown as empty text, so a reused row never keeps the previous row's
        // title.
        holder.tvTitle.setText(help.sTitle == null ? "" : help.sTitle);
        // Visibility is set on both branches because a recycled row may carry either state.
        if (StringUtils.isEmpty(help.dInsertTime)) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            // Every "-" becomes "." in the displayed time.
            holder.tvTime.setText(help.dInsertTime.replace("-", "."));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvTime;

        View build() {
            // Converts 15dp to pixels, rounding down because the cast truncates, unlike
            // AppUtils.dip2px.
            int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            tvTitle = new TextView(context);
            // setTextSize(float) takes sp units.
            tvTitle.setTextSize(16);
            tvTitle.setTextColor(context.getResources().getColor(R.color.tv_black));
            row.addView(tvTitle);
            tvTime = new TextView(context);
            tvTime.setTextSize(12);
            tvTime.setTextColor(context.getResources().getColor(R.color.tv_9f9f9f));
            // The gap above the time is pad/3, which is about 5dp.
            tvTime.setPadding(0, pad / 3, 0, 0);
            row.addView(tvTime);
            return row;
        }
    }
}
