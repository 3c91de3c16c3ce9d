package com.ixsario.nqc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.weight.utils.StringUtils;
import com.google.gson.JsonObject;
import com.ixsario.nqc.entity.CenterItemEntity;
import com.ixsario.nqc.ui.BindPhoneActivity;
import com.ixsario.nqc.ui.ChangZhuAddressActivity;
import com.ixsario.nqc.ui.ChangeLoginPwdActivity;
import com.ixsario.nqc.ui.ChangePayPwdActivity;
import com.ixsario.nqc.ui.ChangePhoneActivity;
import com.ixsario.nqc.ui.ChangeTiXianPwdActivity;
import com.ixsario.nqc.ui.ContactUsActivity;
import com.ixsario.nqc.ui.LoginActivity;
import com.ixsario.nqc.ui.MainActivity;
import com.ixsario.nqc.ui.RegisterActivity;
import com.ixsario.nqc.ui.SetLoginPwdActivity;
import com.ixsario.nqc.ui.UserInfoActivity;
import com.ixsario.nqc.ui.UserProtocolActivity;
import com.ixsario.nqc.ui.ZhuXiaoListActivity;
import com.ixsario.nqc.utils.MD5Utils;
import com.ixsario.nqc.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs (B1-B16): log-in, WeChat sign-in and binding, registration, profile, passwords, phone, accounts, log-out, contact and cancellation. */
public class AccountTest extends AppTest {

