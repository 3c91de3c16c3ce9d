// Stand-in for the app's server (replacement backend): join and
// upgrade applications, tutors (becoming one, a member's request for one, audits, complaints, the thaw of a
// client's guidance fee), the member's team and its exit (cancellation) audits, the QR poster and box stock.
// Tables: joinApplications (iType 1 join, 2 upgrade; iState 1 pending), tutorApplications,
// tutorMemberApplications (iState 1 pending, 2 approved = client relation with dGuidanceFreeze and iThaw
// 1 while a thaw waits), complaints, boxLogs (stock = sum of iAmount). Config: joinRanks, qrBackgrounds, share*.
// Team exits are the downline's account-cancellation requests (members.iCancel 1, see AccountApi.ApplyCancel).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class TeamApi {
    private TeamApi() {}

    static void register(Map<String, Api.Handler> m) {
        m.put("app.GetJoinInType", c -> {
            JsonObject me = c.member();
            int g = grade(me);
            return Api.ok(pending(c.st, "joinApplications", id(me)) != null ? 10 : g <= 2 ? 1 : g <= 4 ? 2 : 0);
        });
        m.put("app.GetJoinInQualification", c -> {
            JsonObject me = c.member();
            if (grade(me) > 2) throw Api.fail("您已是代理，请申请升级");
            notPending(c.st, me);
            if (State.str(me, "sName").isEmpty()) throw Api.fail("请先完善个人信息");
            return Api.ok(null, "操作成功");
        });
        m.put("app.GetUpgradeQualification", c -> {
            JsonObject me = c.member();
            if (grade(me) < 3) throw Api.fail("请先申请加盟");
            if (grade(me) >= 5) throw Api.fail("您已是最高等级");
            notPending(c.st, me);
            return Api.ok(null, "操作成功");
        });
        m.put("app.GetJoinInRank", c -> Api.ok(ranks(c.st, 0)));
        m.put("app.GetUpgradeRank", c -> Api.ok(ranks(c.st, grade(c.member()))));
        m.put("app.ApplyJoinIn", c -> apply(c, 1));
        m.put("app.ApplyUpgrade", c -> apply(c, 2));

        m.put("app.GetApplyTutorState", c -> {
            JsonObject a = pending(c.st, "tutorApplications", id(c.member()));
            if (a != null) throw new Api.Fail(1, State.str(a, "sImgs"), null);
            return Api.ok(null, "操作成功");
        });
        m.put("app.ApplyTutor", c -> {
            JsonObject me = c.member();
            if (grade(me) < 3) throw Api.fail("加盟商及以上才能申请导师");
            if (Api.bool(me, "bTutor")) throw Api.fail("您已是导师");
            if (pending(c.st, "tutorApplications", id(me)) != null) throw Api.fail("您的申请正在审核中");
            if (c.s("sImgs").isEmpty()) throw Api.fail("请上传导师资格证");
            c.st.insert("tutorApplications", row(me, "sImgs", c.s("sImgs")));
            return Api.ok(null, "提交成功，等待审核");
        });
        m.put("app.GetTutorInfo", TeamApi::tutorInfo);
        m.put("app.AuditApply", c -> {
            JsonObject me = tutor(c);
            JsonObject a = c.st.byId("tutorMemberApplications", c.s("uApplyId"));
            if (a == null || !id(me).equals(State.str(a, "uTutorId")) || Api.num(a, "iState") != 1) throw Api.fail("申请不存在或已处理");
            int state = c.i("iState");
            if (state != 2 && state != 3) throw Api.fail("参数错误");
            a.addProperty("iState", state);
            if (state == 2) c.st.byId("members", State.str(a, "uMemberId")).addProperty("uTutorID", id(me));
            return Api.ok(null, "审核成功");
        });
        m.put("app.ApplyThaw", c -> {
            JsonObject me = tutor(c);
            JsonObject client = c.st.byId("members", c.s("uClientId"));
            if (client == null || !id(me).equals(State.str(client, "uTutorID"))) throw Api.fail("该学员不存在");
            JsonObject r = relation(c.st, client);
            if (r == null || Api.dbl(r, "dGuidanceFreeze") <= 0) throw Api.fail("暂无冻结的技术指导费");
            if (Api.num(r, "iThaw") == 1) throw Api.fail("解冻申请审核中");
            r.addProperty("iThaw", 1);
            r.addProperty("dThawTime", State.now());
            return Api.ok(null, "解冻申请已提交");
        });

        m.put("app.GetApplyState", c -> {
            if (pending(c.st, "tutorMemberApplications", id(c.member())) != null) throw Api.fail("申请中", 2);
            return Api.ok(null, "操作成功");
        });
        m.put("app.ApplyTutorMember", c -> {
            JsonObject me = c.member();
            if (State.str(me, "sName").isEmpty()) throw Api.fail("请完善个人信息", 3);
            if (!State.NIL.equals(State.str(me, "uTutorID"))) throw Api.fail("您已有导师", 1);
            if (pending(c.st, "tutorMemberApplications", id(me)) != null) throw Api.fail("申请中", 2);
            JsonObject t = c.st.t("members").stream().filter(x -> Api.bool(x, "bTutor") && !x.equals(me)).findFirst()
                    .orElseThrow(() -> Api.fail("暂无可分配的导师", 1));
            JsonObject a = row(me, "uTutorId", id(t));
            a.addProperty("dGuidanceFreeze", 0);
            a.addProperty("iThaw", 0);
            c.st.insert("tutorMemberApplications", a);
            return Api.ok(null, "申请已提交");
        });
        m.put("app.GetTutor", c -> {
            JsonObject me = c.member(), t = myTutor(c.st, me);
            JsonObject d = Api.pick(t, "ID", "sHeadImg", "sName", "sPhone");
            d.addProperty("bComplain", complaint(c.st, me, t) != null);
            d.addProperty("iRun", c.st.where("activityApplications", "uMemberId", id(t)).size());
            d.addProperty("iGuide", c.st.where("activityApplications", "uTutorId", id(t)).size());
            d.addProperty("sGradeName", State.gradeName(grade(t)));
            return Api.ok(d);
        });
        m.put("app.ComplainValiData", c -> {
            JsonObject me = c.member();
            if (complaint(c.st, me, myTutor(c.st, me)) != null) throw Api.fail("您已投诉过该导师，请等待处理");
            return Api.ok(null, "操作成功");
        });
        m.put("app.ComplainTutor", c -> {
            JsonObject me = c.member(), t = myTutor(c.st, me);
            if (!id(t).equals(c.s("uTutorId"))) throw Api.fail("导师信息有误");
            if (c.s("sContext").isEmpty()) throw Api.fail("投诉内容不能为空");
            if (c.s("sContext").length() > 200) throw Api.fail("投诉内容不能超过200字");
            if (complaint(c.st, me, t) != null) throw Api.fail("您已投诉过该导师，请等待处理");
            JsonObject r = row(me, "uTutorId", id(t));
            r.addProperty("sContext", c.s("sContext"));
            r.addProperty("sImgs", c.s("sImgs"));
            c.st.insert("complaints", r);
            return Api.ok(null, "提交成功，等待后台处理");
        });

        m.put("app.GetMemberTeam", TeamApi::team);
        m.put("app.CancelAuditing", c -> {
            JsonObject me = c.member(), client = c.st.byId("members", c.s("uClientId"));
            if (client == null || !id(me).equals(State.str(client, "uInviterID"))) throw Api.fail("该成员不在您的直接团队");
            if (Api.num(client, "iCancel") != 1) throw Api.fail("该成员没有待审核的退出申请");
            int state = c.i("iState");
            if (state != 2 && state != 3) throw Api.fail("参数错误");
            client.addProperty("iCancel", state == 2 ? 2 : 0);
            if (state == 2) client.addProperty("dCancelTime", State.now());
            return Api.ok(null, "审核成功");
        });

        m.put("app.GetQrCode", TeamApi::qrCode);
        m.put("app.SetShareQrCode", c -> {
            JsonObject me = c.member();
            JsonObject bg = find(c.st.config.getAsJsonArray("qrBackgrounds"), c.s("iImgId"));
            if (bg == null) throw Api.fail("请选择背景图");
            me.addProperty("uQrBgId", id(bg));
            return Api.ok(poster(c.st, me, bg));
        });

        m.put("app.GetBoxList", c -> {
            JsonObject me = c.member();
            List<JsonObject> logs = c.st.where("boxLogs", "uMemberId", id(me));
            logs.sort(Comparator.comparing((JsonObject r) -> State.str(r, "dInsertTime")).reversed());
            JsonObject d = Api.page(logs, c.i("iPageIndex"), 10);
            d.addProperty("iAmount", stock(c.st, me));
            return Api.ok(d);
        });
        m.put("app.ExtractBox", c -> {
            JsonObject me = c.member();
            int n = c.i("iAmount"), stock = stock(c.st, me);
            if (n <= 0) throw Api.fail("请输入提取数量");
            if (n > stock) throw Api.fail("库存不足");
            JsonObject r = row(me, "iType", 5);
            r.remove("iState");
            r.addProperty("iAmount", -n);
            r.addProperty("uSourceID", State.NIL);
            r.addProperty("dUnitPrice", "0");
            r.addProperty("sRemark", "");
            c.st.insert("boxLogs", r);
            return Api.ok(new JsonPrimitive(stock - n), "提取成功");
        });
    }

    private static String id(JsonObject r) {
        return State.str(r, "ID");
    }

    private static int grade(JsonObject m) {
        return Api.num(m, "iGrade");
    }

    /** A new row of the member with one extra field, pending (iState 1), inserted now. */
    private static JsonObject row(JsonObject me, String key, Object value) {
        JsonObject r = new JsonObject();
        r.addProperty("uMemberId", id(me));
        r.add(key, value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
        r.addProperty("iState", 1);
        r.addProperty("dInsertTime", State.now());
        return r;
    }

    private static JsonObject pending(State st, String table, String memberId) {
        return st.where(table, "uMemberId", memberId).stream().filter(r -> Api.num(r, "iState") == 1).findFirst().orElse(null);
    }

    private static void notPending(State st, JsonObject me) {
        if (pending(st, "joinApplications", id(me)) != null) throw Api.fail("您的申请正在审核中");
    }

    private static JsonObject find(JsonArray rows, String id) {
        for (JsonElement e : rows) if (id.equals(id(e.getAsJsonObject()))) return e.getAsJsonObject();
        return null;
    }

    // ---- join / upgrade ----

    /** Ranks {sName, iLeagueGrade (string), dMoney} above the given grade. */
    private static JsonArray ranks(State st, int above) {
        JsonArray a = new JsonArray();
        st.config.getAsJsonArray("joinRanks").forEach(r -> {
            if (Api.num(r.getAsJsonObject(), "iLeagueGrade") > above) a.add(r.deepCopy());
        });
        return a;
    }

    private static JsonObject apply(Api.Call c, int type) {
        JsonObject me = c.member();
        if (type == 1 ? grade(me) > 2 : grade(me) < 3 || grade(me) > 4) throw Api.fail(type == 1 ? "您已是代理" : "当前等级无法升级");
        notPending(c.st, me);
        JsonObject rank = null;
        for (JsonElement r : ranks(c.st, Math.max(grade(me), 2)))
            if (c.s("iLeagueGrade").equals(State.str(r.getAsJsonObject(), "iLeagueGrade"))) rank = r.getAsJsonObject();
        if (rank == null) throw Api.fail("请选择等级");
        String[] cards = c.s("sIdCards").split(",");
        if (type == 1 && (cards.length != 2 || cards[0].isEmpty() || cards[1].isEmpty())) throw Api.fail("请上传身份证正反面");
        if (c.s("sPayImg").isEmpty()) throw Api.fail("请上传支付凭条");
        JsonObject a = row(me, "iType", type);
        a.addProperty("iLeagueGrade", Api.num(rank, "iLeagueGrade"));
        a.addProperty("dMoney", Api.dbl(rank, "dMoney"));
        a.addProperty("sIdCards", c.s("sIdCards"));
        a.addProperty("sPayImg", c.s("sPayImg"));
        c.st.insert("joinApplications", a);
        return Api.ok(null, type == 1 ? "加盟申请已提交" : "升级申请已提交");
    }

    // ---- tutors ----

    private static JsonObject tutor(Api.Call c) {
        JsonObject me = c.member();
        if (!Api.bool(me, "bTutor")) throw Api.fail("您还不是导师");
        return me;
    }

    private static JsonObject myTutor(State st, JsonObject me) {
        JsonObject t = st.byId("members", State.str(me, "uTutorID"));
        if (t == null) throw Api.fail("暂无导师");
        return t;
    }

    /** The approved application that made the client the tutor's client (holds the frozen guidance fee). */
    private static JsonObject relation(State st, JsonObject client) {
        return st.where("tutorMemberApplications", "uMemberId", id(client)).stream()
                .filter(r -> Api.num(r, "iState") == 2 && State.str(client, "uTutorID").equals(State.str(r, "uTutorId"))).findFirst().orElse(null);
    }

    private static JsonObject complaint(State st, JsonObject me, JsonObject tutor) {
        return st.where("complaints", "uMemberId", id(me)).stream().filter(r -> id(tutor).equals(State.str(r, "uTutorId"))).findFirst().orElse(null);
    }

    /** TutorEntity {ID, sHeadImg, sName, sPhone, iCount, sGradeName, iGrade, dInsertTime} of a member. */
    private static JsonObject tutorRow(State st, JsonObject m, String tutorId) {
        JsonObject o = Api.pick(m, "ID", "sHeadImg", "sPhone", "iGrade", "dInsertTime");
        o.addProperty("sName", State.str(m, "sName").isEmpty() ? State.str(m, "sNickName") : State.str(m, "sName"));
        o.addProperty("sGradeName", State.gradeName(grade(m)));
        o.addProperty("iCount", String.valueOf(st.where("activityApplications", "uMemberId", id(m)).stream()
                .filter(a -> tutorId.equals(State.str(a, "uTutorId"))).count()));
        return o;
    }

    private static JsonObject tutorInfo(Api.Call c) {
        JsonObject me = tutor(c);
        JsonArray clients = new JsonArray(), applies = new JsonArray();
        for (JsonObject m : c.st.where("members", "uTutorID", id(me))) {
            JsonObject o = tutorRow(c.st, m, id(me)), r = relation(c.st, m);
            o.addProperty("iState", Api.num(r, "iThaw") == 1 ? 1 : 0);
            o.addProperty("bFreeze", Api.dbl(r, "dGuidanceFreeze") > 0);
            clients.add(o);
        }
        for (JsonObject a : c.st.where("tutorMemberApplications", "uTutorId", id(me))) {
            if (Api.num(a, "iState") != 1) continue;
            JsonObject o = tutorRow(c.st, c.st.byId("members", State.str(a, "uMemberId")), id(me));
            o.addProperty("ID", id(a));
            o.addProperty("dInsertTime", State.str(a, "dInsertTime"));
            applies.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("ClientList", clients);
        d.add("Applylist", applies);
        return Api.ok(d);
    }

    // ---- team ----

    private static JsonObject team(Api.Call c) {
        JsonObject me = c.member();
        List<JsonObject> direct = c.st.where("members", "uInviterID", id(me)), indirect = new ArrayList<>();
        direct.forEach(d -> indirect.addAll(c.st.where("members", "uInviterID", id(d))));
        direct = direct.stream().filter(m -> Api.num(m, "iCancel") != 2).collect(Collectors.toList());
        indirect.removeIf(m -> Api.num(m, "iCancel") == 2);
        int type = c.i("iType");
        List<JsonObject> rows = (type == 1 ? direct : indirect).stream().map(m -> teamRow(c.st, m, type))
                .sorted(Comparator.comparing((JsonObject r) -> State.str(r, "dInsertTime")).reversed()).collect(Collectors.toList());
        JsonObject d = Api.page(rows, c.i("iPageIndex"), 10), count = new JsonObject();
        count.addProperty("iCount", direct.size() + indirect.size());
        d.add("data", count);
        return Api.ok(d);
    }

    /** TeamEntity: the member, its completed activities and revenue, its paid orders, its exit request, its inviter. */
    private static JsonObject teamRow(State st, JsonObject m, int type) {
        JsonObject o = Api.pick(m, "ID", "sHeadImg", "sName", "sNickName", "sPhone", "iGrade", "dInsertTime", "uInviterID");
        o.addProperty("sGradeName", State.gradeName(grade(m)));
        List<JsonObject> held = st.where("activityApplications", "uMemberId", id(m)).stream().filter(a -> Api.num(a, "iState") == 7).collect(Collectors.toList());
        o.addProperty("iActivity", held.size());
        o.addProperty("dRevenues", held.stream().mapToDouble(a -> Api.dbl(a, "dRevenues")).sum());
        o.addProperty("dGoodsPrice", st.where("orders", "uMemberId", id(m)).stream()
                .filter(r -> Api.num(r, "iState") >= 2 && Api.num(r, "iState") <= 4).mapToDouble(r -> Api.dbl(r, "dPrice")).sum());
        o.addProperty("iType", type);
        o.addProperty("iAppleyCancel", Api.num(m, "iCancel") == 1 ? 1 : 0);
        JsonObject inviter = st.byId("members", State.str(m, "uInviterID"));
        o.addProperty("sInviterName", State.str(inviter, "sName").isEmpty() ? State.str(inviter, "sNickName") : State.str(inviter, "sName"));
        o.addProperty("sInviterPhone", State.str(inviter, "sPhone"));
        return o;
    }

    // ---- QR code and poster ----

    private static JsonObject qrCode(Api.Call c) {
        JsonObject me = c.member(), cfg = c.st.config;
        JsonObject d = new JsonObject();
        d.add("sQRCodeBackList", cfg.getAsJsonArray("qrBackgrounds").deepCopy());
        d.addProperty("title", State.str(cfg, "shareTitle"));
        d.addProperty("sContent", State.str(cfg, "shareContent"));
        d.addProperty("sShareUrl", shareUrl(c.st, me));
        d.addProperty("sThumbnail", State.str(cfg, "shareThumbnail"));
        d.addProperty("sQrCode", "/files/" + qrFile(c.st, me));
        return Api.ok(d);
    }

    private static String shareUrl(State st, JsonObject me) {
        return State.str(st.config, "shareUrl") + "?code=" + State.str(me, "sCode");
    }

    /** The member's invite QR picture (its share URL), made once into the uploaded files. */
    private static String qrFile(State st, JsonObject me) {
        String name = "qr-" + id(me) + ".png";
        st.files.computeIfAbsent(name, k -> {
            try {
                BitMatrix bits = new QRCodeWriter().encode(shareUrl(st, me), BarcodeFormat.QR_CODE, 240, 240);
                BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
                return png(img);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return name;
    }

    /** The background with the member's QR code drawn on its lower half; returns its path under /files/. */
    private static String poster(State st, JsonObject me, JsonObject bg) {
        String name = "poster-" + id(me) + "-" + id(bg) + ".png";
        try {
            String src = State.str(bg, "sImg");
            BufferedImage back, qr = ImageIO.read(new ByteArrayInputStream(st.files.get(qrFile(st, me))));
            try (InputStream in = src.startsWith("/img/") ? TeamApi.class.getResourceAsStream(src)
                    : new ByteArrayInputStream(st.files.get(src.substring(src.lastIndexOf('/') + 1)))) {
                back = ImageIO.read(in);
            }
            BufferedImage out = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.drawImage(back, 0, 0, 360, 640, null);
            g.drawImage(qr, 60, 340, 240, 240, null);
            g.dispose();
            st.files.put(name, png(out));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return "/files/" + name;
    }

    private static byte[] png(BufferedImage img) throws java.io.IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    // ---- boxes ----

    private static int stock(State st, JsonObject me) {
        return st.where("boxLogs", "uMemberId", id(me)).stream().mapToInt(r -> Api.num(r, "iAmount")).sum();
    }
}
