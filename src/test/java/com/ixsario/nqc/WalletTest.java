/*
 * Drives the wallet screens end to end against the in-process backend.Server. Each test edits
 * server.state rows or config, opens screens as a user would, and asserts both on the text shown
 * and on the server rows left behind. me() and wallet() log in and wait until the member's data
 * has arrived. tab() switches wallet tabs and waits for the visible fragment's list, and the
 * dialog helpers read and click the latest showing dialog. Rows are built through the adapters
 * instead of taken from the screen, and private activity fields are read by reflection to tell
 * when asynchronous loads have finished.
 */
package com.ixsario.nqc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsario.nqc.entity.CenterItemEntity;
import com.ixsario.nqc.ui.AgentActivity;
import com.ixsario.nqc.ui.ChongZhiActivity;
import com.ixsario.nqc.ui.FrozenActivity;
import com.ixsario.nqc.ui.HuoDongZhiDaoActivity;
import com.ixsario.nqc.ui.JoinExplainActivity;
import com.ixsario.nqc.ui.LookDetailedActivity;
import com.ixsario.nqc.ui.MainActivity;
import com.ixsario.nqc.ui.MyWalletActivity;
import com.ixsario.nqc.ui.PayActivity;
import com.ixsario.nqc.ui.RechargeActivity;
import com.ixsario.nqc.ui.RecommendActivity;
import com.ixsario.nqc.ui.TiXianApplyActivity;
import com.ixsario.nqc.ui.TransportActivity;
import com.ixsario.nqc.ui.UserInfoActivity;
import com.ixsario.nqc.weight.phoneview.ImagePagerActivity;
import com.ixsario.nqc.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet jobs: summary and ledgers, frozen money, top-ups online and offline, withdrawals. */
public class WalletTest extends AppTest {

    // ---- helpers ----

