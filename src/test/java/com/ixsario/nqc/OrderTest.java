/*
 * Drives the order and payment screens end to end under Robolectric, reading and changing the
 * backend's data through server.state. Helpers reach each screen the way a user would: myOrders
 * logs in and taps the Me grid, tab switches the order manager's title strip and picks the visible
 * fragment's list, and click walks up from a matching TextView to an ancestor with a click
 * listener. Tests assert both on shown texts and on stored rows such as orders, members, ledger,
 * payRequests, comments and attendance. Several tests edit a stored row mid-test to reach states
 * that clicks alone cannot, such as an order paid or completed while its screen is open.
 */
package com.ixsario.nqc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.weight.utils.AppUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixsario.nqc.ui.ChangePayPwdActivity;
import com.ixsario.nqc.ui.EvaluateActivity;
import com.ixsario.nqc.ui.GoodsActivity;
import com.ixsario.nqc.ui.LogisticsActivity;
import com.ixsario.nqc.ui.MainActivity;
import com.ixsario.nqc.ui.ORCOrderDetailsActy;
import com.ixsario.nqc.ui.OrderActivity;
import com.ixsario.nqc.ui.OrderManagerActivity;
import com.ixsario.nqc.ui.PayActivity;
import com.ixsario.nqc.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders and payment: lists, details, state changes, logistics, review, payment, scans. */
@Config(qualifiers = "h1800dp")
public class OrderTest extends AppTest {
    /**
     * NO1 is the order listed under 待付款 and NO3 the one under 待收货, as the per-tab test asserts.
     */
    private static final String NO1 = "NQ202612010001", NO3 = "NQ202612010003";

    /**
     * Returns the backend's stored row for that table and ID.
     */
    private static JsonObject row(String table, String id) {
        return server.state.byId(table, id);
    }

    /** Logs in and opens "我的订单" from the Me tab's grid. */
    private static OrderManagerActivity myOrders() {
        MainActivity main = home();
        main.findViewById(R.id.mAboutMe).performClick();
        GridView[] grid = new GridView[1];
        // The grid is filled only after the Me tab loads, so the condition waits for both the view
        // and its items; the one-slot array lets the lambda hand the found view out.
        waitFor("me grid", () -> (grid[0] = main.findViewById(R.id.centerItem)) != null && grid[0].getCount() > 0);
        // performItemClick needs the child view at that position, which exists only once the grid
        // has laid out its items.
        grid[0].performItemClick(grid[0].getChildAt(0), 0, 0);
        return next(main, OrderManagerActivity.class);
    }

    /** Opens the tab by its title; its list once it shows `count` rows. */
    private static ListView tab(OrderManagerActivity m, String title, int count) {
        click(m.findViewById(R.id.mTitleLayout), title);
        ListView[] list = new ListView[1];
        waitFor(title + " rows", () -> {
            // Several order fragments can be attached at once; only the one whose user-visible
            // hint is set belongs to the selected tab, so its orderList is the one checked.
            for (Fragment f : m.getSupportFragmentManager().getFragments())
                if (f.getUserVisibleHint() && f.getView() != null) list[0] = f.getView().findViewById(R.id.orderList);
            // Both the adapter count and the laid-out child count must match, so later lookups by
            // child index see every row; a count of 0 checks that the tab emptied.
            return list[0] != null && list[0].getAdapter().getCount() == count && list[0].getChildCount() == count;
        });
        return list[0];
    }

