/*
 * Shows a paged list of frozen agent-fee records for the current member, with pull-to-refresh and
 * load-more. iPageIndex is the shared page cursor. A refresh resets it to 1, and each successful
 * reply appends its rows and moves it to the next page. A reply for page 1 replaces the list
 * instead of extending it. Every page is fetched with the same request type 0 and query type 3.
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
import com.ixsario.nqc.adapter.AgentAdapter;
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

public class AgentActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnRefreshListener, OnLoadMoreListener {

    /****************************widget*****************************/
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /****************************variable***************************/
    private AgentAdapter adapter;
    /**
     * The page to request next; it only advances after a successful reply, so a failed load-more
     * asks for the same page again.
     */
    private int iPageIndex = 1;
    /**
     * The same list instance backs the adapter, so rows are added to it in place.
     */
    private List<RecommendEntity> allList = new ArrayList<>();

    /****************************network***************************/
    private OkHttpUtils okHttpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_recommend);

        // 初始化黄油刀框架
        ButterKnife.bind(this);

        // 初始化组件
        inintView();
    }

    /**
     * @desc   初始化组件
     */
    private void inintView() {
        titleName.setText("总冻结获取代理费明细");
        setTitleBar(R.color.d51f28);

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));

        adapter = new AgentAdapter(this, allList);
        list.setAdapter(adapter);

        // 网络回调
        okHttpUtils = new OkHttpUtils(this, this);

        getData();
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before sending the request so the reply clears the old rows.
        iPageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the current iPageIndex, which the previous successful reply already advanced.
        getData();
    }

    /**
     * @desc   获取数据
     */
    private void getData() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            // Query type 3 is sent unchanged with every page.
            jsonObject.put("iQueryType", 3);
            jsonObject.put("iPageIndex", iPageIndex);
            okHttpUtils.okHttpPostAction(0, "app.GetMemberFreezeMoneyList", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int requestType, String object) {
        try {
            dismissLoading();
            // Both indicators are stopped whichever gesture started the request, and before
            // parsing, so a bad reply cannot leave a spinner running.
            refresh.finishLoadMore();
            refresh.finishRefresh();

            JSONObject jsonObject = new JSONObject(object);
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
                return;
            }
            // For example, a refresh sends page 1; the reply clears the list, appends its rows and
            // moves the cursor to 2. A load-more then requests page 2 and appends its rows.
            if (iPageIndex == 1) {
                allList.clear();
            }
            // The records are nested under data.rows, unlike a flat data array.
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("rows");
            for (int index = 0; index < jsonArray.length(); index++) {
                RecommendEntity recommendEntity = UtilJSONHelper.getSingleBean(jsonArray.getString(index), RecommendEntity.class);
                allList.add(recommendEntity);
            }
            adapter.notifyDataSetChanged();
            // Advances only when the rows were parsed without an exception.
            iPageIndex++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int requestType, String error) {
        // Stops the loading and refresh indicators and shows the error; the page cursor is left
        // unchanged.
        dismissLoading();
        refresh.finishLoadMore();
        refresh.finishRefresh();
        showToast(error);
    }
}
