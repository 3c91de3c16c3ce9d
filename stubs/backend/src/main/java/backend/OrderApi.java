// Stand-in for the app's server (replacement backend): orders,
// payment, logistics, reviews, the pick-up QR and the event sign-in. Orders and their lines live in the
// tables "orders" and "orderGoods" (created by the goods area). Balance payment is the
// shop's own ledger and is done for real; WeChat Pay and Alipay are not here: PayRequest records the
// intent in "payRequests" and answers the parameters the app reads, and nothing it answers pays an order.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class OrderApi {
    private OrderApi() {}

    static void register(Map<String, Api.Handler> m) {
        m.put("app.GetOrders", OrderApi::orders);
        m.put("app.GetOrderDeatil", c -> Api.ok(detail(c.st, order(c))));
        m.put("app.CancelOrder", c -> move(c, 1, 5, "dCancelTime", "只有待付款的订单可以取消", "取消成功"));
        m.put("app.CompleteOrder", c -> move(c, 3, 4, "dCompleteTime", "只有待收货的订单可以确认收货", "已确认收货"));
        m.put("app.DeleteOrder", c -> {
            JsonObject o = order(c);
            if (Api.num(o, "iState") != 5) throw Api.fail("只有已取消的订单可以删除");
            o.addProperty("bDelete", true);
            return Api.ok(null, "删除成功");
        });
        m.put("app.GetExpress", OrderApi::express);
        m.put("app.GoodsComment", OrderApi::comment);
        m.put("app.OrderPayDetail", OrderApi::payDetail);
        m.put("app.OrderBalancePay", OrderApi::balancePay);
        m.put("app.PayRequest", OrderApi::payRequest);
        m.put("app.OrderPayResult", c -> {
            JsonObject o = own(c.st, c.member(), c.s("sOrderNo"));
            JsonObject d = new JsonObject();
            d.addProperty("bSplit", false);
            d.addProperty("sOrderNo", State.str(o, "sOrderNo"));
            d.addProperty("dMoney", paid(o) ? Api.dbl(o, "dPrice") : 0);
            return Api.ok(d);
        });
        m.put("app.GetOrderQrCode", OrderApi::qrOrder);
        m.put("app.SingIn", OrderApi::signIn);
    }

    // ---- lookups ----

    /** The order named by uOrderId (any member: the app sends the id alone); deleted ones are gone. */
    private static JsonObject order(Api.Call c) {
        JsonObject o = c.st.byId("orders", c.s("uOrderId"));
        if (o == null || Api.bool(o, "bDelete")) throw Api.fail("订单不存在");
        return o;
    }

    /** The member's own order with that number. */
    private static JsonObject own(State st, JsonObject me, String orderNo) {
        JsonObject o = st.find("orders", "sOrderNo", orderNo);
        if (o == null || Api.bool(o, "bDelete") || !State.str(me, "ID").equals(State.str(o, "uMemberId")))
            throw new Api.Fail(1, "订单不存在", new JsonObject());
        return o;
    }

    private static boolean paid(JsonObject o) {
        int s = Api.num(o, "iState");
        return s >= 2 && s <= 4;
    }

    private static List<JsonObject> lines(State st, JsonObject o) {
        return st.where("orderGoods", "uOrderId", State.str(o, "ID"));
    }

    // ---- lists and details ----

    private static JsonObject orders(Api.Call c) {
        String id = State.str(c.member(), "ID");
        int type = c.i("iType");
        List<JsonObject> rows = c.st.where("orders", "uMemberId", id).stream()
                .filter(o -> !Api.bool(o, "bDelete") && (type == 0 || Api.num(o, "iState") == type))
                .sorted(Comparator.comparing((JsonObject o) -> State.str(o, "dBookTime")).reversed())
                .map(o -> {
                    JsonObject r = Api.pick(o, "ID", "sOrderNo", "dBookTime", "iAmount", "iState", "bComment");
                    r.addProperty("dMoeny", Api.dbl(o, "dPrice"));
                    JsonArray goods = new JsonArray();
                    lines(c.st, o).forEach(g -> goods.add(Api.pick(g, "ID", "sPicture", "sGoodsName", "sStandardsName", "iAmount", "dUnitPrice")));
                    r.add("OrderGoods", goods);
                    return r;
                }).collect(Collectors.toList());
        return Api.ok(Api.page(rows, c.i("iPageIndex"), 10));
    }

    private static JsonObject detail(State st, JsonObject o) {
        JsonObject d = Api.pick(o, "ID", "sOrderNo", "dBookTime", "dPayTime", "dSendTime", "dCompleteTime", "dCancelTime",
                "sRemark", "sConsignee", "sTel", "sAddress", "iState", "iDispatchingType", "iExpressPayType",
                "dGoodsPrice", "dPrice", "dExpress");
        JsonArray goods = new JsonArray();
        for (JsonObject g : lines(st, o)) {
            JsonObject r = Api.pick(g, "ID", "sPicture", "sGoodsName", "sStandardsName", "iAmount", "dUnitPrice", "bComment");
            JsonObject k = st.find("comments", "uOrderGoodsId", State.str(g, "ID"));
            if (k == null) r.add("Comment", JsonNull.INSTANCE);
            else {
                JsonObject who = st.byId("members", State.str(k, "uMemberId"));
                JsonObject v = Api.pick(k, "ID", "iScore", "sContext", "sImg", "dInsertTime", "bReplay", "sReplayContext", "dReplayTime");
                v.addProperty("sNickName", State.str(who, "sNickName"));
                v.addProperty("sHeadImg", State.str(who, "sHeadImg"));
                r.add("Comment", v);
            }
            goods.add(r);
        }
        d.add("OrderGoods", goods);
        return d;
    }

    /** Moves an order from state `from` to `to`, stamping the time field; a cancelled order gives its stock back. */
    private static JsonObject move(Api.Call c, int from, int to, String time, String refused, String done) {
        JsonObject o = order(c);
        if (Api.num(o, "iState") != from) throw Api.fail(refused);
        o.addProperty("iState", to);
        o.addProperty(time, State.now());
        if (to == 5) GoodsApi.giveBack(c.st, o);
        return Api.ok(null, done);
    }

    private static JsonObject express(Api.Call c) {
        JsonObject o = order(c);
        if (Api.num(o, "iState") < 3 || State.str(o, "sExpressNO").isEmpty()) throw Api.fail("该订单暂无物流信息");
        JsonObject d = Api.pick(o, "sLogisticsName", "sCompanyPhone", "sExpressNO", "dSendTime");
        JsonArray list = new JsonArray();
        if (o.has("traces")) o.getAsJsonArray("traces").forEach(t -> list.add(Api.pick(t.getAsJsonObject(), "time", "context", "ftime", "location")));
        d.add("list", list);
        return Api.ok(d);
    }

    // ---- reviews ----

    private static JsonObject comment(Api.Call c) {
        JsonObject me = c.member();
        JsonObject line = c.st.byId("orderGoods", c.s("uOrderGoodsId"));
        JsonObject o = line == null ? null : c.st.byId("orders", State.str(line, "uOrderId"));
        if (o == null || Api.bool(o, "bDelete") || !State.str(me, "ID").equals(State.str(o, "uMemberId")))
            throw Api.fail("订单商品不存在");
        if (Api.num(o, "iState") != 4) throw Api.fail("订单完成后才能评价");
        if (Api.bool(line, "bComment")) throw Api.fail("该商品已评价");
        int score = (int) Math.round(c.d("iScore"));
        if (score < 1 || score > 5) throw Api.fail("请选择评分");
        if (c.s("sContext").isEmpty()) throw Api.fail("请填写评论");
        String goodsId = State.str(line, "uGoodsId");
        JsonObject flash = c.st.byId("flashSales", goodsId);
        JsonObject k = new JsonObject();
        k.addProperty("uGoodsId", flash == null ? goodsId : State.str(flash, "uGoodsId"));
        k.addProperty("uOrderGoodsId", State.str(line, "ID"));
        k.addProperty("uMemberId", State.str(me, "ID"));
        k.addProperty("iScore", score);
        k.addProperty("sContext", c.s("sContext"));
        k.addProperty("sImg", c.s("sImg"));
        k.addProperty("dInsertTime", State.now());
        k.addProperty("bReplay", false);
        k.addProperty("sReplayContext", "");
        k.addProperty("dReplayTime", "");
        c.st.insert("comments", k);
        line.addProperty("bComment", true);
        o.addProperty("bComment", lines(c.st, o).stream().allMatch(g -> Api.bool(g, "bComment")));
        return Api.ok(null, "评价成功");
    }

    // ---- payment ----

    private static JsonObject payDetail(Api.Call c) {
        JsonObject me = c.member();
        JsonObject o = own(c.st, me, c.s("sOrderNo"));
        if (Api.num(o, "iState") == 5) throw Api.fail("订单已取消");
        JsonObject d = new JsonObject();
        d.addProperty("dPay", paid(o));
        d.addProperty("bSetPayPwd", !State.str(me, "sPayPassWord").isEmpty());
        d.addProperty("dBalance", Api.dbl(me, "dBalance"));
        d.addProperty("dOrderMoney", Api.dbl(o, "dPrice"));
        return Api.ok(d);
    }

    /** Pays from the balance: the whole total or nothing; a short balance leaves the order to WeChat Pay / Alipay. */
    private static JsonObject balancePay(Api.Call c) {
        JsonObject me = c.member();
        JsonObject o = own(c.st, me, c.s("sOrderNo"));
        if (Api.num(o, "iState") != 1) {
            JsonObject d = new JsonObject();
            d.addProperty("bPay", paid(o));
            throw new Api.Fail(1, paid(o) ? "订单已支付" : "订单已取消", d);
        }
        String pwd = State.str(me, "sPayPassWord");
        if (pwd.isEmpty()) throw new Api.Fail(1, "请先设置支付密码", new JsonObject());
        if (!pwd.equalsIgnoreCase(c.s("sPayPwd"))) throw new Api.Fail(1, "支付密码错误", new JsonObject());
        double price = Api.dbl(o, "dPrice"), balance = Api.dbl(me, "dBalance");
        JsonObject d = new JsonObject();
        d.addProperty("bCallNetPay", balance < price);
        if (balance < price) return Api.ok(d, "余额不足，请选择其他方式支付");
        me.addProperty("dBalance", Math.round((balance - price) * 100) / 100.0);
        String now = State.now();
        o.addProperty("iState", 2);
        o.addProperty("dPayTime", now);
        o.addProperty("iPayType", 3);
        JsonObject log = new JsonObject();
        log.addProperty("uMemberId", State.str(me, "ID"));
        log.addProperty("iType", 3);
        log.addProperty("dMoney", -price);
        log.addProperty("sRemark", "余额支付");
        log.addProperty("dInsertTime", now);
        log.addProperty("sStr1", State.str(o, "sOrderNo"));
        log.addProperty("sStr2", "");
        log.addProperty("sStr3", "");
        log.addProperty("dMoney1", price);
        log.addProperty("dMoney2", 0);
        c.st.insert("ledger", log);
        return Api.ok(d, "支付成功");
    }

    /** Records a WeChat Pay / Alipay intent for an order (iOrderType 1, 3 = after a short balance) or a top-up (2). */
    private static JsonObject payRequest(Api.Call c) {
        JsonObject me = c.member();
        int orderType = c.i("iOrderType"), payType = c.i("iPayType");
        if (payType != 1 && payType != 2) throw Api.fail("请选择支付方式");
        if (orderType == 2) return WalletApi.payTopUp(c);
        JsonObject o = own(c.st, me, c.s("sOrderNo"));
        if (paid(o)) {
            JsonObject d = new JsonObject();
            d.addProperty("bPay", true);
            return Api.ok(d, "订单已支付");
        }
        if (Api.num(o, "iState") != 1) throw Api.fail("订单已取消");
        double money = Api.dbl(o, "dPrice") - (orderType == 3 ? Math.min(Api.dbl(me, "dBalance"), Api.dbl(o, "dPrice")) : 0);
        JsonObject intent = new JsonObject();
        intent.addProperty("uMemberId", State.str(me, "ID"));
        intent.addProperty("sOrderNo", c.s("sOrderNo"));
        intent.addProperty("iOrderType", orderType);
        intent.addProperty("iPayType", payType);
        intent.addProperty("dMoney", Math.round(money * 100) / 100.0);
        intent.addProperty("bPaid", false);
        intent.addProperty("dInsertTime", State.now());
        String id = State.str(c.st.insert("payRequests", intent), "ID");
        String amount = String.format("%.2f", Api.dbl(intent, "dMoney"));
        if (payType == 1) {
            String info = "app_id=stand-in&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + id
                    + "\",\"total_amount\":\"" + amount + "\"}&sign=" + Server.md5(id + amount);
            JsonObject d = new JsonObject();
            d.addProperty("bPay", false);
            d.addProperty("payInfo", info);
            return Api.ok(d);
        }
        JsonObject p = new JsonObject();
        p.addProperty("appid", "stand-in");
        p.addProperty("noncestr", id.replace("-", "").substring(0, 16));
        p.addProperty("partnerid", "stand-in");
        p.addProperty("prepayid", "prepay-" + id);
        p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.addProperty("sign", Server.md5(id + amount));
        JsonObject d = new JsonObject();
        d.addProperty("bPay", false);
        d.addProperty("payParam", p.toString());
        return Api.ok(d);
    }

    // ---- pick-up QR and event sign-in ----

    private static JsonObject qrOrder(Api.Call c) {
        if (!Api.bool(c.member(), "bSweepOrderQr")) throw Api.fail("您没有权限，请联系管理员申请权限！");
        JsonObject o = c.st.find("orders", "sCode", c.s("sCode"));
        if (o == null || Api.bool(o, "bDelete")) throw Api.fail("无效的提货码");
        int state = Api.num(o, "iState");
        if (state == 5 || state < 3) throw Api.fail(state == 5 ? "订单已取消" : "该订单尚未发货");
        JsonObject order = Api.pick(o, "sOrderNo", "dGoodsPrice", "dExpress", "dPrice", "dBookTime", "dPayTime", "dSendTime",
                "iState", "dCompleteTime");
        JsonArray goods = new JsonArray();
        lines(c.st, o).forEach(g -> goods.add(Api.pick(g, "sPicture", "sGoodsName", "sStandardsName", "dUnitPrice", "iAmount")));
        order.add("OrderGoods", goods);
        JsonObject d = new JsonObject();
        d.add("order", order);
        d.add("goodsInfo", goods.size() == 0 ? new JsonObject() : Api.pick(goods.get(0).getAsJsonObject(), "sPicture", "sGoodsName"));
        d.add("member", Api.pick(c.st.byId("members", State.str(o, "uMemberId")), "sName", "iGrade", "sCode"));
        return Api.ok(d);
    }

    /** Signs the member in to the event (an activity or a held activity) whose id the scanned code holds. */
    private static JsonObject signIn(Api.Call c) {
        String id = State.str(c.member(), "ID"), event = c.s("uAttendanceID");
        if (c.st.byId("activityApplications", event) == null && c.st.byId("activities", event) == null)
            throw Api.fail("无效的签到码");
        if (c.st.where("attendance", "uAttendanceID", event).stream().anyMatch(a -> id.equals(State.str(a, "uMemberId"))))
            throw Api.fail("您已签到");
        JsonObject a = new JsonObject();
        a.addProperty("uAttendanceID", event);
        a.addProperty("uMemberId", id);
        a.addProperty("dInsertTime", State.now());
        c.st.insert("attendance", a);
        return Api.ok(null, "签到成功");
    }
}
