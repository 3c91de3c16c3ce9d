/*
 * Registers an account by phone number: the user requests an SMS code, fills in the code and the
 * password twice, ticks the agreement and submits. onViewClicked validates the fields locally and
 * sends either app.SendPhoneCode with request id 0 or app.Register with request id 1 through
 * OkHttpUtils, and success dispatches on that id. A sent code starts TimeCount, which disables the
 * code button for 60 seconds while showing a seconds countdown. A successful registration stores
 * the returned user data, posts an EventBus event and closes the screen. onDestroy cancels the
 * timer.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.MD5Utils;
import com.ixsario.nqc.utils.Utils;
import com.example.weight.utils.StringUtils;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.registerPhone)
    EditText registerPhone;
    @BindView(R.id.registerCode)
    EditText registerCode;
    @BindView(R.id.getCodeAction)
    TextView getCodeAction;
    @BindView(R.id.reigsterPwd)
    EditText reigsterPwd;
    @BindView(R.id.reigsterPwd1)
    EditText reigsterPwd1;
    @BindView(R.id.tongYiAction)
    ImageView tongYiAction;
    @BindView(R.id.yongHuXieYi)
    TextView yongHuXieYi;
    private OkHttpUtils okHttpUtils;
    private TimeCount time;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the tick image.
     */
    private boolean isXieYi = true;
    private String strPhone;
    private String strCode;
    private String strPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        inintView();
    }

    private void inintView() {
        MyApplication.addActivity(this);
        titleName.setText("注册");
        setTitleBar(R.color.color_55000000);
        yongHuXieYi.setText(Html.fromHtml("我已阅读并同意<font color=\"#D51F28\">《用户协议》</font>"));
        // 60000 ms in total with a tick every 1000 ms gives about sixty ticks; the timer is
        // created here but started only after the server confirms the code was sent.
        time = new TimeCount(60000, 1000);
        okHttpUtils = new OkHttpUtils(this, this);
    }

    @OnClick({R.id.backAction, R.id.getCodeAction, R.id.tongYiAction, R.id.yongHuXieYi, R.id.registerAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.getCodeAction:
                strPhone = registerPhone.getText().toString();
                // Only the length is checked: exactly 11 characters, not necessarily digits. The
                // phone text is not trimmed, so surrounding spaces make the check fail.
                if (StringUtils.isEmpty(strPhone) || strPhone.length() != 11) {
                    showToast("请输入正确手机号");
                    return;
                }
                getCode(strPhone);
                break;
            case R.id.tongYiAction:
                // Toggles the flag and the tick image together, so the image shows the state that
                // the submit check reads.
                isXieYi = !isXieYi;
                if (isXieYi) {
                    tongYiAction.setImageResource(R.mipmap.ok);
                } else {
                    tongYiAction.setImageResource(R.mipmap.no);
                }
                break;
            case R.id.yongHuXieYi:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
            case R.id.registerAction:
                strPhone = registerPhone.getText().toString();
                strPwd = reigsterPwd.getText().toString().trim();
                strCode = registerCode.getText().toString().trim();
                // The checks run in order and stop at the first failure: phone, code, password
                // format, password match, agreement.
                if (StringUtils.isEmpty(strPhone) || strPhone.length() != 11) {
                    showToast("请输入正确手机号");
                    return;
                }
                if (StringUtils.isEmpty(strCode)) {
                    showToast("请输入手机验证码");
                    return;
                }
                // On a format failure or a mismatch, both password fields are cleared so the user
                // retypes the pair.
                if (StringUtils.isEmpty(strPwd) || !Utils.verificationPassWord(strPwd)) {
                    showToast("密码格式不对");
                    reigsterPwd.setText("");
                    reigsterPwd1.setText("");
                    return;
                }
                if (!strPwd.equals(reigsterPwd1.getText().toString().trim())) {
                    showToast("两次密码不一致");
                    reigsterPwd.setText("");
                    reigsterPwd1.setText("");
                    return;
                }
                if (!isXieYi) {
                    showToast("请勾选《用户协议》");
                    return;
                }
                // strPwd and the confirmation are equal at this point, so registerAction receives
                // only one password.
                registerAction(strPhone, strCode, strPwd);
                break;
        }
    }

    //获取验证码
    private void getCode(String phone) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sPhone", phone);
            jsonObject.put("iType", 1);
            okHttpUtils.okHttpPostAction(0, "app.SendPhoneCode", jsonObject);
        } catch (Exception e) {

        }
    }

    //注册
    private void registerAction(String phone, String code, String pwd) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sPhone", phone);
            jsonObject.put("sCode", code);
            // Both password fields get the MD5 of the same trimmed password, since the match was
            // checked before the call.
            jsonObject.put("sPassWord", MD5Utils.MD5(pwd));
            jsonObject.put("sConfirmPwd", MD5Utils.MD5(pwd));
            // Id 1 lets success tell this response apart from a code request, which uses id 0.
            okHttpUtils.okHttpPostAction(1, "app.Register", jsonObject);
        } catch (Exception e) {

        }
    }

    @Override
    public void success(int id, String json) {
        try {
            dismissLoading();
            JSONObject obj = new JSONObject(json);
            // A response with success false shows the server message for either request id and
            // does nothing more, so the timer is not started.
            if (!obj.getBoolean("success")) {
                showToast(obj.getString("message"));
                return;
            }
            switch (id) {
                case 0:
                    showToast(obj.getString("message"));
                    // The countdown starts only here, so a failed send leaves the button
                    // clickable.
                    time.start();
                    break;
                case 1:
                    showToast("注册成功");
                    // All three values are read from the data object; if one is missing, getString
                    // throws, the catch only logs it, and the activity stays open with whatever
                    // was saved before.
                    StringUtils.saveUserId(this, obj.getJSONObject("data").getString("ID"));
                    StringUtils.saveUserGrade(this, obj.getJSONObject("data").getString("iGrade"));
                    StringUtils.savePayPwd(this, obj.getJSONObject("data").getString("sPayPassWord"));
                    // Delivers an empty Object to the subscribers registered under this tag before
                    // this activity finishes.
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_CLOASE_LOGIN");
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int id, String error) {
        dismissLoading();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops pending ticks from touching the views of a destroyed
        // activity.
        time.cancel();
        super.onDestroy();
    }

    /**
     * 获取验证码定时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeAction.setText("获取验证码");
            // Clickability is restored here because onTick turns it off on every tick.
            getCodeAction.setClickable(true);
        }

        @Override
        public void onTick(long paramAnonymousLong) {
            getCodeAction.setClickable(false);
            // Integer division floors the remaining time, so 59400 ms shows 59S.
            getCodeAction.setText((paramAnonymousLong / 1000) + "S");
        }
    }

}
