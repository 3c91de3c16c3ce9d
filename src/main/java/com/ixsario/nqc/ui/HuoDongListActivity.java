/*
 * Shows the activity list in pages of 10 with pull-to-refresh and load-more. iPageIndex is shared
 * state: onRefresh resets it to 1, onLoadMore increments it, and success reads it to decide
 * whether to clear the list before appending. Tapping a row opens HuoDongActivity with that row's
 * ID as "uActivityId".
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
import com.ixsario.nqc.adapter.HuoDongListAdapter;
import com.ixsario.nqc.entity.HuoDongEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuoDongListActivity extends BaseActivity implements OnRefreshLoadMoreListener, OkHttpUtils.OkHttpListener, AdapterView.OnItemClickListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.hdList)
    ListView hdList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private OkHttpUtils okHttpUtils;
    private int iPageIndex = 1;
    /**
     * Fixed page size sent with every request.
     */
    private int iPageSize = 10;

    /**
     * This same instance backs the adapter, so it is cleared and filled in place.
     */
    private List<HuoDongEntity> allList = new ArrayList<>();
    private HuoDongListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_list);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("活动列表");
        setTitleBar(R.color.d51f28);
        refresh.setOnRefreshListener(this);
        // This combined listener sends both pull-to-refresh and load-more callbacks to this
        // activity.
        refresh.setOnRefreshLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        okHttpUtils = new OkHttpUtils(this, this);
        adapter = new HuoDongListAdapter(this, this, allList);
        hdList.setAdapter(adapter);
        hdList.setOnItemClickListener(this);
        getData(iPageIndex, iPageSize);
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position is used directly as an index into allList.
        startActivity(new Intent(this, HuoDongActivity.class).putExtra("uActivityId", allList.get(i).ID));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        iPageIndex++;
        getData(iPageIndex, iPageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        iPageIndex = 1;
        getData(iPageIndex, iPageSize);
    }

    private void getData(int iPageIndex, int iPageSize) {
        try {
            // Every request shows the loading dialog, including refresh and load-more.
            showLoading();
            JSONObject object = new JSONObject();
            object.put("iPageIndex", iPageIndex);
            object.put("iPageSize", iPageSize);
            okHttpUtils.okHttpPostAction(0, "app.GetActivityList", object);
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the dialog opened above when building or sending the request throws.
            dismissLoading();
        }
    }

    @Override
    public void success(int code, String result) {
        try {
            dismissLoading();
            refresh.finishRefresh();
            refresh.finishLoadMore();
            JSONObject object = new JSONObject(result);
            if (object.getBoolean("success")) {
                // Page 1 replaces the list; any later page is appended to it.
                if (iPageIndex == 1) {
                    allList.clear();
                }
                JSONArray array = object.getJSONObject("data").getJSONArray("rows");
                for (int i = 0; i < array.length(); i++) {
                    allList.add(UtilJSONHelper.getSingleBean(array.getString(i), HuoDongEntity.class));
                }
                // For example, with total 23 and page size 10, sizes 10 and 20 keep load-more on,
                // and page 3 adds 3 rows to reach 23 and turns it off; the else branch turns it
                // back on after a refresh.
                if (object.getJSONObject("data").getInt("total") == allList.size()) {
                    refresh.setEnableLoadMore(false);
                } else {
                    refresh.setEnableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                showToast(object.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int code, String result) {
        dismissLoading();
        // Undoes the increment from onLoadMore so that the next load-more asks for the same page
        // again; page 1 stays at 1.
        if (iPageIndex > 1) {
            iPageIndex--;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }
}
