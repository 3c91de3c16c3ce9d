/*
 * Robolectric tests of the member centre's team features, run against a test server whose
 * server.state rows are edited before a screen opens and read back after a submit. Most tests log
 * a member in with me(), reach a screen through open() on the Me grid, and drive it with tap(),
 * click() for dialog buttons, and picture(). picture() answers the album sheet and the crop step
 * with a generated PNG, then waits for the upload. Assertions check both the screen's texts and
 * the stored rows, such as applications, complaints, tutor links and box logs.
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
import android.webkit.WebView;
import android.widget.*;

import com.example.weight.utils.StringUtils;
import com.google.gson.JsonObject;
import com.ixsario.nqc.entity.CenterItemEntity;
import com.ixsario.nqc.ui.*;
import com.ixsario.nqc.ui.fragment.DirectTeamFragment;
import com.ixsario.nqc.ui.fragment.IndirectTeamFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.simple.eventbus.EventBus;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Team, agent and tutor jobs: join and upgrade, tutors, complaints, the team, the QR poster and boxes. */
public class TeamTest extends AppTest {

    /**
     * Looks the member up by ID in the server's members table; the helpers below edit the returned
     * object to change what the server answers.
     */
    private static JsonObject member(String id) {
        return server.state.byId("members", id);
    }

    /**
     * Returns the row of that table whose key holds the value, as chosen by server.state.find.
     */
    private static JsonObject row(String table, String key, String value) {
        return server.state.find(table, key, value);
    }

