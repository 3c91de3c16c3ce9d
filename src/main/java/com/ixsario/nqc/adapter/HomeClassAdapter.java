/*
 * Draws ClassTypeEntity items as a row of circular icons with names, sized so five cells fit
 * across the screen, and hands the tapped entity to OnClickHomeClassListener. The constructor
 * computes the cell width once. onBindViewHolder applies that width to the icon and title and
 * loads the icon through Glide; on any failure it logs and resets the row.
 */
package com.ixsario.nqc.adapter;

import android.app.Activity;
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
import com.example.weight.utils.AppUtils;

import java.util.List;

public class HomeClassAdapter extends RecyclerView.Adapter<HomeClassAdapter.ViewHolder> {
    private List<ClassTypeEntity> allList;
    private Activity mContext;
    private LayoutInflater inf;

    /**
     * One fifth of the screen width, set in the constructor; the icon and title use it less a 30
     * dp margin.
     */
    private int iWidth = 0;

    private OnClickHomeClassListener onClickHomeClassListener;

    public HomeClassAdapter(List<ClassTypeEntity> allList, Activity mContext, OnClickHomeClassListener onClickHomeClassListener) {
        this.allList = allList;
        this.mContext = mContext;
        this.onClickHomeClassListener = onClickHomeClassListener;
        inf = LayoutInflater.from(mContext);
        iWidth = AppUtils.getScreenHW(mContext)[0] / 5;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = inf.inflate(R.layout.item_class_type, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        try {
            viewHolder.className.setText(allList.get(i).sName);
            LinearLayout.LayoutParams classTitleLp = (LinearLayout.LayoutParams) viewHolder.className.getLayoutParams();
            // Title width and the square icon side share the same value. For example, a 1080-pixel
            // screen gives iWidth 216, and if dip2px returns 90 for 30 dp, each side is 126.
            classTitleLp.width = iWidth - AppUtils.dip2px(mContext, 30);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.classIcon.getLayoutParams();
            lp.width = iWidth - AppUtils.dip2px(mContext, 30);
            lp.height = iWidth - AppUtils.dip2px(mContext, 30);
            // circleCrop rounds the loaded image, and head_default is shown when loading fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.head_default).circleCrop();//请求失败后的图片
            Glide.with(mContext).load(allList.get(i).sImg).apply(options).into(viewHolder.classIcon);

            viewHolder.itemAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole entity, not its index, is passed back, read from allList when
                    // tapped rather than at bind time.
                    onClickHomeClassListener.homeClassItem(allList.get(i));
                }
            });
        } catch (Exception e) {
            // The fallback blanks the name, shows head_default and removes the listener, so a
            // reused holder carries nothing from an earlier item.
            Log.e("HomeClassAdapter", "bind failed at position " + i, e);
            viewHolder.className.setText("");
            viewHolder.classIcon.setImageResource(R.mipmap.head_default);
            viewHolder.itemAction.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return allList != null ? allList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemAction)
        LinearLayout itemAction;
        @BindView(R.id.classIcon)
        ImageView classIcon;
        @BindView(R.id.className)
        TextView className;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickHomeClassListener {
        void homeClassItem(ClassTypeEntity classEntity);
    }
}
