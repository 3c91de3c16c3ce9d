/*
 * Binds a phone number to an account identified by the sOpenId, sNickName and sHeadImg extras of
 * the starting intent. The user first requests a verification code, which posts task 0 and, on
 * success, starts a 60-second countdown that locks the code button. Confirming posts task 1 with
 * the phone, the code and the three extras. Both replies arrive in success, keyed by task ID,
 * where a successful bind either opens a password or profile screen or saves the user and
 * finishes. The last bind result is kept in userObject so that a later
 * SUBSCRIBER_REFRESH_BINDPHONE event can finish the login through saveUserInfo.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.http.OkHttpUtils;
import com.example.weight.utils.StringUtils;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BindPhoneActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.bindPhone)
    EditText bindPhone;
    @BindView(R.id.bingdCode)
    EditText bingdCode;
    @BindView(R.id.getCodeAction)
    TextView getCodeAction;

    /**
     * The three extras stay null if the intent omits them, and org.json's put with a null value
     * removes the key, so the bind request then simply lacks those fields.
     */
    private String sOpenId, sNickName, sHeadImg, strPhone ,sCode;
    private OkHttpUtils okHttpUtils;
    private TimeCount time;
    /**
     * Data object from the last successful bind reply; it stays null until one arrives.
     */
    private JSONObject userObject;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bing_phone);
        // Must follow setContentView so the bound views exist, and must precede inintView, which
        // writes to titleName.
        ButterKnife.bind(this);

        inintView();
    }

    private void inintView() {
        titleName.setText("绑定手机");

        MyApplication.addActivity(this);

        setTitleBar(R.color.color_55000000);

        sOpenId = getIntent().getStringExtra("sOpenId");
        sNickName = getIntent().getStringExtra("sNickName");
        sHeadImg = getIntent().getStringExtra("sHeadImg");

        okHttpUtils = new OkHttpUtils(this, this);
        // Runs 60 000 ms in total with a tick every 1 000 ms, so the button counts down in whole
        // seconds.
        time = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.backAction, R.id.confirmAction, R.id.getCodeAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.getCodeAction:
                strPhone = bindPhone.getText().toString();

                // Only the length is checked, so any 11-character text passes, letters included;
                // empty input or any other length stops here with a toast.
                if (StringUtils.isEmpty(strPhone) || strPhone.length() != 11) {
                    showToast("请输入正确手机号");
                    return;
                }

                SendPhoneCode(strPhone);
                break;
            // Confirm re-reads the phone field instead of reusing the value from the code request,
            // so an edit made in between is what gets bound.
            case R.id.confirmAction:
                strPhone = bindPhone.getText().toString();

                if (StringUtils.isEmpty(strPhone) || strPhone.length() != 11) {
                    showToast("请输入正确手机号");
                    return;
                }

                sCode = bingdCode.getText().toString();
                if (StringUtils.isEmpty(sCode.toString())) {
                    showToast("请输入验证码");

                    return;
                }

                WeChatBindPhone(strPhone, sOpenId, sCode, sNickName, sHeadImg);
                break;
        }
    }

    /**
     * Runs when an event with this tag is delivered and ignores its payload; it saves whatever
     * userObject holds from the last successful bind reply.
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_BINDPHONE")
    void saveLogin(Object object) {
        saveUserInfo(userObject);
    }

    // 保存用户信息
    private void saveUserInfo(JSONObject data) {
        // The five refresh events go out before any key is read, so a reply missing ID, iGrade,
        // sPayPassWord or sPhone still sends them but throws at that key, skipping the later
        // saves, the toast and finish.
        try {
            EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
            EventBus.getDefault().post(new Object(), "SUBSCRIBER_CLOASE_LOGIN");
            EventBus.getDefault().post(new Object(), "SUBSCRIBER_CART_GOODS");
            EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MESSAGE");
            EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_HOME_DATA");
            // 保存用户ID
            StringUtils.saveUserId(BindPhoneActivity.this, data.getString("ID"));
            // 保存用户等级
            StringUtils.saveUserGrade(BindPhoneActivity.this,
                    data.getString("iGrade"));
            // 保存支付密码
            StringUtils.savePayPwd(BindPhoneActivity.this,
                    data.getString("sPayPassWord"));
            // 保存用户手机号
            StringUtils.saveUserPhone(BindPhoneActivity.this,
                    data.getString("sPhone"));

            showToast("登录成功");

            finish();
        } catch (Exception e) {
        }
    }

    /**
     * 验证码
     *
     * @param phone
     */
    private void SendPhoneCode(String phone) {
        try {
            showLoading();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sPhone", phone);
            jsonObject.put("iType", 2);

            // Task ID 0 lets success tell this reply apart from the bind reply, which uses task 1.
            okHttpUtils.okHttpPostAction(0, "app.SendPhoneCode", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            // Only reached if building the JSON fails; otherwise success or error closes the
            // loading indicator.
            dismissLoading();
        }
    }

    /**
     * 微信绑定手机号
     *
     * @param phone
     * @param sOpenId
     * @param sCode
     * @param sNickName
     * @param sHeadImg
     */
    private void WeChatBindPhone(String phone, String sOpenId, String sCode, String sNickName, String sHeadImg) {
        try {
            showLoading();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sPhone", phone);
            jsonObject.put("sOpenId", sOpenId);
            jsonObject.put("sCode", sCode);
            jsonObject.put("sNickName", sNickName);
            jsonObject.put("sHeadImg", sHeadImg);

            // Task ID 1 sends the reply to the bind branch below the switch in success.
            okHttpUtils.okHttpPostAction(1, "app.WeChatBindPhone", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int taskId, String result) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(result);

            // Task 0 returns inside the switch, unknown IDs return with nothing shown, and only
            // task 1 falls through to the bind handling.
            switch (taskId) {
                case 0:
                    if (!object.getBoolean("success")) {
                        showToast(object.getString("message"));
                        return;
                    }

                    // The countdown starts only after the server accepts the code request, so a
                    // failed request leaves the button clickable.
                    time.start();
                    showToast(object.getString("message"));
                    return;
                case 1:
                    break;
                default:
                    return;
            }

            if (object.getBoolean("success")) {
                userObject = object.getJSONObject("data");
                // Routing order: an empty sPassWord opens SetLoginPwdActivity, otherwise an empty
                // sName opens UserInfoActivity, each with the ID extra, and only a reply with both
                // set is saved and closed here. userObject is kept in all three cases.
                if (StringUtils.isEmpty(userObject.getString("sPassWord"))) {
                    startActivity(new Intent(this, SetLoginPwdActivity.class).putExtra("uMemberId", userObject.getString("ID")));
                } else if (StringUtils.isEmpty(userObject.getString("sName"))) {
                    startActivity(new Intent(this, UserInfoActivity.class).putExtra("userId", userObject.getString("ID")));
                } else {
                    saveUserInfo(userObject);
                }
                return;
            }

            // On failure, data works as an error code: empty data shows the server message, and 1
            // and 2 each show their own fixed toast, while any other value shows nothing. A
            // missing data key throws and is caught below without a toast.
            if (StringUtils.isEmpty(object.getString("data"))) {
                showToast(object.getString("message"));
                return;
            }

            if (object.getInt("data") == 1) {
                showToast("手机号已被绑定");
            } else if (object.getInt("data") == 2) {
                showToast("验证码错误");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int taskId, String error) {
        dismissLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps pending ticks from updating getCodeAction after the activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Drives the code button while the user waits: each tick disables it and shows the whole
     * seconds left, and finishing restores the label and makes it clickable again.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            getCodeAction.setText("获取验证码");
            getCodeAction.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            getCodeAction.setClickable(false);// 防止重复点击
            // Integer division truncates, e.g. 42 750 ms left shows 42S.
            getCodeAction.setText(millisUntilFinished / 1000 + "S");
        }

    }
}
