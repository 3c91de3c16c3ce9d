/*
 * Lists recommendation records, each with a user name, grade, time, fee and reward, under captions
 * that change with the record type. getView reuses rows through the ViewHolder in each row's tag
 * and hands the item to setValues. setValues writes the values first, then its iType switch sets
 * the four captions and chooses which time field to show.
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
import com.ixsario.nqc.utils.Utils;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class RecommendAdapter extends SimpleBaseAdapter<RecommendEntity> {

    /**
     * Created from the adapter's context and used to inflate rows that are not recycled.
     */
    private LayoutInflater inflater;

    public RecommendAdapter(Context context, List<RecommendEntity> mData) {
        super(context, mData);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a null convertView causes inflation. A recycled row already carries its holder as
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recommend, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setValues(holder, allList.get(position));
        return convertView;
    }


    /**
     * Any exception while filling the row is caught and ignored, so fields set before it keep
     * their new values and the rest keep their old ones.
     */
    public void setValues(ViewHolder holder, RecommendEntity entity) {
        try {
            holder.userName.setText(entity.sUserName);
            // The grade text comes from com.ixsario.nqc.utils.Utils.getGrade, not the binding Utils.
            holder.levale.setText(Utils.getGrade(entity.iGrade));
            // This value is overwritten by the switch below. Only the default branch replaces it
            // with dInsertTime.
            holder.time.setText(entity.dAddTime);
            // Both amounts go through StringUtils.doubleTwo and are prefixed with "¥" with no
            // space.
            holder.dMoney.setText("¥" + StringUtils.doubleTwo(entity.dPrice));
            holder.recommendMoney.setText("¥" + StringUtils.doubleTwo(entity.dMoney));
            // Types 1 and 4 get the joining captions and type 2 the upgrade captions. Any other
            // type gets the exit captions and shows dInsertTime instead of dAddTime.
            switch (entity.iType) {
                case 1:
                case 4:
                    holder.time.setText(entity.dAddTime);
                    holder.levaleName.setText("加盟等级：");
                    holder.timeName.setText("加盟时间：");
                    holder.moneyName.setText("加盟费：");
                    holder.recommnedName.setText("推荐奖：");
                    break;
                // Placing default before case 2 does not change matching: default runs only when
                // no case label matches, and its break keeps it from falling into case 2.
                default:
                    holder.time.setText(entity.dInsertTime);
                    holder.levaleName.setText("用户等级：");
                    holder.timeName.setText("退出时间：");
                    holder.moneyName.setText("加盟费：");
                    holder.recommnedName.setText("退还金额：");
                    break;

                // Type 2 keeps dAddTime but labels the row as an upgrade, with the fee and the
                // reward captioned accordingly.
                case 2:
                    holder.time.setText(entity.dAddTime);
                    holder.levaleName.setText("升级等级：");
                    holder.timeName.setText("升级时间：");
                    holder.moneyName.setText("升级费：");
                    holder.recommnedName.setText("推荐奖：");
                    break;
            }
        } catch (Exception e) {

        }
    }


    class ViewHolder {
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.levaleName)
        TextView levaleName;
        @BindView(R.id.levale)
        TextView levale;
        @BindView(R.id.timeName)
        TextView timeName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.moneyName)
        TextView moneyName;
        @BindView(R.id.dMoney)
        TextView dMoney;
        @BindView(R.id.recommnedName)
        TextView recommnedName;
        @BindView(R.id.recommendMoney)
        TextView recommendMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
