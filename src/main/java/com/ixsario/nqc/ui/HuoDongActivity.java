/*
 * Two-tab screen with the titles "活动" and "详情" in a TitleLayout above a ViewPager that holds
 * HuoDongFragment and HuoDongDetailsFragment. Tapping a title moves the pager, and selecting a
 * page highlights the matching title, so the two stay in step. The activity id from the Intent is
 * kept in a public static field.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.TitlePageAdapter;
import com.ixsario.nqc.ui.fragment.BaseFragment;
import com.ixsario.nqc.ui.fragment.HuoDongDetailsFragment;
import com.ixsario.nqc.ui.fragment.HuoDongFragment;
import com.example.weight.movetitlebar.TitleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HuoDongActivity extends BaseActivity implements TitleLayout.OnMoveTitleBarClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.mTitleLayout)
    TitleLayout mTitleLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Static, so it outlives this instance and is overwritten each time a new HuoDongActivity is
     * created.
     */
    public static String uActivityId;
    int currenct;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        uActivityId = getIntent().getStringExtra("uActivityId");
        // The title order must match the fragment order below: index 0 is HuoDongFragment and
        // index 1 is HuoDongDetailsFragment.
        mTitleLayout.addTitles(new String[]{"活动", "详情"});
        Collections.addAll(fragments, new HuoDongFragment(), new HuoDongDetailsFragment());
        mViewPager.setAdapter(new TitlePageAdapter(getSupportFragmentManager(), fragments));
        mTitleLayout.setListener(this);
        mViewPager.addOnPageChangeListener(this);
        // The starting tab comes from the "currenct" extra and defaults to 0, the first tab.
        currenct = getIntent().getIntExtra("currenct", 0);
        mViewPager.setCurrentItem(currenct);
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onMoveTitleBarClick(int position) {
        // A title tap moves the pager; onPageSelected then highlights the same title again.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the highlighted title in step when the user swipes between pages.
        mTitleLayout.setCurrentTitle(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
