/*
 * Renders team-member rows for TeamEntity items from the inherited allList, keeping a ViewHolder
 * in each row's tag so that reused rows skip view lookups. getView picks the holder, setValues
 * copies the item's fields into it, and a fresh click handler on the exit action sends the row
 * position to the OnClickTeamListener from the constructor. What a row shows depends on iType:
 * type 1 hides the recommender block and may show the exit action, while any other type shows the
 * recommender block and hides the action.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.TeamEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class MyTeamAdapter extends SimpleBaseAdapter<TeamEntity> {
    private OnClickTeamListener listener;
    private LayoutInflater inflater;

    public MyTeamAdapter(Context context, OnClickTeamListener listener, List<TeamEntity> list) {
        super(context, list);
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_team, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        setValues(allList.get(position), vh);
        // Attached even when the action is hidden; a view set to GONE takes no touches, so only
        // visible actions report a position.
        vh.exitApplayAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.teamOnClick(position);
            }
        });
        return convertView;
    }

    /**
     * A null item returns without touching the row. Everything else runs in one try block: an
     * exception at any step is discarded, and that field and every later one keep what the row
     * showed before.
     */
    private void setValues(TeamEntity bean, ViewHolder vh) {
        if (bean == null) {
            return;
        }
        try {
            Glide.with(context).load(bean.sHeadImg)
                    .apply(new RequestOptions().placeholder(R.mipmap.head_default).error(R.mipmap.head_default).circleCrop())
                    .into(vh.userIcon);
            // With no real name and a nickname that is empty or equal to the phone number, the name
            // is left blank rather than repeating the phone shown beside it.
            if (StringUtils.isEmpty(bean.sName) && (StringUtils.isEmpty(bean.sNickName) || bean.sNickName.equals(bean.sPhone))) {
                vh.userName.setText("");
            } else {
                // A non-empty sName always wins; otherwise the nickname is used. For example, an
                // empty sName with nickname "Tom" shows "Tom".
                vh.userName.setText(StringUtils.isEmpty(bean.sName) ? bean.sNickName : bean.sName);
            }
            vh.userPhone.setText(bean.sPhone);
            vh.leval.setText(bean.sGradeName);
            // Dashes become dots and the first 10 characters are kept, e.g. "yyyy-MM-dd HH:mm"
            // becomes "yyyy.MM.dd". A shorter value is kept whole.
            String insertTime = bean.dInsertTime.replace("-", ".");
            vh.time.setText(insertTime.substring(0, Math.min(10, insertTime.length())));
            // Concatenation turns the number into text before it reaches setText.
            vh.juBanNum.setText(bean.iActivity + "");
            vh.activityMoney.setText(StringUtils.doubleTwo(bean.dRevenues));
            vh.goodsMoney.setText(StringUtils.doubleTwo(bean.dGoodsPrice));
            if (bean.iType == 1) {
                vh.rlRecommend.setVisibility(View.GONE);
                // Only an iAppleyCancel of 1 shows the exit action.
                if (bean.iAppleyCancel == 1) {
                    vh.exitApplayAction.setVisibility(View.VISIBLE);
                } else {
                    vh.exitApplayAction.setVisibility(View.GONE);
                }
            } else {
                vh.rlRecommend.setVisibility(View.VISIBLE);
                vh.exitApplayAction.setVisibility(View.GONE);
                // An empty inviter name leaves only the label prefix, and an empty inviter phone
                // shows blank.
                vh.recommendName.setText("推荐人：" + (StringUtils.isEmpty(bean.sInviterName) ? "" : bean.sInviterName));
                vh.recommendPhone.setText(StringUtils.isEmpty(bean.sInviterPhone) ? "" : bean.sInviterPhone);
            }
        }catch (Exception e){}
    }

    /**
     * Receives the position of the row whose exit action was tapped.
     */
    public interface OnClickTeamListener{
        void teamOnClick(int position);
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class; the unbinder it
     * returns is not kept.
     */
    class ViewHolder {
        @BindView(R.id.userIcon)
        ImageView userIcon;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.userPhone)
        TextView userPhone;
        @BindView(R.id.exitApplayAction)
        TextView exitApplayAction;
        @BindView(R.id.leval)
        TextView leval;
        @BindView(R.id.recommendName)
        TextView recommendName;
        @BindView(R.id.recommendPhone)
        TextView recommendPhone;
        @BindView(R.id.rlRecommend)
        RelativeLayout rlRecommend;
        @BindView(R.id.juBanNum)
        TextView juBanNum;
        @BindView(R.id.activityMoney)
        TextView activityMoney;
        @BindView(R.id.goodsMoney)
        TextView goodsMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
