/*
 * Lists MessageEntity messages with a title, a time and an HTML body, and marks the unread ones.
 * getView reuses recycled rows through the ViewHolder held in the view tag and sets every view on
 * each call.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.MessageEntity;

import java.util.List;

/**
 *  消息列表adapter
 */
public class MsgListAdapter extends SimpleBaseAdapter<MessageEntity> {


    private LayoutInflater inflater;

    public MsgListAdapter(Context context, List<MessageEntity> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_msg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageEntity msg = allList.get(position);
        // Read messages hide ivImg and use tv_6a6a6a for the title, while unread ones show ivImg
        // and use tv_black. Both branches set both values, so a recycled row never keeps the other
        // state.
        if (msg.bIsRead) {
            holder.ivImg.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.tv_6a6a6a));
        }else {
            holder.ivImg.setVisibility(View.VISIBLE);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.tv_black));
        }
        holder.tvTitle.setText(msg.sTitle);
        // The cut uses the length of dCreateTime, which equals the dotted copy's length because
        // replace swaps one character for one, so the last three characters are dropped.
        holder.tvTime.setText(msg.dCreateTime.replace("-",".").substring(0, msg.dCreateTime.length() - 3));
        // sContent is parsed as HTML, so any tags in it are rendered rather than shown as text.
        holder.tvContext.setText(Html.fromHtml(msg.sContent));
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.ivImg)
        ImageView ivImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContext)
        TextView tvContext;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
