/*
 * Robolectric tests for the activity, message, help-centre and feedback screens, run against the
 * in-process backend that AppTest starts and resets before each test. Each test first edits rows
 * in server.state (tutor links, extra applications, phone numbers) and then logs in, so the
 * backend already serves the edited rows. Screens are walked by tapping views and taking each
 * started intent with next. Checks cover both the texts shown and the rows the backend holds
 * afterwards. The helpers find views by their exact text, set the dialog time pickers, walk the
 * album-then-crop picture flow and copy the seed application into new states.
 */
package com.ixsario.nqc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.example.weight.utils.StringUtils;
import com.google.gson.JsonObject;
import com.ixsario.nqc.entity.CenterItemEntity;
import com.ixsario.nqc.ui.*;
import com.ixsario.nqc.ui.fragment.*;
import com.ixsario.nqc.weight.phoneview.ImagePagerActivity;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.time.LocalDateTime;
import java.util.*;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Activities, messages, help and feedback: the jobs, then the rules they rest on. */
public class ActivityTest extends AppTest {
    /** 10:00 on the 10th of next month: in the pickers' range, and the days used stay in that month. */
    private static final LocalDateTime DAY = LocalDateTime.now().plusMonths(1).withDayOfMonth(10).withHour(10).withMinute(0);

    // ---- helpers ----

