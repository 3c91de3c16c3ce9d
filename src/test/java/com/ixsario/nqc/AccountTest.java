/*
 * Robolectric tests that drive the app's account screens against the in-memory fake server in
 * `server.state`: they fill fields, click buttons, wait for toasts and then check two things. One
 * is what `StringUtils` kept in shared preferences; the other is the server rows in the `members`,
 * `smsCodes` and `accounts` tables. The helpers `me` and `my` read and change the seeded member
 * "member-1" in place, which changes what the server answers next. `meTab` and `profile` chain the
 * inherited `login()`, the main screen's "Me" tab and the profile screen in that order. They leave
 * the main screen's controller in the shared static `mainScreen` for later pause/resume or
 * lookups.
 */
package com.ixsario.nqc;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.example.weight.utils.StringUtils;
import com.google.gson.JsonObject;
import com.ixsario.nqc.entity.CenterItemEntity;
import com.ixsario.nqc.entity.UserEntity;
import com.ixsario.nqc.ui.*;
import com.ixsario.nqc.weight.wheel.WheelView;
import com.ixsario.nqc.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import backend.State;

import static com.ixsario.nqc.utils.MD5Utils.MD5;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log-in/out, WeChat sign-in, registration, profile, passwords, phone, payout accounts, contact, cancellation. */
public class AccountTest extends AppTest {
    /**
     * Set only by `meTab` and overwritten on each call; it is null until a test has opened the
     * "Me" tab, so pausing or fetching through it must come after `meTab` or `profile`.
     */
    private static ActivityController<MainActivity> mainScreen;

    /**
     * Returns the live member row rather than a copy of it, so `addProperty` calls on it change
     * what later server replies contain, and reads from it show what the app saved.
     */
    private static JsonObject me() {
        return server.state.byId("members", "member-1");
    }

    /**
     * Gson's `get` returns null for a field the member lacks, so asking for a missing field fails
     * with a NullPointerException rather than yielding an empty string.
     */
    private static String my(String field) {
        return me().get(field).getAsString();
    }

    /**
     * `setup()` runs the activity through create, start, resume and visible, so its views exist
     * and are bound before a test types or clicks.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Any host that is not an Activity is cast to Dialog, so passing another kind of object throws
     * a ClassCastException.
     */
    private static View view(Object host, int id) {
        return host instanceof Activity ? ((Activity) host).findViewById(id) : ((Dialog) host).findViewById(id);
    }

    /** Types into the host's (activity's or dialog's) fields: id, text, id, text ... */
    private static void type(Object host, Object... idText) {
        // Steps through the pairs two at a time, e.g. `(login, loginPhone, "13800000000",
        // loginPwd, "123456")` sets two fields; an odd-length list throws when it reads the
        // missing text.
        for (int i = 0; i < idText.length; i += 2) ((EditText) view(host, (Integer) idText[i])).setText((String) idText[i + 1]);
    }

    /** Clicks after the looper ran (ButterKnife drops a second click in the same frame). */
    private static void click(Object host, int id) {
        waitFor("frame", () -> true);
        view(host, id).performClick();
    }

    /**
     * Only the most recent toast is visible here, so each assertion must follow the step that
     * shows the message before any other toast appears.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SMS code the replacement sent to the phone (it keeps them in table smsCodes). */
    private static String smsCode(String phone) {
        // The code request is answered asynchronously, so reading the table before a row for this
        // phone exists would find nothing.
        waitFor("sms code", () -> !server.state.where("smsCodes", "sPhone", phone).isEmpty());
        return server.state.find("smsCodes", "sPhone", phone).get("sCode").getAsString();
    }

