/*
 * Lists the member's clients and pending applications, and fills both from one app.GetTutorInfo
 * reply. Tapping a client opens ThawActivity for that client. Tapping an application stores its ID
 * and opens ExamineDialog, whose answer is posted to app.AuditApply. Replies are told apart by
 * request code: code 0 rebuilds both lists, and code 1 (a finished audit) starts a reload.
 * Pull-to-refresh and the tagged event-bus subscriber also reload, without the loading dialog.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.ApplyAdapter;
import com.ixsario.nqc.adapter.MyCustomerAdapter;
import com.ixsario.nqc.entity.TutorEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.ExamineDialog;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class TutorActivity extends BaseActivity implements OnRefreshListener, OkHttpUtils.OkHttpListener, MyCustomerAdapter.OnClickCustomerListener, ApplyAdapter.OnClickApplyListener, ExamineDialog.OnClickExamineListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.myKeHuList)
    ListInScrollView myKeHuList;
    @BindView(R.id.myApplyList)
    ListInScrollView myApplyList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MyCustomerAdapter customerAdapter;
    private ApplyAdapter applyAdapter;
    /**
     * Both lists are cleared and refilled in place by reply code 0. The positions passed to the
     * click callbacks index into them.
     */
    private List<TutorEntity> customerList = new ArrayList<>();
    private List<TutorEntity> applyList = new ArrayList<>();
    private OkHttpUtils okHttpUtils;
    /**
     * Set in onClickApply and read in onClickExamine, so the dialog's answer applies to the
     * application tapped most recently.
     */
    private String uApplyId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("成为导师");
        setTitleBar(R.color.d51f28);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        customerAdapter = new MyCustomerAdapter(this, this, customerList);
        myKeHuList.setAdapter(customerAdapter);
        applyAdapter = new ApplyAdapter(this, this, applyList);
        myApplyList.setAdapter(applyAdapter);
        okHttpUtils = new OkHttpUtils(this, this);
        // Only the first load shows the loading dialog, and later reloads pass false.
        getTutorInfo(StringUtils.getUserId(TutorActivity.this), true);
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        getTutorInfo(StringUtils.getUserId(TutorActivity.this), false);
    }

    /**
     * Runs for events posted with this tag and reloads quietly, so the tag string must match the
     * sender's.
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_TUTORACTIVITY")
    void onRefreshData(Object entity) {
        getTutorInfo(StringUtils.getUserId(TutorActivity.this), false);
    }

    @Override
    public void onClickCustomer(int position) {
        // The position is valid only while the adapter still shows this same customerList.
        startActivity(new Intent(TutorActivity.this, ThawActivity.class).putExtra("uClientId", customerList.get(position).ID));
    }

    @Override
    public void onClickApply(int position) {
        uApplyId = applyList.get(position).ID;
        new ExamineDialog(TutorActivity.this, TutorActivity.this)
                .builder()
                .show();
    }

    @Override
    public void onClickExamine(boolean b) {
        // A true answer sends iState 2 and a false answer sends iState 3, for the application
        // stored in uApplyId.
        auditApply(StringUtils.getUserId(TutorActivity.this), uApplyId, b ? 2 : 3);
    }

    // appGetTutorInfo
    private void getTutorInfo(String user, boolean isLoading) {
        try {
            // isLoading decides only whether the dialog is shown, because success and error
            // dismiss it either way.
            if (isLoading) showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", user);
            okHttpUtils.okHttpPostAction(0, "app.GetTutorInfo", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //appAuditApply
    private void auditApply(String user, String uApplyId, int state) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", user);
            object.put("uApplyId", uApplyId);
            object.put("iState", state);
            // Request code 1 sends the reply to case 1 in success.
            okHttpUtils.okHttpPostAction(1, "app.AuditApply", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int what, String result) {
        try {
            dismissLoading();
            // finishRefresh runs for every reply, including audit replies that no pull started.
            refresh.finishRefresh();
            JSONObject object = new JSONObject(result);
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
                return;
            }
            switch (what) {
                case 0:
                    // Both lists are cleared before parsing, so a reload replaces their contents
                    // instead of appending.
                    customerList.clear();
                    applyList.clear();
                    JSONArray cusArray = object.getJSONObject("data").getJSONArray("ClientList");
                    for (int i = 0; i < cusArray.length(); i++) {
                        TutorEntity singleBean = UtilJSONHelper.getSingleBean(cusArray.getString(i), TutorEntity.class);
                        customerList.add(singleBean);
                    }
                    JSONArray applyArray = object.getJSONObject("data").getJSONArray("Applylist");
                    for (int i = 0; i < applyArray.length(); i++) {
                        TutorEntity singleBean = UtilJSONHelper.getSingleBean(applyArray.getString(i), TutorEntity.class);
                        applyList.add(singleBean);
                    }
                    applyAdapter.notifyDataSetChanged();
                    customerAdapter.notifyDataSetChanged();

                    break;
                case 1:
                    // After an audit the lists are reloaded to show the new state. isLoading is
                    // false because the audit's dialog has already been dismissed above.
                    getTutorInfo(StringUtils.getUserId(TutorActivity.this), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If parsing stops partway, the lists may be partly filled, so the adapters are
            // notified to keep the views in step with the data.
            applyAdapter.notifyDataSetChanged();
            customerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void error(int what, String failMsg) {
        dismissLoading();
        refresh.finishRefresh();
        // On error both lists stay as they were.
        showToast(failMsg);
    }
}
