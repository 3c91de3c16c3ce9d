/*
 * Runs the login screen, which offers two paths: phone and password, or WeChat authorization. The
 * password path checks the inputs and posts the MD5 of the password to "app.login" as request type
 * 0. The WeChat path sends an SDK auth request; when wxLogin later receives the user info, its
 * openid is posted to "app.WeChatLogin" as request type 1. Both replies come back through success,
 * which branches on that type. When the account is ready, success calls saveUserInfo, which stores
 * the profile through StringUtils and then either opens profile completion or broadcasts refresh
 * events and closes. The fields strPwd, isRememberPwd, userObject and wxUserInfoEntity carry state
 * from the tap to the reply and on to later events.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.entity.WxUserInfoEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.MD5Utils;
import com.example.weight.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * OkHttpUtils reports each reply to success or error along with the int type given to
 * okHttpPostAction, which is how the two login requests are told apart.
 */
public class LoginActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.loginPhone)
    EditText loginPhone;
    @BindView(R.id.loginPwd)
    EditText loginPwd;
    @BindView(R.id.rememberPwd)
    ImageView rememberPwd;
    @BindView(R.id.yongHuXieYi)
    TextView yongHuXieYi;
    @BindView(R.id.tongYiAction)
    ImageView tongYiAction;
    @BindView(R.id.weiXinLogin)
    ImageView weiXinLogin;
    /**
     * Starts false and becomes true in inintLogin when a password was saved; saveUserInfo reads it
     * to decide whether strPwd is stored or the saved password is blanked.
     */
    private boolean isRememberPwd = false;
    private boolean isXieYi = true;//是否选中协议 默认选中
    private OkHttpUtils okHttpUtils;
    /**
     * Filled from saved values by inintLogin and overwritten from the edit fields on each login
     * tap; strPwd stays as typed and is hashed only inside loginAction.
     */
    private String strPhone, strPwd;
    /**
     * Read once from the "EXIT_APP" intent extra, false when absent; when true, both the back
     * button and the back key open MainActivity and post SUBSCRIBER_TO_HOME before finishing.
     */
    private boolean EXIT_APP = false;//判断退出当前app
    /**
     * Data object from a successful type 1 reply; it stays null until one arrives and is kept so
     * onRefresh can save it after the user sets a password.
     */
    private JSONObject userObject;
    private WxUserInfoEntity wxUserInfoEntity;//微信登录的个人信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        inintView();
    }

    /**
     * Blanks the stored user ID and grade on every open, so they hold values again only after
     * saveUserInfo writes them; okHttpUtils must exist before any request, so it is created here
     * with this activity as its listener.
     */
    private void inintView() {
        MyApplication.addActivity(this);
        titleName.setText("登录");
        setTitleBar(R.color.color_55000000);
        String htmlStr = "我已阅读并同意<font color=\"#D51F28\">《用户协议》</font>";
        yongHuXieYi.setText(Html.fromHtml(htmlStr));
        EXIT_APP = getIntent().getBooleanExtra("EXIT_APP", false);
        okHttpUtils = new OkHttpUtils(this, this);
        StringUtils.saveUserId(this, "");
        StringUtils.saveUserGrade(this, "");
        inintLogin();
    }

    private void inintLogin() {
        strPhone = StringUtils.isEmpty(StringUtils.getUserPhone(this)) ? "" : StringUtils.getUserPhone(this);
        strPwd = StringUtils.isEmpty(StringUtils.getUserPwd(this)) ? "" : StringUtils.getUserPwd(this);
        // Both fields are filled and remember is turned on only when a password is stored; a
        // stored phone without a password leaves the phone field blank.
        if(!StringUtils.isEmpty(strPwd)){
            loginPwd.setText(strPwd);
            loginPhone.setText(strPhone);
            isRememberPwd = true;
            rememberPwd.setImageResource(R.mipmap.kai);
        }
    }

    @Subscriber(tag = "SUBSCRIBER_CLOASE_LOGIN")
    void closeActivity(Object object) {
        finish();
    }

    /**
     * 微信登录调取接口
     *
     * @param wxUserInfoEntity
     */
    @Subscriber(tag = "SUBSCRIBER_WECHAT_LOGIN")
    void wxLogin(WxUserInfoEntity wxUserInfoEntity) {
        // Kept before the request because a type 1 reply that needs phone binding passes its
        // openid, nickname and headimgurl on to BindPhoneActivity.
        this.wxUserInfoEntity = wxUserInfoEntity;
        WeChatLogin(wxUserInfoEntity.openid);
    }

    /**
     * 刷新登录数据
     *
     * @param object
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_LOGIN")
    void onRefresh(Object object) {
        // Saves the account kept from the last WeChat reply; if none has arrived, userObject is
        // null, the first getString throws, and saveUserInfo's catch leaves everything unsaved.
        saveUserInfo(userObject);
    }

    /**
     * Every listed view ID is routed here and handled by the switch on getId.
     */
    @OnClick({R.id.backAction, R.id.rememberPwd, R.id.rememberPwdTv, R.id.registerAction, R.id.loginAction, R.id.tongYiAction, R.id.yongHuXieYi, R.id.weiXinLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                // With EXIT_APP set, MainActivity is opened before this screen closes; otherwise
                // it only finishes.
                if (EXIT_APP) {
                    startActivity(new Intent(this, MainActivity.class));
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_TO_HOME");
                }
                finish();
                break;
            case R.id.rememberPwd:
            case R.id.rememberPwdTv://记住密码
                // Only the flag and the icon change here; nothing is saved until saveUserInfo runs
                // after a successful login.
                isRememberPwd = !isRememberPwd;
                if (isRememberPwd) {
                    rememberPwd.setImageResource(R.mipmap.kai);
                } else {
                    rememberPwd.setImageResource(R.mipmap.guan);
                }
                break;
            case R.id.tongYiAction://同意协议
                isXieYi = !isXieYi;
                if (isXieYi) {
                    tongYiAction.setImageResource(R.mipmap.ok);
                } else {
                    tongYiAction.setImageResource(R.mipmap.no);
                }
                break;
            case R.id.yongHuXieYi://用户协议
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
            case R.id.registerAction://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.loginAction:
                // The 0 is written before validation, so it is stored even when a check below
                // fails.
                StringUtils.saveIntegerShareferences(this, "wechatAuthLogin", 0);//区分微信登录和密码登录
                strPhone = loginPhone.getText().toString();
                strPwd = loginPwd.getText().toString();
                // Checks run in the order phone, password, agreement, and the first failure shows
                // its message and returns; only the length is tested, so a 10-character entry is
                // rejected while any 11 characters pass.
                if (StringUtils.isEmpty(strPhone) || strPhone.length() != 11) {
                    showToast("请输入正确手机号");
                    return;
                } else if (StringUtils.isEmpty(strPwd)) {
                    showToast("请输入密码");
                    return;
                } else if (!isXieYi) {
                    showToast("请勾选《用户协议》");
                    return;
                } else {
                    loginAction(strPhone, strPwd);
                }
                break;
            case R.id.weiXinLogin://微信快捷登录
                StringUtils.saveIntegerShareferences(this, "wechatAuthLogin", -1);//区分微信登录和密码登录
                // The auth result does not return here; this screen continues only when wxLogin
                // receives the SUBSCRIBER_WECHAT_LOGIN event.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                MyApplication.api.sendReq(req);
                break;
        }
    }

    /**
     * Writes grade, pay password, name, phone, bOld and bSweepOrderQr, then sets the saved
     * password from isRememberPwd; any missing key throws, and the catch skips all remaining
     * steps.
     */
    private void saveUserInfo(JSONObject object) {
        try {
            StringUtils.saveUserGrade(LoginActivity.this, object.getString("iGrade"));
            StringUtils.savePayPwd(LoginActivity.this, object.getString("sPayPassWord"));
            StringUtils.saveUserName(LoginActivity.this, object.getString("sName"));
            StringUtils.saveUserPhone(LoginActivity.this, object.getString("sPhone"));
            StringUtils.saveisOld(LoginActivity.this, object.getBoolean("bOld"));
            StringUtils.saveBooleanShareferences(LoginActivity.this, "bSweepOrderQr", object.getBoolean("bSweepOrderQr"));
            // On the WeChat path no login tap may have happened, so strPwd can still hold the
            // value inintLogin loaded.
            if (isRememberPwd) {
                StringUtils.saveUserPwd(LoginActivity.this, strPwd);
            } else {
                StringUtils.saveUserPwd(LoginActivity.this, "");
            }
            // An empty sName sends the user to UserInfoActivity with the account ID; in that
            // branch the user ID is not saved and this screen stays open.
            if (StringUtils.isEmpty(object.getString("sName"))) {
                startActivity(new Intent(LoginActivity.this, UserInfoActivity.class).putExtra("userId", object.getString("ID")));
            } else {
                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                EventBus.getDefault().post(new Object(), "SUBSCRIBER_CART_GOODS");
                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MESSAGE");
                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_HOME_DATA");
                // The user ID is stored only here, after the refresh events are posted and before
                // the screen closes.
                StringUtils.saveUserId(LoginActivity.this, object.getString("ID"));
                showToast("登录成功");
                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CLASS_DATE");
                finish();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 密码登录
     *
     * @param sPhone
     * @param sPwd
     */
    private void loginAction(String sPhone, String sPwd) {
        // The loader shown here is hidden in success or error; if building the JSON throws, no
        // request is sent and the loader is hidden at once.
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("sPhone", sPhone);
            object.put("sPassWord", MD5Utils.MD5(sPwd));
            okHttpUtils.okHttpPostAction(0, "app.login", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 微信快捷登录
     *
     * @param sOpenId
     */
    private void WeChatLogin(String sOpenId) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("sOpenId", sOpenId);
            okHttpUtils.okHttpPostAction(1, "app.WeChatLogin", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int type, String data) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(data);
            // A type 1 reply enters the switch even when success is false, because its data then
            // tells whether a phone must be bound; a failed type 0 reply goes to the message
            // toast.
            if (object.getBoolean("success") || type == 1) {
                switch (type) {
                    case 0:
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_CART_GOODS");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MESSAGE");
                        saveUserInfo(object.getJSONObject("data"));
                        break;
                    case 1://微信快捷登录
                        if (object.getBoolean("success")) {
                            userObject = object.getJSONObject("data");
                            // An empty sPassWord opens SetLoginPwdActivity with the account ID;
                            // userObject is kept so that a later SUBSCRIBER_REFRESH_LOGIN event
                            // can save it.
                            if (StringUtils.isEmpty(userObject.getString("sPassWord"))) {//未设置密码
                                startActivity(new Intent(this, SetLoginPwdActivity.class)
                                        .putExtra("uMemberId", userObject.getString("ID")));
                            } else {//已设置密码，直接登录
                                saveUserInfo(userObject);
                            }
                        } else {//未绑定手机号，去绑定
                            // A failed reply with empty data only shows the server message.
                            if (StringUtils.isEmpty(object.getString("data"))) {
                                showToast(object.getString("message"));
                                return;
                            }
                            // Only data values 0 and 1 open BindPhoneActivity; any other number
                            // leaves the screen unchanged with no message.
                            int numberType = object.getInt("data");
                            if (numberType == 0 || numberType == 1) {
                                startActivity(new Intent(this, BindPhoneActivity.class)
                                        .putExtra("sOpenId", wxUserInfoEntity.openid)
                                        .putExtra("sNickName", wxUserInfoEntity.nickname)
                                        .putExtra("sHeadImg", wxUserInfoEntity.headimgurl));
                            }
                        }
                        break;
                }
            } else {
                showToast(object.getString("message"));
            }
        } catch (Exception e) {
            // Any parse error or missing key ends here with a generic login-failed toast.
            e.printStackTrace();
            showToast("登录失败");
        }
    }

    @Override
    public void error(int type, String e) {
        // Hides the loader from loginAction or WeChatLogin and shows the error text as given.
        dismissLoading();
        showToast(e);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled, and it is consumed by returning true;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (EXIT_APP) {
                startActivity(new Intent(this, MainActivity.class));
                EventBus.getDefault().post(new Object(), "SUBSCRIBER_TO_HOME");
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
