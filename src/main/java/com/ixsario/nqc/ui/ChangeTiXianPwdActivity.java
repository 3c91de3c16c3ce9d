/*
 * Sets or changes the TiXian password with the same checks as the pay password screen. It inflates
 * the same activity_change_pay_pwd layout and sends iType 3 to app.UpdatePassWord. The payPwd
 * extra decides the title, and a save click validates the entries before posting MD5 hashes of the
 * old and new values as request 0. On success it posts two refresh tags and closes, without
 * storing anything locally. An answer that cannot be parsed shows a failure toast.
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

public class ChangeTiXianPwdActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.etLoginPwd)
    EditText etLoginPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etQueRenPwd)
    EditText etQueRenPwd;


    /**
     * Created in ininitView; the save path uses it.
     */
    private OkHttpUtils okHttpUtils;
    /**
     * Read from the extra only to choose the title. Save overwrites it with the new entry, and
     * success never reads it.
     */
    private String payPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the pay password layout, so every id bound on this screen has to exist in that
        // layout.
        setContentView(R.layout.activity_change_pay_pwd);
        ButterKnife.bind(this);
        ininitView();
    }
    private void ininitView() {

        payPwd = getIntent().getStringExtra("payPwd");

        setTitleBar(R.color.d51f28);

        // A null or empty extra selects the setting title; otherwise the changing title is shown.
        if (StringUtils.isEmpty(payPwd)){
            titleName.setText("提现密码设置");
        }else {
            titleName.setText("提现密码修改");
        }

        okHttpUtils = new OkHttpUtils(this, this);


    }

    @Override
    public void success(int serviceCode, String result) {
        try {
            dismissLoading();
            JSONObject jo = new JSONObject(result);
            if (jo.getBoolean("success")) {
                // Both tags are posted so their subscribers refresh user data after the change.
                EventBus.getDefault().post(new Object(),"SUBSCRIBER_REFRESH_USERINFO");
                EventBus.getDefault().post(new Object(),"SUBSCRIBER_REFRESH_CENTER");

                showToast("保存成功");
                finish();
            } else {
                showToast(jo.getString("message"));
            }

        } catch (Exception e) {
            // Reached when the body is not valid JSON or lacks the success or message key; the
            // user sees a failure toast.
            dismissLoading();
            showToast("保存失败");
        }
    }

    @Override
    public void error(int serviceCode, String error) {
        dismissLoading();
        showToast(error);
    }

    @OnClick({R.id.backAction, R.id.saveAction})
    public void onViewClicked(View view) {
        String oldPwd;
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.saveAction:
                // Trimming applies to both the format check and the confirm match.
                payPwd = etNewPwd.getText().toString().trim();
                oldPwd = etLoginPwd.getText().toString().trim();
                if (StringUtils.isEmpty(oldPwd)){
                    showToast("旧密码输入不正确");
                    return;
                }
                // Rule from Utils.verificationPassWord. Both new fields are cleared on failure so
                // they are retyped together.
                if (StringUtils.isEmpty(payPwd) || !Utils.verificationPassWord(payPwd)){
                    showToast("密码格式不对");
                    etNewPwd.setText("");
                    etQueRenPwd.setText("");
                    return;
                }else {
                    // Example: "pw1234" with "pw1235" fails, clears both fields and stops before
                    // any request.
                    if (!payPwd.equals(etQueRenPwd.getText().toString().trim())){
                        showToast("两次密码不一致");
                        etNewPwd.setText("");
                        etQueRenPwd.setText("");
                        return;
                    }

                }
                // Runs only after all checks pass; the reply arrives in success or error.
                updatePassWord(StringUtils.getUserId(this), oldPwd, payPwd);
                break;
        }
    }


    /**
     * 修改提现密码
     *
     * @param userId
     * @param oldPwd
     * @param newPwd
     */
    private void updatePassWord(String userId, String oldPwd, String newPwd) {

        try {
            showLoading();
            JSONObject obj = new JSONObject();
            obj.put("uMemberId", userId);
            obj.put("sOldPwd", MD5Utils.MD5(oldPwd));
            obj.put("sNewPwd", MD5Utils.MD5(newPwd));
            // iType 3 distinguishes this password from the pay password, which sends 2 to the same
            // service.
            obj.put("iType", 3);

            // Request code 0 is the only one this screen uses.
            okHttpUtils.okHttpPostAction(0, "app.UpdatePassWord", obj);
        } catch (Exception e) {
            e.printStackTrace();
            // Hides the indicator if preparing or sending the request throws.
            dismissLoading();
        }
    }
}
