/*
 * Renders CommentEntity rows for an adapter-view list: date, nickname, round avatar, star score,
 * text, an optional strip of thumbnails and an optional reply block. getView recycles convertView
 * with its tagged ViewHolder, then sets every field from the entry. It hides the image strip or
 * the huiFu block when their data is absent. addImg turns the comma-separated sImg into thumbnails
 * sized from width, which is computed once in the constructor. A tap on a thumbnail passes the
 * whole URL list and the tapped index to Utils.lookBigPicture.
 */
package com.ixsario.nqc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.CommentEntity;
import com.ixsario.nqc.utils.Utils;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends SimpleBaseAdapter<CommentEntity> {

    private LayoutInflater inflater;
    /**
     * In pixels: the first value from AppUtils.getScreenHW minus 60dp, fixed at construction. Each
     * thumbnail is a square a quarter of this size. For example, a value of 1080 with 60dp = 180px
     * gives 900, so thumbnails are 225px.
     */
    private int width;
    private Activity activity;

    public CommentsAdapter(Context context, Activity activity, List<CommentEntity> list) {
        super(context, list);
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        width = AppUtils.getScreenHW(activity)[0] - AppUtils.dip2px(context, 60);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(); // 得到ViewHolder
        }

        // Each '-' is replaced by '.' and values longer than 11 characters are cut to their first
        // 11. So "yyyy-MM-dd HH:mm" shows as "yyyy.MM.dd " with its trailing space. Shorter values
        // are shown whole, and null shows blank.
        if (!StringUtils.isEmpty(allList.get(position).dInsertTime) && allList.get(position).dInsertTime.length() > 11) {
            viewHolder.time.setText(allList.get(position).dInsertTime.replace("-", ".").substring(0, 11));
        } else {
            viewHolder.time.setText(allList.get(position).dInsertTime == null ? "" : allList.get(position).dInsertTime.replace("-", "."));
        }

        viewHolder.nickName.setText(allList.get(position).sNickName);

        Glide.with(context)
                .load(allList.get(position).sHeadImg)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.head_default)
                        .error(R.mipmap.head_default)
                        .circleCrop()
                )
                .into(viewHolder.headIcon);
        viewHolder.mRatingBar.setStar(allList.get(position).iScore);
        viewHolder.mRatingBar.setClickable(false);
        viewHolder.content.setText(allList.get(position).sContext);


        // An empty sImg hides the strip. Otherwise addImg rebuilds it, which also removes
        // thumbnails left by a recycled row.
        if (StringUtils.isEmpty(allList.get(position).sImg)) {
            viewHolder.commentImgs.setVisibility(View.GONE);
        } else {
            viewHolder.commentImgs.setVisibility(View.VISIBLE);
            addImg(allList.get(position).sImg, viewHolder.commentImgs);
        }

        // dReplayTime is cut to 10 characters, one fewer than dInsertTime, so "yyyy-MM-dd HH:mm"
        // shows as "yyyy.MM.dd". When bReplay is true, dReplayTime must be non-null, because it is
        // read without a check.
        if (allList.get(position).bReplay) {
            viewHolder.huiFu.setVisibility(View.VISIBLE);

            if (allList.get(position).dReplayTime.length() > 10) {
                viewHolder.huiFuTime.setText(allList.get(position).dReplayTime.replace("-", ".")
                        .substring(0, 10));
            } else {
                viewHolder.huiFuTime.setText(allList.get(position).dReplayTime.replace("-", "."));
            }
            viewHolder.huiFuContent.setText(allList.get(position).sReplayContext);
        } else {
            viewHolder.huiFu.setVisibility(View.GONE);
        }


        return convertView;
    }

    private void addImg(String imgUrls, LinearLayout mLinearImg) {
        try {
            // Returns without changing anything for a null container or an empty string. getView
            // calls it only with a non-empty sImg.
            if (mLinearImg == null || StringUtils.isEmpty(imgUrls)) {
                return;
            }
            final List<String> strImgsUrl = new ArrayList<String>();
            // Old thumbnails are removed first because the container is reused across rows.
            mLinearImg.removeAllViews();
            // With a comma, empty pieces are dropped, so "a,,b," gives [a, b]. A string with no
            // comma is used whole as a single URL.
            if (imgUrls.contains(",")) {
                String[] sourceStrArray = imgUrls.split(",");
                for (int i = 0; i < sourceStrArray.length; i++) {
                    if (!StringUtils.isEmpty(sourceStrArray[i])) {
                        strImgsUrl.add(sourceStrArray[i]);
                    }
                }
            } else {
                String[] sourceStrArray = new String[1];
                sourceStrArray[0] = imgUrls;
                strImgsUrl.add(imgUrls);
            }


            for (int i = 0; i < strImgsUrl.size(); i++) {
                ImageView img = new ImageView(context);

                // The view id is set to the list index so the click handler can recover it through
                // v.getId() as the image to open first.
                img.setId(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width / 4, width / 4);
                // Each thumbnail also gets a 10dp right margin, so the strip's total width grows
                // with the number of images.
                params.setMargins(0, 0, AppUtils.dip2px(context, 10), 0);
                img.setLayoutParams(params);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置为center_crop
                Glide.with(context)
                        .load(strImgsUrl.get(i))
                        .into(img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.lookBigPicture(context, strImgsUrl, v.getId());
                    }
                });
                mLinearImg.addView(img);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Kept in the row's tag by getView. The constructor fills its fields through ButterKnife.bind.
     */
    class ViewHolder {

        @BindView(R.id.headIcon)
        ImageView headIcon;
        @BindView(R.id.nickName)
        TextView nickName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.mRatingBar)
        RatingBar mRatingBar;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.commentImgs)
        LinearLayout commentImgs;
        @BindView(R.id.huiFuTime)
        TextView huiFuTime;
        @BindView(R.id.huiFuContent)
        TextView huiFuContent;
        @BindView(R.id.huiFu)
        RelativeLayout huiFu;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }



    }

}
