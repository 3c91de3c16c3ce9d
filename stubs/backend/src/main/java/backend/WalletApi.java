// Stand-in for the app's server (replacement backend): the wallet — summary,
// ledgers, frozen money, top-ups and withdrawals, on the tables members, ledger, recharges, withdrawals,
// freezeRecords and accounts.
// - Top-ups: offline ones wait for review (iState 1); online ones are payment intents (iState 0) that no
//   billing service here ever pays, so they never reach the balance or the top-up list.
// - Withdrawals ("app.DrawCash", the submit of the withdrawal screen): the amount leaves the balance at
//   once, a withdrawal row waits for review (iState 1) and a ledger row of type 2 is written.
// - freezeRecords holds two kinds of rows: per-category rows of a member (uMemberId, iQueryType 1-6) and
//   the change rows of a downline client (uClientId, sType, dChange, sContext).
// - config.cashDays: the days of the month a withdrawal may be asked for; empty means every day.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class WalletApi {
    private WalletApi() {}

    /** Ledger types that are balance movements, not income. */
    private static final Set<Integer> NOT_INCOME = Set.of(1, 2, 3, 4, 19);

    static void register(Map<String, Api.Handler> m) {
        m.put("app.GetWallet", c -> Api.ok(Api.pick(c.member(), "dIncome", "dBalance", "dDrawCashMoney", "dRechargeMoney", "dFreezeGainMoney")));
        m.put("app.GetAccountDetailList", WalletApi::detailList);
        m.put("app.GetAccountDetail", c -> {
            JsonObject r = c.st.byId("ledger", c.s("uLogId"));
            if (r == null) throw Api.fail("记录不存在");
            JsonObject d = Api.pick(r, "iType", "sStr1", "sStr2", "sStr3", "dInsertTime", "dMoney1", "dMoney2");
            if (!d.has("dMoney1")) d.addProperty("dMoney1", Math.abs(Api.dbl(r, "dMoney")));
            return Api.ok(d);
        });
        m.put("app.GetMemberFreezeMoneyList", c -> {
            String id = State.str(c.member(), "ID");
            int type = c.i("iQueryType");
            return Api.ok(Api.page(newestFirst(c.st.where("freezeRecords", "uMemberId", id).stream()
                    .filter(r -> Api.num(r, "iQueryType") == type).collect(Collectors.toList())), c.i("iPageIndex"), 10));
        });
        m.put("app.GetSelfFreezeList", c -> {
            JsonObject client = c.st.byId("members", c.s("uClientId"));
            if (client == null) throw Api.fail("用户不存在");
            List<JsonObject> changes = newestFirst(c.st.where("freezeRecords", "uClientId", State.str(client, "ID")));
            JsonObject d = new JsonObject();
            JsonObject user = Api.pick(client, "iGrade", "sName", "sNickName");
            user.addProperty("dSelfFreeze", sum(changes));
            d.add("user", user);
            List<JsonObject> rows = changes.stream().map(r -> Api.pick(r, "sType", "dInsertTime", "dChange", "sContext")).collect(Collectors.toList());
            d.add("list", Api.page(rows, c.i("iPageIndex"), 10));
            return Api.ok(d);
        });
        m.put("app.GetOldMemberMinMoney", c -> {
            c.member();
            return Api.ok(c.st.config.get("oldMemberMinMoney").getAsNumber());
        });
        m.put("app.GetAccountImg", c -> Api.ok(State.str(c.st.config, "accountImg")));
        m.put("app.GetCashDay", c -> {
            checkCashDay(c.st);
            return Api.ok(null, "今日可提现");
        });
        m.put("app.Recharge", WalletApi::recharge);
        m.put("app.DrawPwdValiDate", c -> {
            checkDrawPwd(c.member(), c.s("sPwd"));
            return Api.ok(null, "验证成功");
        });
        m.put("app.DrawCash", WalletApi::drawCash);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject r) -> State.str(r, "dInsertTime") + State.str(r, "dAddTime") + State.str(r, "dActionTime")).reversed());
        return rows;
    }

    private static double sum(List<JsonObject> changes) {
        return round(changes.stream().mapToDouble(r -> Api.dbl(r, "dChange")).sum());
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** iType 1 income, 2 every balance movement, 3 withdrawals, 4 top-ups, 5 frozen money per downline client. */
    private static JsonObject detailList(Api.Call c) {
        String id = State.str(c.member(), "ID");
        int type = c.i("iType");
        List<JsonObject> rows = new ArrayList<>();
        if (type == 1 || type == 2) {
            for (JsonObject r : c.st.where("ledger", "uMemberId", id))
                if (type == 2 || !NOT_INCOME.contains(Api.num(r, "iType"))) rows.add(Api.pick(r, "ID", "iType", "dMoney", "sRemark", "dInsertTime"));
        } else if (type == 3) {
            for (JsonObject r : c.st.where("withdrawals", "uMemberId", id))
                rows.add(Api.pick(r, "ID", "dInsertTime", "dMoney", "sBankName", "sNumber", "sName", "sOpenBankName", "iState", "sImgSrc", "sReason"));
        } else if (type == 4) {
            for (JsonObject r : c.st.where("recharges", "uMemberId", id))
                if (Api.num(r, "iState") > 0) rows.add(Api.pick(r, "ID", "dInsertTime", "dMoney", "iType", "iState", "sReason"));
        } else if (type == 5) {
            for (JsonObject m : c.st.t("members")) {
                if (!id.equals(State.str(m, "uInviterID")) && !id.equals(State.str(m, "uTutorID"))) continue;
                List<JsonObject> changes = c.st.where("freezeRecords", "uClientId", State.str(m, "ID"));
                if (changes.isEmpty()) continue;
                JsonObject o = Api.pick(m, "ID", "iGrade");
                o.addProperty("sName", State.str(m, "sName").isEmpty() ? State.str(m, "sNickName") : State.str(m, "sName"));
                o.addProperty("dSelfFreeze", sum(changes));
                rows.add(o);
            }
        } else {
            throw Api.fail("参数错误");
        }
        return Api.ok(Api.page(newestFirst(rows), c.i("iPageIndex"), 10));
    }

    // ---- top-ups ----

    private static JsonObject recharge(Api.Call c) {
        JsonObject me = c.member();
        int money = c.i("iMoney"), type = c.i("iType");
        if (Api.num(me, "iGrade") < 3) throw Api.fail("您还不是代理，暂时无法充值！");
        if (money <= 0) throw Api.fail("请填写充值金额");
        if (type == 1 && c.s("sImg").isEmpty()) throw Api.fail("请上传支付凭条");
        JsonObject r = new JsonObject();
        r.addProperty("sNo", "CZ" + System.currentTimeMillis() + State.newId().substring(0, 4));
        r.addProperty("uMemberId", State.str(me, "ID"));
        r.addProperty("dMoney", money);
        r.addProperty("iType", 0);
        r.addProperty("iState", type == 1 ? 1 : 0);
        r.addProperty("sImg", type == 1 ? c.s("sImg") : "");
        r.addProperty("sReason", "");
        r.addProperty("dInsertTime", State.now());
        c.st.insert("recharges", r);
        return type == 1 ? Api.ok(null, "提交成功，等待后台审核") : Api.ok(State.str(r, "sNo"));
    }

    /** PayRequest (OrderApi) for a top-up (iOrderType 2): records the chosen channel and answers what the app hands the SDK. */
    static JsonObject payTopUp(Api.Call c) {
        JsonObject me = c.member();
        if (c.i("iOrderType") != 2) throw Api.fail("订单不存在");
        JsonObject r = c.st.where("recharges", "uMemberId", State.str(me, "ID")).stream()
                .filter(x -> State.str(x, "sNo").equals(c.s("sOrderNo"))).findFirst().orElseThrow(() -> Api.fail("充值单不存在"));
        if (Api.num(r, "iState") != 0) throw Api.fail("该充值单已处理");
        boolean weChat = c.i("iPayType") == 2;
        r.addProperty("iType", weChat ? 2 : 1);
        String no = State.str(r, "sNo"), nonce = State.newId().replace("-", "");
        // The Alipay order string built here has no signature and holds only the trade number,
        // amount, subject and a nonce. The Alipay app SDK needs a signed order string that
        // includes the app id, method and sign fields, so a real Alipay client cannot start a
        // payment from this one.
        if (!weChat)
            return Api.ok("out_trade_no=" + no + "&total_amount=" + Api.dbl(r, "dMoney") + "&subject=充值&nonce=" + nonce);
        JsonObject p = new JsonObject();
        // These WeChat pay parameters use a fixed app id and partner id, and the sign is only the
        // MD5 of the order number plus the nonce. WeChat computes and checks the sign over all the
        // fields together with the merchant key, so the WeChat SDK would refuse them.
        p.addProperty("appid", "YOUR_WECHAT_APP_ID");
        p.addProperty("noncestr", nonce);
        p.addProperty("partnerid", "stand-in");
        p.addProperty("prepayid", "prepay_" + no);
        p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.addProperty("sign", Server.md5(no + nonce));
        JsonObject d = new JsonObject();
        d.addProperty("payParam", p.toString());
        return Api.ok(d);
    }

    // ---- withdrawals ----

    private static void checkCashDay(State st) {
        JsonElement days = st.config.get("cashDays");
        if (days == null || !days.isJsonArray() || days.getAsJsonArray().size() == 0) return;
        List<String> list = new ArrayList<>();
        days.getAsJsonArray().forEach(d -> list.add(d.getAsString()));
        if (!list.contains(String.valueOf(LocalDate.now().getDayOfMonth())))
            throw Api.fail("每月" + String.join("、", list) + "日可提现");
    }

    private static void checkDrawPwd(JsonObject me, String pwd) {
        if (State.str(me, "sDrawPassWord").isEmpty()) throw Api.fail("请设置提现密码");
        if (!State.str(me, "sDrawPassWord").equalsIgnoreCase(pwd)) throw Api.fail("提现密码错误");
    }

    private static JsonObject drawCash(Api.Call c) {
        JsonObject me = c.member();
        String id = State.str(me, "ID");
        checkDrawPwd(me, c.s("sPwd"));
        checkCashDay(c.st);
        JsonObject a = c.st.byId("accounts", c.s("uAccountId"));
        if (a == null || !id.equals(State.str(a, "uMemberId"))) throw Api.fail("请选择提现账户");
        double money = round(c.d("dMoney")), balance = Api.dbl(me, "dBalance");
        if (money <= 0) throw Api.fail("请填写提现金额");
        if (money > balance) throw Api.fail("余额不足");
        me.addProperty("dBalance", round(balance - money));
        me.addProperty("dDrawCashMoney", round(Api.dbl(me, "dDrawCashMoney") + money));
        boolean alipay = Api.num(a, "iType") == 1;
        JsonObject w = Api.pick(a, "sNumber", "sName", "sOpenBankName");
        w.addProperty("sBankName", alipay ? "" : State.str(a, "sBankName"));
        w.addProperty("uMemberId", id);
        w.addProperty("uAccountId", State.str(a, "ID"));
        w.addProperty("dMoney", money);
        w.addProperty("iState", 1);
        w.addProperty("sImgSrc", "");
        w.addProperty("sReason", "");
        w.addProperty("dInsertTime", State.now());
        c.st.insert("withdrawals", w);
        JsonObject l = new JsonObject();
        l.addProperty("uMemberId", id);
        l.addProperty("iType", 2);
        l.addProperty("dMoney", -money);
        l.addProperty("sRemark", "提现");
        l.addProperty("dInsertTime", State.str(w, "dInsertTime"));
        l.addProperty("sStr1", alipay ? "支付宝账户（" + State.str(a, "sNumber") + "）" : State.str(a, "sBankName"));
        l.addProperty("sStr2", alipay ? "" : State.str(a, "sNumber") + " " + State.str(a, "sName"));
        l.addProperty("sStr3", alipay ? "" : State.str(a, "sOpenBankName"));
        l.addProperty("dMoney1", money);
        l.addProperty("dMoney2", 0);
        l.addProperty("uWithdrawalId", State.str(w, "ID"));
        c.st.insert("ledger", l);
        return Api.ok(null, "提现申请已提交，等待审核");
    }
}
