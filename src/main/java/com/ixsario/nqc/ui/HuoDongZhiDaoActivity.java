/*
 * Shows a paged list of records fetched with the "app.GetMemberFreezeMoneyList" action inside a
 * pull-to-refresh layout. Each request sends the user id, query type 5 and the current page index,
 * and the OkHttpUtils listener calls success or error on this activity. A successful reply appends
 * the parsed rows to allList, which the adapter was built with, and then advances the page index.
 * Pull-to-refresh resets the index to 1 so that the next reply replaces the list, while load-more
 * asks for whatever page the index now names.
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
import com.ixsario.nqc.adapter.HuoDongZhiDaoAdapter;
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

public class HuoDongZhiDaoActivity extends BaseActivity implements OkHttpUtils.OkHttpListener,OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Next page to request. It starts at 1, onRefresh resets it to 1, and only a successful reply
     * increments it, so a failed load-more asks for the same page again.
     */
    private int iPageIndex = 1;
    private OkHttpUtils okHttpUtils;
    /**
     * Handed to the adapter at construction and only changed in place (clear/add) before
     * notifyDataSetChanged.
     */
    private List<RecommendEntity> allList = new ArrayList<>();
    private HuoDongZhiDaoAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_recommend);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("总冻结活动指导费");
        setTitleBar(R.color.d51f28);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        adapter = new HuoDongZhiDaoAdapter(HuoDongZhiDaoActivity.this,allList);
        list.setAdapter(adapter);
        // Registers this activity as the listener, so every reply comes back through success or
        // error; it must exist before getData runs.
        okHttpUtils = new OkHttpUtils(this, this);
        getData();
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page reset is what makes success clear allList before adding rows, instead of
        // appending to the old ones.
        iPageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Requests the page held in iPageIndex, which success has already moved past the last
            // page it loaded.
            getData();
    }

    private void getData(){
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            jsonObject.put("iQueryType", 5);
            jsonObject.put("iPageIndex", iPageIndex);
            // Tag 0 is sent, but success and error handle every reply the same way whatever the
            // tag.
            okHttpUtils.okHttpPostAction(0,"app.GetMemberFreezeMoneyList", jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void success(int tag, String str) {
        try {
            dismissLoading();
            // Both gestures share this callback, so both animations are stopped no matter which
            // one started the request.
            refresh.finishLoadMore();
            refresh.finishRefresh();
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.getBoolean("success")) {
                // Example: a refresh sets the index to 1, the reply clears the list and adds its
                // rows, and the index becomes 2; the next load-more then asks for page 2.
                if (iPageIndex == 1){
                    allList.clear();
                }
                // Rows are read from data.rows. An empty array adds nothing but still advances the
                // index.
                JSONArray array = jsonObject.getJSONObject("data").getJSONArray("rows");
                for (int i = 0; i < array.length(); i++) {
                    RecommendEntity bean = UtilJSONHelper.getSingleBean(array.getString(i), RecommendEntity.class);
                    allList.add(bean);
                }
                adapter.notifyDataSetChanged();
                iPageIndex ++ ;
            } else {
                // On success=false the list and the page index are left unchanged.
                showToast(jsonObject.getString("message"));
            }
        } catch (Exception e) {
            // Parse failures are only logged; the loading indicator and the refresh animations
            // were already stopped above.
            e.printStackTrace();
        }
    }

    @Override
    public void error(int tag, String message) {
        dismissLoading();
        refresh.finishLoadMore();
        refresh.finishRefresh();
        showToast(message);
    }
}