    /**
     * Searches laid-out children only, so the row must be on screen; a missing order number fails
     * the test instead of returning null.
     */
    private static View row(ListView list, String orderNo) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(orderNo)) return list.getChildAt(i);
        throw new AssertionError("no row " + orderNo);
    }

    /** Clicks the view showing that text (or its parent that takes the click). */
    private static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The matched label usually has no listener of its own, so the click goes to the nearest
        // ancestor that has one.
        v.performClick();
    }

    private static View find(View v, String text) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden buttons with the
        // same label never match; the search is depth-first, the first exact match in child order
        // wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static View dialog(String text) {
        View[] d = new View[1];
        // Only the most recent dialog is checked, and its decor view is stored while testing, so
        // the returned root is the dialog where the text was found.
        waitFor("dialog " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(d[0] = ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return d[0];
    }

    private static void waitForText(Activity a, String text) {
        // Passes only once some shown text equals the given text exactly, not as a substring.
        waitFor(text, () -> texts(a.getWindow().getDecorView()).contains(text));
    }

    /** Opens the pay screen from the unpaid tab's "去支付". */
    private static PayActivity payOrder1() {
        OrderManagerActivity m = myOrders();
        // 待付款 holds exactly one row, NO1, and its 去支付 button opens PayActivity.
        click(row(tab(m, "待付款", 1), NO1), "去支付");
        return shown(next(m, PayActivity.class));
    }

    private static PayActivity shown(PayActivity pay) {
        // The 可用余额： prefix appears only once the pay details have loaded, which marks the screen
        // ready for a payment attempt.
        waitFor("pay details", () -> text(pay, R.id.tvBalanceMoney).startsWith("可用余额："));
        return pay;
    }

    private static PayActivity payScreen(String orderNo) {
        // Opens the pay screen for any order number through the sOrderNo extra, without the list,
        // so tests can keep it open while the order changes elsewhere.
        return Robolectric.buildActivity(PayActivity.class, new Intent(app(), PayActivity.class).putExtra("sOrderNo", orderNo)).setup().get();
    }

    private static int state(String orderId) {
        // iState values as these tests bear them out: 1 unpaid, 2 paid, 4 completed, 5 cancelled.
        return row("orders", orderId).get("iState").getAsInt();
    }

    private static double balance() {
        // member-1 is the member whose balance payments debit, from 1000 to 882 after paying 118.
        return row("members", "member-1").get("dBalance").getAsDouble();
    }

    private static void payByBalance(PayActivity pay, String password) {
        pay.findViewById(R.id.rlPayBalance).performClick();
        // Balance payment first asks for the pay password in a dialog.
        View d = dialog("请输入支付密码");
        ((EditText) ((ViewGroup) find(d, "请输入支付密码").getParent()).getChildAt(1)).setText(password);
        // The password field is taken as the second child of the prompt label's parent, so this
        // depends on that dialog's layout; 确定 then submits it.
        click(d, "确定");
    }

    @Test
    public void myOrdersListsEveryOrderAndEachTabItsState() {
        OrderManagerActivity m = myOrders();
        // All five seeded orders show under 全部; the first row is NO1, and its card texts are
        // checked in display order.
        ListView all = tab(m, "全部", 5);
        assertEquals(List.of(NO1, "待付款", "2026.12.10 09:30", "x2", "共2件商品", "应付金额：¥118.00", "取消订单", "去支付"), texts(all.getChildAt(0)));
        // A cancelled order's action area offers deletion and nothing else.
        assertEquals(List.of("删除订单"), texts(row(all, "NQ202612010005").findViewById(R.id.llOrderAction)));
        String[] titles = {"待付款", "待发货", "待收货", "已完成", "已取消"};
        // Seeded orders 1 to 5 each sit in one state tab, in tab order: for i = 2, 待收货 shows
        // NQ202612010003 as its only row.
        for (int i = 0; i < 5; i++) {
            List<String> shown = texts(tab(m, titles[i], 1).getChildAt(0));
            assertEquals("NQ20261201000" + (i + 1), shown.get(0));
            assertEquals(titles[i], shown.get(1));
        }
        // 全部 and 待付款 were taken down on the way; shown again, they still follow a cancel
        ListView again = tab(m, "全部", 5);
        click(row(again, NO1), "取消订单");
        click(dialog("\n是否取消该订单？\n"), "确认");
        waitFor("全部 follows", () -> texts(row(again, NO1)).contains("已取消"));
        // NO1 was the only unpaid order, so 待付款 must now show no rows.
        tab(m, "待付款", 0);
    }

    @Test
    public void aCardOpensTheOrderDetails() {
        OrderManagerActivity m = myOrders();
        // Clicking the card itself, not an action button, opens the details.
        row(tab(m, "全部", 5), NO3).performClick();
        OrderActivity order = next(m, OrderActivity.class);
        waitForText(order, "订单编号：" + NO3);
        List<String> shown = texts(order.getWindow().getDecorView());
        // The price lines add up: ¥36.00 plus +¥10.00 gives the ¥ 46.00 total.
        assertTrue(shown.toString(), shown.containsAll(List.of("待收货", "王倩", "收货地址：广东省深圳市南山区科技园路1号", "果汁饮料",
                "x3", "¥36.00", "+¥10.00", "¥ 46.00", "请放门卫", "2026.12.08 11:00", "2026.12.08 16:00", "查看物流", "确认收货")));
    }

    @Test
    public void cancelThenDeleteFromTheDetailsAndTheListsFollow() {
        OrderManagerActivity m = myOrders();
        row(tab(m, "全部", 5), NO1).performClick();
        OrderActivity order = next(m, OrderActivity.class);
        waitForText(order, "取消订单");
        // For an unpaid order the left button cancels; after cancelling, the same screen relabels
        // its buttons, so 删除订单 appearing marks the change.
        order.findViewById(R.id.btnLeftAction).performClick();
        click(dialog("\n是否取消该订单？\n"), "确认");
        waitForText(order, "删除订单");
        // 5 is the cancelled state, and a cancel time is now filled in.
        assertEquals(5, state("order-1"));
        assertFalse(row("orders", "order-1").get("dCancelTime").getAsString().isEmpty());
        // 已取消 now holds two rows: the seeded cancelled order and NO1.
        assertTrue(texts(row(tab(m, "已取消", 2), NO1)).contains("已取消"));
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class,
                new Intent(app(), GoodsActivity.class).putExtra("goodsType", 2).putExtra("goodsID", "goods-1")).setup().get();
        // NO1 held 2 of goods-1, so a stock of 102 shows those 2 were given back on cancel.
        waitFor("its 2 back in stock", () -> "102".equals(text(goods, R.id.kunCun)));
        tab(m, "待付款", 0);
        // The right button now deletes; the row is flagged with bDelete while the details screen
        // closes.
        order.findViewById(R.id.btnRighttAction).performClick();
        waitFor("details close", order::isFinishing);
        assertTrue(row("orders", "order-1").get("bDelete").getAsBoolean());
        // 已取消 is back to one row, so flagged orders are left out of the lists.
        tab(m, "已取消", 1);
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() {
        OrderManagerActivity m = myOrders();
        click(row(tab(m, "待收货", 1), NO3), "确认收货");
        // The list's confirm dialog text has two question marks while the details screen's has
        // one, and each must be matched exactly.
        click(dialog("\n是否确认收货？？\n"), "确认");
        tab(m, "待收货", 0);
        assertEquals(4, state("order-3"));
        // 已完成 now lists NO3 beside order 4, offering 去评价.
        assertTrue(texts(row(tab(m, "已完成", 2), NO3)).contains("去评价"));
        // 全部 is re-read until its NO3 row reads 已完成, since it may update later than the other
        // tabs.
        waitFor("全部 follows", () -> texts(row(tab(m, "全部", 5), NO3)).contains("已完成"));
    }

    @Test
    public void deletingACancelledOrderTakesItOffTheLists() {
        OrderManagerActivity m = myOrders();
        click(row(tab(m, "已取消", 1), "NQ202612010005"), "删除订单");
        // This dialog confirms with 继续, not 确认.
        click(dialog("\n确认删除该订单？\n"), "继续");
        tab(m, "已取消", 0);
        assertTrue(row("orders", "order-5").get("bDelete").getAsBoolean());
        // 全部 drops to four rows once the order is flagged deleted.
        tab(m, "全部", 4);
    }

    @Test
    @Config(qualifiers = "h4000dp") // a page of ten rows in view
    public void deletingACancelledOrderWhileMorePagesRemainStillShowsEveryOtherOne() {
        for (int i = 10; i <= 19; i++) { // ten older cancelled orders: 已取消 has two pages
            // Each copy is cloned from the cancelled order-5 with a new ID, order number and
            // November booking time; for i = 10 the number is NQ202611200010.
            JsonObject o = row("orders", "order-5").deepCopy();
            o.addProperty("ID", "order-" + i);
            o.addProperty("sOrderNo", "NQ2026112000" + i);
            o.addProperty("dBookTime", "2026-11-" + i + " 20:00:00");
            server.state.t("orders").add(o);
        }
        OrderManagerActivity m = myOrders();
        // Newest first, page one holds order 5 and copies 19 down to 11, ten rows; copy 10 is left
        // for page two.
        ListView cancelled = tab(m, "已取消", 10);
        click(row(cancelled, "NQ202612010005"), "删除订单");
        click(dialog("\n确认删除该订单？\n"), "继续");
        // Deleting from page one must pull the next row in rather than leave nine, so
        // NQ202611200010 appearing shows the list refilled.
        waitFor("the first order of page 2", () -> texts(cancelled).contains("NQ202611200010"));
        tab(m, "已取消", 10);
        // Every copy must still be shown, none dropped while the pages were joined.
        for (int i = 10; i <= 19; i++) row(cancelled, "NQ2026112000" + i);
        assertFalse(((SmartRefreshLayout) cancelled.getParent()).autoLoadMore());
    }

    @Test
    public void logisticsShowsTheShipmentAndItsTrack() {
        OrderManagerActivity m = myOrders();
        click(row(tab(m, "待收货", 1), NO3), "查看物流");
        LogisticsActivity track = next(m, LogisticsActivity.class);
        // The company line marks the screen filled; the rest is then read in one pass.
        waitForText(track, "物流公司：顺丰速运");
        List<String> shown = texts(track.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("联系电话：95338", "物流单号：SF1234567890", "发货时间：2026.12.08 16:00",
                "深圳南山营业点派件中", "2026.12.09 08:20", "已揽收")));
    }

    @Test
    public void aReviewWithRatingAndPictureIsStoredAndShownUnderTheItem() throws Exception {
        // Granted up front so picking a picture does not stop at a permission prompt.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderManagerActivity m = myOrders();
        click(row(tab(m, "已完成", 1), "NQ202612010004"), "去评价");
        OrderActivity order = next(m, OrderActivity.class);
        // Waiting for the item name makes sure the goods list and its 评价 button exist.
        waitForText(order, "修护精华（特价）");
        click(order.findViewById(R.id.goodsList), "评价");
        EvaluateActivity review = next(order, EvaluateActivity.class);
        // One star's width is taken as 20dp plus 4dp; an ACTION_UP 3.5 widths across lands in the
        // fourth star, and the stored iScore of 4 confirms it.
        float star = AppUtils.dip2px(review, 20) + AppUtils.dip2px(review, 4);
        review.findViewById(R.id.mRatingBar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 3.5f * star, 5, 0));
        ((EditText) review.findViewById(R.id.etContent)).setText("很好用");
        review.findViewById(R.id.ivImg1).performClick();
        click(dialog("从相册中选择"), "从相册中选择");
        File picture = File.createTempFile("photo", ".png");
        // A green PNG from the backend's resources becomes the picked gallery image.
        Files.copy(Server.class.getResourceAsStream("/img/green.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ShadowActivity shadow = shadowOf(review);
        // Answers the gallery request with the picture's file URI; the app then asks for a crop.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop request names its output file in EXTRA_OUTPUT, so the test writes the picture
        // there itself, creating the folder first, before reporting success.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        Files.copy(picture.toPath(), cropped.toPath());
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        // ivImgDel1 showing marks the picture uploaded into slot 1.
        waitFor("uploaded picture", () -> review.findViewById(R.id.ivImgDel1).getVisibility() == View.VISIBLE);
        review.findViewById(R.id.submissionAction).performClick();
        waitForText(order, "已评价");
        // og-4a is the order line the review belongs to.
        JsonObject comment = server.state.find("comments", "uOrderGoodsId", "og-4a");
        assertEquals(List.of("goods-3", "4", "很好用"), List.of(comment.get("uGoodsId").getAsString(),
                comment.get("iScore").getAsString(), comment.get("sContext").getAsString()));
        // sImg holds a URL; the part after /files/ is the key the server stored the upload under.
        assertTrue(server.state.files.containsKey(comment.get("sImg").getAsString().replaceAll(".*/files/", "")));
        assertTrue(row("orderGoods", "og-4a").get("bComment").getAsBoolean());
        // Only the line is marked reviewed; the order's own bComment stays false.
        assertFalse(row("orders", "order-4").get("bComment").getAsBoolean());
        assertTrue(texts(order.findViewById(R.id.goodsList)).containsAll(List.of("很好用", "评价")));
    }

    @Test
    public void balancePaymentDebitsTheBalanceAndTheResultScreenShowsIt() {
        PayActivity pay = payOrder1();
        // NO1's amount due, as its card shows.
        assertEquals("¥118.00", text(pay, R.id.tvPayMoney));
        payByBalance(pay, "123456");
        WXPayEntryActivity result = next(pay, WXPayEntryActivity.class);
        waitFor("paid amount", () -> text(result, R.id.tvPayMoney).equals("¥118.00"));
        assertEquals("支付成功！", text(result, R.id.tvPaySuccess));
        assertEquals(NO1, text(result, R.id.tvOrderNum));
        // 1000 minus 118 leaves 882.
        assertEquals(882.0, balance(), 0);
        JsonObject order = row("orders", "order-1");
        assertEquals(2, order.get("iState").getAsInt());
        assertFalse(order.get("dPayTime").getAsString().isEmpty());
        // The ledger entry is keyed by order number in sStr1; type 3 records the debit as a
        // negative amount.
        JsonObject log = server.state.find("ledger", "sStr1", NO1);
        assertEquals(List.of("3", "-118.0"), List.of(log.get("iType").getAsString(), log.get("dMoney").getAsString()));
        // 查看订单 on the result screen leads back to the order manager.
        click(result.getWindow().getDecorView(), "查看订单");
        next(result, OrderManagerActivity.class);
    }

    @Test
    public void weChatPayStopsAtTheSdkAndItsResponseShowsNotPaid() {
        PayActivity pay = payOrder1();
        pay.findViewById(R.id.rlPayWX).performClick();
        // Without a WeChat client the SDK call ends in this toast, yet the pay request, type 2 for
        // 118.0, is already stored.
        waitForToast("您的微信版本过低或未安装微信客户端");
        JsonObject intent = server.state.find("payRequests", "sOrderNo", NO1);
        assertEquals(List.of("2", "118.0"), List.of(intent.get("iPayType").getAsString(), intent.get("dMoney").getAsString()));
        // The result screen is built alone and fed a user-cancel response directly, which must
        // show failure and leave the order unpaid.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        result.onResp(resp);
        assertEquals("支付失败！", text(result, R.id.tvPaySuccess));
        assertEquals(1, state("order-1"));
    }

    @Test
    public void alipayStandInAnswersUnpaidAndTheNotPaidResultShows() {
        PayActivity pay = payOrder1();
        pay.findViewById(R.id.rlPayAlipay).performClick();
        // Alipay leads straight to the result screen showing failure; its request is stored with
        // type 1 and the order stays at 1.
        WXPayEntryActivity result = next(pay, WXPayEntryActivity.class);
        assertEquals("支付失败！", text(result, R.id.tvPaySuccess));
        assertEquals(1, server.state.find("payRequests", "sOrderNo", NO1).get("iPayType").getAsInt());
        assertEquals(1, state("order-1"));
    }

    /** The scanner MainActivity opens (after a tap on the home tab's scan button, or by itself). */
    private static Intent scanner(MainActivity main, boolean tap) {
        waitFor("scan button", () -> main.findViewById(R.id.saoMiaoAction) != null);
        if (tap) main.findViewById(R.id.saoMiaoAction).performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the last.
        waitFor("scanner", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(CaptureActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The scanner stand-in reads a picture of the code and its result goes back. */
    private static void scan(MainActivity main, Intent scanner, String code) throws Exception {
        // A 240 by 240 QR matrix with UTF-8 as charset, so characters such as § survive the round
        // trip.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Copies the matrix into the bitmap pixel by pixel, black for set modules.
        for (int x = 0; x < 240; x++)
            for (int y = 0; y < 240; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        File png = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // CaptureActivity gets the scanner's own intent with the PNG as data and must finish with
        // RESULT_OK.
        Intent camera = new Intent(scanner).setData(Uri.fromFile(png));
        ShadowActivity capture = shadowOf(Robolectric.buildActivity(CaptureActivity.class, camera).setup().get());
        assertEquals(Activity.RESULT_OK, capture.getResultCode());
        // Its result goes back to MainActivity as the answer to the scanner request, so the app
        // handles the decoded code.
        shadowOf(main).receiveResult(scanner, capture.getResultCode(), capture.getResultIntent());
    }

    private static MainActivity home() {
        // Logs in before MainActivity is built, so it starts as the signed-in member.
        login();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
    @Test
    public void scanningAnEventCodeSignsInOnce() throws Exception {
        MainActivity main = home();
        // The first scan of the event code records member-1's attendance.
        scan(main, scanner(main, true), "activity-1");
        waitForToast("签到成功");
        assertEquals("member-1", server.state.find("attendance", "uAttendanceID", "activity-1").get("uMemberId").getAsString());
        // The scanner reopens by itself after the first result; a second scan of the same code
        // toasts 您已签到, and the count checked below stays 1.
        scan(main, scanner(main, false), "activity-1");
        waitForToast("您已签到");
        assertEquals(1, server.state.t("attendance").size());
    }

    @Test
    public void aPickUpCodeOpensTheOrderOnlyForStaffWithThePermission() throws Exception {
        MainActivity main = home();
        // Pick-up codes put the order number after QR- between § marks.
        scan(main, scanner(main, true), "§QR-" + NO3 + "§");
        waitForToast("您没有权限，请联系管理员申请权限！");
        // member-1 lacks bSweepOrderQr at first; setting it on the stored member lets the same
        // scan open the staff order screen.
        row("members", "member-1").addProperty("bSweepOrderQr", true);
        scan(main, scanner(main, true), "§QR-" + NO3 + "§");
        ORCOrderDetailsActy staff = next(main, ORCOrderDetailsActy.class);
        waitFor("order", () -> text(staff, R.id.tvOrderNumber).equals(NO3));
        assertTrue(texts(staff.getWindow().getDecorView()).containsAll(
                List.of("王倩", "加盟商", "100001", "¥46.00", "果汁饮料", "2026.12.08 16:00")));
    }

    @Test
    public void balancePaymentRefusesAWrongPasswordAndLeavesAShortBalanceToTheOtherWays() {
        PayActivity pay = payOrder1();
        // The ledger size is noted so the refused payment can be shown to add no entry.
        int entries = server.state.t("ledger").size();
        payByBalance(pay, "111111");
        waitForToast("支付密码错误");
        assertEquals(1000.0, balance(), 0);
        assertEquals(entries, server.state.t("ledger").size());
        // A balance of 50 is short of 118, so after a correct password the app asks for another
        // way to pay.
        row("members", "member-1").addProperty("dBalance", 50.0);
        payByBalance(pay, "123456");
        click(dialog("请选择支付方式"), "支付宝");
        assertEquals("支付失败！", text(next(pay, WXPayEntryActivity.class), R.id.tvPaySuccess));
        JsonObject intent = server.state.find("payRequests", "sOrderNo", NO1);
        // The Alipay request covers only the rest, 118 - 50 = 68.0, with iOrderType 3; nothing is
        // debited and the order stays unpaid.
        assertEquals(List.of("3", "68.0"), List.of(intent.get("iOrderType").getAsString(), intent.get("dMoney").getAsString()));
        assertEquals(50.0, balance(), 0);
        assertEquals(1, state("order-1"));
        // A fresh pay screen with the same short balance refuses balance payment outright.
        pay = shown(payScreen(NO1));
        pay.findViewById(R.id.rlPayBalance).performClick();
        waitForToast("余额不足");
        // With sPayPassWord set to an empty string, balance payment opens ChangePayPwdActivity
        // instead of the password dialog.
        row("members", "member-1").addProperty("sPayPassWord", "");
        pay = shown(payScreen(NO1));
        pay.findViewById(R.id.rlPayBalance).performClick();
        next(pay, ChangePayPwdActivity.class);
    }

    @Test
    public void actionsOnAnOrderThatMovedOnAreRefused() {
        OrderManagerActivity m = myOrders();
        // The pay screen loads before the order is cancelled from the list, so its details are out
        // of date when balance payment is tried.
        PayActivity pay = shown(payScreen(NO1));
        click(row(tab(m, "待付款", 1), NO1), "取消订单");
        click(dialog("\n是否取消该订单？\n"), "确认");
        tab(m, "待付款", 0);
        payByBalance(pay, "123456");
        waitForToast("订单已取消");
        // The refusal keeps the pay screen open and the balance at 1000.
        assertFalse(pay.isFinishing());
        assertEquals(1000.0, balance(), 0);
        row(tab(m, "全部", 5), NO3).performClick();
        OrderActivity order = next(m, OrderActivity.class);
        waitForText(order, "确认收货");
        // Order 3 is moved to completed while its details screen still offers 确认收货, so the server
        // must refuse it.
        row("orders", "order-3").addProperty("iState", 4);
        order.findViewById(R.id.btnRighttAction).performClick();
        click(dialog("\n是否确认收货？\n"), "确认");
        waitForToast("只有待收货的订单可以确认收货");
        // Order 2 is already paid, so its pay screen toasts and closes as soon as it opens.
        PayActivity paid = payScreen("NQ202612010002");
        waitForToast("订单已支付");
        assertTrue(paid.isFinishing());
        // With order 1 now set to paid, the still-open pay screen's balance attempt ends with it
        // closing.
        row("orders", "order-1").addProperty("iState", 2);
        payByBalance(pay, "123456");
        waitFor("pay screen of the order paid meanwhile closes", pay::isFinishing);
    }
}
