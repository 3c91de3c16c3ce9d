/*
 * Shows the "my tutor" screen for a user who has no tutor, with one action button whose meaning
 * depends on the stored user grade. Grades 1 and 2, or no stored grade, offer a join flow that
 * opens JoinExplainActivity. Any other grade offers a tutor application, and on entry the screen
 * asks the server whether an application is already pending. Both server calls go through
 * OkHttpUtils with this activity as listener. The request tag, 0 for the state query and 1 for the
 * application, tells success how to read each reply. A pending reply greys out the button and
 * makes it unclickable.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.http.OkHttpUtils;
import com.example.weight.utils.StringUtils;

import org.json.JSONObject;

public class MyTutorNoActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tvNothing)
    TextView tvNothing;
    @BindView(R.id.btnAction)
    Button btnAction;

    private OkHttpUtils okHttpUtils;
    /**
     * Read once in inintView and consulted again on every button click, so both places always
     * agree on which flow the button runs.
     */
    private int iGrade;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytutor_no);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        setTitleBar(R.color.d51f28);
        titleName.setText("我的导师");
        // A missing grade counts as 1, so such a user gets the join flow. A grade of "3" parses to
        // 3 and takes the application branch.
        iGrade = StringUtils.isEmpty(StringUtils.getUserGrade(this)) ? 1 :
                Integer.parseInt(StringUtils.getUserGrade(this));
        okHttpUtils = new OkHttpUtils(this, this);
        // Grades 1 and 2 need no server call, so only the else branch queries the application
        // state.
        if (iGrade == 1 || iGrade == 2) {
            tvNothing.setVisibility(View.VISIBLE);
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setBackgroundResource(R.drawable.selector_login);
            btnAction.setText("我要加盟");
        } else {
            tvNothing.setVisibility(View.INVISIBLE);
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setBackgroundResource(R.drawable.selector_login);
            btnAction.setText("申请导师");
            getApplyState();
        }
    }

    @OnClick({R.id.backAction, R.id.btnAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.btnAction:
                // Same grade test as in inintView, so the button runs the action that its text
                // names.
                if (iGrade == 1 || iGrade == 2) {
                    //我要加盟
                    startActivity(new Intent(this, JoinExplainActivity.class));
                } else {
                    //申请导师
                    applyTutorMember();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the state query with tag 0; the loading indicator shown here is dismissed in success
     * or error.
     */
    private void getApplyState() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(0, "app.GetApplyState", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyTutorMember() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            // Tag 1 marks the reply as the application result for success.
            okHttpUtils.okHttpPostAction(1, "app.ApplyTutorMember", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * okhttp 响应成功监听
     *
     * @param Tag   标识
     * @param value json串
     */
    @Override
    public void success(int Tag, String value) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(value);
            // Tag values must match those passed to okHttpPostAction in getApplyState and
            // applyTutorMember.
            switch (Tag) {
                case 0:
                    // Only a reply with success false and data 2 changes the UI; any other state
                    // reply leaves the apply button as it is.
                    if (!jsonObject.getBoolean("success")) {
                        int data = jsonObject.getInt("data");
                        if (data == 2) {
                            btnAction.setText("申请中...");
                            btnAction.setBackgroundResource(R.drawable.shape_eeee_20);
                            btnAction.setClickable(false);
                        }
                    }
                    break;
                case 1:
                    if (!jsonObject.getBoolean("success")) {
                        // optInt yields 0 when data is missing, so such a failure falls through to
                        // showing the server's message.
                        int data = jsonObject.optInt("data");
                        if (data == 3) {
                            showToast("请完善个人信息");
                            startActivity(new Intent(this, UserInfoActivity.class));
                        } else
                            showToast(jsonObject.getString("message"));
                    } else {
                        // A successful application locks the button in the same pending look that
                        // a state reply with data 2 produces.
                        btnAction.setText("申请中...");
                        btnAction.setBackgroundResource(R.drawable.shape_eeee_20);
                        btnAction.setClickable(false);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * okhttp 响应失败监听
     *
     * @param Tag   标识
     * @param error 失败原因
     */
    @Override
    public void error(int Tag, String error) {
        // Also hides the loading indicator, so a failed request does not leave the screen blocked.
        dismissLoading();
        showToast(error);
    }

}
