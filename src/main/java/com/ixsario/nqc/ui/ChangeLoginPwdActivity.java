/*
 * Changes the signed-in user's login password. The save click trims the three inputs and requires
 * an old password, a new one that passes Utils.verificationPassWord, and a matching confirmation.
 * It then sends the user ID and both passwords, run through MD5Utils.MD5, to app.UpdatePassWord. A
 * successful reply shows a toast and closes the screen; a failed one shows the server message.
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

public class ChangeLoginPwdActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {


    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etQueRenPwd)
    EditText etQueRenPwd;

    private OkHttpUtils okHttpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_login_pwd);
        ButterKnife.bind(this);

        inintView();
    }

    private void inintView() {
        titleName.setText("登录密码修改");

        setTitleBar(R.color.d51f28);

        okHttpUtils=new OkHttpUtils(this,this);
    }

    @OnClick({R.id.backAction, R.id.saveAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.saveAction:
                String oldPwd=etOldPwd.getText().toString().trim();
                String newPwd=etNewPwd.getText().toString().trim();

                if(StringUtils.isEmpty(oldPwd)){
                    showToast("请输入旧密码");
                    return;
                }

                // A bad new password or a mismatch clears both new-password fields but keeps the
                // old one, so the user retypes only the pair.
                if(StringUtils.isEmpty(newPwd)|| !Utils.verificationPassWord(newPwd)){
                    showToast("密码格式不对");
                    etNewPwd.setText("");
                    etQueRenPwd.setText("");
                    return;
                }
                // Both sides are compared after trimming, so leading or trailing spaces in either
                // field do not count as a mismatch.
                if(!newPwd.equals(etQueRenPwd.getText().toString().trim())){
                    showToast("两次密码不一致");
                    etNewPwd.setText("");
                    etQueRenPwd.setText("");
                    return;
                }

               updatePassWord(StringUtils.getUserId(this),oldPwd,newPwd);
                break;
        }
    }

    private void updatePassWord(String uMemberId, String sOldPwd, String sNewPwd) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", uMemberId);
            // Neither password is sent as typed; both go through MD5Utils.MD5 first.
            jsonObject.put("sOldPwd", MD5Utils.MD5(sOldPwd));
            jsonObject.put("sNewPwd", MD5Utils.MD5(sNewPwd));
            jsonObject.put("iType", 1);
            // Task ID 1 is sent, but success never reads it, since this screen makes only this one
            // request.
            okHttpUtils.okHttpPostAction(1,
                    "app.UpdatePassWord", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            // Only reached if building the JSON fails; otherwise success or error closes the
            // loading indicator.
            dismissLoading();
        }
    }
    @Override
    public void success(int taskId, String result) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(result);
            if (!object.getBoolean("success")){
                showToast(object.getString("message"));
                return;
            }
            showToast("保存成功");
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void error(int taskId, String error) {
        dismissLoading();
        showToast(error);
    }
}
