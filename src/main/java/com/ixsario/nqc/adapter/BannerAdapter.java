/*
 * Feeds BannerEntity items to a rolling banner pager, building a new ImageView for each item
 * whenever getView is asked. setValues loads the picture with rounded corners and attaches a click
 * handler that routes by the entity's type fields. iType 1 opens sLink through Utils.openLiuLanQi;
 * otherwise iLinkType 1, 2 or 3 starts GoodsActivity, HelpActivity or GoodsListActivity with sLink
 * as the extra. The goods and category targets open LoginActivity instead when StringUtils.isLogin
 * returns false, and because the list is kept by reference, getCount follows its current size.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.BannerEntity;
import com.ixsario.nqc.ui.GoodsActivity;
import com.ixsario.nqc.ui.GoodsListActivity;
import com.ixsario.nqc.ui.HelpActivity;
import com.ixsario.nqc.ui.LoginActivity;
import com.ixsario.nqc.utils.Utils;
import com.ixsario.nqc.weight.GlideRoundTransform;
import com.example.weight.utils.StringUtils;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class BannerAdapter extends StaticPagerAdapter {
    private List<BannerEntity> bannerEntities;
    private Context context;
    public BannerAdapter(List<BannerEntity> allList, Context context) {
        this.bannerEntities=allList;
        this.context=context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Views are not recycled here: each call creates a fresh ImageView from the container's
        // context.
        ImageView view = new ImageView(container.getContext());
        setValues(view,bannerEntities.get(position));
        return view;
    }

    @Override
    public int getCount() {
        return bannerEntities.size();
    }

    private void setValues(ImageView view, final BannerEntity bannerEntity){
        try {
            // Images load through the stored context rather than the view. ic_launcher replaces a
            // failed load, and GlideRoundTransform with 5 applies the corner rounding.
            Glide.with(context).load(bannerEntity.sPicture).apply(new RequestOptions().error(R.mipmap.ic_launcher).transform(new GlideRoundTransform(context,5))).into(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // iType 1 wins over everything else: the return skips the iLinkType checks
                    // entirely.
                    if(bannerEntity.iType==1){
                        //链接
                        Utils.openLiuLanQi(context, bannerEntity.sLink);
                        return;
                    }
                    // An iLinkType outside 1 to 3 matches no branch, so the click does nothing.
                    if(bannerEntity.iLinkType==1){
                        //商品
                        if(StringUtils.isLogin(context)){
                            // The goods page receives goodsType 2 and sLink as goodsID.
                            Intent g=new Intent(context,GoodsActivity.class).putExtra("goodsType",2).putExtra("goodsID",bannerEntity.sLink);
                            context.startActivity(g);
                        }else{
                            Intent l=new Intent(context,LoginActivity.class);
                            context.startActivity(l);
                        }
                    }else if(bannerEntity.iLinkType==2){
                        // The help page has no login check, unlike the goods and category
                        // branches.
                        Intent i=new Intent(context,HelpActivity.class).putExtra("uId",bannerEntity.sLink);
                        context.startActivity(i);
                    }else if(bannerEntity.iLinkType==3){
                        //类目
                        if(StringUtils.isLogin(context)) {
                            Intent i = new Intent(context, GoodsListActivity.class).putExtra("sCategory", bannerEntity.sLink);
                            context.startActivity(i);
                        }else{
                            Intent l=new Intent(context,LoginActivity.class);
                            context.startActivity(l);
                        }
                    }
                }
            });
        }catch (Exception e){

        }
    }
}
