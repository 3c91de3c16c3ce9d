/*
 * Renders RecommendEntity records as list rows. getView inflates or recycles a row, keeping its
 * ViewHolder in the view tag, and hands the holder and item to setValues. setValues writes the
 * user name, a grade label from Utils.getGrade and four amounts formatted with
 * StringUtils.doubleTwo behind a currency sign. iType then chooses the captions and the time
 * field: 2, 1 and 4 keep both cost groups shown, while any other value shows dInsertTime and hides
 * them.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.RecommendEntity;
import com.ixsario.nqc.utils.Utils;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class AgentAdapter extends SimpleBaseAdapter<RecommendEntity> {
    private LayoutInflater inflater;

    public AgentAdapter(Context context, List<RecommendEntity> list) {
        super(context, list);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view=inflater.inflate(R.layout.item_agent,viewGroup,false);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        setValues(holder,allList.get(i));
        return view;
    }

    /**
     * Public, so other code can fill a holder directly. Any exception thrown while filling stops
     * the remaining steps and is caught below without effect, so fields set before it keep their
     * new text.
     */
    public void setValues(ViewHolder holder,RecommendEntity entity){
        try {
            holder.userName.setText(entity.sUserName);
            holder.levale.setText(Utils.getGrade(entity.iGrade));
            // All four amounts get the same prefix and two-place formatting, and all are written
            // even when the chosen type later hides two of them.
            holder.dMoney.setText("¥"+StringUtils.doubleTwo(entity.dPrice));
            holder.wuLiaoMoney.setText("¥"+StringUtils.doubleTwo(entity.dMaterialCost));
            holder.shouXuMoney.setText("¥"+StringUtils.doubleTwo(entity.dBrokerage));
            holder.agentMoney.setText("¥"+StringUtils.doubleTwo(entity.dMoney));
            // Both groups are made visible first because the default branch hides them; without
            // this reset, a recycled row that once showed a default-type item would keep them
            // hidden for types 1, 2 and 4.
            holder.llWuLiao.setVisibility(View.VISIBLE);
            holder.llShouXu.setVisibility(View.VISIBLE);
            // For example, iType 4 falls into the case 1 branch and shows dAddTime with both cost
            // groups, while iType 3 or 0 reaches default, shows dInsertTime and hides them.
            // Writing default first changes nothing, because a switch picks by label, not by
            // order.
            switch (entity.iType){
                default:
                    holder.time.setText(entity.dInsertTime);
                    holder.levaleName.setText("用户等级：");
                    holder.timeName.setText("退出时间：");
                    holder.moneyName.setText("加盟费：");
                    holder.agentName.setText("退还金额：");
                    holder.llWuLiao.setVisibility(View.GONE);
                    holder.llShouXu.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.time.setText(entity.dAddTime);
                    holder.levaleName.setText("升级等级：");
                    holder.timeName.setText("升级时间：");
                    holder.moneyName.setText("升级费：");
                    holder.agentName.setText("获取代理费：");
                    break;
                case 1:
                case 4:
                    holder.time.setText(entity.dAddTime);
                    holder.levaleName.setText("加盟等级：");
                    holder.timeName.setText("加盟时间：");
                    holder.moneyName.setText("加盟费：");
                    holder.agentName.setText("获取代理费：");
                    break;

            }
        }catch (Exception e){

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
        @BindView(R.id.llWuLiao)
        LinearLayout llWuLiao;
        @BindView(R.id.wuLiaoMoney)
        TextView wuLiaoMoney;
        @BindView(R.id.llShouXu)
        LinearLayout llShouXu;
        @BindView(R.id.shouXuMoney)
        TextView shouXuMoney;
        @BindView(R.id.agentName)
        TextView agentName;
        @BindView(R.id.agentMoney)
        TextView agentMoney;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
