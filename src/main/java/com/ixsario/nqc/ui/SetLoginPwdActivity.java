/*
 * Lets a member set a login password. The member id comes from the intent extra uMemberId, and the
 * user types the password twice. On confirm, the entry is validated, compared with the repeat, and
 * sent through OkHttpUtils. A successful reply posts refresh events tagged
 * SUBSCRIBER_REFRESH_BINDPHONE and SUBSCRIBER_REFRESH_LOGIN and then closes the screen; a failed
 * reply shows the server message.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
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

public class SetLoginPwdActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {


    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.loginPwd)
    EditText loginPwd;
    @BindView(R.id.loginPwd1)
    EditText loginPwd1;

    /**
     * uMemberId is read once in inintView. strPwd holds the trimmed entry from the last confirm.
     */
    private String uMemberId, strPwd;

    private OkHttpUtils okHttpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_pwd);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("设置登录密码");
        setTitleBar(R.color.color_55000000);
        uMemberId = getIntent().getStringExtra("uMemberId");
        okHttpUtils = new OkHttpUtils(this, this);
    }

    @OnClick({R.id.backAction, R.id.confirmAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.confirmAction:
                strPwd = loginPwd.getText().toString().trim();
                // The format is checked first with Utils.verificationPassWord. Any failure clears
                // both fields so the user starts over.
                if (!Utils.verificationPassWord(strPwd)) {
                    showToast("密码格式不对");
                    loginPwd.setText("");
                    loginPwd1.setText("");
                    return;
                }
                // The repeat is trimmed before comparing, so spaces around either entry do not
                // count.
                if (!strPwd.equals(loginPwd1.getText().toString().trim())) {
                    showToast("两次密码不一致");
                    loginPwd.setText("");
                    loginPwd1.setText("");
                    return;
                }
                setLoginPassWord(uMemberId, strPwd);
                break;

        }
    }

    private void setLoginPassWord(String uMemberId, String psW) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", uMemberId);
            // The request carries the value that MD5Utils.MD5 returns for the password, not the
            // typed text.
            object.put("sPassWord", MD5Utils.MD5(psW));
            okHttpUtils.okHttpPostAction(0, "app.SetLoginPassWord", object);
        } catch (Exception e) {
            e.printStackTrace();
            // The loading dialog is dismissed here because showLoading already ran and no reply
            // will come to dismiss it.
            dismissLoading();
        }
    }

    private void getMember(String uMemberId) {
        try {
            if (StringUtils.isEmpty(StringUtils.getUserId(this))) {
                return;
            }
            JSONObject object = new JSONObject();
            object.put("uMemberId", uMemberId);
            okHttpUtils.okHttpPostAction(0, "app.GetMember", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int type, String result) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result);
            // Replies are handled the same way whatever their type. A true success flag posts both
            // events before finish.
            if (jsonObject.getBoolean("success")) {
                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_BINDPHONE");
                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_LOGIN");
                finish();
            } else {
                showToast(jsonObject.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int type, String errorString) {
        // A network or server failure keeps the screen open with both fields intact, so the user
        // can retry.
        dismissLoading();
        showToast(errorString);
    }
}
