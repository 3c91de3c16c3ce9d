/*
 * Shows the user's submitted opinions as a paged list with pull-to-refresh and load-more. Each
 * page is fetched by posting the member ID and page number to the server, and the success and
 * error callbacks read iPageIndex to decide whether to replace or extend allList. Refresh,
 * load-more and a tagged event all go through getSuggestionList, so they share the page counter.
 * Load-more is turned off once the loaded rows reach the server's total or a page comes back
 * empty.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.OpinionAdapter;
import com.ixsario.nqc.entity.OpinionEntity;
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
import org.simple.eventbus.Subscriber;

public class OpinionListActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.opinionList)
    ListView opinionList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private OpinionAdapter adapter;
    private OkHttpUtils okHttpUtils;
    /**
     * iPageIndex is the page last requested, starting at 1; total is read only from a first-page
     * response and then held for later pages.
     */
    private int iPageIndex=1,total;
    private List<OpinionEntity> allList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_list);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("意见反馈");
        setTitleBar(R.color.d51f28);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        // allList is changed in place and followed by notifyDataSetChanged, so it must stay the
        // same list object.
        adapter=new OpinionAdapter(this,this,allList);
        opinionList.setAdapter(adapter);
        okHttpUtils=new OkHttpUtils(this,this);
        getSuggestionList(iPageIndex,true);
    }

    @OnClick({R.id.backAction, R.id.submissionAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.submissionAction:
                startActivity(new Intent(this,OpinionActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        iPageIndex=1;
        getSuggestionList(iPageIndex,true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter moves before the request; error moves it back if the request fails.
        iPageIndex++;
        getSuggestionList(iPageIndex,true);
    }


    @Subscriber(tag ="SUBSCRIBER_REFRESH_OPINIONLISTACTIVITY")
    void onRefreshData(Object object){
        iPageIndex=1;
        getSuggestionList(iPageIndex,false);
    }
    private void getSuggestionList(int PageNo,boolean isNeedLoad){
        try {
            // The dialog is shown only on request, but both callbacks always dismiss it.
            if (isNeedLoad)showLoading();
            JSONObject object=new JSONObject();
            object.put("uMemberId",StringUtils.getUserId(this));
            object.put("iPageIndex",PageNo);
            // Every request uses tag 0, and the callbacks do not check it.
            okHttpUtils.okHttpPostAction(0,"app.GetSuggestionList",object);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void success(int tag, String response) {
        try {
            // Both indicators are stopped, because the response cannot tell whether a refresh or a
            // load-more started it.
            refresh.finishLoadMore();
            refresh.finishRefresh();
            dismissLoading();
            JSONObject object=new JSONObject(response);
            // A server-side failure shows the message and leaves the list and the load-more state
            // as they were.
            if (!object.getBoolean("success")){
                showToast(object.getString("message"));
                return;
            }
            // A first page replaces the list, and load-more is turned back on in case an earlier
            // last page turned it off.
            if (iPageIndex==1){
                allList.clear();
                total=object.getJSONObject("data").getInt("total");
                refresh.setEnableLoadMore(true);
            }
            JSONArray array=object.getJSONObject("data").getJSONArray("rows");
            for (int i=0;i<array.length();i++){
                allList.add(UtilJSONHelper.getSingleBean(array.getString(i),OpinionEntity.class));
            }
            // With total 25 and pages of 10, 10 and 5 rows, the list reaches 25 after page 3 and
            // load-more stops.
            if (allList.size()>=total || array.length()==0){
                refresh.setEnableLoadMore(false);
            }
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            // Any parse failure, including a missing key, lands here after the indicators were
            // already stopped.
            showToast("数据解析失败");
        }
    }

    @Override
    public void error(int tag, String error) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        dismissLoading();
        // If page 3 fails, the counter returns to 2 so the next load-more asks for page 3 again;
        // page 1 is never lowered.
        if (iPageIndex>1)iPageIndex--;
        showToast(error);
    }
}