    /** Logs the member in (by the seed member's phone) and opens the "Me" tab once its grid is filled. */
    private static MainActivity me(String id) {
        // Moves member-1 off 13800000000 and gives that phone to the requested member, so login()
        // resolves to it; when id is member-1, the second line overwrites the first and member-1
        // keeps 13800000000.
        member("member-1").addProperty("sPhone", "13899999999");
        member(id).addProperty("sPhone", "13800000000");
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CheckBox) main.findViewById(R.id.mAboutMe)).performClick();
        waitFor("me grid", () -> main.findViewById(R.id.centerItem) != null && ((GridView) main.findViewById(R.id.centerItem)).getAdapter() != null);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** Taps the grid entry and starts the screen it opens. */
    private static <T extends Activity> T open(MainActivity main, String label, Class<T> screen) {
        GridView grid = main.findViewById(R.id.centerItem);
        // Clicks every entry whose itemName equals the label, passing the position as both
        // position and id; if none matches, no click happens and next() is left to fail.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (label.equals(((CenterItemEntity) grid.getAdapter().getItem(i)).itemName)) grid.performItemClick(null, i, i);
        return next(main, screen);
    }

    /** Clicks the screen's view and lets the main looper run (ButterKnife ignores a click until then). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first attached fragment of that type, or null if the manager holds none.
     */
    private static Fragment fragment(MyTeamActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    /**
     * Builds a fresh row with no view to reuse, so it shows the adapter's current data and its
     * click listeners act on that row.
     */
    private static View cell(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static View cell(ListView list, String name) {
        // Returns the first row whose texts contain the name and throws if no row does; each check
        // builds the row again through cell(list, i).
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (texts(cell(list, i)).contains(name)) return cell(list, i);
        throw new AssertionError("no row shows " + name);
    }

    /** Clicks the view showing that text in the dialogs on screen, the latest first. */
    private static void click(String text) {
        ArrayList<View> found = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches the dialogs from the most recent back to the oldest, skips any no longer
        // showing, and stops at the first one with a matching view.
        for (int i = shown.size() - 1; i >= 0 && found.isEmpty(); i--)
            if (shown.get(i).isShowing()) shown.get(i).getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The framework's text search matches any view whose text contains the given text,
        // ignoring case; the first view found is clicked.
        if (found.isEmpty()) fail("no view " + text);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String str(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * The decor view of the most recently shown dialog, used for reading its texts and for finding
     * the amount field.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the slot (0: sheet open), answers the sheet with a small PNG from the album, cropped and uploaded. */
    private static void picture(Activity screen, int slot, int shown) throws Exception {
        // Slot 0 means the caller has already opened the picture sheet through a control of its
        // own.
        if (slot != 0) tap(screen, slot);
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click("从相册中选择");
        // Choosing the album starts a pick intent, which is answered with a content URI standing
        // for the chosen image.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        // The screen then starts a crop intent whose EXTRA_OUTPUT names the file the crop should
        // write.
        Intent crop = shadowOf(screen).getNextStartedActivity();
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        // Writes an 8×8 PNG to that path, creating its folders first, so the screen has a real
        // image to upload when the crop returns.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        // File count taken before the crop result, so the wait below succeeds only once a new
        // upload reaches the server.
        int files = server.state.files.size();
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor("upload", () -> server.state.files.size() > files);
        // With shown 0 only the upload is awaited; otherwise the given view must become visible.
        waitFor("picture", () -> shown == 0 || screen.findViewById(shown).getVisibility() == View.VISIBLE);
    }

    @Test
    public void joinExplanationSendsAMemberWithoutProfileToTheProfile() {
        // Grade 2 is set before logging in, so the Me grid opens the join explanation for this
        // member.
        member("member-1").addProperty("iGrade", 2);
        MainActivity main = me("member-1");
        // The name is emptied after login, so the profile check on the join button fails.
        member("member-1").addProperty("sName", "");
        JoinExplainActivity explain = open(main, "我要加盟", JoinExplainActivity.class);
        ShadowWebView web = shadowOf((WebView) explain.findViewById(R.id.joinExplain));
        // Waits until both the button is shown and the web view has received its HTML.
        waitFor("explanation", () -> explain.findViewById(R.id.joinInAction).isShown() && web.getLastLoadDataWithBaseURL() != null);
        assertEquals("我要加盟", text(explain, R.id.joinInAction));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("加盟说明"));
        tap(explain, R.id.joinInAction);
        waitForToast("请先完善个人信息");
        // The profile screen is opened with the JoninExplain flag set to true.
        assertTrue(next(explain, UserInfoActivity.class).getIntent().getBooleanExtra("JoninExplain", false));
    }

    @Test
    public void joinApplicationSendsIdCardsAndSlipAndClosesTheExplanation() throws Exception {
        member("member-1").addProperty("iGrade", 2);
        JoinExplainActivity explain = open(me("member-1"), "我要加盟", JoinExplainActivity.class);
        waitFor("join button", () -> explain.findViewById(R.id.joinInAction).isShown());
        assertEquals("我要加盟", text(explain, R.id.joinInAction));
        tap(explain, R.id.joinInAction);
        JsonInActivity join = next(explain, JsonInActivity.class);
        waitFor("ranks", () -> "一级代理".equals(text(join, R.id.joinType3)));
        // The second rank costs ¥ 10000.00 and is stored as iLeagueGrade 4 on the application
        // below.
        tap(join, R.id.joinType2);
        assertEquals("¥ 10000.00", text(join, R.id.money));
        picture(join, R.id.sfzIconAction1, R.id.delAction1);
        picture(join, R.id.sfzIconAction2, R.id.delAction2);
        GridView slips = join.findViewById(R.id.pzImgs);
        // The first cell of the slip grid opens the picture sheet, so picture() is called with
        // slot 0 and no view to wait for.
        slips.getAdapter().getView(0, null, slips).findViewById(R.id.zfptIcon).performClick();
        picture(join, 0, 0);
        waitFor("slip", () -> slips.getAdapter().getCount() == 2);
        tap(join, R.id.joinAction);
        waitForToast("加盟申请已提交");
        // A successful join also finishes the explanation screen that opened the form.
        assertTrue(explain.isFinishing());
        JsonObject a = row("joinApplications", "uMemberId", "member-1");
        assertEquals(4, a.get("iLeagueGrade").getAsInt());
        // The front and back ID pictures are stored as two comma-separated URLs.
        assertEquals(2, a.get("sIdCards").getAsString().split(",").length);
        assertTrue(a.get("sPayImg").getAsString().contains("/files/"));
    }

    @Test
    public void upgradeApplicationIsRecordedAndTheExplanationThenShowsUnderReview() throws Exception {
        MainActivity main = me("member-1");
        JoinExplainActivity explain = open(main, "我要升级", JoinExplainActivity.class);
        waitFor("upgrade button", () -> "我要升级".equals(text(explain, R.id.joinInAction)));
        tap(explain, R.id.joinInAction);
        ApplyUpFradeActivity up = next(explain, ApplyUpFradeActivity.class);
        // On the upgrade screen the ranks shift by one slot: joinType1 is 二级代理 and joinType2 is
        // 一级代理.
        waitFor("ranks", () -> "一级代理".equals(text(up, R.id.joinType2)));
        assertEquals("二级代理", text(up, R.id.joinType1));
        tap(up, R.id.joinType2);
        GridView slips = up.findViewById(R.id.pzImgs);
        slips.getAdapter().getView(0, null, slips).findViewById(R.id.zfptIcon).performClick();
        picture(up, 0, 0);
        waitFor("slip", () -> slips.getAdapter().getCount() == 2);
        tap(up, R.id.joinAction);
        waitForToast("升级申请已提交");
        JsonObject a = row("joinApplications", "uMemberId", "member-1");
        // iType 2 marks an upgrade, and the rank chosen here is stored as iLeagueGrade 5.
        assertEquals(2, a.get("iType").getAsInt());
        assertEquals(5, a.get("iLeagueGrade").getAsInt());
        // Reopening from the grid reads the pending application, so the button reads 审核中 instead
        // of 我要升级.
        JoinExplainActivity again = open(main, "我要升级", JoinExplainActivity.class);
        waitFor("under review", () -> "审核中".equals(text(again, R.id.joinInAction)));
    }

    @Test
    public void tutorApplicationSendsTheCertificateAndStaysUnderReview() throws Exception {
        MainActivity main = me("member-1");
        ApplyTeacherActivity apply = open(main, "成为导师", ApplyTeacherActivity.class);
        picture(apply, R.id.imgIcon, R.id.delAction);
        tap(apply, R.id.comintActon);
        // After the submit the same button turns into 审核中, and opening the screen again must keep
        // that state.
        waitFor("under review", () -> "审核中".equals(text(apply, R.id.comintActon)));
        JsonObject a = row("tutorApplications", "uMemberId", "member-1");
        assertTrue(a.get("sImgs").getAsString().contains("/files/"));
        ApplyTeacherActivity again = open(main, "成为导师", ApplyTeacherActivity.class);
        waitFor("still under review", () -> "审核中".equals(text(again, R.id.comintActon)));
    }

    @Test
    public void tutorApprovesAnApplicationAndGainsTheClient() {
        // member-t2 is a tutor, so the same grid entry that opened ApplyTeacherActivity above now
        // opens TutorActivity.
        TutorActivity tutor = open(me("member-t2"), "成为导师", TutorActivity.class);
        ListView applies = tutor.findViewById(R.id.myApplyList), clients = tutor.findViewById(R.id.myKeHuList);
        waitFor("lists", () -> applies.getAdapter().getCount() == 1);
        assertEquals(1, clients.getAdapter().getCount());
        assertTrue(texts(cell(applies, 0)).contains("赵四"));
        cell(applies, 0).findViewById(R.id.applyAction).performClick();
        click("确定");
        // Approving reloads both lists: the application leaves, the member joins the clients, and
        // the server links that member to this tutor.
        waitFor("reload", () -> applies.getAdapter().getCount() == 0 && clients.getAdapter().getCount() == 2);
        assertEquals("member-t2", member("member-t4").get("uTutorID").getAsString());
    }

    @Test
    public void tutorAsksToThawAClientsGuidanceFee() {
        TutorActivity tutor = open(me("member-t2"), "成为导师", TutorActivity.class);
        ListView clients = tutor.findViewById(R.id.myKeHuList);
        waitFor("clients", () -> clients.getAdapter().getCount() == 1);
        // Each client row carries its own thaw button, labelled 技术指导费解冻 until a request is made.
        View thawButton = cell(clients, 0).findViewById(R.id.thawAction);
        assertEquals("技术指导费解冻", str(thawButton));
        thawButton.performClick();
        ThawActivity thaw = next(tutor, ThawActivity.class);
        waitFor("client", () -> "张三".equals(text(thaw, R.id.userName)));
        tap(thaw, R.id.thawAction);
        waitForToast("解冻申请已提交");
        assertTrue(thaw.isFinishing());
        // Back on the tutor screen the reloaded row's button reads 审核中, and the stored request has
        // iThaw 1.
        waitFor("tutor reloads", () -> "审核中".equals(str(cell(clients, 0).findViewById(R.id.thawAction))));
        assertEquals(1, row("tutorMemberApplications", "ID", "tma-1").get("iThaw").getAsInt());
    }

    @Test
    public void memberSeesTheTutorAndComplainsOnce() throws Exception {
        // Linking a tutor on the server makes 我的导师 open MyTutorActivity instead of
        // MyTutorNoActivity.
        member("member-1").addProperty("uTutorID", "member-t2");
        MyTutorActivity tutor = open(me("member-1"), "我的导师", MyTutorActivity.class);
        waitFor("tutor", () -> "李明".equals(text(tutor, R.id.userName)));
        assertEquals("一级代理", text(tutor, R.id.leval));
        tap(tutor, R.id.complaintAction);
        ComplaintActivity complaint = next(tutor, ComplaintActivity.class);
        ((EditText) complaint.findViewById(R.id.etContext)).setText("从不回复消息");
        // The counter shows typed characters over the 200 allowed; the six-character complaint
        // gives 6/200.
        assertEquals("6/200", text(complaint, R.id.length));
        picture(complaint, R.id.img2, R.id.del2);
        tap(complaint, R.id.submitAction);
        waitForToast("提交成功，等待后台处理");
        JsonObject c = row("complaints", "uMemberId", "member-1");
        assertEquals("member-t2", c.get("uTutorId").getAsString());
        // Only the second slot holds a picture, so the joined list starts with an empty first
        // entry and a comma before the URL.
        assertTrue(c.get("sImgs").getAsString().startsWith(",http"));
        // A second complaint about the same tutor is refused with a toast instead of being sent.
        tap(tutor, R.id.complaintAction);
        waitForToast("您已投诉过该导师，请等待处理");
    }

    @Test
    public void memberWithoutTutorAsksForOne() {
        MyTutorNoActivity no = open(me("member-1"), "我的导师", MyTutorNoActivity.class);
        assertEquals("申请导师", text(no, R.id.btnAction));
        List<JsonObject> tutors = new ArrayList<>();
        // Clears bTutor on every tutor so the request finds no one to assign, then restores the
        // flag on the same members.
        server.state.t("members").stream().filter(x -> x.has("bTutor") && x.get("bTutor").getAsBoolean()).forEach(tutors::add);
        tutors.forEach(t -> t.addProperty("bTutor", false));
        tap(no, R.id.btnAction);
        waitForToast("暂无可分配的导师");
        tutors.forEach(t -> t.addProperty("bTutor", true));
        tap(no, R.id.btnAction);
        // Once a tutor exists the request is stored, and the button shows 申请中... while it waits.
        waitFor("pending", () -> "申请中...".equals(text(no, R.id.btnAction)));
        String tutor = row("tutorMemberApplications", "uMemberId", "member-1").get("uTutorId").getAsString();
        assertTrue(member(tutor).get("bTutor").getAsBoolean());
        // MyHuoDong opens the screen with "iGrade" 2; the screen goes by the member's own grade.
        MyTutorNoActivity again = Robolectric.buildActivity(MyTutorNoActivity.class,
                new Intent(app(), MyTutorNoActivity.class).putExtra("iGrade", 2)).setup().get();
        waitFor("still pending", () -> "申请中...".equals(text(again, R.id.btnAction)));
    }

    @Test
    public void teamShowsDirectAndIndirectMembersAndApprovesAnExit() {
        MyTeamActivity team = open(me("member-1"), "我的团队", MyTeamActivity.class);
        // The seed team has three members: two direct and one indirect.
        waitFor("total", () -> "团队总人数3".equals(text(team, R.id.totalPeople)));
        View direct = fragment(team, DirectTeamFragment.class).getView();
        ListView directList = direct.findViewById(R.id.teamList);
        assertEquals("2", str(direct.findViewById(R.id.tvNum)));
        // The indirect list fills only after its tab is tapped, so the wait comes after the tap.
        tap(team, R.id.indirectTeam);
        ListView indirectList = fragment(team, IndirectTeamFragment.class).getView().findViewById(R.id.teamList);
        waitFor("indirect rows", () -> indirectList.getAdapter().getCount() == 1);
        assertTrue(texts(cell(indirectList, 0)).contains("推荐人：张三"));
        // Approval takes two dialogs: 通过 picks the answer, then 确定 confirms it.
        cell(directList, "张三").findViewById(R.id.exitApplayAction).performClick();
        click("通过");
        click("确定");
        // An approved exit removes the member from the direct list and sets iCancel to 2 on the
        // server.
        waitFor("exit approved", () -> directList.getAdapter().getCount() == 1);
        assertEquals(2, member("member-t3").get("iCancel").getAsInt());
    }

    @Test
    public void qrPosterIsSharedAndSaved() {
        MyQrCodeActivity qr = open(me("member-1"), "我的二维码", MyQrCodeActivity.class);
        // The QR code is generated while a progress dialog is shown, so its closing marks the end
        // of loading; the server then holds the member's QR image.
        waitFor("qr code", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.state.files.containsKey("qr-member-1.png"));
        tap(qr, R.id.rightAction);
        click("微信好友");
        // Sharing to WeChat friends sets the wechatAuthLogin preference to 1 and stores the poster
        // background in use, qrbg-1.
        waitFor("share", () -> StringUtils.getIntSharedPreferences(app(), "wechatAuthLogin") == 1);
        assertEquals("qrbg-1", member("member-1").get("uQrBgId").getAsString());
        // After btnAction, a long press saves the poster, and the server then holds a poster file
        // named for member-1 and background qrbg-2.
        tap(qr, R.id.btnAction);
        qr.findViewById(R.id.qarCode).performLongClick();
        waitForToast("图片已保存到相册");
        assertTrue(server.state.files.containsKey("poster-member-1-qrbg-2.png"));
    }

    @Test
    public void boxStockShowsItsLogAndExtracts() {
        MyBoxActivity box = open(me("member-1"), "我的套盒", MyBoxActivity.class);
        ListView list = box.findViewById(R.id.boxList);
        // The seed stock is 9 boxes across three log rows; row 1 is a team-growth entry of −2.
        waitFor("stock", () -> "库存：9盒".equals(text(box, R.id.boxAmount)) && list.getAdapter().getCount() == 3);
        assertTrue(texts(cell(list, 1)).containsAll(List.of("发展下线", "(张三)", "-2")));
        View remarked = cell(list, 0); // the type-10 row with a remark, whose view the list reuses
        // Tapping the remark link opens a dialog with that row's remark text.
        remarked.findViewById(R.id.lookMark).performClick();
        assertTrue(texts(dialog()).contains("补发一盒"));
        tap(box, R.id.extractAction);
        ((EditText) dialog().findViewById(R.id.pwd)).setText("4");
        click("确定");
        waitFor("extracted", () -> "库存：5盒".equals(text(box, R.id.boxAmount)));
        assertTrue(texts(cell(list, 0)).containsAll(List.of("自主提取", "-4")));
        // Rebinding the reused view to the new row, which has no remark, must hide the link; the
        // adapter resets the link's visibility on every bind.
        assertEquals(View.GONE, list.getAdapter().getView(0, remarked, list).findViewById(R.id.lookMark).getVisibility());
        // A copy of log row box-1 plus the refresh event raise the stock from 5 to 15, so the
        // screen reloads on that event.
        server.state.t("boxLogs").add(row("boxLogs", "ID", "box-1").deepCopy());
        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYBOX");
        waitFor("refreshed after a payment", () -> "库存：15盒".equals(text(box, R.id.boxAmount)));
    }

    @Test
    public void applicationsWithoutTheirPicturesAreNotSent() {
        me("member-1");
        // Both forms are built directly, without going through the grid, and submitted with no
        // pictures.
        ApplyUpFradeActivity up = Robolectric.buildActivity(ApplyUpFradeActivity.class).setup().get();
        waitFor("ranks", () -> "二级代理".equals(text(up, R.id.joinType1)));
        tap(up, R.id.joinAction);
        waitForToast("请上传支付凭条");
        JsonInActivity join = Robolectric.buildActivity(JsonInActivity.class).setup().get();
        tap(join, R.id.joinAction);
        waitForToast("请上传身份证正反面");
        // Neither refusal may leave an application on the server.
        assertTrue(server.state.t("joinApplications").isEmpty());
    }

    @Test
    public void lowGradesAreSentToJoinAndAnIncompleteProfileToTheProfile() {
        member("member-1").addProperty("iGrade", 2);
        MainActivity main = me("member-1");
        ApplyTeacherActivity teacher = open(main, "成为导师", ApplyTeacherActivity.class);
        // A grade-2 member sees no tutor application form, only the join link.
        assertEquals(View.GONE, teacher.findViewById(R.id.ll).getVisibility());
        tap(teacher, R.id.applyJionAction);
        next(teacher, JoinExplainActivity.class);
        MyTutorNoActivity no = open(main, "我的导师", MyTutorNoActivity.class);
        tap(no, R.id.btnAction);
        next(no, JoinExplainActivity.class);
        MyBoxActivity box = open(main, "我的套盒", MyBoxActivity.class);
        tap(box, R.id.applyJionAction);
        next(box, JoinExplainActivity.class);
        // Grade 3 is saved locally and the name cleared, so the tutor request stops at the profile
        // check instead of the join page.
        StringUtils.saveUserGrade(app(), "3");
        member("member-1").addProperty("sName", "");
        MyTutorNoActivity three = Robolectric.buildActivity(MyTutorNoActivity.class).setup().get();
        tap(three, R.id.btnAction);
        waitForToast("请完善个人信息");
        next(three, UserInfoActivity.class);
        // The table still holds two rows, so none of these taps stored a request.
        assertEquals(2, server.state.t("tutorMemberApplications").size());
    }

    @Test
    public void rejectedExitAndExtractionsBeyondStockChangeNothing() {
        MainActivity main = me("member-1");
        MyTeamActivity team = open(main, "我的团队", MyTeamActivity.class);
        ListView direct = fragment(team, DirectTeamFragment.class).getView().findViewById(R.id.teamList);
        waitFor("team", () -> direct.getAdapter().getCount() == 2);
        cell(direct, "张三").findViewById(R.id.exitApplayAction).performClick();
        click("拒绝");
        click("确定");
        // A rejected exit keeps the member in the list but hides the button, and iCancel stays 0.
        waitFor("rejected", () -> cell(direct, "张三").findViewById(R.id.exitApplayAction).getVisibility() == View.GONE);
        assertEquals(0, member("member-t3").get("iCancel").getAsInt());
        MyBoxActivity box = open(main, "我的套盒", MyBoxActivity.class);
        waitFor("stock", () -> "库存：9盒".equals(text(box, R.id.boxAmount)));
        tap(box, R.id.extractAction);
        // Confirming with an empty amount only shows a toast asking for a number, before any
        // request is sent.
        click("确定");
        assertEquals("请输入提取数量", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.pwd)).setText("10");
        // Asking for 10 boxes when 9 are in stock is refused, and the box log keeps its three
        // rows.
        click("确定");
        waitForToast("库存不足");
        assertEquals(3, server.state.t("boxLogs").size());
    }
}
