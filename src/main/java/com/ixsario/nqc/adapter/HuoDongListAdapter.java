/*
 * Shows HuoDongEntity items as rows of the item_huodong layout, each with an image that Glide
 * loads from sImg and the item's sName. Row views are reused, and their ViewHolder is kept in the
 * view tag so the view lookups run once per inflated row.
 */
package com.ixsario.nqc.adapter;

import android.app.Activity;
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
import com.ixsario.nqc.entity.HuoDongEntity;
import com.example.weight.utils.AppUtils;

import java.util.List;

public class HuoDongListAdapter extends SimpleBaseAdapter<HuoDongEntity> {

    private LayoutInflater inflater;
    private Activity activity;
    private int width;

    public HuoDongListAdapter(Context context, Activity activity, List<HuoDongEntity> onNoScrollGridViewList) {
        super(context, onNoScrollGridViewList);
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // Takes index 0 of the array from AppUtils.getScreenHW and subtracts 50dp, converted to
        // pixels by AppUtils.dip2px.
        width = AppUtils.getScreenHW(activity)[0] - AppUtils.dip2px(context, 50.0F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HuoDongListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_huodong, parent, false);
            holder = new HuoDongListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HuoDongListAdapter.ViewHolder) convertView.getTag();
        }
        HuoDongEntity huoDongEntity = allList.get(position);
        // Glide is called on every bind, so a reused row's image view gets a request for the
        // current item's sImg.
        Glide.with(context).load(huoDongEntity.sImg).into(holder.huoDongIcon);
        holder.huoDongName.setText(huoDongEntity.sName);
        return convertView;

    }

    class ViewHolder {
        @BindView(R.id.huoDongIcon)
        ImageView huoDongIcon;
        @BindView(R.id.huoDongName)
        TextView huoDongName;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
