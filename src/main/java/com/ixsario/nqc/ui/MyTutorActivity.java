/*
 * Shows the member's tutor. getTutor posts "app.GetTutor" as request type 0, and success fills the
 * views and stores the tutor's ID and complaint flag. The complaint button posts
 * "app.ComplainValiData" as type 1, and a successful reply opens ComplaintActivity carrying the
 * stored tutor ID. The complaint flag can also be set by an event-bus message under the refresh
 * tag.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.http.OkHttpUtils;
import com.example.weight.utils.StringUtils;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class MyTutorActivity extends BaseActivity implements OkHttpUtils.OkHttpListener{

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.juBanNum)
    TextView juBanNum;
    @BindView(R.id.zhiDaoNum)
    TextView zhiDaoNum;
    @BindView(R.id.leval)
    TextView leval;
    private OkHttpUtils okHttpUtils;
    /**
     * Set only by a successful type-0 reply, so it is null if the complaint screen opens before
     * that reply arrives.
     */
    private String uTutorId;
    private boolean isComplaint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytutor);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("我的导师");
        setTitleBar(R.color.d51f28);
        okHttpUtils = new OkHttpUtils(this,this);
        getTutor();
    }

    @OnClick({R.id.backAction, R.id.complaintAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.complaintAction:
                complainValiData();
                break;
        }
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_MYTUTORACTIVITY")
    void  refresh(boolean b){
        isComplaint = b;
    }

    /**
     * Reads each key in turn and writes it to its view. A missing key throws, which stops the
     * remaining views from being filled, and the exception is caught here.
     */
    private void setValues(JSONObject jsonObject) {
        try {
            uTutorId = jsonObject.getString("ID");
            isComplaint = jsonObject.getBoolean("bComplain");
            Glide.with(this).load(jsonObject.getString("sHeadImg")).apply(new RequestOptions().placeholder(R.mipmap.head_default).
                    error(R.mipmap.head_default).circleCrop()).into(userIcon);
            userName.setText(jsonObject.getString("sName"));
            userPhone.setText(jsonObject.getString("sPhone"));
            juBanNum.setText(jsonObject.getString("iRun"));
            zhiDaoNum.setText(jsonObject.getString("iGuide"));
            leval.setText(jsonObject.getString("sGradeName"));
        } catch (Exception e) {
        }

    }

    /**
     * Request type 0 sends success to setValues. If building the request fails, the loading
     * indicator is left showing.
     */
    private void getTutor() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(0, "app.GetTutor", jsonObject);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request type 1 makes success open the complaint screen, but only if the server reports
     * success.
     */
    private void complainValiData() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(1, "app.ComplainValiData", jsonObject);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading is dismissed first. A false success flag shows the server's message, and otherwise
     * the request type picks the action. Any parse error shows a fixed error toast.
     */
    @Override
    public void success(int requesrType, String result) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.getBoolean("success")){
                showToast(jsonObject.getString("message"));
                return;
            }
            switch (requesrType){
                case 0:
                    setValues(jsonObject.getJSONObject("data"));
                    break;
                case 1:
                    startActivity(new Intent(this,ComplaintActivity.class).putExtra("uTutorId",uTutorId));
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
            showToast("服务请求异常，请稍后再试！");
        }
    }

    @Override
    public void error(int requesrType, String error) {
        // Both request types handle failure the same way: dismiss loading and show the error text.
        dismissLoading();
        showToast(error);
    }
}
