/*
 * Shows the help articles as a paged list with pull-to-refresh and load-more. iPageIndex is shared
 * state: onRefresh resets it to 1, onLoadMore increments it, and success reads it to decide
 * whether to replace or append rows. Tapping a row opens HelpActivity with that row's ID.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.HelpListAdapter;
import com.ixsario.nqc.entity.HelpEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpListActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnLoadMoreListener, OnRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.msgList)
    ListView msgList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Current page, counting from 1; it is changed before each request and rolled back by error
     * when a later page fails.
     */
    private int iPageIndex = 1;
    private OkHttpUtils okHttpUtils;
    private HelpListAdapter adapter;

    /**
     * This same list instance is given to the adapter, so it must be changed in place rather than
     * replaced.
     */
    private List<HelpEntity> allList = new ArrayList<>();
    /**
     * Row count reported with page 1; load-more is turned off once the list reaches it.
     */
    private int total;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msglist);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("帮助中心");
        setTitleBar(R.color.d51f28);
        okHttpUtils = new OkHttpUtils(this, this);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        adapter = new HelpListAdapter(this, allList);
        msgList.setAdapter(adapter);
        msgList.setOnItemClickListener(this);
        // Only this first load shows the loading dialog; refresh and load-more rely on the refresh
        // layout's own indicator.
        getHelpList(iPageIndex, true);
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page index moves forward before the request; error moves it back if the request
        // fails.
        iPageIndex++;
        getHelpList(iPageIndex, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        iPageIndex = 1;
        // Turns load-more back on, because a list that had been fully loaded turned it off in
        // success.
        refresh.setEnableLoadMore(true);
        getHelpList(iPageIndex, false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position is used directly as an index into allList.
        startActivity(new Intent(this, HelpActivity.class).putExtra("uId", allList.get(i).ID));
    }

    private void getHelpList(int iPageIndex, boolean mIsLoading) {
        try {
            if (mIsLoading) {
                showLoading();
            }
            JSONObject object = new JSONObject();
            object.put("iPageIndex", iPageIndex);
            // Only the page index is sent, so the page size is whatever the server returns.
            okHttpUtils.okHttpPostAction(0, "app.GetHelpList", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int code, String result) {
        try {
            // Both indicators are stopped whichever gesture started the request.
            refresh.finishLoadMore();
            refresh.finishRefresh();
            dismissLoading();
            JSONObject object = new JSONObject(result);
            if (object.getBoolean("success")) {
                // Page 1 replaces the list and refreshes total; any later page is appended.
                if (iPageIndex == 1) {
                    allList.clear();
                    total = object.getJSONObject("data").getInt("total");
                }
                JSONArray array = object.getJSONObject("data").getJSONArray("rows");
                for (int i = 0; i < array.length(); i++) {
                    allList.add(UtilJSONHelper.getSingleBean(array.getString(i), HelpEntity.class));
                }
                // The check is for equality. For example, with total 25 and 10 rows per page,
                // sizes 10 and 20 keep load-more on, and the third page brings the size to 25 and
                // turns it off.
                if (allList.size() == total) {
                    refresh.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();

            } else {
                showToast(object.getString("message"));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void error(int code, String result) {
        // Rolls back the increment from onLoadMore so that the next load-more asks for the same
        // page again; the index never drops below 1.
        if (iPageIndex > 1) {
            iPageIndex--;
        }
        refresh.finishLoadMore();
        refresh.finishRefresh();
        dismissLoading();
        showToast(result);
    }
}
