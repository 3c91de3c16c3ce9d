/*
 * Shows a paged list of entries fetched from app.GetMemberFreezeMoneyList, with pull-to-refresh
 * and load-more. Every fetch goes through getData, which posts the current iPageIndex. The reply
 * comes back to success or error, and both close the loading dialog and the refresh layout's
 * indicators. success replaces the list on page 1, appends on any other page, and then advances
 * the counter, so onRefresh has to reset the counter before it fetches.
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
import com.ixsario.nqc.adapter.TransportAdapter;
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

public class TransportActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private TransportAdapter adapter;
    /**
     * success changes this list in place and then notifies the adapter that was built over it, so
     * the list object is never replaced.
     */
    private List<RecommendEntity> allList = new ArrayList<>();
    private OkHttpUtils okHttpUtils;
    /**
     * The next page to request. It starts at 1, onRefresh sets it back to 1, and each page that is
     * stored raises it by one. For example, the first load fetches page 1 and leaves 2, a
     * load-more fetches 2 and leaves 3, and a refresh fetches page 1 again and clears the list.
     */
    private int iPageIndex = 1;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_recommend);
        // Binding must come before inintView, because inintView uses the bound views right away.
        ButterKnife.bind(this);
        inintView();
    }


    private void inintView() {
        titleName.setText("总冻结走货收入");
        setTitleBar(R.color.d51f28);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        adapter = new TransportAdapter(this, allList);
        list.setAdapter(adapter);
        // The HTTP helper has to exist before the first getData call, and its replies come back to
        // this activity through OkHttpListener.
        okHttpUtils = new OkHttpUtils(this, this);
        getData();
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting to page 1 makes success clear the old rows instead of appending to them.
        iPageIndex = 1;
        getData();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Uses the current counter unchanged, because success has already advanced it after the
        // last page.
        getData();
    }

    private void getData() {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(TransportActivity.this));
            object.put("iQueryType", 4);
            object.put("iPageIndex", iPageIndex);
            // The request code is always 0 here, and success does not look at it.
            okHttpUtils.okHttpPostAction(0, "app.GetMemberFreezeMoneyList", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int what, String result) {
        try {
            dismissLoading();
            // Both indicators are finished because the activity does not record which gesture
            // started the request.
            refresh.finishLoadMore();
            refresh.finishRefresh();
            JSONObject object = new JSONObject(result);
            // On a server-reported failure, neither the list nor the page counter changes, so the
            // next load-more asks for the same page again.
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
                return;
            }
            if (iPageIndex == 1) {
                allList.clear();
            }
            JSONArray array = object.getJSONObject("data").getJSONArray("rows");
            for (int i = 0; i < array.length(); i++) {
                RecommendEntity singleBean = UtilJSONHelper.getSingleBean(array.getString(i), RecommendEntity.class);
                allList.add(singleBean);
            }
            adapter.notifyDataSetChanged();
            // The counter is raised only after the rows are stored, so a failed request never
            // skips a page.
            iPageIndex += 1;
        } catch (Exception e) {
            // A reply that cannot be parsed is only logged, because the indicators and the dialog
            // were already closed above.
            e.printStackTrace();
        }
    }

    @Override
    public void error(int what, String failMsg) {
        dismissLoading();
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // A transport error leaves iPageIndex and the list as they were.
        showToast(failMsg);
    }


}
