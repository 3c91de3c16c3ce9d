/*
 * Shows a paged, pull-to-refresh list of RecommendEntity rows fetched from the
 * app.GetMemberFreezeMoneyList action with query type 6. onCreate binds the views and calls
 * inintView, which wires the refresh layout and adapter and requests page 1. Refresh and load-more
 * gestures call getData again. The OkHttpUtils callbacks success and error end the refresh
 * layout's animations and update allList. iPageIndex is shared state: it is the page the next
 * request asks for, and it decides whether a response replaces or extends the list.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.RechargeAdapter;
import com.ixsario.nqc.entity.RecommendEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.example.weight.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private RechargeAdapter adapter;
    private OkHttpUtils okHttpUtils;
    private int iPageIndex = 1;
    /**
     * The adapter is given this list by reference, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<RecommendEntity> allList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_recharge);
        ButterKnife.bind(this);

        inintView();
    }

    private void inintView() {
        titleName.setText("总冻结充值金额");
        setTitleBar(R.color.d51f28);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));

        // The adapter must exist before getData runs, because success calls notifyDataSetChanged
        // on it.
        adapter = new RechargeAdapter(this, allList);
        list.setAdapter(adapter);

        // Passing this twice makes the activity both the context and the listener that receives
        // success and error.
        okHttpUtils = new OkHttpUtils(this, this);

        getData();
    }

    @OnClick({R.id.backAction})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next successful response clear allList instead of appending to
        // it, so the list restarts from the first page.
        iPageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Leaves iPageIndex as the last success set it, so after pages 1 and 2 have loaded this
        // asks for page 3.
        getData();
    }

    private void getData() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            jsonObject.put("iQueryType", 6);
            jsonObject.put("iPageIndex", iPageIndex);
            okHttpUtils.okHttpPostAction(0, "app.GetMemberFreezeMoneyList", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int id, String json) {
        try {
            dismissLoading();
            // Both finish calls run whichever gesture started the request, so the spinner stops
            // even when the server reports failure below.
            refresh.finishLoadMore();
            refresh.finishRefresh();
            JSONObject obj = new JSONObject(json);
            if (!obj.getBoolean("success")) {
                showToast(obj.getString("message"));
                return;
            }
            // Example: the first load sends page 1, this clears the list, the rows are appended
            // and iPageIndex becomes 2; a load-more then sends 2 and appends.
            if (iPageIndex == 1) {
                this.allList.clear();
            }
            JSONArray ary = obj.getJSONObject("data").getJSONArray("rows");
            for (int i = 0; i < ary.length(); i++) {
                RecommendEntity user = UtilJSONHelper.getSingleBean(ary.getString(i), RecommendEntity.class);
                allList.add(user);
            }
            adapter.notifyDataSetChanged();
            // Reached only after a response with success true has been parsed without an
            // exception, so a failed response leaves the page number unchanged.
            iPageIndex++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int id, String error) {
        dismissLoading();
        refresh.finishLoadMore();
        refresh.finishRefresh();
        showToast(error);
    }
}
