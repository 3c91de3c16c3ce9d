/*
 * Fills member-center cells, each showing an icon loaded with Glide and a name. Only the cell
 * named "消息中心" can show a count badge. getView reuses rows through a holder stored in the view
 * tag, and it sets each cell's height from a width computed once in the constructor.
 */
package com.ixsario.nqc.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.ixsario.nqc.entity.CenterItemEntity;
import com.example.weight.utils.AppUtils;

import java.util.List;

/**
 * 会员的适配器
 */
public class CenterAdapter extends SimpleBaseAdapter<CenterItemEntity> {
    private LayoutInflater inflater;
    private int width;
    private Activity activity;

    public CenterAdapter(Context context, Activity activity, List<CenterItemEntity> allList) {
        super(context, allList);
        inflater = LayoutInflater.from(context);
        // First value from AppUtils.getScreenHW, minus 3dp converted to pixels. It is fixed at
        // construction and does not follow later screen changes.
        width = AppUtils.getScreenHW(activity)[0] - AppUtils.dip2px(context, 3);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is nothing to recycle. Otherwise the holder kept
        // in the view's tag is reused.
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_center, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Set on every call, because recycled rows keep their old layout params. For example, a
        // width of 1077 gives a height of 269.
        vh.llItem.getLayoutParams().height = width / 4;

        // Badge rule: a count of 0 or less hides the badge, 1 to 9 shows the number, and above 9
        // shows "9+", so 12 shows "9+". A null itemName would throw here.
        if (allList.get(position).itemName.equals("消息中心")) {
            if (allList.get(position).num > 0) {
                vh.msgNum.setText(allList.get(position).num > 9 ? "9+" : allList.get(position).num + "");
                vh.msgNum.setVisibility(View.VISIBLE);
            } else {
                vh.msgNum.setVisibility(View.GONE);
            }
        } else {
            // Other cells always hide the badge, which clears a badge left on a recycled view.
            vh.msgNum.setVisibility(View.GONE);
        }


        Glide.with(context).load(allList.get(position).img).into(vh.ivIcon);
        vh.tvName.setText(allList.get(position).itemName);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.msgNum)
        TextView msgNum;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
