/*
 * iPageIndex is the only paging state, shared by the first load, pull-to-refresh, load-more, the
 * refresh event and both callbacks. Callers set it before calling getMsgList, and success reads it
 * to decide whether to clear the list and read total again. Every request uses code 0, so the
 * callbacks tell pages apart only by iPageIndex. The adapter wraps allList itself, so the list is
 * changed in place and then notifyDataSetChanged is called.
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
import com.ixsario.nqc.adapter.MsgListAdapter;
import com.ixsario.nqc.entity.MessageEntity;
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

/**
 * Paged list of the member's messages (消息中心). Tapping a row opens MessageActivity with that
 * row's ID; reading it there posts SUBSCRIBER_REFRESH_MESSAGE, which reloads the first page so
 * the row shows as read.
 */
public class MessageListActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnLoadMoreListener, OnRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.msgList)
    ListView msgList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * 1-based number of the page most recently requested.
     */
    private int iPageIndex = 1;
    private OkHttpUtils okHttpUtils;
    private MsgListAdapter adapter;

    private List<MessageEntity> allList = new ArrayList<>();
    /**
     * Total row count the server reports with page 1, kept so later pages can be compared against
     * it.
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
        titleName.setText("消息中心");
        setTitleBar(R.color.d51f28);
        okHttpUtils = new OkHttpUtils(this, this);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        adapter = new MsgListAdapter(this, allList);
        msgList.setAdapter(adapter);
        msgList.setOnItemClickListener(this);
        // Only the first load shows the blocking spinner; later loads rely on the refresh layout's
        // own indicators.
        getMsgList(iPageIndex, true);
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request is sent; error steps it back so the same page is asked for
        // on the next attempt.
        iPageIndex++;
        getMsgList(iPageIndex, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        iPageIndex = 1;
        // Page 1 may bring new rows, so load-more is turned back on after it was switched off at
        // the end of the list.
        refresh.setEnableLoadMore(true);
        getMsgList(iPageIndex, false);
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_MESSAGE")
    void onRefreshMsg(Object o) {
        // Same reset as pull-to-refresh, triggered by the tagged event instead of a gesture.
        iPageIndex = 1;
        refresh.setEnableLoadMore(true);
        getMsgList(iPageIndex, false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Uses the tapped position as an index into allList and passes that message's ID as the
        // "uId" extra.
        startActivity(new Intent(this, MessageActivity.class).putExtra("uId", allList.get(i).ID));
    }

    /**
     * The parameter shadows the field of the same name; every caller passes the field.
     */
    private void getMsgList(int iPageIndex, boolean mIsLoading) {
        try {
            if (mIsLoading) {
                showLoading();
            }
            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            object.put("iPageIndex", iPageIndex);
            okHttpUtils.okHttpPostAction(0, "app.GetMessageList", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int code, String result) {
        try {
            // Both indicators are stopped because nothing records which gesture started the
            // request.
            refresh.finishLoadMore();
            refresh.finishRefresh();
            dismissLoading();
            JSONObject object = new JSONObject(result);
            if (object.getBoolean("success")) {
                // Reads the field, so a reply to page 1 clears the old rows before the new ones
                // are added.
                if (iPageIndex == 1) {
                    allList.clear();
                    total = object.getJSONObject("data").getInt("total");
                }
                JSONArray array = object.getJSONObject("data").getJSONArray("rows");
                for (int i = 0; i < array.length(); i++) {
                    allList.add(UtilJSONHelper.getSingleBean(array.getString(i), MessageEntity.class));
                }
                // Example, if each page held 10 rows and total were 25: pages 1 to 3 leave 10, 20
                // and then 25 rows, and at 25 load-more is switched off.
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
        // Undoes the increment from onLoadMore so the next load-more retries the failed page; page
        // 1 is never decremented.
        if (iPageIndex > 1) {
            iPageIndex--;
        }
        refresh.finishLoadMore();
        refresh.finishRefresh();
        dismissLoading();
        showToast(result);
    }
}
