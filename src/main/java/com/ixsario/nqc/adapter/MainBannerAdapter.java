/*
 * Feeds a looping RollPagerView with banner images built from a list of BannerEntity records.
 * getRealCount reports the list size to LoopPagerAdapter, and getView creates a fresh ImageView
 * for the requested position. setValues loads the picture with Glide and attaches a click handler
 * that routes by the entity's type fields. The list is held by reference, so the count follows its
 * current size.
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
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class MainBannerAdapter extends LoopPagerAdapter {

    private List<BannerEntity> bannerEntities;
    private Context context;

    public MainBannerAdapter(Context context, List<BannerEntity> bannerEntities,RollPagerView viewPager) {
        super(viewPager);
        this.bannerEntities = bannerEntities;
        this.context=context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new ImageView is made on every call, with no recycling, and position indexes
        // bannerEntities directly.
        ImageView view = new ImageView(container.getContext());
        setValues(view, bannerEntities.get(position));
        return view;
    }


    @Override
    protected int getRealCount() {
        // A null list counts as zero pages instead of throwing.
        return bannerEntities==null ? 0 : bannerEntities.size();
    }



    private void setValues(ImageView view, BannerEntity entity) {
        try {
            // A failed load falls back to the launcher icon, and the picture is drawn through
            // GlideRoundTransform built with 5.
            Glide.with(context)
                    .load(entity.sPicture)
                    .apply(new RequestOptions()
                            .error(R.mipmap.ic_launcher)
                            .transform(new GlideRoundTransform(context,5)))
                    .into(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // iType 1 hands sLink to Utils.openLiuLanQi. Any other iType routes by
                    // iLinkType: 1 opens GoodsActivity with goodsType 2 and sLink as goodsID, 2
                    // opens HelpActivity with sLink as uId, and 3 opens GoodsListActivity with
                    // sLink as sCategory. Other iLinkType values do nothing.
                    if (entity.iType==1){
                       Utils.openLiuLanQi(context,entity.sLink);
                    }else {
                        if (entity.iLinkType==1){ //跳转商品详情
                            // Link types 1 and 3 require StringUtils.isLogin to be true and open
                            // LoginActivity otherwise. Type 2 opens the help screen without that
                            // check.
                            if (StringUtils.isLogin(context)){
                                context.startActivity(new Intent(context, GoodsActivity.class).putExtra("goodsType",2).putExtra("goodsID",entity.sLink));
                            }else {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                        }else if (entity.iLinkType==2){ //帮助详情
                            context.startActivity(new Intent(context, HelpActivity.class).putExtra("uId",entity.sLink));
                        }else if (entity.iLinkType==3){ //分类商品
                            if (StringUtils.isLogin(context)){
                                context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("sCategory",entity.sLink));
                            }else {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                        }
                    }
                }
            });
        }catch (Exception e){

        }
    }
}
