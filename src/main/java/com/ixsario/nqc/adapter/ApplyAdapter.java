/*
 * Shows TutorEntity items as rows with a round head image, name, phone, insert time and grade
 * name. Taps on applyAction are reported to the OnClickApplyListener with the row position. Rows
 * are recycled through a ViewHolder stored in the view tag, so every bind rewrites all fields and
 * the click listener.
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
import com.ixsario.nqc.entity.TutorEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class ApplyAdapter extends SimpleBaseAdapter<TutorEntity> {
    private LayoutInflater inflater;
    private OnClickApplyListener listener;
    public ApplyAdapter(Context context, OnClickApplyListener listener, List<TutorEntity> list) {
        super(context, list);
        this.listener=listener;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view=inflater.inflate(R.layout.item_apply,viewGroup,false);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        TutorEntity entity=allList.get(position);
        // Glide is tied to the row view, so a new request on a recycled row replaces the earlier
        // one for the same ImageView. head_default shows while loading and when the load fails,
        // and circleCrop makes the image round.
        Glide.with(view).load(entity.sHeadImg)
                .apply(new RequestOptions().placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default).circleCrop()).into(holder.userIcon);

        holder.userName.setText(entity.sName);
        holder.userPhone.setText(entity.sPhone);
        holder.time.setText(entity.dInsertTime);
        // Text is set in both outcomes, which clears any grade left over on a recycled row.
        holder.leval.setText(StringUtils.isEmpty(entity.sGradeName)?"":entity.sGradeName);

        // The listener is set again on every bind, so it captures the current position.
        holder.applyAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickApply(position);
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.userIcon)
        ImageView userIcon;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userPhone)
        TextView userPhone;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.leval)
        TextView leval;
        @BindView(R.id.applyAction)
        TextView applyAction;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    public interface OnClickApplyListener{
        void onClickApply(int position);
    }
}
