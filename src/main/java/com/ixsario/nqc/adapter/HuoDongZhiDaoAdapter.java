/*
 * Lists RecommendEntity items in rows of the item_hdzd layout. getView reuses row views through a
 * tag-held ViewHolder and passes the row's entity to setValues, which writes the texts.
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
import com.ixsario.nqc.entity.RecommendEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class HuoDongZhiDaoAdapter extends SimpleBaseAdapter<RecommendEntity> {

    private LayoutInflater inflater;

    public HuoDongZhiDaoAdapter(Context context, List<RecommendEntity> onNoScrollGridViewList) {
        super(context, onNoScrollGridViewList);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hdzd, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setValues(holder, allList.get(position));
        return convertView;
    }

    /**
     * Writes sActionName, sClassName, dActionTime and sType into activityName, studentName, time
     * and zhiDaoName. It then shows dPrice in dMoney and dMoney in zhiDaoMoney, each as ¥ followed
     * by the text from StringUtils.doubleTwo. Any exception is caught and dropped, so the fields
     * after the one that failed keep what the reused row showed before.
     */
    public void setValues(ViewHolder holder, RecommendEntity recommendEntity) {
        try {
            holder.activityName.setText(recommendEntity.sActionName);
            holder.studentName.setText(recommendEntity.sClassName);
            holder.time.setText(recommendEntity.dActionTime);
            holder.zhiDaoName.setText(recommendEntity.sType);
            holder.dMoney.setText("¥" + StringUtils.doubleTwo(recommendEntity.dPrice));
            holder.zhiDaoMoney.setText("¥" + StringUtils.doubleTwo(recommendEntity.dMoney));
        } catch (Exception e) {

        }

    }

    /**
     * Tag-held cache of the row's text views, filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.activityName)
        TextView activityName;
        @BindView(R.id.studentName)
        TextView studentName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.zhiDaoName)
        TextView zhiDaoName;
        @BindView(R.id.zhiDaoMoney)
        TextView zhiDaoMoney;
        @BindView(R.id.dMoney)
        TextView dMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
