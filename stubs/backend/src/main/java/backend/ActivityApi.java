// Stand-in for the app's server (replacement backend): activities
// (templates, applications to hold one, the organiser's and the tutor's lists, the tutor's review and the
// receipt), the member's messages, help articles and feedback.
// Application iState: 1 awaiting the tutor, 21 awaiting the platform, 22 platform passed,
// 4 not started, 5 running, 6 ended (receipt to upload), 7 done, 8 cancelled, 31 tutor refused, 32 platform
// refused. The tutor moves 1 to 21/31; every later state is the platform's (an admin edits the state).
// The message list (app.GetMessageList {uMemberId, iPageIndex} -> {rows, total}) has no method in the app's
// code; it is the one MessageListActivity calls.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class ActivityApi {
    private ActivityApi() {}

    /** The times ApplyActivity sends. */
    private static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm");
    /** States of an application not yet over: its organiser may not apply for another. */
    private static final Set<Integer> OPEN = Set.of(1, 21, 22, 4, 5, 6);

    static void register(Map<String, Api.Handler> m) {
        m.put("app.GetActivityList", c -> Api.ok(Api.page(c.st.t("activities").stream()
                .map(a -> Api.pick(a, "ID", "sImg", "sName")).collect(Collectors.toList()),
                c.i("iPageIndex"), c.i("iPageSize") > 0 ? c.i("iPageSize") : 10)));
        m.put("app.GetActivityDetail", c -> {
            JsonObject a = c.st.byId("activities", c.s("uActivityId"));
            if (a == null) throw Api.fail("活动不存在");
            return Api.ok(Api.pick(a, "ID", "sName", "sImg", "sBannerImg", "sContent", "iCount", "iPerson", "iArea", "iMinLevel", "sMinLevel"));
        });
        m.put("app.ApplyActivityValidate", c -> {
            validate(c.st, c.member(), c.s("sActivityId"));
            return Api.ok("");
        });
        m.put("app.ApplyActivity", ActivityApi::apply);
        m.put("app.GetMyActivityList", c -> myList(c, "uMemberId", "uTutorId"));
        m.put("app.GetMyGuideActivityList", c -> myList(c, "uTutorId", "uMemberId"));
        m.put("app.AuditActivity", ActivityApi::audit);
        m.put("app.UploadReceipt", ActivityApi::receipt);
        m.put("app.GetMessageList", c -> Api.ok(Api.page(newest(c.st.where("messages", "uMemberId", State.str(c.member(), "ID")),
                "dCreateTime", "ID", "sTitle", "sContent", "dCreateTime", "bIsRead"), c.i("iPageIndex"), 10)));
        m.put("app.GetMessage", c -> {
            JsonObject msg = c.st.byId("messages", c.s("uMsgId"));
            if (msg == null || !State.str(msg, "uMemberId").equals(State.str(c.member("uUserId"), "ID"))) throw Api.fail("消息不存在");
            msg.addProperty("bIsRead", true);
            return Api.ok(Api.pick(msg, "ID", "sTitle", "sContent", "dCreateTime", "bIsRead"));
        });
        m.put("app.GetHelpList", c -> Api.ok(Api.page(newest(c.st.t("helps"), "dInsertTime", "ID", "sTitle", "sContent", "dInsertTime"),
                c.i("iPageIndex"), 10)));
        m.put("app.GetHelp", c -> {
            JsonObject h = c.st.byId("helps", c.s("uId"));
            if (h == null) throw Api.fail("内容不存在");
            return Api.ok(Api.pick(h, "ID", "sTitle", "sContent", "dInsertTime"));
        });
        m.put("app.GetSuggestionList", c -> Api.ok(Api.page(newest(c.st.where("suggestions", "uMemberId", State.str(c.member(), "ID")),
                "dInsertTime", "ID", "dInsertTime", "sContext", "iState", "sReply", "dReplyTime", "sImg"), c.i("iPageIndex"), 10)));
        m.put("app.Suggestion", ActivityApi::suggestion);
    }

    /** Copies of the rows (only the keys), newest first by the time key; equal times put the later-added row first. */
    private static List<JsonObject> newest(List<JsonObject> rows, String timeKey, String... keys) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        out.sort(Comparator.comparing((JsonObject r) -> State.str(r, timeKey)).reversed());
        return out.stream().map(r -> Api.pick(r, keys)).collect(Collectors.toList());
    }

    // ---- activities ----

    /**
     * The rules for holding an activity (a template's, or a self-organised one when activityId is ""), failing with
     * the data code the app reads: 1 profile incomplete, 3 not joined, 4 grade below the template's, 2 no tutor,
     * 5 an application not yet over. Returns the template (null for a self-organised one).
     */
    private static JsonObject validate(State st, JsonObject me, String activityId) {
        JsonObject a = activityId.isEmpty() ? null : st.byId("activities", activityId);
        if (!activityId.isEmpty() && a == null) throw Api.fail("活动不存在", 0);
        if (State.str(me, "sName").isEmpty()) throw Api.fail("请先完善个人信息", 1);
        int grade = Api.num(me, "iGrade");
        if (grade < 3) throw Api.fail("加盟后才能举办活动", 3);
        if (a != null && grade < Api.num(a, "iMinLevel")) throw Api.fail("达到" + State.str(a, "sMinLevel") + "才能举办该活动", 4);
        if (st.byId("members", State.str(me, "uTutorID")) == null) throw Api.fail("请先申请导师", 2);
        if (st.where("activityApplications", "uMemberId", State.str(me, "ID")).stream().anyMatch(r -> OPEN.contains(Api.num(r, "iState"))))
            throw Api.fail("您有未完成的活动，暂时无法申请", 5);
        return a;
    }

    private static LocalDateTime time(String s) {
        try {
            return LocalDateTime.parse(s, APP_TIME);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject apply(Api.Call c) {
        JsonObject me = c.member();
        JsonObject a = validate(c.st, me, c.s("sActivityId"));
        String name = a == null ? c.s("sActivityName") : State.str(a, "sName");
        LocalDateTime begin = time(c.s("sBeginTime")), end = time(c.s("sEndTime"));
        if (name.isEmpty() || begin == null || end == null || c.s("sAddress").isEmpty()) throw Api.fail("请填写完整信息");
        if (!begin.isBefore(end)) throw Api.fail("开始时间必须小于结束时间");
        if (c.i("iPerson") <= 0) throw Api.fail("参加人数必须大于0");
        JsonObject r = new JsonObject();
        r.addProperty("uMemberId", State.str(me, "ID"));
        r.addProperty("uTutorId", State.str(me, "uTutorID"));
        r.addProperty("uActivityId", a == null ? "" : State.str(a, "ID"));
        r.addProperty("sName", name);
        r.addProperty("dBeginTime", State.FMT.format(begin));
        r.addProperty("dEndTime", State.FMT.format(end));
        r.addProperty("sAddress", c.s("sAddress"));
        r.addProperty("iPerson", c.i("iPerson"));
        r.addProperty("iState", 1);
        r.addProperty("sRemark", "");
        r.addProperty("sImg", "");
        r.addProperty("dRevenues", 0);
        r.addProperty("dGuidance", 0);
        r.addProperty("dInsertTime", State.now());
        c.st.insert("activityApplications", r);
        if (a != null) a.addProperty("iCount", Api.num(a, "iCount") + 1);
        return Api.ok(null, "提交成功，等待审核");
    }

    /** The member's applications (as organiser: mine = uMemberId; as tutor: mine = uTutorId), newest first; iCount = the done ones. */
    private static JsonObject myList(Api.Call c, String mine, String other) {
        List<JsonObject> all = c.st.where("activityApplications", mine, State.str(c.member(), "ID"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : all) {
            JsonObject o = Api.pick(r, "ID", "sName", "dBeginTime", "dEndTime", "sAddress", "iState", "sRemark", "dRevenues", "dGuidance", "dInsertTime");
            JsonObject who = c.st.byId("members", State.str(r, other));
            o.addProperty("sUserName", who == null ? "" : State.str(who, "sName"));
            o.addProperty("iCount", c.st.where("attendance", "uAttendanceID", State.str(r, "ID")).size());
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("iCount", all.stream().filter(r -> Api.num(r, "iState") == 7).count());
        d.add("list", Api.page(newest(rows, "dInsertTime", "ID", "sName", "dBeginTime", "dEndTime", "sAddress", "iState", "sRemark",
                "dRevenues", "dGuidance", "sUserName", "iCount"), c.i("iPageIndex"), 10));
        return Api.ok(d);
    }

    /** The tutor's review: 1 -> 21 (passed on to the platform) or 31 (refused, sRemark = the reason). */
    private static JsonObject audit(Api.Call c) {
        JsonObject r = c.st.byId("activityApplications", c.s("uActivityId"));
        if (r == null || !State.str(r, "uTutorId").equals(State.str(c.member(), "ID"))) throw Api.fail("活动不存在");
        if (Api.num(r, "iState") != 1) throw Api.fail("该活动已审核");
        int state = c.i("iState");
        if (state != 21 && state != 31) throw Api.fail("参数错误");
        r.addProperty("iState", state);
        r.addProperty("sRemark", state == 31 ? c.s("sReason") : "");
        return Api.ok(null, state == 21 ? "审核通过" : "已拒绝");
    }

    /** The tutor hands in the receipt (1-5 pictures) of an ended activity; the platform then sets 7. */
    private static JsonObject receipt(Api.Call c) {
        JsonObject r = c.st.byId("activityApplications", c.s("uActivityId"));
        if (r == null || !State.str(r, "uTutorId").equals(State.str(c.member(), "ID"))) throw Api.fail("活动不存在");
        if (Api.num(r, "iState") != 6) throw Api.fail("活动未结束，不能上传回执");
        int n = c.s("sImg").isEmpty() ? 0 : c.s("sImg").split(",").length;
        if (n < 1 || n > 5) throw Api.fail("请上传1-5张活动详情反馈表");
        r.addProperty("sImg", c.s("sImg"));
        r.addProperty("dReceiptTime", State.now());
        return Api.ok(null, "保存成功，等待后台审核");
    }

    // ---- feedback ----

    private static JsonObject suggestion(Api.Call c) {
        JsonObject me = c.member();
        String text = c.s("sContext"), imgs = c.s("sImgs");
        if (text.isEmpty()) throw Api.fail("反馈内容不能为空");
        if (text.length() > 200) throw Api.fail("反馈内容不能超过200字");
        if (!imgs.isEmpty() && imgs.split(",").length > 3) throw Api.fail("最多上传3张图片");
        JsonObject r = new JsonObject();
        r.addProperty("uMemberId", State.str(me, "ID"));
        r.addProperty("sContext", text);
        r.addProperty("sImg", imgs);
        r.addProperty("iState", 1);
        r.addProperty("sReply", "");
        r.addProperty("dReplyTime", "");
        r.addProperty("dInsertTime", State.now());
        c.st.insert("suggestions", r);
        return Api.ok(null, "提交成功");
    }
}
