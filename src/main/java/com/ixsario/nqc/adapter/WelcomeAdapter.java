/*
 * Builds the pages of a guide carousel from a list of GuideEntity, loading each page's picture
 * from its sPicture through Glide. Only the last page shows the action text. Tapping it opens
 * MainActivity, saves the first-login flag as true, and finishes the current activity. getCount
 * treats a null list as zero pages.
 */
package com.ixsario.nqc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.GuideEntity;
import com.ixsario.nqc.ui.MainActivity;
import com.example.weight.utils.StringUtils;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class WelcomeAdapter extends StaticPagerAdapter {
    private List<GuideEntity> allList;
    private LayoutInflater inflater;
    private Activity context;

    public WelcomeAdapter(List<GuideEntity> list, Activity context) {
        allList = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Inflated without a parent, so root layout params from the XML are not applied to the
        // page view.
        View view = inflater.inflate(R.layout.item_welcome, null, false);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        TextView tvAction = (TextView) view.findViewById(R.id.tvAction);
        Glide.with(context).load(allList.get(position).sPicture).into(imgIcon);
        // With three entries, pages 0 and 1 hide the action and page 2 shows it; a single entry
        // shows it on its only page.
        if (position != allList.size() - 1) {
            tvAction.setVisibility(View.GONE);
        } else {
            tvAction.setVisibility(View.VISIBLE);
        }

        // The listener is set on every page, but a user can only tap it on the last page, where it
        // is visible.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MainActivity.class));
                StringUtils.saveFirstLogin(context, true);
                // Finishing the activity after starting MainActivity removes the guide from the
                // back stack.
                context.finish();
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return allList == null ? 0 : allList.size();
    }
}
