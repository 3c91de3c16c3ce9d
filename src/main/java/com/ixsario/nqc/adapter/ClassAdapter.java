/*
 * Shows ClassTypeEntity categories in a RecyclerView, each row with its name and a
 * circle-transformed icon loaded by Glide. onCreateViewHolder inflates item_class, and ViewHolder
 * fills its fields through ButterKnife. onBindViewHolder then fills those fields from allList and
 * sets a click handler. The handler opens GoodsListActivity with the entry's ID as "sCategory"
 * when StringUtils.isLogin is true, and LoginActivity otherwise. The list is kept by reference, so
 * the caller must notify the adapter after changing it.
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
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.ClassTypeEntity;
import com.ixsario.nqc.ui.GoodsListActivity;
import com.ixsario.nqc.ui.LoginActivity;
import com.ixsario.nqc.weight.GlideCircleTransform;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolder> {
    private List<ClassTypeEntity> allList;
    private Context mContext;
    private LayoutInflater inf;

    public ClassAdapter(List<ClassTypeEntity> allList, Context mContext) {
        this.allList = allList;
        this.mContext = mContext;
        inf = LayoutInflater.from(mContext);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inf.inflate(R.layout.item_class, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Any exception while binding is logged, such as a null list or an index past its end. The
        // recycled row is then blanked and made unclickable, so it does not show an earlier
        // entry's name, icon or click target.
        try {

            viewHolder.className.setText(allList.get(position).sName);
            Glide.with(mContext)
                    .load(allList.get(position).sImg)
                    .apply(new RequestOptions()
                            .error(R.mipmap.ic_launcher_round)
                            .transform(new GlideCircleTransform(mContext))
                    )
                    .into(viewHolder.imgIcon);
            // The login check runs when the row is tapped, not when it is bound, so a login made
            // after binding takes effect without rebinding.
            viewHolder.classAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isLogin(mContext)) {
                        mContext.startActivity(new Intent(mContext, GoodsListActivity.class)
                                .putExtra("sCategory", allList.get(position).ID));
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });


        } catch (Exception e) {
            Log.e("ClassAdapter", "Failed to bind item at " + position, e);
            viewHolder.className.setText("");
            viewHolder.imgIcon.setImageDrawable(null);
            viewHolder.classAction.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return allList != null ? allList.size() : 0;
    }

    /**
     * Holds the row's clickable container, icon and name. The constructor fills all three by
     * calling ButterKnife.bind on the inflated view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.classAction)
        LinearLayout classAction;
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.className)
        TextView className;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