    private static MainActivity main() {
        // Sets the stored first-login flag before MainActivity is built, as every main-screen test
        // here does; setup() takes the activity through creation and resume before it is returned.
        StringUtils.saveFirstLogin(app(), true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds the screen from an intent carrying one string extra; for example
     * start(HuoDongActivity.class, "uActivityId", "activity-9") opens the details of an activity
     * the seed does not hold.
     */
    private static <T extends Activity> T start(Class<T> screen, String key, String value) {
        return Robolectric.buildActivity(screen, new Intent(app(), screen).putExtra(key, value)).setup().get();
    }

    /** Opens the "me" tab and taps its grid item. */
    private static <T extends Activity> T fromMe(String item, Class<T> screen) {
        MainActivity main = main();
        main.findViewById(R.id.mAboutMe).performClick();
        // The grid fills after the me tab shows, so the wait lasts until the named item is in the
        // adapter; item() gives -1 both while the adapter is unset and while the name is absent.
        waitFor("me grid", () -> main.findViewById(R.id.centerItem) != null && item(main.findViewById(R.id.centerItem), item) >= 0);
        GridView grid = main.findViewById(R.id.centerItem);
        int i = item(grid, item);
        // The row view comes from the adapter with no convert view, so the click works whether or
        // not the grid has laid out that position; position and id are both the index.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        return next(main, screen);
    }

    /**
     * Linear search on CenterItemEntity.itemName that returns the first match. The null-adapter
     * check sits in the loop condition, so a grid with no adapter yet gives -1 instead of
     * throwing.
     */
    private static int item(GridView grid, String name) {
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++)
            if (((CenterItemEntity) grid.getAdapter().getItem(i)).itemName.equals(name)) return i;
        return -1;
    }

    /** The seed tutor (member-2) logs in with the seed member's phone. */
    private static void loginTutor() {
        // login() types 13800000000, so after this swap that phone belongs to member-2 and the
        // login signs in as the tutor; member-1 gets a different phone so the two no longer clash.
        row("members", "member-1").addProperty("sPhone", "13900000000");
        row("members", "member-2").addProperty("sPhone", "13800000000");
        login();
    }

    private static JsonObject row(String table, String id) {
        // Tests add properties to the returned row to change what the backend serves to later
        // requests, for example setting member-1's uTutorID before logging in.
        return server.state.byId(table, id);
    }

    private static String fields(JsonObject r, String... keys) {
        // Joins the named values with single spaces, in key order. With iState 31 and sRemark
        // "时间冲突" the result is "31 时间冲突". Every key must be present in the row.
        return List.of(keys).stream().map(k -> r.get(k).getAsString()).collect(Collectors.joining(" "));
    }

    /** Taps a view of the screen; ButterKnife's listeners take one tap per looper turn, so the looper runs around it. */
    private static void tap(Activity a, int id) {
        // The looper runs before the click so an earlier tap no longer blocks this one, and after
        // it so the work the click posts is done before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing the text. */
    private static View find(View root, String text) {
        // Depth-first and pre-order, matching the whole text exactly. Unlike AppTest.texts it does
        // not skip hidden views.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static View dialog() {
        // Throws when no dialog has been shown yet, so callers wait for the dialog before calling
        // this.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits for a shown dialog holding the text and taps that text. */
    private static void tapInDialog(String text) {
        // The wait requires the latest dialog to be showing, not just created, and to hold the
        // text; then the first view with that text is clicked.
        waitFor("dialog " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(dialog(), text) != null);
        find(dialog(), text).performClick();
    }

    private static View item(ListView list, int i) {
        // Asks the adapter for a fresh view of position i, so what is read is the row as the
        // adapter currently binds it, not a cached child.
        return list.getAdapter().getView(i, null, list);
    }

    private static List<String> rowTexts(ListView list, int i) { // HTML texts trimmed
        return texts(item(list, i)).stream().map(String::trim).collect(Collectors.toList());
    }

    private static ListView rows(View list, int count) {
        // Waits for exactly count rows; a list that overshoots the count times out the same way as
        // one that stays short.
        waitFor(count + " rows", () -> ((ListView) list).getAdapter().getCount() == count);
        return (ListView) list;
    }

    /** The activity list of the tab fragment (JuBanFragment / ZhiDaoFragment) of MyHuoDongActivity. */
    private static ListView tab(AppCompatActivity a, Class<? extends Fragment> type) {
        // Takes the fragment of the given type from the activity's support fragment manager and
        // returns its huoDongList view. If that fragment is not attached, it fails with the
        // fragment's simple name.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView().findViewById(R.id.huoDongList);
        throw new AssertionError(type.getSimpleName());
    }

    private static SmartRefreshLayout refresh(View list) {
        // Climbs the parent chain until it reaches the SmartRefreshLayout that wraps the list, so
        // paging and refresh can be driven from the list view itself.
        return list instanceof SmartRefreshLayout ? (SmartRefreshLayout) list : refresh((View) list.getParent());
    }

    /** Sets the time in the picker the view opens. */
    private static void pickTime(Activity a, int id, LocalDateTime t) {
        tap(a, id);
        // The five pickers are found by their tags and set straight to the parts of t. For DAY
        // this is its year and month (getMonthValue is 1-based), day 10, hour 10 and minute 0;
        // then the submit tag confirms the dialog.
        int[] values = {t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute()};
        String[] tags = {"year", "month", "day", "hour", "min"};
        for (int i = 0; i < tags.length; i++) ((NumberPicker) dialog().findViewWithTag(tags[i])).setValue(values[i]);
        dialog().findViewWithTag("submit").performClick();
    }

    /** Fills an apply form: times, the wheel's region, street, head count. */
    private static void fillForm(Activity a, LocalDateTime begin, LocalDateTime end) {
        pickTime(a, R.id.tvStartTimeAction, begin);
        pickTime(a, R.id.tvEndTimeAction, end);
        tap(a, R.id.tvHdAddress);
        // Confirms the region dialog with whatever the wheel shows by default; the same region
        // text appears in the rows that the apply tests check.
        dialog().findViewById(R.id.btn_alert_dialog_address_time).performClick();
        ((EditText) a.findViewById(R.id.etAddress)).setText("人民南路1号");
        ((EditText) a.findViewById(R.id.etPeople)).setText("20");
    }

    /** Picks an album picture as TakePhotoUtils leads it: the album's answer, then the crop's file. */
    private static void pickPicture(Activity a) throws Exception {
        // Granting camera and storage permissions beforehand lets the picture flow go straight to
        // its chooser dialog without a permission request.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapInDialog("从相册中选择");
        ShadowActivity s = shadowOf(a);
        // The first result-seeking start is the album pick; it is answered with a content URI,
        // which makes the screen start a crop next.
        Intent pick = s.getNextStartedActivityForResult().intent;
        s.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = s.getNextStartedActivityForResult().intent;
        // The crop intent names its output file in EXTRA_OUTPUT; an 8×8 PNG is written there, and
        // the crop is then reported done with no data, so the screen reads that file.
        try (FileOutputStream f = new FileOutputStream(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        s.receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static String uploaded() {
        // Exactly one stored file is expected, and its URL is built as server.url() + "/files/" +
        // its key, the form that sImg is compared against.
        assertEquals(1, server.state.files.size());
        return server.url() + "/files/" + server.state.files.keySet().iterator().next();
    }

    /** A copy of the seed application (tutor member-2), by organiser, in state. */
    private static JsonObject application(String organiser, int state, String remark) {
        // Deep-copies the seed row so application-1 keeps its own state. The ID is removed so the
        // inserted copy does not carry the seed's ID. The organiser, state and remark given are
        // set before the insert, and the inserted row is returned.
        JsonObject r = row("activityApplications", "application-1").deepCopy();
        r.remove("ID");
        r.addProperty("uMemberId", organiser);
        r.addProperty("iState", state);
        r.addProperty("sRemark", remark);
        return server.state.insert("activityApplications", r);
    }

    /** HuoDongActivity of the activity, once its details show, with its apply button tapped. */
    private static HuoDongActivity applyFor(String id) {
        HuoDongActivity a = start(HuoDongActivity.class, "uActivityId", id);
        // Waits until the activity name is shown before tapping, so the apply button acts on
        // loaded details; the caller then checks which screen or message follows.
        waitFor("details", () -> text(a, R.id.hdName).length() > 0);
        tap(a, R.id.tvConnection);
        return a;
    }

    private static String webPage(Activity a, int id) {
        // Waits until the WebView has had data loaded with a base URL, then returns that HTML so
        // callers can search it for text.
        waitFor("page", () -> shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL() != null);
        return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    // ---- jobs ----

    @Test
    public void activityListPagesAndOpensAnActivity() {
        for (int i = 3; i <= 12; i++) {
            JsonObject a = row("activities", "activity-2").deepCopy();
            a.addProperty("ID", "activity-" + i);
            server.state.t("activities").add(a);
        }
        MainActivity main = main();
        tap(main, R.id.moreActivityAction);
        HuoDongListActivity list = next(main, HuoDongListActivity.class);
        ListView rows = rows(list.findViewById(R.id.hdList), 10);
        assertEquals("[美丽沙龙]", rowTexts(rows, 0).toString());
        assertTrue(refresh(rows).autoLoadMore());
        rows(rows, 12);
        assertFalse(refresh(rows).autoLoadMore());
        rows.performItemClick(item(rows, 1), 1, 1);
        HuoDongActivity details = next(list, HuoDongActivity.class);
        waitFor("details", () -> "健康讲座".equals(text(details, R.id.hdName)));
    }

    /**
     * The home screen's hot list is expected to hold one activity. Its details show name, count,
     * head count, area and level in that order, two banner pictures, and HTML that carries the
     * description.
     */
    @Test
    public void homeHotActivityShowsItsDetails() {
        MainActivity main = main();
        RecyclerView hot = main.findViewById(R.id.activityList);
        waitFor("hot activities", () -> hot.getChildCount() == 1);
        hot.getChildAt(0).findViewById(R.id.itemAction).performClick();
        HuoDongActivity a = next(main, HuoDongActivity.class);
        waitFor("details", () -> text(a, R.id.hdName).length() > 0);
        assertEquals("[美丽沙龙, 3, 30, 100m², 加盟商]", List.of(text(a, R.id.hdName), text(a, R.id.hdNum),
                text(a, R.id.hdPersonNum), text(a, R.id.hdArea), text(a, R.id.hdLeval)).toString());
        assertEquals(2, ((RollPagerView) a.findViewById(R.id.mRollPagerView)).getViewPager().getAdapter().getCount());
        assertTrue(webPage(a, R.id.hdDetails).contains("线下美容沙龙活动"));
    }

    /**
     * Linking member-1 to tutor member-2 passes the apply check that otherwise points to the tutor
     * screen. A span of three days lies inside two to five days, so no warning dialog comes up.
     * The stored application then names the tutor, state 1, 20 people and a start at 10:00:00 on
     * DAY's date.
     */
    @Test
    public void applyingToHoldAListedActivitySendsItToTheTutor() {
        row("members", "member-1").addProperty("uTutorID", "member-2");
        login();
        HuoDongActivity details = applyFor("activity-1");
        ApplayActivity form = next(details, ApplayActivity.class);
        fillForm(form, DAY, DAY.plusDays(3));
        tap(form, R.id.btnApplayAction);
        tapInDialog("查看活动");
        MyHuoDongActivity mine = next(form, MyHuoDongActivity.class);
        assertTrue(form.isFinishing());
        assertTrue(rowTexts(rows(tab(mine, JuBanFragment.class), 1), 0)
                .containsAll(List.of("美丽沙龙", "待审核", "导师未审核", "李娜", "四川省成都市锦江区人民南路1号")));
        assertEquals("member-2 activity-1 1 20 " + DAY.toLocalDate() + " 10:00:00", fields(server.state.find("activityApplications",
                "uMemberId", "member-1"), "uTutorId", "uActivityId", "iState", "iPerson", "dBeginTime"));
        assertEquals(4, row("activities", "activity-1").get("iCount").getAsInt()); // applications
    }

    @Test
    public void selfOrganisedActivityIsAppliedForFromMyActivities() {
        row("members", "member-1").addProperty("uTutorID", "member-2");
        login();
        // The held tab starts empty here; the same list later shows the new application without
        // being rebuilt.
        MyHuoDongActivity mine = fromMe("我的活动", MyHuoDongActivity.class);
        ListView held = rows(tab(mine, JuBanFragment.class), 0);
        tap(mine, R.id.tvRightAction);
        ApplayHuoDongActivity form = next(mine, ApplayHuoDongActivity.class);
        ((EditText) form.findViewById(R.id.tvHdName)).setText("亲子烘焙");
        fillForm(form, DAY, DAY.plusDays(2));
        tap(form, R.id.btnApplayAction);
        waitForToast("提交成功，等待审核");
        assertTrue(form.isFinishing());
        assertTrue(rowTexts(rows(held, 1), 0).containsAll(List.of("亲子烘焙", "待审核", "导师未审核")));
        // A self-organised application is made with no listed activity, so its uActivityId is
        // stored empty.
        assertEquals("", fields(server.state.find("activityApplications", "sName", "亲子烘焙"), "uActivityId"));
    }

    /**
     * Three applications are added in states 31, 7 and 22; with newest first, row 0 is state 22,
     * row 1 is the finished one with its revenue and guidance amounts, and row 2 is the refused
     * one.
     */
    @Test
    public void myHeldActivitiesShowEachState() {
        login();
        application("member-1", 31, "场地信息不全");
        JsonObject done = application("member-1", 7, "/img/red.png");
        done.addProperty("dRevenues", 1200);
        done.addProperty("dGuidance", 100);
        application("member-1", 22, "");
        MyHuoDongActivity mine = fromMe("我的活动", MyHuoDongActivity.class);
        ListView list = rows(tab(mine, JuBanFragment.class), 3); // newest first
        assertEquals("1场", text(mine, R.id.tvNum));
        assertTrue(rowTexts(list, 0).contains("待开始"));
        assertTrue(rowTexts(list, 1).containsAll(List.of("已完成", "查看回执", "¥1200.00", "¥100.00")));
        assertTrue(rowTexts(list, 2).containsAll(List.of("已拒绝", "导师拒绝", "查看原因")));
        find(item(list, 2), "查看原因").performClick();
        assertNotNull(find(dialog(), "场地信息不全"));
        // For the finished application sRemark holds a receipt path, which the screen opens in
        // ImagePagerActivity as server.url() + "/img/red.png".
        find(item(list, 1), "查看回执").performClick();
        Intent picture = shadowOf(mine).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(server.url() + "/img/red.png", picture.getStringArrayListExtra("image_urls").get(0));
    }

    /**
     * The tutor approves on the guided tab, and state 21 is then shown. The test then sets state 6
     * directly, and a pull-to-refresh brings in the upload-receipt action. The first grid cell
     * opens the picture chooser; after the upload the grid holds two cells. Saving stores the
     * uploaded file's URL in sImg.
     */
    @Test
    public void tutorReviewsAGuidedActivityAndUploadsItsReceipt() throws Exception {
        loginTutor();
        MyHuoDongActivity mine = fromMe("我的活动", MyHuoDongActivity.class);
        tap(mine, R.id.huoDong2);
        ListView list = rows(tab(mine, ZhiDaoFragment.class), 1);
        assertTrue(rowTexts(list, 0).containsAll(List.of("美丽沙龙", "待审核", "导师未审核", "赵敏", "审核")));
        find(item(list, 0), "审核").performClick();
        tapInDialog("继续");
        waitForToast("审核通过");
        waitFor("state 21", () -> rowTexts(list, 0).contains("平台未审核"));
        JsonObject held = row("activityApplications", "application-1");
        assertEquals("21", fields(held, "iState"));
        held.addProperty("iState", 6); // the platform's steps up to the end
        refresh(list).autoRefresh();
        waitFor("state 6", () -> rowTexts(list, 0).contains("上传回执"));
        find(item(list, 0), "上传回执").performClick();
        UploadReceiptActivity upload = next(mine, UploadReceiptActivity.class);
        GridView pictures = upload.findViewById(R.id.gridView);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.zfptIcon).performClick();
        pickPicture(upload);
        waitFor("uploaded", () -> pictures.getAdapter().getCount() == 2);
        tap(upload, R.id.saveAction);
        waitForToast("保存成功，等待后台审核");
        assertTrue(upload.isFinishing());
        assertEquals(uploaded(), fields(held, "sImg"));
    }

    /**
     * A row's ivImg marks it unread. Opening message-1 sets bIsRead on the backend, and both the
     * main screen's dot and the row's marker then hide without any manual reload.
     */
    @Test
    public void readingAMessageMarksItReadAndClearsTheUnreadDot() {
        login();
        MainActivity main = main();
        waitFor("unread dot", () -> main.findViewById(R.id.msgRead).getVisibility() == View.VISIBLE);
        tap(main, R.id.msgAction);
        MessageListActivity list = next(main, MessageListActivity.class);
        ListView rows = rows(list.findViewById(R.id.msgList), 2);
        assertEquals(View.VISIBLE, item(rows, 0).findViewById(R.id.ivImg).getVisibility());
        assertTrue(rowTexts(rows, 0).containsAll(List.of("欢迎加入", "欢迎成为加盟商。")));
        rows.performItemClick(item(rows, 0), 0, 0);
        MessageActivity message = next(list, MessageActivity.class);
        waitFor("message", () -> "欢迎加入".equals(text(message, R.id.tvTitle)));
        assertTrue(row("messages", "message-1").get("bIsRead").getAsBoolean());
        waitFor("dot cleared", () -> main.findViewById(R.id.msgRead).getVisibility() == View.GONE);
        waitFor("row read", () -> item(rows, 0).findViewById(R.id.ivImg).getVisibility() == View.GONE);
    }

    @Test
    public void helpCentreListsArticlesAndOpensOne() {
        login();
        HelpListActivity help = fromMe("帮助中心", HelpListActivity.class);
        ListView rows = rows(help.findViewById(R.id.msgList), 2);
        assertEquals("如何提现", rowTexts(rows, 0).get(0));
        rows.performItemClick(item(rows, 0), 0, 0);
        HelpActivity article = next(help, HelpActivity.class);
        waitFor("article", () -> "如何提现".equals(text(article, R.id.tvTitle)));
        assertTrue(webPage(article, R.id.webview).contains("申请提现"));
    }

    /**
     * Four typed characters show the counter "4/200". After the submit, the list reloads to two
     * rows with the new feedback first. The uploaded picture's URL is stored in sImg.
     */
    @Test
    public void feedbackListShowsRepliesAndTakesANewFeedbackWithAPicture() throws Exception {
        login();
        OpinionListActivity opinions = fromMe("意见反馈", OpinionListActivity.class);
        ListView rows = rows(opinions.findViewById(R.id.opinionList), 1);
        assertTrue(rowTexts(rows, 0).containsAll(List.of("希望增加更多面膜品类。", "已受理", "感谢建议，已安排上新。")));
        tap(opinions, R.id.submissionAction);
        OpinionActivity form = next(opinions, OpinionActivity.class);
        tap(form, R.id.img1);
        pickPicture(form);
        waitFor("uploaded", () -> form.findViewById(R.id.del1).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.etContext)).setText("配送太慢");
        assertEquals("4/200", text(form, R.id.length));
        tap(form, R.id.submitAction);
        waitForToast("提交成功");
        assertTrue(form.isFinishing());
        assertTrue(rowTexts(rows(rows, 2), 0).containsAll(List.of("配送太慢", "未查看")));
        assertEquals(uploaded(), fields(server.state.find("suggestions", "sContext", "配送太慢"), "sImg"));
    }

    // ---- rules, branches and error paths ----

    @Test
    public void refusedApplicationsLeadToWhatIsMissing() {
        // As a guest, the apply tap leads to LoginActivity; the later checks run logged in.
        next(applyFor("activity-1"), LoginActivity.class); // a guest
        login();
        // For an activity the backend lacks, a message is shown and the apply tap starts nothing.
        HuoDongActivity gone = start(HuoDongActivity.class, "uActivityId", "activity-9");
        waitForToast("活动不存在");
        tap(gone, R.id.tvConnection);
        assertNull(shadowOf(gone).getNextStartedActivity());
        HuoDongActivity noTutor = applyFor("activity-1");
        waitForToast("请先申请导师");
        next(noTutor, MyTutorNoActivity.class);
        HuoDongActivity lowGrade = applyFor("activity-2"); // needs grade 4
        tapInDialog("去升级");
        next(lowGrade, ApplyUpFradeActivity.class);
        // With a tutor set, the tutor check now passes, so an application in state 5 owned by
        // member-1 is what blocks the next apply.
        row("members", "member-1").addProperty("uTutorID", "member-2");
        application("member-1", 5, "");
        applyFor("activity-1");
        waitForToast("您有未完成的活动，暂时无法申请");
    }

    @Test
    public void applyFormRefusesGapsAndEndsBeforeStartsAndFlagsSpansOutsideTwoToFiveDays() {
        row("members", "member-1").addProperty("uTutorID", "member-2");
        login();
        // The form is opened directly with sActivityId, so every check below runs on one form
        // instance.
        ApplayActivity form = start(ApplayActivity.class, "sActivityId", "activity-1");
        tap(form, R.id.btnApplayAction);
        waitForToast("请填写完整信息");
        fillForm(form, DAY.withHour(12).withMinute(30), DAY.withHour(11)); // ends before it starts, across noon
        tap(form, R.id.btnApplayAction);
        waitForToast("开始时间必须小于结束时间");
        // A start at 10:00 and an end one day later fixes the order of the times. The people count
        // of 0 is then refused before the span is looked at.
        pickTime(form, R.id.tvEndTimeAction, DAY.plusDays(1)); // a span under 2 days
        ((EditText) form.findViewById(R.id.etPeople)).setText("0");
        tap(form, R.id.btnApplayAction);
        waitForToast("参加人数必须大于0");
        ((EditText) form.findViewById(R.id.etPeople)).setText("20");
        tap(form, R.id.btnApplayAction);
        // With 20 people and a one-day span, the form shows a warning dialog instead of sending;
        // 取消 keeps the form open.
        assertTrue(texts(dialog()).toString().contains("不合规"));
        tapInDialog("取消");
        // A six-day span also brings the warning. This time 继续 sends the application, and the
        // result dialog's 去首页 closes the flow.
        pickTime(form, R.id.tvEndTimeAction, DAY.plusDays(6)); // a span over 5 days
        tap(form, R.id.btnApplayAction);
        tapInDialog("继续");
        tapInDialog("去首页");
        assertEquals(DAY.plusDays(6).toLocalDate() + " 10:00:00", fields(server.state.find("activityApplications",
                "uMemberId", "member-1"), "dEndTime")); // and no other application was sent
    }

    @Test
    public void tutorRefusalKeepsItsReasonAndTheGuidedListStillPagesAfterARefresh() {
        // Nine state-4 applications by member-3 plus the seed make ten guided rows. With newest
        // first, the seed application is row 9.
        for (int i = 0; i < 9; i++) application("member-3", 4, "");
        loginTutor();
        MyHuoDongActivity mine = Robolectric.buildActivity(MyHuoDongActivity.class).setup().get();
        tap(mine, R.id.huoDong2);
        ListView list = rows(tab(mine, ZhiDaoFragment.class), 10);
        find(item(list, 9), "审核").performClick(); // the seed application, oldest
        tapInDialog("拒绝");
        ((EditText) dialog().findViewById(R.id.etReason)).setText("时间冲突");
        tapInDialog("确认");
        waitForToast("已拒绝");
        waitFor("refused", () -> rowTexts(list, 9).containsAll(List.of("已拒绝", "导师拒绝", "查看原因")));
        assertEquals("31 时间冲突", fields(row("activityApplications", "application-1"), "iState", "sRemark"));
        assertFalse(refresh(list).autoLoadMore()); // all 10 shown
        // An eleventh application appears only after the refresh. The refresh starts paging over,
        // so load-more works again and brings the list to 11 rows.
        application("member-3", 4, "");
        refresh(list).autoRefresh();
        waitFor("refreshed", () -> !refresh(list).isRefreshing());
        assertTrue(refresh(list).autoLoadMore());
        rows(list, 11);
    }

    @Test
    public void emptyFeedbackAndAReceiptWithoutPicturesAreRefused() {
        login();
        // Content of spaces only counts as empty, so the submit is refused.
        OpinionActivity form = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etContext)).setText("   ");
        tap(form, R.id.submitAction);
        waitForToast("投诉内容不能为空");
        UploadReceiptActivity upload = start(UploadReceiptActivity.class, "uActivityId", "application-1");
        tap(upload, R.id.saveAction);
        waitForToast("请上传活动详情反馈表");
        // Neither refusal reached the backend: suggestions still holds only its one seed row, and
        // the seed application's sImg stays empty.
        assertEquals(1, server.state.t("suggestions").size());
        assertEquals("", fields(row("activityApplications", "application-1"), "sImg"));
    }
}
