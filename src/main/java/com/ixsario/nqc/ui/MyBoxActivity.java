/*
 * inintView decides the screen once from iGrade. Low grades see only the no-permission panel, and
 * for them refresh listeners, the adapter and the first load are never set up. Otherwise
 * getBoxList asks for the page held in iPageIndex. success clears the list and resets the stock
 * label only for page 1, and appends rows for any page. An extraction reply shows the server
 * message and reloads from page 1, so the stock and the log reflect the change.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.MyBoxAdapter;
import com.ixsario.nqc.entity.MyBoxEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.AlertDialog;
import com.ixsario.nqc.weight.BoxDialog;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;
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
 * 我的套盒: the box stock and its log, paged. Grades 1 and 2 (the "iGrade" extra) hold no boxes and
 * get the join link instead. BoxDialog takes the quantity to extract. Request 0 loads a page of the
 * log with the stock, request 1 extracts; payments post SUBSCRIBER_REFRESH_MYBOX to reload.
 */
public class MyBoxActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnRefreshListener, OnLoadMoreListener,
        MyBoxAdapter.OnClickMyBoxListener, BoxDialog.OnClickBoxListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.noJurisdiction)
    LinearLayout noJurisdiction;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.boxAmount)
    TextView boxAmount;
    @BindView(R.id.boxList)
    ListInScrollView boxList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private OkHttpUtils okHttpUtils;
    private MyBoxAdapter adapter;
    private List<MyBoxEntity> allList = new ArrayList<>();
    /**
     * Defaults to 1 when the intent has no "iGrade" extra, which leads to the no-permission panel.
     */
    private int iGrade;
    /**
     * 1-based page of the last log request; success reads it again to decide whether to clear the
     * list.
     */
    private int iPageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_box);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("我的套盒");
        setTitleBar(R.color.d51f28);
        iGrade = getIntent().getIntExtra("iGrade", 1);
        // Created before the grade check returns early, so okHttpUtils is set on both branches.
        okHttpUtils = new OkHttpUtils(this, this);
        if (iGrade == 1 || iGrade == 2) {
            noJurisdiction.setVisibility(View.VISIBLE);
            return;
        }
        ll.setVisibility(View.VISIBLE);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        adapter = new MyBoxAdapter(this, this, allList);
        boxList.setAdapter(adapter);
        getBoxList(true);
    }

    @OnClick({R.id.backAction, R.id.applyJionAction, R.id.extractAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.applyJionAction:
                startActivity(new Intent(this, JoinExplainActivity.class));
                break;
            case R.id.extractAction:
                // The dialog returns the entered quantity as text through extractAction.
                new BoxDialog(this, this).builder().show();
                break;
        }
    }

    /**
     * Posted after a payment, which may add boxes.
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_MYBOX")
    void refreshData(Object event) {
        // Grades 1 and 2 never created the adapter or list, so there is nothing to reload.
        if (adapter == null) {
            return;
        }
        iPageIndex = 1;
        getBoxList(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads page 1; success then clears the list and reads the stock again.
        iPageIndex = 1;
        getBoxList(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before sending; error steps it back for request 0, so the next load-more
        // retries the same page.
        iPageIndex++;
        getBoxList(false);
    }

    @Override
    public void myBoxClick(MyBoxEntity mybox) {
        // Shows the row's remark; the button needs a listener, but this one adds no action of its
        // own.
        new AlertDialog(this).builder().setTitle("备注").setMsg(mybox.sRemark)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }

    @Override
    public void extractAction(String num) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            // Example: "3" sends iAmount 3. Text that is not a whole number makes parseInt throw,
            // so the catch hides the spinner and no request is sent.
            jsonObject.put("iAmount", Integer.parseInt(num));
            okHttpUtils.okHttpPostAction(1, "app.ExtractBox", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    private void getBoxList(boolean isLoading) {
        try {
            // Only the first load and the reload after an extraction show the spinner.
            if (isLoading) showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            jsonObject.put("iPageIndex", iPageIndex);
            okHttpUtils.okHttpPostAction(0, "app.GetBoxList", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int what, String result) {
        try {
            // The indicators are stopped for both request codes before the reply is checked.
            dismissLoading();
            refresh.finishRefresh();
            refresh.finishLoadMore();
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
                return;
            }
            switch (what) {
                case 0:
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The stock count arrives with every page but is shown only from page 1.
                    if (iPageIndex == 1) {
                        allList.clear();
                        boxAmount.setText("库存：" + data.getInt("iAmount") + "盒");
                    }
                    JSONArray rows = data.getJSONArray("rows");
                    for (int i = 0; i < rows.length(); i++) {
                        allList.add(UtilJSONHelper.getSingleBean(rows.getString(i), MyBoxEntity.class));
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // After a successful extraction the list restarts at page 1 with the spinner,
                    // so the new stock and log entries appear.
                    showToast(jsonObject.getString("message"));
                    iPageIndex = 1;
                    getBoxList(true);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void error(int what, String error) {
        // Only a failed log page rolls back; a failed extraction leaves the page index alone.
        // Example: a load-more to page 3 that fails sets it back to 2.
        if (what == 0 && iPageIndex > 1) iPageIndex--;
        dismissLoading();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        showToast(error);
    }
}
