/*
 * Shows MyBoxEntity records as rows with a timestamp, an amount, a type label chosen from iType
 * and, for some types, a remark. getView reuses rows through the ViewHolder held in the view tag
 * and resets lookMark before the type switch. Taps on lookMark go to OnClickMyBoxListener with the
 * row's entity.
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
import com.ixsario.nqc.entity.MyBoxEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class MyBoxAdapter extends SimpleBaseAdapter<MyBoxEntity> {

    private LayoutInflater inflater;
    private OnClickMyBoxListener listener;

    /**
     * Receives the entity of the row whose lookMark was tapped. Only rows with iType 10 and a
     * non-empty sRemark show that view.
     */
    public interface OnClickMyBoxListener {
        void myBoxClick(MyBoxEntity mybox);
    }

    public MyBoxAdapter(Context context, OnClickMyBoxListener listener, List<MyBoxEntity> l) {
        super(context, l);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mybox, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyBoxEntity boxEntity = allList.get(position);
        // Cuts the last three characters after turning '-' into '.'. The original length is used,
        // which matches because replace keeps the length.
        holder.boxTime.setText(boxEntity.dInsertTime.replace("-", ".").substring(0, boxEntity.dInsertTime.length() - 3));
        // Concatenating with "" turns the numeric amount into text.
        holder.boxNum.setText(boxEntity.iAmount + "");
        // lookMark starts hidden on every call, so a recycled row from a type 10 entity does not
        // keep showing it, and only case 10 can turn it back on.
        holder.lookMark.setVisibility(View.GONE);
        // Types share labels in pairs: 1 and 2, 3 and 4, and 6 and 7 each use one label. Only 6, 7
        // and 9 show sRemark, wrapped in parentheses. An iType outside 1 to 11 matches no case, so
        // boxType and boxRemark keep the text and visibility the view held before.
        switch (boxEntity.iType) {
            case 1:
            case 2:
                holder.boxType.setText("加盟");
                holder.boxRemark.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                holder.boxType.setText("升级");
                holder.boxRemark.setVisibility(View.GONE);
                break;
            case 5:
                holder.boxType.setText("自主提取");
                holder.boxRemark.setVisibility(View.GONE);
                break;
            case 6:
            case 7:
                holder.boxType.setText("发展下线");
                holder.boxRemark.setText("(" + boxEntity.sRemark + ")");
                holder.boxRemark.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.boxType.setText("商城购买");
                holder.boxRemark.setVisibility(View.GONE);
                break;
            case 9:
                holder.boxType.setText("下级退出");
                holder.boxRemark.setText("(" + boxEntity.sRemark + ")");
                holder.boxRemark.setVisibility(View.VISIBLE);
                break;
            case 10:
                holder.boxType.setText("系统修改");
                holder.boxRemark.setVisibility(View.GONE);
                // Case 10 keeps the remark itself hidden and instead offers lookMark when sRemark
                // is non-empty.
                if (StringUtils.isEmpty(boxEntity.sRemark)) {
                    holder.lookMark.setVisibility(View.GONE);
                } else {
                    holder.lookMark.setVisibility(View.VISIBLE);
                }
                break;
            case 11:
                holder.boxType.setText("取消订单还原库存");
                holder.boxRemark.setVisibility(View.GONE);
                break;
        }
        // The listener is set on every call and captures this row's boxEntity, replacing the one
        // from any recycled row.
        holder.lookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.myBoxClick(boxEntity);
            }
        });
        return convertView;
    }

    /**
     * ButterKnife.bind fills these five fields through MyBoxAdapter$ViewHolder_ViewBinding before
     * getView uses them.
     */
    class ViewHolder {
        @BindView(R.id.boxTime)
        TextView boxTime;
        @BindView(R.id.boxType)
        TextView boxType;
        @BindView(R.id.boxRemark)
        TextView boxRemark;
        @BindView(R.id.boxNum)
        TextView boxNum;
        @BindView(R.id.lookMark)
        TextView lookMark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
