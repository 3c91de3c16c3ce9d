/*
 * Account-cancellation screen that lists cancellation records page by page and lets the user apply
 * to cancel. Pull-to-refresh, load-more and the first load all call getCancelList with request
 * code 0. The confirmed apply button calls applyCancel with code 1. success() branches on that
 * code: code 0 fills the shared list and updates load-more, code 1 locks the button, posts an
 * event and closes the screen. iPageIndex is shared by every path, and error() rolls it back when
 * a later page fails.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.ZhuXiaoAdapter;
import com.ixsario.nqc.entity.ZhuXiaoUserEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.AlertDialog;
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
import org.simple.eventbus.EventBus;

public class ZhuXiaoListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener,OkHttpUtils.OkHttpListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.applayAction)
    Button applayAction;
    @BindView(R.id.lisv)
    ListInScrollView lisv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Page number of the most recent list request. Page 1 means the list is replaced, and any
     * higher page means rows are appended.
     */
    private int iPageIndex = 1;

    private List<ZhuXiaoUserEntity> allList = new ArrayList<>();
    private ZhuXiaoAdapter adapter;

    private OkHttpUtils okHttpUtils;
    /**
     * Total record count, read only from a page-1 reply and compared with the list size to decide
     * whether more pages exist.
     */
    private int total;

    /**
     * A value of 1 starts the screen with the apply button already disabled and relabelled; the
     * extra defaults to 0.
     */
    private int iCancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuxiao);

        ButterKnife.bind(this);

        ininitView();
    }

    private void ininitView() {
        titleName.setText("我要注销");
        setTitleBar(R.color.d51f28);

        iCancel = getIntent().getIntExtra("iCancel",0);
        if (iCancel == 1){
            //审核中
            applayAction.setClickable(false);
            applayAction.setBackgroundResource(R.color.aaa);
            applayAction.setText("审核中");
        }


        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));

        adapter = new ZhuXiaoAdapter(this,allList);
        lisv.setAdapter(adapter);

        okHttpUtils = new OkHttpUtils(this,this);

        // Only this first load shows the blocking loader; refresh and load-more rely on the
        // layout's own header and footer.
        getCancelList(iPageIndex,true);
    }


    @OnClick({R.id.backAction, R.id.applayAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.applayAction:

                // applyCancel runs only from the positive button; the negative handler is empty.
                new AlertDialog(this).builder()
                        .setMsg("注销后您在平台上的账号将被删除\n是否还要退出？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("继续", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                applyCancel();
                            }
                        })
                        .show();
                break;
        }
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. error() undoes this if the request fails, so
        // the same page is asked for again next time.
        iPageIndex ++;
        getCancelList(iPageIndex,false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the reply clear the list and re-read total.
        iPageIndex = 1;
        getCancelList(iPageIndex,false);
    }

    /**
     * 获取注销列表
     * @param i
     * @param loading
     */
    private void getCancelList(int i, boolean loading) {
        try {
            if (loading){
                showLoading();
            }
            JSONObject json = new JSONObject();
            json.put("uMemberId", StringUtils.getUserId(this));
            json.put("iPageIndex", i);
            // Code 0 marks a list reply in success() and error().
            okHttpUtils.okHttpPostAction(0,"app.GetCancelList",json);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 申请注销账户
     */
    private void applyCancel() {
        try {
            showLoading();
            JSONObject json = new JSONObject();
            json.put("uMemberId", StringUtils.getUserId(this));
            // Code 1 marks the cancellation application in success().
            okHttpUtils.okHttpPostAction(1,"app.ApplyCancel",json);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int method, String s) {
        try {
            // Both refresh states are closed whichever request replied, so a header or footer
            // never stays spinning.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            dismissLoading();
            JSONObject json = new JSONObject(s);
            if (!json.getBoolean("success")) {
                showToast(json.getString("message"));
                return;
            }

            switch (method){
                case 0:
                    // For example, with total 25 and 10 rows per page, page 1 clears the list and
                    // gives size 10. Pages 2 and 3 append to reach 25.
                    if (iPageIndex == 1){
                        allList.clear();
                        total = json.getJSONObject("data").getInt("total");
                    }
                    JSONArray array = json.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0 ; i < array.length() ; i++){
                        allList.add(UtilJSONHelper.getSingleBean(array.getString(i),ZhuXiaoUserEntity.class));
                    }
                    adapter.notifyDataSetChanged();

                    // Load-more stays on while size and total differ; in the example it turns off
                    // once size reaches 25.
                    if (allList.size() == total){
                        refresh.setEnableLoadMore(false);
                    }else {
                        refresh.setEnableLoadMore(true);
                    }
                    break;
                case 1:
                    applayAction.setClickable(false);
                    applayAction.setBackgroundResource(R.color.aaa);
                    applayAction.setText("审核中");

                    // Notifies subscribers registered under this tag before the screen closes; the
                    // payload is an empty Object.
                    EventBus.getDefault().post(new Object(),"SUBSCRIBER_REFRESH_CENTER");

                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure in either branch ends with this toast after the loader has been
            // closed.
            showToast("数据解析失败");
        }
    }

    @Override
    public void error(int method, String msg) {
        // Only a failed later list page is rolled back. For example, loading more from 1 to 2
        // fails, the index returns to 1, and the next load-more asks for page 2 again. A failed
        // refresh already sits at page 1.
        if (method == 0 && iPageIndex > 1){
            iPageIndex --;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
        dismissLoading();
        showToast(msg);
    }
}
