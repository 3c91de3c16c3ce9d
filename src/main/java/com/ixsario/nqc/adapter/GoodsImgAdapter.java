/*
 * Supplies a StaticPagerAdapter pager with one full-page ImageView per URL string in allList,
 * loading each image with Glide.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class GoodsImgAdapter extends StaticPagerAdapter {
    private List<String> allList;
    private Context context;

    public GoodsImgAdapter(List<String> allList, Context context) {
        this.allList = allList;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A fresh ImageView is made for each page and center-cropped to fill it; nothing is reused
        // between pages.
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // If the load fails, the launcher icon is shown instead.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher);//请求失败后的图片
        Glide.with(context).load(allList.get(position)).apply(options).into(view);
        return view;
    }

    @Override
    public int getCount() {
        // allList must be non-null here, unlike the null checks in the RecyclerView adapters.
        return allList.size();
    }
}