    /** Clicks the view showing the text in the latest dialog (built in code). */
    private static void tap(String text) {
        // Throws if no dialog is showing or if no view in it shows exactly this text, because
        // `find` then returns null.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /**
     * A depth-first search that checks the view itself before its children and returns the first
     * TextView (buttons included) whose whole text matches; views that are not groups skip the
     * loop through its condition.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Leaves the agreement box in its initial ticked state, which the first test shows by
     * unticking it with a single click; callers wait for the reply themselves.
     */
    private static LoginActivity loginWith(String phone, String pwd) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.loginPhone, phone, R.id.loginPwd, pwd);
        click(login, R.id.loginAction);
        return login;
    }

    /** Main with the "Me" tab open and the member loaded. */
    private static MainActivity meTab() {
        // The flag is stored before MainActivity is built, so the screen sees it from its first
        // lifecycle call.
        StringUtils.saveFirstLogin(app(), true);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // The stored service phone being non-empty marks that the main screen's start-up reply has
        // arrived; the contact test later expects this number.
        waitFor("service phone", () -> !StringUtils.getStringSharedPreferences(app(), "strServicePhone").isEmpty());
        ((CheckBox) main.findViewById(R.id.mAboutMe)).performClick();
        // The grid gets its adapter only after the member has loaded, so clicking grid items
        // before this would find nothing to click.
        waitFor("me grid", () -> main.findViewById(R.id.centerItem) != null
                && ((GridView) main.findViewById(R.id.centerItem)).getAdapter() != null);
        return main;
    }

    private static void gridItem(MainActivity main, String label) {
        // Clicks every item with the label rather than stopping at the first, and does nothing at
        // all when no label matches; each click gets a freshly built item view.
        GridView grid = main.findViewById(R.id.centerItem);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (label.equals(((CenterItemEntity) grid.getAdapter().getItem(i)).itemName))
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    /** The profile, opened from the "Me" tab's avatar, with the member loaded. */
    private static UserInfoActivity profile() {
        // `login()` must come before `meTab`, because the "Me" tab loads the member for the stored
        // user id.
        login();
        MainActivity main = meTab();
        click(main, R.id.userIcon);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // The bound phone text is filled only when the member reply arrives, so the tests that
        // follow can read every profile field straight away.
        waitFor("member", () -> text(info, R.id.userPhoneAction).length() > 0);
        return info;
    }

    @Test
    public void passwordLoginSavesTheMemberAndRemembersThePassword() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.loginPhone, "13800000000", R.id.loginPwd, "123456");
        // Ticking "remember password" is what later makes a fresh Login screen refill both fields.
        click(login, R.id.rememberPwd);
        click(login, R.id.tongYiAction); // the user agreement unticked
        click(login, R.id.loginAction);
        assertEquals("请勾选《用户协议》", toast());
        // Settling lets any pending work run, so the check that follows shows the refused login
        // stored nothing.
        settle();
        assertFalse(StringUtils.isLogin(app()));
        click(login, R.id.tongYiAction);
        click(login, R.id.loginAction);
        waitForToast("登录成功");
        assertEquals("member-1 王倩", StringUtils.getUserId(app()) + " " + StringUtils.getUserName(app()));
        assertTrue(login.isFinishing());
        LoginActivity again = open(LoginActivity.class);
        assertEquals("13800000000/123456", text(again, R.id.loginPhone) + "/" + text(again, R.id.loginPwd));
        // Opening Login clears the logged-in state while keeping the remembered phone and
        // password.
        assertFalse(StringUtils.isLogin(app()));
        // both passwords are kept encrypted, and one that can't be decrypted isn't filled in
        assertFalse(StringUtils.getStringSharedPreferences(app(), "UserPwd").contains("123456"));
        assertFalse(StringUtils.getStringSharedPreferences(app(), "PAY_PASSWORD").contains(my("sPayPassWord")));
        // The stored value does not contain the pay password, yet `getPayPwd` returns it, so it is
        // decrypted on the way out.
        assertEquals(my("sPayPassWord"), StringUtils.getPayPwd(app()));
        // Putting the plain password where the encrypted one belongs makes decrypting fail, which
        // is what the next assertion relies on.
        StringUtils.saveStringSharePerferences(app(), "UserPwd", "123456");
        assertEquals("", text(open(LoginActivity.class), R.id.loginPwd));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongOrFrozenAccounts() {
        // The phone is checked before the password, so both empty only yields the phone message.
        LoginActivity login = loginWith("", "");
        assertEquals("请输入正确手机号", toast());
        type(login, R.id.loginPhone, "13800000000");
        click(login, R.id.loginAction);
        assertEquals("请输入密码", toast());
        loginWith("13800000000", "654321");
        waitForToast("手机号或密码错误");
        // With `iState` set to 0 the right password still fails with the frozen-account message
        // and nothing is stored.
        me().addProperty("iState", 0);
        loginWith("13800000000", "123456");
        waitForToast("账号已冻结，请联系客服");
        assertFalse(StringUtils.isLogin(app()));
    }

    @Test
    public void logOutAndForcedLogOuts() throws Exception {
        login();
        MainActivity main = meTab();
        click(main, R.id.exitApp);
        next(main, LoginActivity.class);
        assertFalse(StringUtils.isLogin(app()));
        // Logging out also switches the main screen back to its first tab.
        waitFor("home tab", () -> ((CheckBox) main.findViewById(R.id.mIndex)).isChecked());

        // frozen, then cancelled, seen when the user comes back to the "Me" tab
        String[] toasts = {"您的账号已被冻结！", "您的账号已被注销！"};
        for (int i = 0; i < 2; i++) {
            // A fresh state per round keeps the previous round's frozen or cancelled member from
            // leaking; round 0 sets `iState` to 0 and round 1 sets `iCancel` to 2.
            server.state = new State();
            login();
            MainActivity again = meTab();
            me().addProperty(i == 0 ? "iState" : "iCancel", i == 0 ? 0 : 2);
            // Pausing and resuming the main screen makes the "Me" tab reload the member, which is
            // when the changed state is noticed.
            mainScreen.pause().resume();
            waitForToast(toasts[i]);
            next(again, LoginActivity.class);
            assertFalse(StringUtils.isLogin(app()));
        }

        // code -100 (a member the server no longer knows): log-out, Login with EXIT_APP, whose back goes home
        server.state = new State();
        login();
        // Removing the member makes member-only requests get the unknown-member reply described
        // above.
        server.state.t("members").remove(me());
        UserInfoActivity info = open(UserInfoActivity.class);
        waitForToast("请先登录");
        LoginActivity forced = next(info, LoginActivity.class);
        assertFalse(StringUtils.isLogin(app()));
        settle(); // each member-only reply opens Login; the started screens are one queue for the app
        // The empty body drains the started-activity queue, one Login per member-only reply, so
        // the later `next` sees the main screen rather than a stale Login.
        while (shadowOf(info).getNextStartedActivity() != null) {
        }
        click(forced, R.id.backAction);
        next(forced, MainActivity.class);
    }

    /** WXEntryActivity handed WeChat's answer to the sign-in request LoginActivity sent through the SDK. */
    private static LoginActivity weChatSignIn(String code) {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.weiXinLogin);
        // The marker is stored when the SDK request is sent; WXEntryActivity is then opened
        // separately and fed a successful response by hand, as the SDK would deliver it.
        assertEquals(-1, StringUtils.getIntSharedPreferences(app(), "wechatAuthLogin"));
        WXEntryActivity entry = open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        waitFor("sign-in", entry::isFinishing);
        return login;
    }

    @Test
    public void weChatSignInOfABoundMemberLogsIn() {
        // The fake server answers code "c1" with open id "wx_c1", as the two WeChat tests show, so
        // binding that id to member-1 turns the sign-in into a plain login.
        me().addProperty("sOpenId", "wx_c1");
        LoginActivity login = weChatSignIn("c1");
        waitForToast("登录成功");
        assertEquals("member-1", StringUtils.getUserId(app()));
        assertTrue(login.isFinishing());

        // WeChat answering with an error other than denied or cancelled
        click(open(LoginActivity.class), R.id.weiXinLogin);
        WXEntryActivity failed = open(WXEntryActivity.class);
        SendAuth.Resp error = new SendAuth.Resp();
        // `ERR_COMM` is neither denied nor cancelled, so it takes the failure branch, which toasts
        // and closes the entry screen.
        error.errCode = BaseResp.ErrCode.ERR_COMM;
        failed.onResp(error);
        assertEquals("授权登录失败！！", toast());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void newWeChatUserBindsAPhoneAndSetsALoginPassword() {
        // Open id "wx_c2" belongs to no member, so the sign-in leads to phone binding instead of
        // logging in.
        LoginActivity login = weChatSignIn("c2");
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        type(bind, R.id.bindPhone, "13900000002");
        click(bind, R.id.getCodeAction);
        waitForToast("验证码已发送");
        // A code of "0" does not match the sent one and is refused before binding.
        type(bind, R.id.bingdCode, "0");
        click(bind, R.id.confirmAction);
        waitForToast("验证码错误");
        type(bind, R.id.bingdCode, smsCode("13900000002"));
        click(bind, R.id.confirmAction);
        SetLoginPwdActivity pwd = next(bind, SetLoginPwdActivity.class);
        type(pwd, R.id.loginPwd, "abc123", R.id.loginPwd1, "abc124");
        click(pwd, R.id.confirmAction);
        assertEquals("两次密码不一致", toast());
        // Matching trailing spaces pass the comparison, and the stored hash of "abc123" shows the
        // password is trimmed before hashing.
        type(pwd, R.id.loginPwd, "abc123 ", R.id.loginPwd1, "abc123 "); // the same trailing space in both
        click(pwd, R.id.confirmAction);
        waitForToast("登录成功");
        JsonObject member = server.state.find("members", "sOpenId", "wx_c2");
        // Binding creates a new member with the bound phone and a default nickname.
        assertEquals("13900000002 微信用户", member.get("sPhone").getAsString() + " " + member.get("sNickName").getAsString());
        assertEquals(MD5("abc123"), member.get("sPassWord").getAsString());
        assertEquals(member.get("ID").getAsString(), StringUtils.getUserId(app()));
        assertTrue(bind.isFinishing() && login.isFinishing());

        // a phone already bound to another WeChat account
        me().addProperty("sOpenId", "wx_other");
        // Started straight from an intent carrying an open id, skipping sign-in; the phone already
        // belongs to member-1, now bound to "wx_other", so the server refuses it.
        BindPhoneActivity other = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("sOpenId", "wx_c3")).setup().get();
        type(other, R.id.bindPhone, "13800000000");
        click(other, R.id.getCodeAction);
        type(other, R.id.bingdCode, smsCode("13800000000"));
        click(other, R.id.confirmAction);
        waitForToast("手机号已被绑定");
    }

    @Test
    public void registerFromLoginWithAnSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.registerAction);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.registerPhone, "13800000000");
        click(register, R.id.getCodeAction);
        // A registered phone is refused when the code is requested, so no code is sent for it.
        waitForToast("该手机号已注册");
        type(register, R.id.registerPhone, "13900000001");
        click(register, R.id.getCodeAction);
        type(register, R.id.registerCode, smsCode("13900000001"), R.id.reigsterPwd, "abc123", R.id.reigsterPwd1, "abc12");
        click(register, R.id.registerAction);
        // Mismatched passwords are refused before anything is sent to the server.
        assertEquals("两次密码不一致", toast());
        type(register, R.id.reigsterPwd, "abc123 ", R.id.reigsterPwd1, "abc123 "); // the same trailing space in both
        click(register, R.id.registerAction);
        waitForToast("注册成功");
        JsonObject member = server.state.find("members", "sPhone", "13900000001");
        assertEquals(MD5("abc123"), member.get("sPassWord").getAsString());
        assertEquals(member.get("ID").getAsString(), StringUtils.getUserId(app()));
        // Login closes only after the registration reply is handled, so the test waits instead of
        // asserting at once.
        waitFor("login closed", login::isFinishing);
    }

    @Test
    public void userAgreementShowsTheServersText() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.yongHuXieYi);
        WebView web = next(login, UserProtocolActivity.class).findViewById(R.id.myWebView);
        // The agreement arrives from the server and is loaded with `loadDataWithBaseURL`, so the
        // test waits until the shadow records a load.
        waitFor("agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户协议：使用本应用即表示您同意遵守平台规则。"));
    }

    @Test
    public void firstLoginCompletesTheProfileWithAnUploadedAvatar() throws Exception {
        // Blank name and avatar make a successful login open the profile for completion instead of
        // the main screen; the granted permissions keep the picture flow free of prompts.
        me().addProperty("sName", "");
        me().addProperty("sHeadImg", "");
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = loginWith("13800000000", "123456");
        waitFor("profile opened", () -> shadowOf(login).peekNextStartedActivity() != null);
        UserInfoActivity info;
        synchronized (server.state) { // the member's reply waits: save tapped before it does nothing
            info = next(login, UserInfoActivity.class);
            info.findViewById(R.id.saveAction).performClick();
        }
        // The login is not stored while the profile is incomplete; only after a successful save
        // does the user id appear.
        assertFalse(StringUtils.isLogin(app()));
        waitFor("member", () -> text(info, R.id.nickName).equals("小倩"));
        type(info, R.id.userName, "王小倩");
        click(info, R.id.saveAction);
        // With a name but no avatar, saving is refused for the missing picture first.
        assertEquals("请输选择头像", toast());

        // album pick, then crop, then the compressed picture is uploaded
        click(info, R.id.userIconAction);
        tap("从相册中选择");
        Intent pick = shadowOf(info).getNextStartedActivity();
        File picked = new File(app().getCacheDir(), "picked.jpg");
        picture(picked);
        // Answers the album pick with the written file; the app then starts a crop whose output
        // Uri the test fills with another picture before returning OK with no data.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The avatar URL is kept in the private `userEntity` once the upload finishes, so
        // reflection is the only way to see that the upload is done.
        Field user = UserInfoActivity.class.getDeclaredField("userEntity");
        user.setAccessible(true);
        waitFor("upload", () -> {
            try {
                return !StringUtils.isEmpty(((UserEntity) user.get(info)).sHeadImg);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        type(info, R.id.userName, "");
        click(info, R.id.saveAction);
        assertEquals("请输入真实姓名", toast());
        type(info, R.id.userName, "王小倩");
        click(info, R.id.saveAction);
        next(info, MainActivity.class);
        assertEquals("member-1", StringUtils.getUserId(app()));
        assertEquals("王小倩", my("sName"));
        // Exactly one file was uploaded, and the saved avatar URL ends with the server's key for
        // it.
        assertTrue(my("sHeadImg").endsWith("/files/" + server.state.files.keySet().iterator().next()));
    }

    private static void picture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A tiny 8x8 bitmap compressed as JPEG gives a valid picture file; try-with-resources
            // closes the stream even if compressing fails.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void storeAddressIsPickedAndSaved() {
        UserInfoActivity info = profile();
        assertEquals("广东省深圳市南山区科技园路1号", text(info, R.id.addressAction));
        click(info, R.id.addressAction);
        ChangZhuAddressActivity address = next(info, ChangZhuAddressActivity.class);
        // The profile shows the address joined into one string, while the editor shows the region
        // parts joined by "、" and the street detail in its own field.
        assertEquals("广东省、深圳市、南山区 科技园路1号", text(address, R.id.addressAction) + " " + text(address, R.id.addressContent));
        click(address, R.id.addressAction);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.alert_dialog_area)).setCurrentItem(2);
        click(picker, R.id.btn_alert_dialog_address_time);
        assertEquals("四川省、成都市、武侯区", text(address, R.id.addressAction));
        type(address, R.id.addressContent, "");
        click(address, R.id.saveActon);
        // An empty street detail is refused even though a region is chosen.
        assertEquals("请填写地址并定位", toast());
        type(address, R.id.addressContent, "武侯祠大街2号");
        click(address, R.id.saveActon);
        waitFor("saved", address::isFinishing);
        // The saved address is split into province, city, county and detail fields, which join
        // into the same string the profile then shows.
        assertEquals("四川省成都市武侯区武侯祠大街2号", my("sProvinces") + my("sCity") + my("sCounty") + my("sAddress"));
        waitFor("profile", () -> text(info, R.id.addressAction).equals("四川省成都市武侯区武侯祠大街2号"));
    }

    @Test
    public void loginPasswordChangeChecksTheOldOne() {
        UserInfoActivity info = profile();
        click(info, R.id.updateLoginPwdAction);
        ChangeLoginPwdActivity change = next(info, ChangeLoginPwdActivity.class);
        type(change, R.id.etOldPwd, "000000", R.id.etNewPwd, "abc123", R.id.etQueRenPwd, "abc123");
        click(change, R.id.saveAction);
        // The old password is checked by the server, so the refusal arrives as an asynchronous
        // toast.
        waitForToast("原密码错误");
        type(change, R.id.etOldPwd, "123456");
        click(change, R.id.saveAction);
        waitForToast("保存成功");
        assertEquals(MD5("abc123"), my("sPassWord"));
    }

    /** Sets the pay or withdrawal password from the profile, the login password standing as the old one. */
    private static void setPassword(UserInfoActivity info, int button, Class<? extends Activity> screen, String pwd) {
        click(info, button);
        Activity change = next(info, screen);
        // "123456" is the seeded member's login password, which these screens ask for instead of
        // an old pay or withdrawal password.
        type(change, R.id.etLoginPwd, "123456", R.id.etNewPwd, pwd, R.id.etQueRenPwd, pwd);
        click(change, R.id.saveAction);
        waitForToast("保存成功");
    }

    @Test
    public void payPasswordIsSetAndTheProfileRefreshes() {
        // An empty pay password makes the profile offer "set" rather than "change".
        me().addProperty("sPayPassWord", "");
        UserInfoActivity info = profile();
        assertEquals("支付密码设置", text(info, R.id.payPwd));
        setPassword(info, R.id.updatePayPwdAction, ChangePayPwdActivity.class, "654321");
        assertEquals(MD5("654321"), my("sPayPassWord"));
        waitFor("profile", () -> text(info, R.id.payPwd).equals("支付密码修改"));
    }

    @Test
    public void withdrawalPasswordIsSetAndProfileAndMeTabRefresh() {
        UserInfoActivity info = profile();
        MainActivity main = mainScreen.get();
        click(main, R.id.tiXianAction);
        // Withdrawing from the "Me" tab is refused while both the withdrawal password and account
        // are missing.
        assertEquals("请设置提现密码并填写提现账户", toast());
        assertEquals("提现密码设置", text(info, R.id.tiXianPwd));
        setPassword(info, R.id.updateTiXianPwdAction, ChangeTiXianPwdActivity.class, "888888");
        assertEquals(MD5("888888"), my("sDrawPassWord"));
        waitFor("profile", () -> text(info, R.id.tiXianPwd).equals("提现密码修改"));
        // Keeps clicking until the "Me" tab has reloaded the member; after that only the missing
        // account is reported.
        waitFor("me tab", () -> {
            click(main, R.id.tiXianAction);
            return "请填写提现账户".equals(toast());
        });
    }

    @Test
    public void boundPhoneChangesWithPasswordAndSmsCode() {
        UserInfoActivity info = profile();
        click(info, R.id.userPhoneAction);
        ChangePhoneActivity change = next(info, ChangePhoneActivity.class);
        type(change, R.id.etPhone, "13900000009");
        click(change, R.id.tvGetCode);
        type(change, R.id.etPhoneCode, smsCode("13900000009"), R.id.etLoginPwd, "654321");
        click(change, R.id.saveAction);
        // A valid SMS code is not enough; the server also checks the login password.
        waitForToast("登录密码错误");
        type(change, R.id.etLoginPwd, "123456");
        click(change, R.id.saveAction);
        waitForToast("修改成功");
        assertEquals("13900000009", my("sPhone"));
        waitFor("profile", () -> text(info, R.id.userPhoneAction).equals("13900000009"));
    }

    @Test
    public void withdrawalAccountsAreAddedEditedDeletedAndLimitedToFive() {
        UserInfoActivity info = profile();
        ListView cards = info.findViewById(R.id.banckList);
        click(info, R.id.addBanckAction);
        Dialog add = ShadowDialog.getLatestDialog();
        click(add, R.id.btn_pos);
        // An empty name is checked first when adding a card.
        assertEquals("请输入真实姓名", toast());
        type(add, R.id.userName, "王倩", R.id.bankName, "工商银行", R.id.bankNum, "6222000011112222", R.id.bankAddress, "南山支行");
        click(add, R.id.btn_pos);
        waitFor("card", () -> cards.getAdapter().getCount() == 1);
        JsonObject card = server.state.find("accounts", "uMemberId", "member-1");
        assertEquals("南山支行", card.get("sOpenBankName").getAsString());

        // Each row's edit and delete buttons are reached through a freshly built row view, not the
        // one on screen.
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.changeAction).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit, R.id.bankName, "建设银行");
        click(edit, R.id.btn_pos);
        waitFor("edited", () -> card.get("sBankName").getAsString().equals("建设银行"));
        assertTrue(texts(cards.getAdapter().getView(0, null, cards)).contains("建设银行"));

        cards.getAdapter().getView(0, null, cards).findViewById(R.id.delAction).performClick();
        waitFor("deleted", () -> cards.getAdapter().getCount() == 0);
        // Deleting the row also removes the server record, leaving the table empty before the
        // payment account is added.
        assertTrue(server.state.t("accounts").isEmpty());

        click(info, R.id.alipyAction);
        Dialog alipay = ShadowDialog.getLatestDialog();
        type(alipay, R.id.userName, "王倩", R.id.alipayNum, "wq@example.com");
        click(alipay, R.id.btn_pos);
        waitFor("alipay", () -> text(info, R.id.alipyNum).equals("王倩\twq@example.com"));
        // The payment account is stored in the same table with `iType` 1, and the profile shows
        // name and number separated by a tab.
        assertEquals(1, server.state.find("accounts", "sNumber", "wq@example.com").get("iType").getAsInt());

        // four more cards elsewhere; the fifth added here fills the list
        for (int i = 0; i < 4; i++) {
            // Copies the deleted card's last values under new ids; with the payment account this
            // makes five server rows, but the list counts only cards.
            JsonObject other = card.deepCopy();
            other.addProperty("ID", "card-" + i);
            server.state.insert("accounts", other);
        }
        click(info, R.id.addBanckAction);
        type(add = ShadowDialog.getLatestDialog(), R.id.userName, "王倩", R.id.bankName, "农业银行", R.id.bankNum, "62", R.id.bankAddress, "支行");
        click(add, R.id.btn_pos);
        // The list reloads from the server, so the four inserted copies plus the one added here
        // make five.
        waitFor("five cards", () -> cards.getAdapter().getCount() == 5);
        click(info, R.id.addBanckAction);
        // A sixth card is refused as soon as the add button is pressed.
        assertEquals("最多可添加五张银行卡", toast());
    }

    @Test
    public void contactUsShowsAndDialsTheServicePhoneAndLeadsToCancellation() {
        login();
        MainActivity main = meTab();
        gridItem(main, "联系我们");
        ContactUsActivity contact = next(main, ContactUsActivity.class);
        // The number shown is the service phone that `meTab` waited for at start-up.
        assertEquals("400-800-8000", text(contact, R.id.servicePhone));
        click(contact, R.id.callPhoneAction);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        // The app opens the dialer with the number rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8000", dial.getDataString());
        click(contact, R.id.zhuXiaoAction);
        assertEquals("申请注销", text(next(contact, ZhuXiaoListActivity.class), R.id.applayAction));
    }

    @Test
    public void cancellationListsCancelledTeamMembersAndTheApplicationGoesUnderReview() {
        JsonObject gone = new JsonObject();
        for (String[] kv : new String[][]{{"sNickName", "小李"}, {"uInviterID", "member-1"},
                {"dInsertTime", "2026-01-02 10:00:00"}, {"dCancelTime", "2026-03-04 10:00:00"}})
            gone.addProperty(kv[0], kv[1]);
        // A member invited by member-1 with grade 2 and `iCancel` 2 counts as a cancelled team
        // member, so it appears in the cancellation list.
        gone.addProperty("iGrade", 2);
        gone.addProperty("iCancel", 2);
        server.state.insert("members", gone);
        login();
        MainActivity main = meTab();
        gridItem(main, "联系我们");
        ContactUsActivity contact = next(main, ContactUsActivity.class);
        click(contact, R.id.zhuXiaoAction);
        ZhuXiaoListActivity cancel = next(contact, ZhuXiaoListActivity.class);
        ListView rows = cancel.findViewById(R.id.lisv);
        waitFor("rows", () -> rows.getAdapter().getCount() == 1);
        // The row shows the nickname, the direct relation, the grade label, and both times cut to
        // the day with dots as separators.
        assertEquals(List.of("小李", "直接", "普通会员", "2026.01.02", "2026.03.04"), texts(rows.getAdapter().getView(0, null, rows)));
        click(cancel, R.id.applayAction);
        tap("继续");
        waitFor("applied", cancel::isFinishing);
        // Confirming sets the member's `iCancel` to 1, shown as under review, and closes the
        // screen.
        assertEquals(1, me().get("iCancel").getAsInt());
        assertEquals("审核中", text(cancel, R.id.applayAction));

        // the "Me" tab reloaded the member, so contact us now forwards the pending application
        waitFor("me tab", () -> {
            gridItem(main, "联系我们");
            // Once the tab has reloaded the member, the contact item forwards `iCancel` 1 as an
            // extra; until then the loop clicks again.
            Intent started = shadowOf(main).getNextStartedActivity();
            return started != null && started.getIntExtra("iCancel", 0) == 1;
        });
    }
}
