// Stand-in for the app's server (replacement backend): account, registration,
// login, WeChat binding, profile, passwords, phone, payout accounts and account cancellation.
// SMS codes are not sent: SendPhoneCode prints the code to stdout and keeps it in table "smsCodes".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private AccountApi() {}

    private static final SecureRandom RND = new SecureRandom();
    private static final String[] PWD_FIELDS = {"", "sPassWord", "sPayPassWord", "sDrawPassWord"};

    static void register(Map<String, Api.Handler> m) {
        m.put("app.SendPhoneCode", AccountApi::sendCode);
        m.put("app.Register", AccountApi::register);
        m.put("app.login", AccountApi::login);
        m.put("app.WeChatLogin", AccountApi::weChatLogin);
        m.put("app.WeChatBindPhone", AccountApi::weChatBind);
        m.put("app.GetMember", AccountApi::getMember);
        m.put("app.SetLoginPassWord", c -> {
            if (c.s("sPassWord").isEmpty()) throw Api.fail("请输入密码");
            c.member().addProperty("sPassWord", c.s("sPassWord"));
            return Api.ok(null, "设置成功");
        });
        m.put("app.SetMemberInfo", c -> {
            JsonObject me = c.member();
            for (String k : new String[]{"sNickName", "sName", "sHeadImg"}) if (c.data.has(k)) me.addProperty(k, c.s(k));
            return Api.ok(null, "保存成功");
        });
        m.put("app.SetOftenAddress", c -> {
            JsonObject me = c.member();
            for (String k : new String[]{"sAddress", "sProvinces", "sCity", "sCounty"}) me.addProperty(k, c.s(k));
            return Api.ok(null, "保存成功");
        });
        m.put("app.UpdatePassWord", AccountApi::updatePassword);
        m.put("app.UpdatePhone", c -> {
            JsonObject me = c.member();
            String phone = c.s("sPhone");
            if (!State.str(me, "sPassWord").equalsIgnoreCase(c.s("sPassWord"))) throw Api.fail("登录密码错误");
            if (c.st.find("members", "sPhone", phone) != null) throw Api.fail("该手机号已被使用");
            checkCode(c.st, phone, 4, c.s("sCode"));
            me.addProperty("sPhone", phone);
            return Api.ok(null, "修改成功");
        });
        m.put("app.SetAccount", AccountApi::setAccount);
        m.put("app.SetAliPayAccount", c -> {
            String id = State.str(c.member(), "ID");
            JsonObject a = c.st.where("accounts", "uMemberId", id).stream().filter(r -> Api.num(r, "iType") == 1).findFirst()
                    .orElseGet(() -> c.st.insert("accounts", account(id, 1)));
            a.addProperty("sName", c.s("sName"));
            a.addProperty("sNumber", c.s("sAccount"));
            return Api.ok(null, "保存成功");
        });
        m.put("app.DeleteAccount", c -> {
            if (!c.st.t("accounts").remove(c.st.byId("accounts", c.s("uAccountId")))) throw Api.fail("账户不存在");
            return Api.ok(null, "删除成功");
        });
        m.put("app.ApplyCancel", c -> {
            JsonObject me = c.member();
            if (Api.num(me, "iCancel") != 0) throw Api.fail("注销申请已提交");
            me.addProperty("iCancel", 1);
            return Api.ok(null, "申请已提交，等待审核");
        });
        m.put("app.GetCancelList", AccountApi::cancelList);
    }

    // ---- SMS codes ----

    private static JsonObject sendCode(Api.Call c) {
        String phone = c.s("sPhone");
        int type = c.i("iType");
        if (!phone.matches("1\\d{10}")) throw Api.fail("请输入正确的手机号");
        boolean exists = c.st.find("members", "sPhone", phone) != null;
        if ((type == 1 || type == 4) && exists) throw Api.fail(type == 1 ? "该手机号已注册" : "该手机号已被使用");
        if (type == 3 && !exists) throw Api.fail("该手机号未注册");
        String code = String.format("%06d", RND.nextInt(1_000_000));
        JsonObject row = new JsonObject();
        row.addProperty("sPhone", phone);
        row.addProperty("iType", type);
        row.addProperty("sCode", code);
        row.addProperty("lExpiry", System.currentTimeMillis() + 10 * 60_000L);
        c.st.insert("smsCodes", row);
        System.out.println("[backend] SMS code for " + phone + " (iType " + type + "): " + code);
        return Api.ok(null, "验证码已发送");
    }

    /** Consumes a valid unexpired code for (phone, type), else fails with data 2 ("验证码错误"). */
    private static void checkCode(State st, String phone, int type, String code) {
        long now = System.currentTimeMillis();
        boolean ok = st.t("smsCodes").stream().anyMatch(r -> phone.equals(State.str(r, "sPhone")) && Api.num(r, "iType") == type
                && State.str(r, "sCode").equals(code) && r.get("lExpiry").getAsLong() > now);
        if (!ok) throw Api.fail("验证码错误", 2);
        st.t("smsCodes").removeIf(r -> phone.equals(State.str(r, "sPhone")) && Api.num(r, "iType") == type);
    }

    // ---- members ----

    private static JsonObject newMember(State st, String phone) {
        JsonObject m = new JsonObject();
        for (String k : new String[]{"sPassWord", "sPayPassWord", "sDrawPassWord", "sOpenId", "sNickName", "sName", "sHeadImg",
                "sProvinces", "sCity", "sCounty", "sAddress", "dCancelTime"}) m.addProperty(k, "");
        m.addProperty("sPhone", phone);
        m.addProperty("iGrade", 1);
        m.addProperty("sGradeName", State.gradeName(1));
        m.addProperty("iState", 1);
        m.addProperty("iCancel", 0);
        for (String k : new String[]{"bOld", "bSweepOrderQr", "bTutor"}) m.addProperty(k, false);
        m.addProperty("uTutorID", State.NIL);
        m.addProperty("uInviterID", State.NIL);
        m.addProperty("sCode", String.valueOf(100000 + st.t("members").size() + 1));
        for (String k : new String[]{"dBalance", "dIncome", "dFreeze", "dFreezeGainMoney", "dDrawCashMoney", "dRechargeMoney"})
            m.addProperty(k, 0);
        m.addProperty("dInsertTime", State.now());
        return st.insert("members", m);
    }

    /** Session data the app stores after login / WeChat login / binding / registration. */
    private static JsonObject session(JsonObject m) {
        JsonObject o = Api.pick(m, "ID", "iGrade", "sPassWord", "sPayPassWord", "sName", "sNickName", "sHeadImg", "sPhone", "bOld", "bSweepOrderQr");
        o.addProperty("sGradeName", State.gradeName(Api.num(m, "iGrade")));
        return o;
    }

    private static void usable(JsonObject m) {
        if (Api.num(m, "iState") == 0) throw Api.fail("账号已冻结，请联系客服");
        if (Api.num(m, "iCancel") == 2) throw Api.fail("账号已注销");
    }

    private static JsonObject register(Api.Call c) {
        String phone = c.s("sPhone"), pwd = c.s("sPassWord");
        if (!phone.matches("1\\d{10}")) throw Api.fail("请输入正确的手机号");
        if (c.st.find("members", "sPhone", phone) != null) throw Api.fail("该手机号已注册");
        if (pwd.isEmpty() || !pwd.equalsIgnoreCase(c.s("sConfirmPwd"))) throw Api.fail("两次密码不一致");
        checkCode(c.st, phone, 1, c.s("sCode"));
        JsonObject m = newMember(c.st, phone);
        m.addProperty("sPassWord", pwd);
        return Api.ok(session(m), "注册成功");
    }

    private static JsonObject login(Api.Call c) {
        JsonObject m = c.st.find("members", "sPhone", c.s("sPhone"));
        if (m == null || c.s("sPassWord").isEmpty() || !State.str(m, "sPassWord").equalsIgnoreCase(c.s("sPassWord")))
            throw Api.fail("手机号或密码错误");
        usable(m);
        return Api.ok(session(m), "登录成功");
    }

    private static JsonObject weChatLogin(Api.Call c) {
        String openId = c.s("sOpenId");
        JsonObject m = openId.isEmpty() ? null : c.st.find("members", "sOpenId", openId);
        if (m == null) throw Api.fail("请绑定手机号", 0);
        if (Api.num(m, "iState") == 0 || Api.num(m, "iCancel") == 2)
            throw new Api.Fail(1, Api.num(m, "iState") == 0 ? "账号已冻结，请联系客服" : "账号已注销", new JsonPrimitive(""));
        return Api.ok(session(m), "登录成功");
    }

    private static JsonObject weChatBind(Api.Call c) {
        String phone = c.s("sPhone"), openId = c.s("sOpenId");
        if (openId.isEmpty() || !phone.matches("1\\d{10}")) throw new Api.Fail(1, "参数错误", new JsonPrimitive(""));
        JsonObject m = c.st.find("members", "sPhone", phone);
        if (m != null && !State.str(m, "sOpenId").isEmpty() && !State.str(m, "sOpenId").equals(openId))
            throw Api.fail("手机号已被绑定", 1);
        checkCode(c.st, phone, 2, c.s("sCode"));
        if (m == null) m = newMember(c.st, phone);
        m.addProperty("sOpenId", openId);
        if (State.str(m, "sNickName").isEmpty()) m.addProperty("sNickName", c.s("sNickName"));
        if (State.str(m, "sHeadImg").isEmpty()) m.addProperty("sHeadImg", c.s("sHeadImg"));
        return Api.ok(session(m), "绑定成功");
    }

    private static JsonObject getMember(Api.Call c) {
        JsonObject me = c.member();
        JsonObject m = me.deepCopy();
        m.remove("sOpenId");
        m.addProperty("sGradeName", State.gradeName(Api.num(me, "iGrade")));
        JsonObject inviter = c.st.byId("members", State.str(me, "uInviterID"));
        m.addProperty("bInviter", inviter != null);
        JsonArray accounts = new JsonArray();
        c.st.where("accounts", "uMemberId", State.str(me, "ID")).forEach(a -> accounts.add(Api.pick(a, "ID", "iType", "sName", "sBankName", "sNumber", "sOpenBankName")));
        m.add("Accounts", accounts);
        JsonObject d = new JsonObject();
        d.add("member", m);
        d.addProperty("bInviter", inviter != null);
        if (inviter == null) d.addProperty("Inviter", "");
        else {
            JsonObject i = Api.pick(inviter, "sPhone", "sName", "sNickName", "sHeadImg");
            i.addProperty("sGradeName", State.gradeName(Api.num(inviter, "iGrade")));
            d.add("Inviter", i);
        }
        return Api.ok(d);
    }

    private static JsonObject updatePassword(Api.Call c) {
        JsonObject me = c.member();
        int type = c.i("iType");
        if (type < 1 || type > 3 || c.s("sNewPwd").isEmpty()) throw Api.fail("参数错误");
        String field = PWD_FIELDS[type];
        String current = State.str(me, field).isEmpty() ? State.str(me, "sPassWord") : State.str(me, field);
        if (!current.equalsIgnoreCase(c.s("sOldPwd"))) throw Api.fail("原密码错误");
        me.addProperty(field, c.s("sNewPwd"));
        return Api.ok(null, "保存成功");
    }

    // ---- payout accounts ----

    private static JsonObject account(String memberId, int type) {
        JsonObject a = new JsonObject();
        a.addProperty("ID", State.newId());
        a.addProperty("uMemberId", memberId);
        a.addProperty("iType", type);
        for (String k : new String[]{"sName", "sBankName", "sNumber", "sOpenBankName"}) a.addProperty(k, "");
        return a;
    }

    private static JsonObject setAccount(Api.Call c) {
        String id = State.str(c.member(), "ID");
        String accountId = c.s("sAccountId");
        JsonObject a;
        if (accountId.isEmpty() || accountId.equals(State.NIL)) {
            if (c.st.where("accounts", "uMemberId", id).stream().filter(r -> Api.num(r, "iType") == 0).count() >= 5)
                throw Api.fail("最多添加5张银行卡");
            a = c.st.insert("accounts", account(id, 0));
        } else {
            a = c.st.byId("accounts", accountId);
            if (a == null || !id.equals(State.str(a, "uMemberId"))) throw Api.fail("账户不存在");
        }
        a.addProperty("sName", c.s("sName"));
        a.addProperty("sBankName", c.s("sBankName"));
        a.addProperty("sNumber", c.s("sCardId"));
        a.addProperty("sOpenBankName", c.s("sOpenName"));
        return Api.ok(null, "保存成功");
    }

    // ---- cancellation ----

    /** Direct (iLev 1) and indirect (iLev 2) downline members whose accounts are cancelled (iCancel 2). */
    private static JsonObject cancelList(Api.Call c) {
        String id = State.str(c.member(), "ID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : c.st.where("members", "uInviterID", id)) {
            add(rows, d, 1);
            c.st.where("members", "uInviterID", State.str(d, "ID")).forEach(i -> add(rows, i, 2));
        }
        rows.sort((a, b) -> State.str(b, "dCancelTime").compareTo(State.str(a, "dCancelTime")));
        return Api.ok(Api.page(rows, c.i("iPageIndex"), 10));
    }

    private static void add(List<JsonObject> rows, JsonObject m, int lev) {
        if (Api.num(m, "iCancel") != 2) return;
        JsonObject o = Api.pick(m, "ID", "sHeadImg", "sNickName", "iGrade", "dInsertTime", "dCancelTime");
        o.addProperty("iLev", lev);
        rows.add(o);
    }
}
