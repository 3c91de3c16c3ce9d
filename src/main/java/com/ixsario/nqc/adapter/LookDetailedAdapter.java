/*
 * Displays StudentDetailedEntity change records, one row each, with a type label, a dotted
 * timestamp, an amount and an optional remark. Rows are recycled through the ViewHolder held in
 * the view tag, and getView writes every field on each call.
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
import com.ixsario.nqc.entity.StudentDetailedEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class LookDetailedAdapter extends SimpleBaseAdapter<StudentDetailedEntity> {

    private LayoutInflater inflater;

    public LookDetailedAdapter(Context context, List<StudentDetailedEntity> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_look_detailted, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StudentDetailedEntity student = allList.get(position);
        holder.changeType.setText("变更类型："+student.sType);
        // Replacing '-' with '.' keeps the length, so dropping the last three characters works on
        // the dotted copy. A 19-character value becomes 16 characters.
        String time = student.dInsertTime.replace("-",".");
        holder.changeTime.setText(time.substring(0, time.length() - 3));
        // The amount text is "¥" followed by whatever StringUtils.doubleTwo returns for dChange.
        holder.changeMoney.setText("¥" + StringUtils.doubleTwo(student.dChange));
        // Both branches set the visibility, so a recycled row that showed a remark is hidden again
        // when sContext is empty.
        if (!StringUtils.isEmpty(student.sContext)) {
            holder.changeRemark.setText(student.sContext);
            holder.changeRemark.setVisibility(View.VISIBLE);
        }else {
            holder.changeRemark.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.changeType)
        TextView changeType;
        @BindView(R.id.changeTime)
        TextView changeTime;
        @BindView(R.id.changeMoney)
        TextView changeMoney;
        @BindView(R.id.changeRemark)
        TextView changeRemark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
