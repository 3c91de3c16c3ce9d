/*
 * Renders ActivityEntity items as a RecyclerView of name-and-image tiles; tapping a tile starts
 * HuoDongActivity with that item's ID as the "uActivityId" extra. Rows are inflated from
 * item_home_activity and filled in onBindViewHolder, which logs a failed bind and blanks the row
 * instead of throwing.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.ActivityEntity;
import com.ixsario.nqc.ui.HuoDongActivity;

import java.util.List;

public class HomeActivityAdapter extends RecyclerView.Adapter<HomeActivityAdapter.ViewHolder> {
    /**
     * The list is held, not copied; changes to it show up only after the adapter is notified.
     */
    private List<ActivityEntity> allList;
    private Context mContext;
    private LayoutInflater inf;

    public HomeActivityAdapter(List<ActivityEntity> allList, Context mContext) {
        this.allList = allList;
        this.mContext = mContext;
        inf = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = inf.inflate(R.layout.item_home_activity, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        try {
            viewHolder.activityName.setText(allList.get(i).sName);
            Glide.with(mContext).load(allList.get(i).sImg).into(viewHolder.activityIcon);

            // The click listener captures i from this bind and reads allList.get(i) only when
            // tapped, so the list must still hold that index at click time.
            viewHolder.itemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点主页活动，进入普通活动页
                    mContext.startActivity(new Intent(mContext, HuoDongActivity.class).putExtra("uActivityId", allList.get(i).ID));
                }
            });
        } catch (Exception e) {
            // On any failure the text, image and listener are cleared, so a recycled holder shows
            // no stale item and cannot open another item's page.
            Log.w("HomeActivityAdapter", "bind failed at position " + i, e);
            viewHolder.activityName.setText(null);
            viewHolder.activityIcon.setImageDrawable(null);
            viewHolder.itemAction.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return allList != null ? allList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemAction)
        LinearLayout itemAction;
        @BindView(R.id.activityIcon)
        ImageView activityIcon;
        @BindView(R.id.activityName)
        TextView activityName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
