/*
 * Supplies the pages of a StaticPagerAdapter from an array of image addresses. getCount is the
 * array length, and getView builds a new ImageView for the requested position and has Glide load
 * that entry into it, showing the ic_launcher mipmap if the load fails.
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

public class HuoDongImgAdaptper extends StaticPagerAdapter {

    private String[] allList;
    private Context context;

    public HuoDongImgAdaptper(String[] allList, Context context) {
        this.allList = allList;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        Glide.with(context).load(allList[position]).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(view);
        return view;
    }

    @Override
    public int getCount() {
        return allList.length;
    }
}