    /** Main with the "me" tab shown and the member loaded (logs in first). */
    private static MainActivity me() {
        // The wait needs both the grid adapter and a non-empty user name, so callers can click
        // grid items and rely on member data right away.
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mAboutMe).performClick();
        waitFor("me tab", () -> ((AdapterView<?>) main.findViewById(R.id.centerItem)).getAdapter() != null
                && text(main, R.id.userName).length() > 0);
        return main;
    }

    /**
     * Clicks every item whose name matches, passing a null view. A name that matches nothing
     * clicks nothing.
     */
    private static void openItem(MainActivity main, String name) {
        AdapterView<?> grid = main.findViewById(R.id.centerItem);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((CenterItemEntity) grid.getAdapter().getItem(i)).itemName.equals(name)) grid.performItemClick(null, i, i);
    }

    private static MyWalletActivity wallet() {
        MainActivity main = me();
        openItem(main, "我的钱包");
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        // Both the balance text and the private userEntity field must be set before callers use
        // the screen.
        waitFor("wallet", () -> text(wallet, R.id.balanceMoney).length() > 0 && field(wallet, "userEntity") != null);
        return wallet;
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the runtime class, not its superclasses. Failures
            // become AssertionError, so lambdas and callers need no throws clause.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows tab i of the wallet and returns its list, once it holds at least min rows. */
    private static ListView tab(MyWalletActivity wallet, int i, int min) {
        ((ViewGroup) ((ViewGroup) wallet.findViewById(R.id.mTitleLayout)).getChildAt(0)).getChildAt(i).performClick();
        // A one-slot array lets the lambda hand back the list it found.
        ListView[] list = new ListView[1];
        waitFor("tab " + i, () -> {
            // Fragments are rescanned on every poll because the tab's fragment and its view may
            // appear only after the click is processed. The last visible fragment that has a view
            // wins.
            for (Fragment f : wallet.getSupportFragmentManager().getFragments())
                if (!f.isHidden() && f.getView() != null) list[0] = f.getView().findViewById(R.id.mingXiList);
            // Requiring at least min rows, for example 10 for a full first ledger page, keeps
            // callers from reading rows that have not loaded yet.
            return list[0] != null && list[0].getAdapter().getCount() >= min;
        });
        return list[0];
    }

    private static View row(ListView list, int i) {
        // getView with no recycled view builds a fresh row bound to item i, so rows off screen can
        // still be read and clicked.
        return list.getAdapter().getView(i, null, list);
    }

    private static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A latest dialog that has been dismissed counts as none, so waits on dialog() keep
        // polling.
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    private static List<String> dialog() {
        // Returns an empty list when no dialog shows, so contains checks simply fail and the wait
        // retries.
        return dialogView() == null ? new ArrayList<>() : texts(dialogView());
    }

    /** The first view under root that matches. */
    private static View find(View root, Predicate<View> match) {
        // Depth-first, with the root tested before its children. A null root or no match yields
        // null.
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), match);
            if (v != null) return v;
        }
        return null;
    }

    /** Clicks the view of the latest dialog that shows that text. */
    private static void click(String text) {
        // A missing dialog or missing text makes find return null, and the click then throws
        // NullPointerException, failing the test.
        find(dialogView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).performClick();
    }

    /** Types the password into the latest PrintPwdDialog and confirms it. */
    private static void password(String pwd) {
        // Once the prompt is showing, the dialog's first EditText receives the password.
        waitFor("password dialog", () -> dialog().contains("请输入支付密码"));
        ((EditText) find(dialogView(), v -> v instanceof EditText)).setText(pwd);
        click("确定");
    }

    private static JsonObject member() {
        // Tests set properties on this object before opening screens and read dBalance from it
        // after server calls.
        return server.state.byId("members", "member-1");
    }

    private static JsonObject json(String text) {
        // Gson's JsonParser.parse is lenient, so the fixtures can use single quotes and unquoted
        // names.
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** A bank card and an Alipay account, and the withdrawal password 123456. */
    private static void accounts() {
        // The password is stored through Server.md5, not as plain text.
        member().addProperty("sDrawPassWord", Server.md5("123456"));
        // iType 0 and 1 give one account of each kind. The withdrawal test picks row 1, the iType
        // 1 account.
        server.state.insert("accounts", json("{ID:'bank-1',uMemberId:'member-1',iType:0,sName:'王倩',sBankName:'招商银行',"
                + "sNumber:'6225000011112222',sOpenBankName:'南山支行'}"));
        server.state.insert("accounts", json("{ID:'alipay-1',uMemberId:'member-1',iType:1,sName:'王倩',sBankName:'',"
                + "sNumber:'wq@example.com',sOpenBankName:''}"));
    }

    private static double num(JsonObject row, String key) {
        // Throws NullPointerException if the key is absent, which fails the test.
        return row.get(key).getAsDouble();
    }

    // ---- jobs ----

    @Test
    public void walletShowsItsTotalsLedgersPagesAndDetails() {
        // balance payments as the orders area writes them, older than the seed rows
        for (int i = 0; i < 11; i++)
            server.state.insert("ledger", json("{uMemberId:'member-1',iType:3,dMoney:-88.0,sRemark:'余额支付',"
                    + "dInsertTime:'2020-01-01 10:00:" + (10 + i) + "',sStr1:'NO" + i + "',dMoney1:88.0}"));
        // Eleven inserted payments plus two other balance rows make 13. The first page shows 10
        // and one load-more brings the last 3. Inserted times run from second 10 to 20, so NO0 is
        // the oldest and ends up last, at index 12.
        MyWalletActivity wallet = wallet();
        assertEquals("120.00", text(wallet, R.id.totalMoney));
        assertEquals("1000.00", text(wallet, R.id.balanceMoney));
        assertEquals("500.00", text(wallet, R.id.tvChongZhiMoney));
        assertEquals("470.00", text(wallet, R.id.tvZhiDaoMoney));

        ListView income = tab(wallet, 0, 1);
        assertEquals(1, income.getAdapter().getCount());
        assertTrue(texts(row(income, 0)).containsAll(List.of("直接推荐", "李明", "+120.00")));
        // The row is detached from the screen, yet its detail action still opens the dialog
        // checked below.
        row(income, 0).findViewById(R.id.tvDetailAction).performClick();
        waitFor("income detail", () -> dialog().containsAll(List.of("李明", "3000.00", "120.00")));

        ListView balance = tab(wallet, 1, 10);
        assertEquals(10, balance.getAdapter().getCount());
        assertTrue(texts(row(balance, 0)).containsAll(List.of("充值", "+500.00")));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) wallet.findViewById(R.id.refresh)).autoLoadMore();
        // Waiting for exactly 13 catches a load-more that returned nothing or extra rows.
        waitFor("page 2", () -> balance.getAdapter().getCount() == 13);
        row(balance, 12).findViewById(R.id.tvDetailAction).performClick();
        waitFor("payment detail", () -> dialog().containsAll(List.of("订单号：", "NO0", "88.00")));

        ListView withdrawals = tab(wallet, 2, 1);
        assertTrue(texts(row(withdrawals, 0)).containsAll(List.of("已拒绝", "支付宝账户", "¥200.00")));
        row(withdrawals, 0).findViewById(R.id.tvLookAction).performClick();
        waitFor("reason", () -> dialog().contains("账户信息有误"));

        ListView recharges = tab(wallet, 3, 2);
        assertTrue(texts(row(recharges, 0)).containsAll(List.of("充值金额：¥300.00", "已拒绝")));
        assertTrue(texts(row(recharges, 1)).containsAll(List.of("充值金额：¥500.00", "已完成")));
    }

    @Test
    public void frozenTabOpensADownlinesFrozenDetails() {
        MyWalletActivity wallet = wallet();
        ListView frozen = tab(wallet, 4, 1);
        assertTrue(texts(row(frozen, 0)).containsAll(List.of("李明", "加盟商", "+50.00")));
        row(frozen, 0).findViewById(R.id.tvDetailAction).performClick();
        LookDetailedActivity look = next(wallet, LookDetailedActivity.class);
        // Waits for the single detail row before reading the header texts.
        waitFor("details", () -> ((ListView) look.findViewById(R.id.listData)).getAdapter().getCount() == 1);
        assertEquals("李明", text(look, R.id.userName));
        assertEquals("¥50.00", text(look, R.id.userMoney));
        ListView list = look.findViewById(R.id.listData);
        assertTrue(texts(row(list, 0)).containsAll(List.of("变更类型：加盟冻结", "¥50.00", "加盟推荐奖冻结")));
    }

    @Test
    public void frozenMoneyBreakdownOpensEachKindsList() {
        MainActivity main = me();
        main.findViewById(R.id.llDongJieMoney).performClick();
        FrozenActivity frozen = next(main, FrozenActivity.class);
        ListView list = frozen.findViewById(R.id.list);
        waitFor("breakdown", () -> list.getAdapter().getCount() == 6);
        assertEquals("总冻结金额：¥970.00", text(frozen, R.id.totalMoney));
        assertEquals(List.of("获取代理费", "¥300.00"), texts(row(list, 2)));
        // screens and shown run parallel to the six rows: row i must open screens[i], and that
        // screen's only row must contain shown[i].
        Class<?>[] screens = {RecommendActivity.class, RecommendActivity.class, AgentActivity.class, TransportActivity.class,
                HuoDongZhiDaoActivity.class, RechargeActivity.class};
        String[] shown = {"李明", "赵六", "孙七", "¥800.00", "美丽沙龙", "微信"};
        for (int i = 0; i < 6; i++) {
            list.performItemClick(null, i, i);
            @SuppressWarnings("unchecked")
            Activity screen = next(frozen, (Class<Activity>) screens[i]);
            ListView rows = screen.findViewById(R.id.list);
            // i changes on each pass, so the lambda cannot capture it; the per-pass copy can be
            // captured.
            String text = shown[i];
            waitFor(text, () -> rows.getAdapter().getCount() == 1 && texts(row(rows, 0)).contains(text));
        }
    }

    @Test
    public void onlineTopUpStaysUnpaidAndTheAppSaysSo() {
        login();
        synchronized (server.state) { // the member's reply waits: top-up tapped before it does nothing
            MainActivity early = Robolectric.buildActivity(MainActivity.class).setup().get();
            early.findViewById(R.id.mAboutMe).performClick();
            // Idling runs the tab switch queued on the main looper before the early top-up tap.
            shadowOf(Looper.getMainLooper()).idle();
            early.findViewById(R.id.chongZhiAction).performClick();
        }
        // A fresh main screen, built after the server is released, for the real top-up.
        MainActivity main = me();
        main.findViewById(R.id.chongZhiAction).performClick();
        ChongZhiActivity chongZhi = next(main, ChongZhiActivity.class);
        ((EditText) chongZhi.findViewById(R.id.tiXianMoney)).setText("100");
        chongZhi.findViewById(R.id.confirmAction).performClick();
        PayActivity pay = next(chongZhi, PayActivity.class);
        JsonObject topUp = server.state.find("recharges", "dMoney", "100");
        // State 0 marks an online top-up that has not been paid; the offline path below leaves
        // state 1.
        assertEquals(0, topUp.get("iState").getAsInt());
        assertEquals("充值", text(pay, R.id.titleName));
        assertEquals("¥100.00", text(pay, R.id.tvPayMoney));

        // The first payment option only shows a toast here. The second reaches the result screen,
        // which reports failure.
        pay.findViewById(R.id.rlPayWX).performClick();
        waitForToast("您的微信版本过低或未安装微信客户端");
        pay.findViewById(R.id.rlPayAlipay).performClick();
        WXPayEntryActivity result = next(pay, WXPayEntryActivity.class);
        assertEquals("充值失败！", text(result, R.id.tvPaySuccess));
        assertEquals("¥100.00", text(result, R.id.tvPayMoney));
        // Neither the row's state nor the 1000 balance changed, so nothing was credited.
        assertEquals(0, topUp.get("iState").getAsInt());
        assertEquals(1000.0, num(member(), "dBalance"), 0);
    }

    @Test
    public void offlineTopUpWithASlipWaitsForReview() throws Exception {
        shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = me();
        main.findViewById(R.id.chongZhiAction).performClick();
        ChongZhiActivity chongZhi = next(main, ChongZhiActivity.class);
        chongZhi.findViewById(R.id.xianXiaAction).performClick();
        // strSkImg is set once the payee picture has loaded, and only then is the image tapped.
        waitFor("payee picture", () -> field(chongZhi, "strSkImg") != null);
        chongZhi.findViewById(R.id.ivSkzh).performClick();
        Intent big = shadowOf(chongZhi).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), big.getComponent().getClassName());
        // The pager receives a one-item list holding the payee picture's full URL.
        assertEquals(List.of(server.url() + "/img/green.png"), big.getStringArrayListExtra("image_urls"));

        ((EditText) chongZhi.findViewById(R.id.tiXianMoney)).setText("200");
        // Idling lets main-looper work queued by the text change run before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        chongZhi.findViewById(R.id.confirmAction).performClick();
        waitForToast("请上传支付凭条");
        chongZhi.findViewById(R.id.rlPt).performClick();
        click("从相册中选择");
        ShadowActivity.IntentForResult pick = shadowOf(chongZhi).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Acts as the gallery: returning a content URI as the pick result makes the app start a
        // crop for result.
        shadowOf(chongZhi).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult crop = shadowOf(chongZhi).getNextStartedActivityForResult();
        File slip = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // No cropper runs under Robolectric, so the test writes a 4x4 JPEG to the crop's output
        // path itself before reporting success.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", slip);
        shadowOf(chongZhi).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // strImg is set once the upload has returned, and the server then holds exactly one file.
        waitFor("slip uploaded", () -> field(chongZhi, "strImg") != null);
        assertEquals(1, server.state.files.size());

        chongZhi.findViewById(R.id.confirmAction).performClick();
        waitForToast("提交成功，等待后台审核");
        JsonObject topUp = server.state.find("recharges", "dMoney", "200");
        // State 1 and the uploaded image reference mark an offline top-up awaiting review. The
        // balance stays at 1000 until then.
        assertEquals(1, topUp.get("iState").getAsInt());
        assertEquals(field(chongZhi, "strImg"), topUp.get("sImg").getAsString());
        assertEquals(1000.0, num(member(), "dBalance"), 0);
        MyWalletActivity wallet = next(chongZhi, MyWalletActivity.class);
        // At least 3 rows: the two earlier recharges plus this one, shown first.
        ListView recharges = tab(wallet, 3, 3);
        assertTrue(texts(row(recharges, 0)).containsAll(List.of("充值金额：¥200.00", "充值方式：线下支付", "待审核")));
        assertTrue(chongZhi.isFinishing());
    }

    @Test
    public void withdrawToAnAlipayAccountFromTheWallet() {
        accounts();
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.btnTiXianAction).performClick();
        TiXianApplyActivity apply = next(wallet, TiXianApplyActivity.class);
        ListView list = apply.findViewById(R.id.list);
        // Both accounts from accounts() must load before a row is chosen.
        waitFor("accounts", () -> list.getAdapter().getCount() == 2);
        assertEquals("可提现余额：¥1000.00", text(apply, R.id.balanceMoney));
        assertTrue(texts(row(list, 1)).contains("支付宝账户（wq@example.com \t 王倩）"));
        // Row 1 is the iType 1 account, added second in accounts().
        list.performItemClick(null, 1, 1);
        ((EditText) apply.findViewById(R.id.tiXianMoney)).setText("300");
        apply.findViewById(R.id.confirmAction).performClick();
        password("123456");
        waitForToast("提现申请已提交，等待审核");
        assertTrue(apply.isFinishing());
        // 1000 minus 300 leaves 700. The new withdrawal row has state 1, and a type 2 ledger row
        // records -300.
        assertEquals(700.0, num(member(), "dBalance"), 0);
        JsonObject w = server.state.find("withdrawals", "uAccountId", "alipay-1");
        assertEquals(1, w.get("iState").getAsInt());
        assertEquals(300.0, num(w, "dMoney"), 0);
        JsonObject l = server.state.find("ledger", "iType", "2");
        assertEquals(-300.0, num(l, "dMoney"), 0);

        // The wallet underneath refreshes once the apply screen finishes, and its withdrawn total
        // now shows the 300.
        waitFor("wallet refreshed", () -> text(wallet, R.id.balanceMoney).equals("700.00"));
        assertEquals("300.00", text(wallet, R.id.tvYiTiXianMoney));
        // At least 3 rows now, with the new withdrawal on top.
        ListView balance = tab(wallet, 1, 3);
        assertTrue(texts(row(balance, 0)).containsAll(List.of("提现", "-300.00")));
        ListView withdrawals = tab(wallet, 2, 2);
        assertTrue(texts(row(withdrawals, 0)).containsAll(List.of("待审核", "支付宝账户", "¥300.00")));
    }

    // ---- rules and error paths ----

    @Test
    public void withdrawalNeedsAccountPasswordCashDayEnoughBalanceAndTheRightPassword() {
        MainActivity main = me();
        // With no withdrawal password or account, the app shows a toast and opens the profile
        // screen.
        main.findViewById(R.id.tiXianAction).performClick();
        waitForToast("请设置提现密码并填写提现账户");
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        accounts();
        JsonArray days = new JsonArray();
        // Picks a cash day that is never today: day d maps to d % 28 + 1. For example, 5 becomes
        // 6, 28 becomes 1 and 31 becomes 4, so the result always lies in 1..28.
        days.add(LocalDate.now().getDayOfMonth() % 28 + 1);
        // JsonObject.add replaces any existing cashDays entry.
        server.state.config.add("cashDays", days);
        MainActivity again = me();
        again.findViewById(R.id.tiXianAction).performClick();
        String notToday = "每月" + days.get(0).getAsString() + "日可提现";
        waitFor("cash day dialog", () -> dialog().contains(notToday));
        click("我知道了");

        // An empty day list lets the button open the apply screen, as the next lines show.
        server.state.config.add("cashDays", new JsonArray());
        again.findViewById(R.id.tiXianAction).performClick();
        TiXianApplyActivity apply = next(again, TiXianApplyActivity.class);
        waitFor("accounts", () -> ((ListView) apply.findViewById(R.id.list)).getAdapter().getCount() == 2);
        ((EditText) apply.findViewById(R.id.tiXianMoney)).setText("1000.01");
        apply.findViewById(R.id.confirmAction).performClick();
        password("123456");
        waitForToast("余额不足");
        ((EditText) apply.findViewById(R.id.tiXianMoney)).setText("100");
        apply.findViewById(R.id.confirmAction).performClick();
        // A valid amount with the wrong password.
        password("000000");
        waitForToast("提现密码错误");
        assertEquals(1000.0, num(member(), "dBalance"), 0);
        // Still only the one withdrawal row that existed before, and no type 2 ledger rows:
        // neither refused attempt wrote anything.
        assertEquals(1, server.state.t("withdrawals").size());
        assertEquals(0, server.state.where("ledger", "iType", "2").size());
    }

    @Test
    public void topUpIsForAgentsAndOldMembersMustReachTheMinimum() {
        // Marks the member as old before the screen loads; the minimum text below follows from it.
        member().addProperty("bOld", true);
        MainActivity main = me();
        main.findViewById(R.id.chongZhiAction).performClick();
        ChongZhiActivity chongZhi = next(main, ChongZhiActivity.class);
        waitFor("minimum", () -> text(chongZhi, R.id.minMoney).equals("最少充值金额为500.00元"));
        ((EditText) chongZhi.findViewById(R.id.tiXianMoney)).setText("499");
        chongZhi.findViewById(R.id.confirmAction).performClick();
        // The toast prints the minimum as 500.0 while the label shows 500.00, so each is matched
        // as written.
        waitForToast("最少充值金额为500.0元");
        // Still two recharges, so the refused amount created no row.
        assertEquals(2, server.state.t("recharges").size());

        // With grade 2 the wallet treats the member as not an agent, so top-up is blocked with an
        // offer to join.
        member().addProperty("iGrade", 2);
        // Opened from the same main screen; the wallet loads the member again and sees the new
        // grade.
        openItem(main, "我的钱包");
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        waitFor("member", () -> field(wallet, "userEntity") != null);
        wallet.findViewById(R.id.btnChognZhiAction).performClick();
        // The leading and trailing newlines are part of the dialog's text.
        waitFor("join dialog", () -> dialog().contains("\n您还不是代理，暂时无法充值！\n"));
        click("我要加盟");
        next(wallet, JoinExplainActivity.class);
    }
}