    private static JsonObject me() {
        return server.state.byId("members", "member-1");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view, after the looper ran (ButterKnife's listeners drop a second click in the same frame). */
    private static void click(Activity a, int id) {
        waitFor("frame", () -> true);
        a.findViewById(id).performClick();
    }

    /** The last SMS code the replacement sent to the phone. */
    private static String smsCode(String phone) {
        List<JsonObject> codes = server.state.where("smsCodes", "sPhone", phone);
        return codes.get(codes.size() - 1).get("sCode").getAsString();
    }

    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static ActivityController<MainActivity> mainScreen;

    /** Main with the "Me" tab open and the member loaded. */
    private static MainActivity meTab() {
        StringUtils.saveFirstLogin(app(), true);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        waitFor("service phone", () -> !StringUtils.getStringSharedPreferences(app(), "strServicePhone").isEmpty());
        ((CheckBox) main.findViewById(R.id.mAboutMe)).performClick();
        waitFor("me grid", () -> main.findViewById(R.id.centerItem) != null
                && ((GridView) main.findViewById(R.id.centerItem)).getAdapter() != null);
        return main;
    }

    private static void gridItem(MainActivity main, String label) {
        GridView grid = main.findViewById(R.id.centerItem);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (label.equals(((CenterItemEntity) grid.getAdapter().getItem(i)).itemName))
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    /** The profile, opened from the "Me" tab's avatar, with the member loaded. */
    private static UserInfoActivity profile() {
        login();
        MainActivity main = meTab();
        click(main, R.id.userIcon);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        waitFor("member", () -> text(info, R.id.userPhoneAction).length() > 0);
        return info;
    }

    // ---- B1 / B14 ----

    @Test
    public void passwordLoginSavesTheMemberAndRemembersThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginPhone, "13800000000");
        type(login, R.id.loginPwd, "123456");
        click(login, R.id.rememberPwd);
        click(login, R.id.loginAction);
        waitForToast("登录成功");
        assertEquals("member-1", StringUtils.getUserId(app()));
        assertEquals("3", StringUtils.getUserGrade(app()));
        assertEquals("王倩", StringUtils.getUserName(app()));
        assertTrue(login.isFinishing());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000000", text(again, R.id.loginPhone));
        assertEquals("123456", text(again, R.id.loginPwd));
        assertFalse(StringUtils.isLogin(app()));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongOrFrozenAccounts() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.loginAction);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.loginPhone, "13800000000");
        click(login, R.id.loginAction);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.loginPwd, "654321");
        click(login, R.id.loginAction);
        waitForToast("手机号或密码错误");
        me().addProperty("iState", 0);
        type(login, R.id.loginPwd, "123456");
        click(login, R.id.loginAction);
        waitForToast("账号已冻结，请联系客服");
        assertFalse(StringUtils.isLogin(app()));
    }

    @Test
    public void logOutAndForcedLogOuts() {
        login();
        MainActivity main = meTab();
        click(main, R.id.exitApp);
        next(main, LoginActivity.class);
        assertFalse(StringUtils.isLogin(app()));
        waitFor("home tab", () -> ((CheckBox) main.findViewById(R.id.mIndex)).isChecked());

        // frozen, then cancelled, seen when the user comes back to the "Me" tab
        String[] toasts = {"您的账号已被冻结！", "您的账号已被注销！"};
        for (int i = 0; i < 2; i++) {
            server.state = new State();
            login();
            MainActivity again = meTab();
            me().addProperty(i == 0 ? "iState" : "iCancel", i == 0 ? 0 : 2);
            mainScreen.pause().resume();
            waitForToast(toasts[i]);
            next(again, LoginActivity.class);
            assertFalse(StringUtils.isLogin(app()));
        }

        // a member the server no longer knows (code -100): toast, log-out, Login with EXIT_APP, whose back goes home
        server.state = new State();
        login();
        server.state.t("members").remove(me());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitForToast("请先登录");
        LoginActivity forced = next(info, LoginActivity.class);
        assertFalse(StringUtils.isLogin(app()));
        click(forced, R.id.backAction);
        next(forced, MainActivity.class);
    }

    // ---- B2-B5 ----

    /** WXEntryActivity handed WeChat's answer to the sign-in request LoginActivity sent. */
    private static LoginActivity weChatSignIn(String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.weiXinLogin);
        assertEquals(-1, StringUtils.getIntSharedPreferences(app(), "wechatAuthLogin"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        waitFor("sign-in", () -> entry.isFinishing());
        return login;
    }

    @Test
    public void weChatSignInOfABoundMemberLogsIn() {
        me().addProperty("sOpenId", "wx_c1");
        LoginActivity login = weChatSignIn("c1");
        waitForToast("登录成功");
        assertEquals("member-1", StringUtils.getUserId(app()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void newWeChatUserBindsAPhoneAndSetsALoginPassword() {
        LoginActivity login = weChatSignIn("c2");
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        type(bind, R.id.bindPhone, "13900000002");
        click(bind, R.id.getCodeAction);
        waitForToast("验证码已发送");
        type(bind, R.id.bingdCode, "000000".equals(smsCode("13900000002")) ? "111111" : "000000");
        click(bind, R.id.confirmAction);
        waitForToast("验证码错误");
        type(bind, R.id.bingdCode, smsCode("13900000002"));
        click(bind, R.id.confirmAction);
        SetLoginPwdActivity pwd = next(bind, SetLoginPwdActivity.class);
        type(pwd, R.id.loginPwd, "abc123");
        type(pwd, R.id.loginPwd1, "abc124");
        click(pwd, R.id.confirmAction);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.loginPwd, "abc123");
        type(pwd, R.id.loginPwd1, "abc123");
        click(pwd, R.id.confirmAction);
        waitForToast("登录成功");
        JsonObject member = server.state.find("members", "sOpenId", "wx_c2");
        assertEquals("13900000002", member.get("sPhone").getAsString());
        assertEquals("微信用户", member.get("sNickName").getAsString());
        assertEquals(MD5Utils.MD5("abc123"), member.get("sPassWord").getAsString());
        assertEquals(member.get("ID").getAsString(), StringUtils.getUserId(app()));
        assertTrue(bind.isFinishing() && login.isFinishing());

        // a phone already bound to another WeChat account
        me().addProperty("sOpenId", "wx_other");
        BindPhoneActivity other = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("sOpenId", "wx_c3")).setup().get();
        type(other, R.id.bindPhone, "13800000000");
        click(other, R.id.getCodeAction);
        waitForToast("验证码已发送");
        type(other, R.id.bingdCode, smsCode("13800000000"));
        click(other, R.id.confirmAction);
        waitForToast("手机号已被绑定");
    }

    @Test
    public void registerFromLoginWithAnSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.registerAction);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.registerPhone, "13800000000");
        click(register, R.id.getCodeAction);
        waitForToast("该手机号已注册");
        type(register, R.id.registerPhone, "13900000001");
        click(register, R.id.getCodeAction);
        waitForToast("验证码已发送");
        type(register, R.id.registerCode, smsCode("13900000001"));
        type(register, R.id.reigsterPwd, "abc123");
        type(register, R.id.reigsterPwd1, "abc12");
        click(register, R.id.registerAction);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.reigsterPwd, "abc123");
        type(register, R.id.reigsterPwd1, "abc123");
        click(register, R.id.registerAction);
        waitForToast("注册成功");
        JsonObject member = server.state.find("members", "sPhone", "13900000001");
        assertEquals(MD5Utils.MD5("abc123"), member.get("sPassWord").getAsString());
        assertEquals(member.get("ID").getAsString(), StringUtils.getUserId(app()));
        assertEquals("1", StringUtils.getUserGrade(app()));
        waitFor("login closed", () -> login.isFinishing());
    }

    // ---- B6 ----

    @Test
    public void userAgreementShowsTheServersText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.yongHuXieYi);
        UserProtocolActivity protocol = next(login, UserProtocolActivity.class);
        WebView web = protocol.findViewById(R.id.myWebView);
        waitFor("agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户协议：使用本应用即表示您同意遵守平台规则。"));
    }
}
