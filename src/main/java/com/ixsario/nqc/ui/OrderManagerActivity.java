/*
 * Shows the user's orders as six swipeable pages, one per status tab, and keeps the tab strip and
 * the pager in step. A tab click moves the pager through onMoveTitleBarClick, and a page change
 * highlights the matching tab through onPageSelected. The page to open first comes from the
 * "currenct" intent extra, or the first page when the extra is absent.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.TitlePageAdapter;
import com.ixsario.nqc.ui.fragment.BaseFragment;
import com.ixsario.nqc.ui.fragment.OrderListCancelFragment;
import com.ixsario.nqc.ui.fragment.OrderListCollectFragment;
import com.ixsario.nqc.ui.fragment.OrderListCompleteFragment;
import com.ixsario.nqc.ui.fragment.OrderListFragment;
import com.ixsario.nqc.ui.fragment.OrderListPayFragment;
import com.ixsario.nqc.ui.fragment.OrderListSendFragment;
import com.example.weight.movetitlebar.TitleLayout1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderManagerActivity extends BaseActivity implements TitleLayout1.OnMoveTitleBarClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mTitleLayout)
    TitleLayout1 mTitleLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index of the page opened on start, read from the intent; it is not updated as the user
     * swipes.
     */
    int currenct;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("我的订单");
        setTitleBar(R.color.d51f28);
        // The six titles are in the same order as the six fragments added below, so tab index i
        // and page index i refer to the same list; adding a tab means adding a fragment at the
        // same position.
        mTitleLayout.addTitles("全部","待付款","待发货","待收货","已完成","已取消");
        //获取所有fragment
        Collections.addAll(fragments,new OrderListFragment(),new OrderListPayFragment(),new OrderListSendFragment(),new OrderListCollectFragment(),new OrderListCompleteFragment(),new OrderListCancelFragment());
        mViewPager.setAdapter(new TitlePageAdapter(getSupportFragmentManager(),fragments));

        mTitleLayout.setListener(this);
        mViewPager.addOnPageChangeListener(this);
        // Both listeners are attached before the start page is set, so the page-change callback
        // can highlight the matching tab for a non-zero start index; a missing extra keeps page 0.
        currenct = getIntent().getIntExtra("currenct",0);
        mViewPager.setCurrentItem(currenct);
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onMoveTitleBarClick(int which) {
        mViewPager.setCurrentItem(which);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        mTitleLayout.setCurrentTitle(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
