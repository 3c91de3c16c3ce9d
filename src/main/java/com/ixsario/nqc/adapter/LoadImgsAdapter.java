/*
 * Shows a list of image strings in which the entry "add" is drawn as a camera tile that asks the
 * listener to add an image. Every other entry is loaded with Glide as a picture that can be opened
 * large or deleted. getView reuses rows through the ViewHolder kept in the view tag, sizes each
 * tile from the screen width, and reattaches the click handlers on every call. Positions passed to
 * OnClickImagesListener index the same allList that the adapter renders.
 */
package com.ixsario.nqc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.utils.Utils;
import com.example.weight.utils.AppUtils;

import java.util.List;

/**
 * 展示图片图片列表适配器
 */
public class LoadImgsAdapter extends SimpleBaseAdapter<String> {

    private LayoutInflater inflater;
    private OnClickImagesListener listener;
    private Activity mActivity;


    public LoadImgsAdapter(Context context, Activity activity, OnClickImagesListener listener, List<String> strings) {
        super(context, strings);
        this.listener = listener;
        this.mActivity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_imgs, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ViewGroup.LayoutParams params = holder.rlImg.getLayoutParams();
        // Tile width is half of the screen width minus the dip2px value for 35, and height is two
        // thirds of that width. For example, getScreenHW(...)[0] = 1080 and dip2px = 105 give
        // width (1080-105)/2 = 487 and height 487*2/3 = 324, both by integer division. The
        // existing LayoutParams object is changed in place.
        params.width = (AppUtils.getScreenHW(mActivity)[0] - AppUtils.dip2px(context, 35)) / 2;
        params.height = params.width * 2 / 3;
        // The "add" marker is found with equals on the item itself, so a null item would throw
        // here.
        if (allList.get(position).equals("add")) {
            Glide.with(context).load(R.mipmap.camera)
                    .into(holder.zfptIcon);
            // The delete icon is hidden on the "add" tile and shown for real pictures, and both
            // branches set it, so a recycled row always gets the right state.
            holder.delAction3.setVisibility(View.GONE);
        } else {
            Glide.with(context)
                    .load(allList.get(position))
                    .into(holder.zfptIcon);
            holder.delAction3.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every call, replacing those of a recycled row, so the captured
        // position always matches the row now shown.
        holder.zfptIcon.setOnClickListener((v) -> {
            if (allList.get(position).equals("add")) {
                listener.addImgAction(position);
            } else {
                Utils.lookBigPicture(context, allList, position);
            }
        });
        holder.delAction3.setOnClickListener((v) -> {
            listener.detailsImgAction(position);
        });
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through LoadImgsAdapter$ViewHolder_ViewBinding, so they
     * are non-null once the constructor returns.
     */
    class ViewHolder {
        @BindView(R.id.rlImg)
        RelativeLayout rlImg;
        @BindView(R.id.zfptIcon)
        ImageView zfptIcon;
        @BindView(R.id.delAction3)
        ImageView delAction3;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks receive the list position. addImgAction fires for the "add" tile, and
     * detailsImgAction fires when the delete icon of a picture is tapped.
     */
    public interface OnClickImagesListener {
        void addImgAction(int id);

        void detailsImgAction(int id);
    }

}
