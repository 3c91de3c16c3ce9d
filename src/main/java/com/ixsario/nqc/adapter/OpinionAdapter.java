/*
 * Shows a list of opinion entries, each with a time, a state label, HTML text, an optional reply
 * block and up to three thumbnails. getView reuses a row through the holder kept in the view's tag
 * and makes the three image slots square at a third of the precomputed width. It then hands the
 * holder and the entry at that position to setValues. setValues writes every part of the row and
 * logs any exception; tapping a thumbnail passes the entry's whole image list and that slot's
 * index to Utils.lookBigPicture.
 */
package com.ixsario.nqc.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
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
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.OpinionEntity;
import com.ixsario.nqc.utils.Utils;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OpinionAdapter extends SimpleBaseAdapter<OpinionEntity> {
    private LayoutInflater inflater;
    private Activity mActivity;
    /**
     * The width shared by the three image slots, computed once: the first value of
     * AppUtils.getScreenHW less AppUtils.dip2px(activity, 50). With 1080 and 150 it is 930, so
     * each slot is 310 by 310.
     */
    private int iWidth=0;

    public OpinionAdapter(Context context, Activity activity, List<OpinionEntity> list) {
        super(context, list);
        this.mActivity=activity;
        this.inflater = LayoutInflater.from(context);
        iWidth = AppUtils.getScreenHW(activity)[0] - AppUtils.dip2px(activity,50);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder h;
        // A row is inflated and its holder stored in the tag only when no view is offered for
        // reuse; a recycled view already carries its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_opinion, parent, false);
            h = new ViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        // The cast needs the images' parent in item_opinion to be a LinearLayout. Integer division
        // drops the remainder, so 931 / 3 gives 310.
        LinearLayout.LayoutParams l1 = (LinearLayout.LayoutParams) h.img1.getLayoutParams();
        l1.width = iWidth / 3;
        l1.height = iWidth / 3;
        LinearLayout.LayoutParams l2 = (LinearLayout.LayoutParams) h.img2.getLayoutParams();
        l2.width = iWidth / 3;
        l2.height = iWidth / 3;
        LinearLayout.LayoutParams l3 = (LinearLayout.LayoutParams) h.img3.getLayoutParams();
        l3.width = iWidth / 3;
        l3.height = iWidth / 3;

        setValues(h, allList.get(position));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvContext)
        TextView tvContext;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.llImgs)
        LinearLayout llImgs;
        @BindView(R.id.huiTime)
        TextView huiTime;
        @BindView(R.id.huiFuContext)
        TextView huiFuContext;
        @BindView(R.id.rlHuiHu)
        RelativeLayout rlHuiHu;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void setValues(ViewHolder h, OpinionEntity entity) {
        // A null entry returns before any view is touched, so a recycled row keeps the previous
        // entry's content.
        if (entity == null) return;
        // An exception is logged. Fields set before it keep their new values, and later fields
        // keep the recycled row's values.
        try {
            // Turns "yyyy-MM-dd HH:mm:ss" into "yyyy.MM.dd HH:mm". The replace swaps one character
            // for one, so the original length still gives the right cut, dropping the last three
            // characters. Shorter or missing strings are shown as they are.
            h.tvTime.setText(shortTime(entity.dInsertTime));
            h.tvContext.setText(Html.fromHtml(entity.sContext));

            // Reply time and reply text are cleared first and written only when iState is neither 1 nor 2.
            h.huiTime.setText("");
            h.huiFuContext.setText("");
            // States 1 and 2 show only a label. Every other state shows the same label as state 2
            // and also fills the reply time and HTML reply.
            if (entity.iState == 1) {
                h.tvState.setText("未查看");
            } else if (entity.iState == 2) {
                h.tvState.setText("已受理");
            } else {
                h.tvState.setText("已受理");
                h.huiTime.setText(shortTime(entity.dReplyTime));
                h.huiFuContext.setText(Html.fromHtml(entity.sReply));
            }
            // Visibility follows sReply alone, not iState. With iState 2 and a non-empty reply,
            // the block is shown holding the empty texts set above.
            if(StringUtils.isEmpty(entity.sReply)){
                h.rlHuiHu.setVisibility(View.GONE);
            }else{
                h.rlHuiHu.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isEmpty(entity.sImg)) {
                h.llImgs.setVisibility(View.GONE);
            } else {
                h.llImgs.setVisibility(View.VISIBLE);
                final List<String> imgUrls = new ArrayList<>();
                // Without a comma the whole value is one URL; otherwise split gives one URL per
                // part, so "a,b,c,d" yields four.
                if (!entity.sImg.contains(",")) {
                    imgUrls.add(entity.sImg);
                } else {
                    String[] imgs = entity.sImg.split(",");
                    for (int i = 0; i < imgs.length; i++) {
                        imgUrls.add(imgs[i]);
                    }
                }
                // One URL fills slot 1, two fill slots 1 and 2, and three or more fill all three
                // slots with the first three URLs. Unused slots are set GONE so a recycled row
                // drops its old images.
                if (imgUrls.size() == 1) {
                    Glide.with(context).load(imgUrls.get(0)).into(h.img1);
                    h.img1.setVisibility(View.VISIBLE);
                    h.img2.setVisibility(View.GONE);
                    h.img3.setVisibility(View.GONE);
                } else if (imgUrls.size() == 2) {
                    Glide.with(context).load(imgUrls.get(0)).into(h.img1);
                    Glide.with(context).load(imgUrls.get(1)).into(h.img2);
                    h.img1.setVisibility(View.VISIBLE);
                    h.img2.setVisibility(View.VISIBLE);
                    h.img3.setVisibility(View.GONE);
                } else {
                    Glide.with(context).load(imgUrls.get(0)).into(h.img1);
                    Glide.with(context).load(imgUrls.get(1)).into(h.img2);
                    Glide.with(context).load(imgUrls.get(2)).into(h.img3);
                    h.img1.setVisibility(View.VISIBLE);
                    h.img2.setVisibility(View.VISIBLE);
                    h.img3.setVisibility(View.VISIBLE);
                }

                // Listeners are replaced on each bind and capture this entry's list, so a recycled
                // row opens its current images. The index is the slot, and the viewer still gets
                // every URL, including any past the third.
                h.img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.lookBigPicture(context, imgUrls, 0);
                    }
                });
                h.img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.lookBigPicture(context, imgUrls, 1);
                    }
                });
                h.img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.lookBigPicture(context, imgUrls, 2);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("OpinionAdapter", "bind failed", e);
        }
    }

    /**
     * Returns "" for null. A value shorter than 3 comes back with only its dashes swapped, exactly
     * 3 characters gives "", and a 19-character value keeps its first 16.
     */
    private String shortTime(String s) {
        if (s == null) return "";
        String t = s.replace("-", ".");
        return s.length() < 3 ? t : t.substring(0, s.length() - 3);
    }
}
