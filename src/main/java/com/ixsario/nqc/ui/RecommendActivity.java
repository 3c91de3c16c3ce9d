/*
 * Shows a paged, pull-to-refresh list of RecommendEntity rows from app.GetMemberFreezeMoneyList,
 * where the query type comes from the launching intent. inintView reads the int extra "type",
 * wires the refresh layout and adapter, and loads page 1. Refresh and load-more call getData with
 * the same query type, and success or error stop the refresh layout's animations. iPageIndex is
 * the page the next request asks for and decides whether a response replaces or extends allList.
 * Every parsed entity is stamped with the intent's type value.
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
import com.ixsario.nqc.adapter.RecommendAdapter;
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

public class RecommendActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private RecommendAdapter adapter;
    private OkHttpUtils okHttpUtils;
    private int iPageIndex = 1;
    private List<RecommendEntity> allList = new ArrayList<>();
    /**
     * The raw intent extra, defaulting to 0; it is kept as read so it can be copied onto each
     * entity, while requests map it to a query type.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_recommend);
        ButterKnife.bind(this);

        inintView();
    }

    private void inintView() {
        type = getIntent().getIntExtra("type", 0);
        titleName.setText("总冻结推荐奖明细");
        setTitleBar(R.color.d51f28);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));

        adapter = new RecommendAdapter(this, allList);
        list.setAdapter(adapter);

        okHttpUtils = new OkHttpUtils(this, this);

        // Maps type to the query type: 0 gives 1 and any other value gives 2, so an extra of 3
        // also sends 2.
        getData(type == 0 ? 1 : 2);
    }

    @OnClick({R.id.backAction})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next success clear allList before appending.
        iPageIndex = 1;
        getData(type == 0 ? 1 : 2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page number left by the last success, for example 3 after pages 1 and 2.
        getData(type == 0 ? 1 : 2);
    }

    /**
     * state goes straight into iQueryType; the page number comes from the iPageIndex field, not
     * from a parameter.
     */
    private void getData(int state) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            jsonObject.put("iQueryType", state);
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
            // Stops both animations before the result is checked, so a failed response still ends
            // the gesture.
            refresh.finishLoadMore();
            refresh.finishRefresh();
            JSONObject obj = new JSONObject(json);
            if (!obj.getBoolean("success")) {
                showToast(obj.getString("message"));
                return;
            }
            if (iPageIndex == 1) {
                this.allList.clear();
            }
            JSONArray ary = obj.getJSONObject("data").getJSONArray("rows");
            for (int i = 0; i < ary.length(); i++) {
                RecommendEntity user = UtilJSONHelper.getSingleBean(ary.getString(i), RecommendEntity.class);
                // Stores the original extra, for example 0, not the mapped query type 1.
                user.type = type;
                allList.add(user);
            }
            adapter.notifyDataSetChanged();
            // Reached only after a response with success true has been parsed without an
            // exception, so failures keep the same page.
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
