/*
 * Changes the bound phone number through two server calls. Tapping the code button checks the
 * number and sends request 0 to app.SendPhoneCode. Tapping save checks the number, the login
 * password and the code, then sends request 1 to app.UpdatePhone with the password MD5-hashed.
 * Both answers arrive in success, which switches on the request code. A successful code 0 starts a
 * 60-second countdown that disables the code button, and a successful code 1 posts two refresh
 * tags and closes the screen. The TimeCount is created in ininitView, started only after a
 * confirmed send, and cancelled in onDestroy.
 */
package com.ixsario.nqc.ui;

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
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.MD5Utils;
import com.ixsario.nqc.utils.Utils;
import com.example.weight.utils.StringUtils;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ChangePhoneActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.etLoginPwd)
    EditText etLoginPwd;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPhoneCode)
    EditText etPhoneCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;


    private OkHttpUtils okHttpUtils;
    /**
     * Holds the number last read by either click handler; the callbacks do not read it.
     */
    private String strPhone;
    /**
     * One timer is reused for every send, since a CountDownTimer can be started again after it
     * finishes.
     */
    private TimeCount time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        ininitView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch
        // tvGetCode after the screen is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void ininitView() {

        titleName.setText("修改绑定手机");

        setTitleBar(R.color.d51f28);

        // 60000 ms in total with a tick every 1000 ms, so the button counts down from about 60s.
        time = new TimeCount(60000, 1000);

        okHttpUtils = new OkHttpUtils(this, this);


    }

    @Override
    public void success(int serviceCode, String result) {
        try {
            dismissLoading();
            JSONObject jo = new JSONObject(result);
            if (jo.getBoolean("success")) {
                switch (serviceCode) {
                    case 0: //发送短信验证码
                        // The countdown starts only after the server confirms the send, so a
                        // failed send leaves the button usable.
                        time.start();
                        break;
                    case 1: //修改手机号
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_USERINFO");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                        showToast(jo.getString("message"));
                        finish();
                        break;
                }
            } else {
                showToast(jo.getString("message"));
                // A rejected code request clears the number so it is retyped. A rejected update
                // keeps all fields as entered.
                if (serviceCode == 0) {
                    etPhone.setText("");
                }
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void error(int serviceCode, String error) {
        dismissLoading();
        showToast(error);
    }

    @OnClick({R.id.backAction, R.id.saveAction, R.id.tvGetCode})
    public void onViewClicked(View view) {
        String oldPass, phoneCode;
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.tvGetCode:
                // The text is not trimmed, so a trailing space counts toward the 11-character
                // check.
                strPhone = etPhone.getText().toString();
                // Only presence and a length of exactly 11 characters are checked; for example, a
                // 10-character entry is rejected and cleared.
                if (StringUtils.isEmpty(strPhone) || strPhone.length() != 11) {
                    showToast("请输入正确手机号");
                    etPhone.setText("");
                } else {
                    sendPhoneCode(strPhone);
                }

                break;
            case R.id.saveAction:

                phoneCode = etPhoneCode.getText().toString();
                oldPass = etLoginPwd.getText().toString();
                // The number is read and checked again because it may have been edited after the
                // code was sent. The update sends whatever the field holds now.
                strPhone = etPhone.getText().toString();
                if (StringUtils.isEmpty(strPhone) || strPhone.length() != 11) {
                    showToast("请输入正确手机号");
                    etPhone.setText("");
                    return;
                }
                if (StringUtils.isEmpty(oldPass)) {
                    showToast("请输入登录密码");
                    return;
                }
                // The login password must also pass Utils.verificationPassWord. An entry that
                // fails is rejected locally without any request.
                if (!Utils.verificationPassWord(oldPass)) {
                    showToast("登陆密码不正确");
                    return;
                }
                // The code is only checked for presence; the server checks its value.
                if (StringUtils.isEmpty(phoneCode)) {
                    showToast("请输入手机验证码");
                    return;
                }

                updatePhone(StringUtils.getUserId(this), oldPass, strPhone, phoneCode);
                break;
        }
    }

    /**
     * Drives the code button's lockout: each tick shows the remaining seconds, and finishing
     * restores the label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and makes the button tappable again.
            tvGetCode.setText("获取验证码");
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick, starting with the first tick that start()
            // delivers right away, so it is locked for the whole countdown.
            tvGetCode.setClickable(false);
            // Integer division drops the remainder: 59999 ms shows "59s" and 1500 ms shows "1s".
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * 发送短信验证码
     *
     * @param getPhone
     */
    private void sendPhoneCode(String getPhone) {
        try {
            showLoading();
            JSONObject obj = new JSONObject();
            obj.put("sPhone", getPhone);
            // The number is sent with iType 4, and request code 0 routes the answer to the
            // countdown branch of success.
            obj.put("iType", 4);
            okHttpUtils.okHttpPostAction(0, "app.SendPhoneCode", obj);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 修改绑定手机
     *
     * @param userid
     * @param upassword
     * @param getPhone
     * @param getCode
     */
    private void updatePhone(String userid, String upassword, String getPhone, String getCode) {
        try {
            showLoading();
            JSONObject obj = new JSONObject();
            obj.put("uMemberId", userid);
            obj.put("sPhone", getPhone);
            // Only the password is hashed; the phone number and the code are sent as typed.
            obj.put("sPassWord", MD5Utils.MD5(upassword));
            obj.put("sCode", getCode);
            // Request code 1 selects the branch in success that posts the refresh tags and
            // finishes.
            okHttpUtils.okHttpPostAction(1, "app.UpdatePhone", obj);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }
}
