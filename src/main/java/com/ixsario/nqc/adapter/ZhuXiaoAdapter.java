/*
 * Fills list rows with ZhuXiaoUserEntity items: avatar, nickname, grade label, a direct or
 * indirect label, and join and exit dates. getView inflates item_zhuxiao only when no recycled row
 * is given and keeps a ViewHolder in the row's tag for reuse. setValues then loads the avatar
 * through Glide and maps the numeric grade and iLev codes to fixed labels. It also trims the two
 * time strings to dates. Any exception inside setValues ends filling that row without reporting.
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
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.ZhuXiaoUserEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class ZhuXiaoAdapter extends SimpleBaseAdapter<ZhuXiaoUserEntity> {
    private LayoutInflater inflater;

    public ZhuXiaoAdapter(Context context, List<ZhuXiaoUserEntity> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Without a recycled row, a new one is inflated and its holder stored in the tag;
        // otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zhuxiao, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setValues(holder, allList.get(position));
        return convertView;
    }

    /**
     * 设置值
     */
    private void setValues(ViewHolder holder, ZhuXiaoUserEntity item) {
        try {
            // The default head image shows while loading and when loading fails, and the loaded
            // image is cropped to a circle.
            Glide.with(context).load(item.sHeadImg).apply(new RequestOptions()
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .circleCrop()
            ).into(holder.userIcon);
            // A nickname for which StringUtils.isEmpty holds becomes an empty string.
            holder.usetName.setText(StringUtils.isEmpty(item.sNickName) ? "" : item.sNickName);
            // Only grades 1 to 5 set a label; any other value shows empty text.
            if (item.iGrade == 1) {
                holder.usetLeval.setText("普通用户");
            } else if (item.iGrade == 2) {
                holder.usetLeval.setText("普通会员");
            } else if (item.iGrade == 3) {
                holder.usetLeval.setText("加盟商");
            } else if (item.iGrade == 4) {
                holder.usetLeval.setText("二级代理");
            } else if (item.iGrade == 5) {
                holder.usetLeval.setText("一级代理");
            } else {
                holder.usetLeval.setText("");
            }

            // Only iLev 1 reads as direct; every other value, including 0, is shown as indirect.
            if (item.iLev == 1) {
                holder.iLev.setText("直接");
            } else {
                holder.iLev.setText("间接");
            }

            // Dashes become dots and the first 10 characters are kept, so "yyyy-MM-dd HH:mm:ss"
            // gives "yyyy.MM.dd". A null or shorter string throws, which ends filling this row, so
            // the time not yet filled stays empty.
            holder.joinTime.setText("");
            holder.exitTime.setText("");
            holder.joinTime.setText(item.dInsertTime.replace("-",".").substring(0,10));
            holder.exitTime.setText(item.dCancelTime.replace("-",".").substring(0,10));
        } catch (Exception e) {
        }
    }

    /**
     * Holds the row's views so recycled rows avoid repeated lookups; fields are filled by
     * ButterKnife.bind in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.userIcon)
        ImageView userIcon;
        @BindView(R.id.usetName)
        TextView usetName;
        @BindView(R.id.usetLeval)
        TextView usetLeval;
        @BindView(R.id.iLev)
        TextView iLev;
        @BindView(R.id.joinTime)
        TextView joinTime;
        @BindView(R.id.exitTime)
        TextView exitTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
