/*
 * Builds list rows for TutorEntity items held in the inherited allList, reusing row views by
 * keeping a ViewHolder in each row's tag. A row shows a round avatar, the name, phone, count and
 * grade, and a thaw action whose label, background and visibility follow the item's iState and
 * bFreeze. Only rows with iState 0 get a click handler, which passes the row position to the
 * OnClickCustomerListener given to the constructor.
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

import java.util.List;

public class MyCustomerAdapter extends SimpleBaseAdapter<TutorEntity> {
    /**
     * Called with the position of a clicked thaw action; it is used without a null check.
     */
    private OnClickCustomerListener listener;
    private LayoutInflater inflater;

    public MyCustomerAdapter(Context context, OnClickCustomerListener listener, List<TutorEntity> list) {
        super(context, list);
        this.listener=listener;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A fresh row is inflated against the parent without attaching it, because the list adds
        // it itself; later calls reuse the holder from the tag instead of looking the views up
        // again.
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_customer,
                    parent, false);
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh= (ViewHolder) convertView.getTag();
        }
        TutorEntity entity=allList.get(position);
        // Shows the default head image while loading and on failure, and crops the result to a
        // circle.
        Glide.with(convertView).load(entity.sHeadImg)
                .apply(new RequestOptions().placeholder(R.mipmap.head_default).error(R.mipmap.head_default).circleCrop())
                .into(vh.userIcon);
        vh.userName.setText(entity.sName);
        vh.userPhone.setText(entity.sPhone);
        vh.huoDongNum.setText(entity.iCount);
        vh.leval.setText(entity.sGradeName);
        if (entity.iState==0){
            vh.thawAction.setText("技术指导费解冻");
            vh.thawAction.setBackgroundResource(R.drawable.selector_login);
            // The separator line is shown and hidden together with the action.
            if (entity.bFreeze){
                vh.thawAction.setVisibility(View.VISIBLE);
                vh.line.setVisibility(View.VISIBLE);
            } else{
                vh.thawAction.setVisibility(View.GONE);
                vh.line.setVisibility(View.GONE);
            }
            // Rebound on every call so that a recycled row reports its current position, not the
            // one it was created for.
            vh.thawAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickCustomer(position);
                }
            });
        }else {
            vh.thawAction.setText("审核中");
            vh.thawAction.setVisibility(View.VISIBLE);
            vh.line.setVisibility(View.VISIBLE);
            vh.thawAction.setBackgroundResource(R.drawable.shape_eeee_20);
            // a recycled row may still carry the listener of an earlier item
            vh.thawAction.setOnClickListener(null);
        }
        return convertView;
    }

    public interface OnClickCustomerListener{
        void onClickCustomer(int position);
    }

    class ViewHolder {
        @BindView(R.id.userIcon)
        ImageView userIcon;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userPhone)
        TextView userPhone;
        @BindView(R.id.huoDongNum)
        TextView huoDongNum;
        @BindView(R.id.leval)
        TextView leval;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.thawAction)
        TextView thawAction;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
