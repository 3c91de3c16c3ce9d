/*
 * Shows an explanation page in a WebView with a join button whose label and action depend on the
 * member's join type. On start it sends two requests: tag 0 loads the HTML content, and tag 1
 * fetches joinInType, which sets how the button looks. A click on the button sends the tag 2 join
 * check or the tag 3 upgrade check, chosen by joinInType, and if the check succeeds it opens the
 * matching form screen. All replies go to success, which switches on the tag, and an event-bus tag
 * lets other screens close this one.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.Utils;
import com.example.weight.utils.StringUtils;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class JoinExplainActivity extends BaseActivity implements OkHttpUtils.OkHttpListener{
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.joinInAction)
    Button joinInAction;
    @BindView(R.id.joinExplain)
    WebView joinExplain;
    private OkHttpUtils okHttpUtils;
    /**
     * Holds 0 until the tag 1 reply sets it, so the join button does nothing before then.
     */
    private int joinInType;//会员加盟类型。1申请会员 2申请升级 10审核中
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_explain);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        setTitleBar(R.color.d51f28);
        titleName.setText("加盟说明");
        okHttpUtils = new OkHttpUtils(this, this);
        getData();
        // No loading indicator is shown for this request, unlike getData and the two qualification
        // checks.
        getJoinInType(StringUtils.getUserId(this));
    }

    @Subscriber(tag = "SUBSCRIBER_CLOASE_JOINEXPLAIN")
    void closeActivity(Object event){
        finish();
    }

    @OnClick({R.id.backAction, R.id.joinInAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.joinInAction:
                // Only types 1 and 2 send a request. A type such as 10, or the initial 0, makes
                // the click do nothing.
                if (joinInType == 1) {
                    getJoinInQualification(StringUtils.getUserId(this));
                } else if (joinInType == 2){
                    GetUpgradeQualification(StringUtils.getUserId(this));
                }
                break;
        }
    }

    private void getData() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("iType", 2);
            okHttpUtils.okHttpPostAction(0, "app.GetExplain", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }
    private void getJoinInType(String treeNodeId){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", treeNodeId);
            okHttpUtils.okHttpPostAction(1, "app.GetJoinInType", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getJoinInQualification(String treeNodeId){
        try{
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", treeNodeId);
            okHttpUtils.okHttpPostAction(2, "app.GetJoinInQualification", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetUpgradeQualification(String treeNodeId){
        try{
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", treeNodeId);
            okHttpUtils.okHttpPostAction(3, "app.GetUpgradeQualification", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int tag, String str) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(str);
            // A failed reply for tags 0, 2 or 3 shows the server message and stops here. Tag 1 is
            // exempt and goes on to read data whatever the success flag says.
            if (!jsonObject.getBoolean("success") && tag != 1) {
                showToast(jsonObject.getString("message"));
                // A failed join check sends the user to UserInfoActivity with the "JoninExplain"
                // extra set to true.
                if (tag == 2){
                    startActivity(new Intent(JoinExplainActivity.this,UserInfoActivity.class).putExtra("JoninExplain",true));
                }
                return;
            }
            switch (tag) {
                case 0:
                    // The content is passed through Utils.getNewContent and loaded as UTF-8 HTML
                    // with a null base URL.
                    joinExplain.loadDataWithBaseURL(null, Utils.getNewContent(jsonObject.getJSONObject("data").getString("sContent")), "text/html", "UTF-8", null);
                    break;
                case 1:
                    joinInType = jsonObject.getInt("data");
                    // The old-user flag takes priority over joinInType and always hides the
                    // button.
                    if (StringUtils.getIsOld(this)){// 老用户不显示加盟入口
                        joinInAction.setVisibility(View.GONE);
                    } else{
                        // Example: type 2 makes the button visible with the upgrade label and
                        // background. Any value other than 1, 2 or 10 hides it.
                        if (joinInType == 1) {
                            joinInAction.setVisibility(View.VISIBLE);
                            joinInAction.setText("我要加盟");
                            joinInAction.setBackgroundResource(R.drawable.selector_login);
                        }else if (joinInType == 2){
                            joinInAction.setVisibility(View.VISIBLE);
                            joinInAction.setText("我要升级");
                            joinInAction.setBackgroundResource(R.drawable.serlector_shenji);
                        }else if (joinInType == 10){
                            joinInAction.setVisibility(View.VISIBLE);
                            joinInAction.setText("审核中");
                            joinInAction.setBackgroundResource(R.drawable.shape_shz);
                        }else{
                            joinInAction.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    startActivity(new Intent(JoinExplainActivity.this,JsonInActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(JoinExplainActivity.this, ApplyUpFradeActivity.class));
                    break;
            }
        } catch (Exception e) {
            // JSON errors, such as a missing data field, are only logged; loading was already
            // dismissed at the top.
            e.printStackTrace();
        }
    }

    @Override
    public void error(int tag, String message) {
        // Every request failure, whatever its tag, only hides the loading indicator and shows the
        // message.
        dismissLoading();
        showToast(message);
    }
}
