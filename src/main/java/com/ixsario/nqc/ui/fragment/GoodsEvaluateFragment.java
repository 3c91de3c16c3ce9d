/*
 * Shows a paged list of comments for one goods item, with two tabs: all comments, or only comments
 * with images. A tagged EventBus event supplies the goods id and loads the first page.
 * Pull-to-refresh, load-more and tab clicks also call getGoodsCommentList, which posts the paging
 * parameters through OkHttpUtils. The success and error callbacks stop the refresh indicators,
 * fill allList (the list the adapter shows) and decide whether load-more stays on. iPageIndex
 * moves forward before a request and steps back if the request fails.
 */
package com.ixsario.nqc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.CommentsAdapter;
import com.ixsario.nqc.entity.CommentEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GoodsEvaluateFragment extends BaseFragment implements OkHttpUtils.OkHttpListener, OnRefreshListener, OnRefreshLoadMoreListener {

    /**
     * Holds the inflated root so that a later onCreateView returns the same hierarchy instead of
     * inflating again.
     */
    private View view;
    @BindView(R.id.totalEvaluate)
    TextView totalEvaluate;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.youTu)
    TextView youTu;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.pjList)
    ListView pjList;
    Unbinder unbinder;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Set only by onRefreshData, so every request uses the id from the most recent event.
     */
    private String goodsID;
    private OkHttpUtils okHttpUtils;
    /**
     * True while the image-only tab is selected, and sent to the server as bImgs.
     */
    private boolean bImgs = false;
    /**
     * iPageIndex is the 1-based number of the last page requested; pages always hold iPageSize
     * (10) rows.
     */
    private int iPageIndex = 1, iPageSize = 10;
    /**
     * The adapter holds this same list object, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<CommentEntity> allList = new ArrayList<>();
    private CommentsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and only set up on first creation
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_goods_evaluate, container, false);
            inintView(view);
        }
        return view;
    }

    private void inintView(View view) {
        // Registration lets onRefreshData receive the tagged goods-id event.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // Passing this makes the fragment the OkHttpListener, so responses arrive in success or
        // error.
        okHttpUtils = new OkHttpUtils(this,getActivity());
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setOnRefreshListener(this);
        refresh.setOnRefreshLoadMoreListener(this);
        adapter = new CommentsAdapter(getContext(),getActivity(),allList);
        pjList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            EventBus.getDefault().unregister(this);
            unbinder.unbind();
        } catch (Exception e) {

        }
    }

    /**
     * Each branch acts only when its tab is not already active, so clicking the current tab again
     * sends no request.
     */
    @OnClick({R.id.pingJiaAction1, R.id.pingJiaAction2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pingJiaAction1:
                if (bImgs) {
                    totalEvaluate.setTextColor(getResources().getColor(R.color.d51f28));
                    view1.setVisibility(View.VISIBLE);
                    youTu.setTextColor(getResources().getColor(R.color.tv_6a6a6a));
                    view2.setVisibility(View.GONE);
                    bImgs = false;
                    // Going back to page 1 makes success clear the list and rewrite both tab
                    // counts.
                    iPageIndex = 1;
                    getGoodsCommentList(goodsID, bImgs,iPageIndex,iPageSize);
                }
                break;
            case R.id.pingJiaAction2:
                if (bImgs == false) {
                    totalEvaluate.setTextColor(getResources().getColor(R.color.tv_6a6a6a));
                    view1.setVisibility(View.GONE);
                    youTu.setTextColor(getResources().getColor(R.color.d51f28));
                    view2.setVisibility(View.VISIBLE);
                    bImgs = true;
                    iPageIndex = 1;
                    getGoodsCommentList(goodsID, bImgs,iPageIndex,iPageSize);
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        iPageIndex = 1;
        getGoodsCommentList(goodsID, bImgs,iPageIndex,iPageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page moves forward before the request. For example, on page 2 load-more asks for
        // page 3; if that request fails, success or error moves it back to 2.
        iPageIndex = iPageIndex + 1;
        getGoodsCommentList(goodsID, bImgs,iPageIndex,iPageSize);
    }

    /**
     * The tag must match the one used by whoever posts the goods id.
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_GOODSEVALUATE")
    void onRefreshData(String id) {
        goodsID = id;
        iPageIndex = 1;
        getGoodsCommentList(goodsID, bImgs,iPageIndex,iPageSize);
    }

    /**
     * The parameters hide the fields of the same names, but success reads the field iPageIndex to
     * tell a first page from a later one.
     */
    private void getGoodsCommentList(String id, boolean bImgs, int iPageIndex, int iPageSize) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uGoodsId", id);
            object.put("bImgs", bImgs);
            object.put("iPageIndex", iPageIndex);
            object.put("iPageSize", iPageSize);
            // Request type 0; the reply comes later through success or error, not from this call.
            okHttpUtils.okHttpPostAction(0,"app.GetGoodsCommentList", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void success(int requestType, String response) {
        try {
            // The indicators are stopped before parsing, so they end even if the JSON below fails
            // to parse.
            dismissLoading();
            refresh.finishRefresh();
            refresh.finishLoadMore();
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success")) {
                // A first page replaces the list, and updates the tab labels from data.data.iTotal
                // and data.data.iImgTotal.
                if (iPageIndex == 1){
                    allList.clear();
                    totalEvaluate.setText("评论（"+object.getJSONObject("data").getJSONObject("data").getString("iTotal") +"）");
                    youTu.setText("有图（"+object.getJSONObject("data").getJSONObject("data").getString("iImgTotal") +"）");
                }
                // Each element of data.rows is converted to a CommentEntity and added after the
                // rows already loaded.
                JSONArray jsonArray = object.getJSONObject("data").getJSONArray("rows");
                for (int i = 0; i < jsonArray.length(); i++) {
                    allList.add(UtilJSONHelper.getSingleBean(jsonArray.getString(i), CommentEntity.class));
                }
                adapter.notifyDataSetChanged();
                // Load-more turns off once the list size equals data.total. For example, with a
                // total of 23, pages of 10, 10 and 3 give 23 rows, and load-more is disabled.
                int iTotal = object.getJSONObject("data").getInt("total");
                if (iTotal == allList.size()){
                    refresh.setEnableLoadMore(false);
                }else {
                    refresh.setEnableLoadMore(true);
                }
            } else {
                // Stepping back means the next load-more asks for the same page again; page 1
                // never goes below 1.
                if (iPageIndex > 1) iPageIndex = iPageIndex - 1;
                showToast(object.getString("message"));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void error(int requestType, String errorMsg) {
        // Same rollback as a failed success reply, so a network error does not skip a page.
        if (iPageIndex > 1) iPageIndex = iPageIndex - 1;
        dismissLoading();
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }
}
