// Stand-in for the app's server (replacement backend): goods lists and
// details, the flash sale, reviews, favourites, cart changes, order creation with its confirm step, and the
// pick-up addresses. A created order is a payable row of "orders" (iState 1 待付款) with its "orderGoods",
// holding the member's default address until the confirm step (app.GetConfirmOrder, app.ConfirmOrder, read
// by ConfirmOrderActivity) sets the chosen one. Stock (standards, flash quota, agent package) is taken at
// order time and given back when the order is cancelled; cart-line kinds: iType 1 normal, 2 agent,
// 3 flash sale (uGoodsId = flash id), 4 special.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

final class GoodsApi {
    private GoodsApi() {}

    private static final DateTimeFormatter NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    static void register(Map<String, Api.Handler> m) {
        m.put("app.GetGoodsList", GoodsApi::goodsList);
        m.put("app.GetFlashSaleGoods", c -> {
            List<JsonObject> rows = new ArrayList<>();
            HomeApi.flashSale(c.st).getAsJsonArray("list").forEach(e -> rows.add(e.getAsJsonObject()));
            return Api.ok(Api.page(rows, c.i("iPage"), c.i("iRows") > 0 ? c.i("iRows") : 10));
        });
        m.put("app.GetLimitTime", c -> {
            JsonObject o = HomeApi.flashSale(c.st);
            o.remove("list");
            return Api.ok(o);
        });
        m.put("app.GetGoodsDetail", GoodsApi::goodsDetail);
        m.put("app.GetGetFlashSaleGoodsDetail", GoodsApi::flashDetail);
        m.put("app.GetAgentGoodsDetail", c -> {
            JsonObject me = c.memberOrNull();
            List<JsonObject> agent = c.st.t("agentGoods");
            if (agent.isEmpty()) throw Api.fail("商品不存在");
            JsonObject a = agent.get(0);
            JsonObject o = detail(c.st, a, me, State.str(a, "ID"), 2);
            o.add("iAmount", a.get("iAmount"));
            o.add("iCount", a.get("iCount"));
            return Api.ok(o);
        });
        m.put("app.GetGoodsCommentList", c -> {
            List<JsonObject> all = comments(c.st, c.s("uGoodsId"));
            List<JsonObject> imgs = all.stream().filter(r -> !State.str(r, "sImg").isEmpty()).collect(Collectors.toList());
            JsonObject o = Api.page("true".equals(c.s("bImgs")) ? imgs : all, c.i("iPageIndex"), c.i("iPageSize") > 0 ? c.i("iPageSize") : 10);
            JsonObject counts = new JsonObject();
            counts.addProperty("iTotal", all.size());
            counts.addProperty("iImgTotal", imgs.size());
            o.add("data", counts);
            return Api.ok(o);
        });
        m.put("app.AddFavorite", GoodsApi::addFavorite);
        m.put("app.GetFavoriteList", c -> {
            JsonObject me = c.member();
            JsonArray a = new JsonArray();
            for (JsonObject f : c.st.where("favorites", "uMemberId", State.str(me, "ID"))) {
                JsonObject l = ShopApi.cartLine(c.st, line(c.st, Api.num(f, "iType"), State.str(f, "uGoodsId"), State.str(f, "uStandardsID"), 1), Api.num(me, "iGrade"));
                JsonObject o = Api.pick(l, "sPicture", "sGoodsName", "sStandardsName", "uGoodsId", "uStandardsID", "iType", "iState", "dPrice");
                o.add("ID", f.get("ID"));
                a.add(o);
            }
            return Api.ok(a);
        });
        m.put("app.DeleteFavorite", c -> {
            String me = State.str(c.member(), "ID");
            List<String> ids = Arrays.asList(c.s("sFavoriteIds").split(","));
            c.st.t("favorites").removeIf(f -> State.str(f, "uMemberId").equals(me) && ids.contains(State.str(f, "ID")));
            return Api.ok(null, "删除成功");
        });
        m.put("app.AddCart", GoodsApi::addCart);
        m.put("app.ChangeCartAmount", c -> {
            JsonObject me = c.member();
            JsonObject l = c.st.byId("cartLines", c.s("uCartId"));
            if (l == null || !State.str(l, "uMemberId").equals(State.str(me, "ID"))) throw Api.fail("购物车商品不存在");
            int n = c.i("iAmount");
            if (n < 1) throw Api.fail("请输入购买数量");
            if (n > Api.num(ShopApi.cartLine(c.st, l, Api.num(me, "iGrade")), "iCanSale")) throw Api.fail("购买数量已超过库存");
            l.addProperty("iAmount", n);
            return Api.ok(null, "修改成功");
        });
        m.put("app.DeleteShoppingCart", c -> {
            String me = State.str(c.member(), "ID");
            List<String> ids = Arrays.asList(c.s("sCartIds").split(","));
            if (!c.st.t("cartLines").removeIf(l -> State.str(l, "uMemberId").equals(me) && ids.contains(State.str(l, "ID"))))
                throw Api.fail("请选择商品");
            return Api.ok(null, "删除成功");
        });
        m.put("app.GoodsCreateOrder", c -> {
            JsonObject me = c.member();
            if (c.i("iAmount") < 1) throw Api.fail("请输入购买数量");
            JsonObject l = line(c.st, c.i("iType"), c.s("uId"), c.s("sStandardId"), c.i("iAmount"));
            JsonObject live = ShopApi.cartLine(c.st, l, Api.num(me, "iGrade"));
            if (Api.bool(live, "bSpecifyBuy") && bought(c.st, me, goodsId(c.st, l))) throw Api.fail("您已购买过该商品，无法再次购买");
            return Api.ok(createOrder(c.st, me, List.of(l)));
        });
        m.put("app.CartCreateOrder", c -> {
            JsonObject me = c.member();
            List<String> ids = Arrays.asList(c.s("sCartIds").split(","));
            List<JsonObject> lines = c.st.where("cartLines", "uMemberId", State.str(me, "ID")).stream()
                    .filter(l -> ids.contains(State.str(l, "ID"))).collect(Collectors.toList());
            if (lines.isEmpty()) throw Api.fail("请选择商品");
            String no = createOrder(c.st, me, lines);
            c.st.t("cartLines").removeAll(lines);
            return Api.ok(no);
        });
        m.put("app.GetConfirmOrder", c -> {
            JsonObject o = payable(c);
            JsonObject r = Api.pick(o, "sOrderNo", "iAmount", "dGoodsPrice", "dExpress", "dPrice");
            JsonArray goods = new JsonArray();
            c.st.where("orderGoods", "uOrderId", State.str(o, "ID")).forEach(g ->
                    goods.add(Api.pick(g, "ID", "iType", "uGoodsId", "sPicture", "sGoodsName", "sStandardsName", "iAmount", "dUnitPrice")));
            r.add("OrderGoods", goods);
            return Api.ok(r);
        });
        m.put("app.ConfirmOrder", c -> {
            JsonObject o = payable(c);
            JsonObject a = c.st.byId("addresses", c.s("uAddressId"));
            if (a == null || !State.str(a, "uMemberId").equals(State.str(o, "uMemberId"))) throw Api.fail("请选择提货地址");
            consignee(o, a);
            return Api.ok(o.get("sOrderNo"), "提交成功");
        });
        m.put("app.GetAddressList", c -> Api.ok(State.arr(c.st.where("addresses", "uMemberId", State.str(c.member(), "ID")))));
        m.put("app.AddAddress", c -> saveAddress(c, null));
        m.put("app.EditAddress", c -> {
            JsonObject a = c.st.byId("addresses", c.s("uAddressId"));
            if (a == null || !State.str(a, "uMemberId").equals(State.str(c.member(), "ID"))) throw Api.fail("地址不存在");
            return saveAddress(c, a);
        });
        m.put("app.DeleteAddress", c -> {
            if (!c.st.t("addresses").remove(c.st.byId("addresses", c.s("uAddressId")))) throw Api.fail("地址不存在");
            return Api.ok(null, "删除成功");
        });
        m.put("app.SetDefault", c -> {
            String me = State.str(c.member(), "ID");
            JsonObject a = c.st.byId("addresses", c.s("uAddressId"));
            if (a == null || !State.str(a, "uMemberId").equals(me)) throw Api.fail("地址不存在");
            c.st.where("addresses", "uMemberId", me).forEach(r -> r.addProperty("bDefault", r == a));
            return Api.ok(null, "设置成功");
        });
    }

    // ---- catalogue ----------------------------------------------------------------------------

    private static JsonObject goodsList(Api.Call c) {
        State st = c.st;
        String kw = c.s("sKeyWords");
        List<String> cats = c.s("sCategory").isEmpty() ? null : Arrays.asList(c.s("sCategory").split(","));
        Comparator<JsonObject> order;
        switch (c.i("iOrderType")) {
            case 2: order = Comparator.comparingInt(g -> -Api.num(g, "iSale")); break;
            case 3: order = Comparator.comparingDouble(g -> Api.dbl(g, "dPrice")); break;
            case 4: order = Comparator.comparingDouble(g -> -Api.dbl(g, "dPrice")); break;
            default: order = Comparator.comparing((JsonObject g) -> State.str(g, "dInsertTime")).reversed();
        }
        List<JsonObject> cards = st.t("goods").stream()
                .filter(g -> Api.bool(g, "bState") && State.str(g, "sName").contains(kw))
                .filter(g -> cats == null || cats.contains(State.str(g, "uCategoryId"))
                        || cats.contains(State.str(st.byId("categories", State.str(g, "uCategoryId")), "uParentId")))
                .filter(g -> c.i("iPromotion") != 1 || Api.bool(g, "bPromotion"))
                .filter(g -> c.i("iGoodsType") != 3 || Api.num(g, "iType") == 3)
                .sorted(order).map(g -> ShopApi.goodsCard(st, g)).collect(Collectors.toList());
        return Api.ok(Api.page(cards, c.i("iPageIndex"), c.i("iPageSize") > 0 ? c.i("iPageSize") : 10));
    }

    private static JsonObject goodsDetail(Api.Call c) {
        JsonObject g = c.st.byId("goods", c.s("uGoodsId"));
        if (g == null) throw Api.fail("商品不存在");
        JsonObject o = detail(c.st, g, c.memberOrNull(), State.str(g, "ID"), Api.num(g, "iType") == 3 ? 4 : 1);
        JsonArray stds = new JsonArray();
        int stock = 0;
        for (JsonObject s : c.st.where("standards", "uGoodsId", State.str(g, "ID"))) {
            stds.add(Api.pick(s, "ID", "sStandardsName", "dPrice", "dRebatePrice", "iTotalStockAmount"));
            stock += Api.num(s, "iTotalStockAmount");
        }
        o.add("Standards", stds);
        o.addProperty("iAmount", stock);
        o.addProperty("iCount", stock);
        o.addProperty("sStandardsName", State.str(ShopApi.firstStandard(c.st, g), "sStandardsName"));
        return Api.ok(o);
    }

    /** By flash-sale id (uLimitId), or by goods id for favourites saved with the goods. */
    private static JsonObject flashDetail(Api.Call c) {
        JsonObject f = c.st.byId("flashSales", c.s("uLimitId"));
        if (f == null) f = c.st.find("flashSales", "uGoodsId", c.s("uLimitId"));
        JsonObject g = c.st.byId("goods", State.str(f, "uGoodsId"));
        if (g == null) throw Api.fail("商品不存在");
        JsonObject me = c.memberOrNull();
        JsonObject std = c.st.byId("standards", State.str(f, "uStandardsId"));
        JsonObject o = detail(c.st, g, me, State.str(g, "ID"), 1);
        o.add("ID", f.get("ID"));
        o.add("uGoodsID", g.get("ID"));
        o.add("dPrice", f.get("dPrice"));
        o.add("dOriginalPrice", f.get("dOriginalPrice"));
        o.add("iCount", f.get("iCount"));
        o.add("iAmount", f.get("iCount"));
        o.addProperty("sStandardsName", State.str(std, "sStandardsName"));
        o.addProperty("sStandardsId", State.str(std, "ID"));
        o.addProperty("bBuy", Api.bool(o, "bBuy") && ShopApi.flashRunning(f, State.now()));
        JsonObject s = Api.pick(std, "ID", "sStandardsName");
        s.add("dPrice", f.get("dOriginalPrice"));
        s.add("dRebatePrice", f.get("dPrice"));
        s.add("iTotalStockAmount", f.get("iCount"));
        JsonArray stds = new JsonArray();
        stds.add(s);
        o.add("Standards", stds);
        return Api.ok(o);
    }

    /** Fields shared by the three detail kinds: pictures, the first two reviews, buy, favourite and bought flags. */
    private static JsonObject detail(State st, JsonObject item, JsonObject me, String goodsId, int favType) {
        JsonObject o = Api.pick(item, "ID", "sName", "sDetails", "iSale", "dPrice", "dOriginalPrice", "bState", "bSpecifyBuy", "sBuyAuth");
        JsonArray pics = new JsonArray();
        for (String p : State.str(item, "sPictures").split(",")) {
            if (p.isEmpty()) continue;
            JsonObject x = new JsonObject();
            x.addProperty("sPicUrl", p);
            pics.add(x);
        }
        o.add("GoodsPictureses", pics);
        o.add("Comments", State.arr(comments(st, goodsId).stream().limit(2).collect(Collectors.toList())));
        o.addProperty("bBuy", Api.num(me, "iGrade") >= Api.num(item, "iBuyAuth"));
        o.addProperty("bFavorite", favorite(st, me, favType, goodsId) != null);
        o.addProperty("bGoBuy", !bought(st, me, goodsId));
        return o;
    }

    /** CommentEntity rows of a goods item, newest first, with the reviewer's name and picture. */
    private static List<JsonObject> comments(State st, String goodsId) {
        return st.where("comments", "uGoodsId", goodsId).stream()
                .sorted(Comparator.comparing((JsonObject r) -> State.str(r, "dInsertTime")).reversed()).map(r -> {
                    JsonObject o = Api.pick(r, "ID", "iScore", "sContext", "dInsertTime", "dReplayTime", "sReplayContext");
                    JsonObject m = st.byId("members", State.str(r, "uMemberId"));
                    o.addProperty("sImg", State.str(r, "sImg"));
                    o.addProperty("bReplay", Api.bool(r, "bReplay"));
                    o.addProperty("sNickName", State.str(m, "sNickName"));
                    o.addProperty("sHeadImg", State.str(m, "sHeadImg"));
                    return o;
                }).collect(Collectors.toList());
    }

    // ---- favourites and cart ------------------------------------------------------------------

    private static JsonObject favorite(State st, JsonObject me, int type, String goodsId) {
        for (JsonObject f : st.where("favorites", "uMemberId", State.str(me, "ID")))
            if (Api.num(f, "iType") == type && State.str(f, "uGoodsId").equals(goodsId)) return f;
        return null;
    }

    private static JsonObject addFavorite(Api.Call c) {
        JsonObject me = c.member();
        int type = c.i("iType");
        String id = c.s("uId");
        if (c.st.byId(type == 2 ? "agentGoods" : "goods", id) == null) throw Api.fail("商品不存在");
        JsonObject f = favorite(c.st, me, type, id);
        if (f != null) {
            c.st.t("favorites").remove(f);
            return Api.ok(null, "已取消收藏");
        }
        JsonObject row = new JsonObject();
        row.add("uMemberId", me.get("ID"));
        row.addProperty("iType", type);
        row.addProperty("uGoodsId", id);
        row.addProperty("uStandardsID", c.s("sStandardsId"));
        c.st.insert("favorites", row);
        return Api.ok(null, "收藏成功");
    }

    /** A cart-line shaped row {iType, uGoodsId, uStandardsID, iAmount}; for normal and special goods the
     *  standard must be one of the goods' own (the first one when none is given). */
    private static JsonObject line(State st, int type, String id, String std, int amount) {
        if (type == 1 || type == 4) {
            JsonObject s = std.isEmpty() || std.equals(State.NIL) ? ShopApi.firstStandard(st, st.byId("goods", id)) : st.byId("standards", std);
            if (s == null || !State.str(s, "uGoodsId").equals(id)) throw Api.fail("请选择商品规格");
            std = State.str(s, "ID");
        }
        JsonObject l = new JsonObject();
        l.addProperty("iType", type);
        l.addProperty("uGoodsId", id);
        l.addProperty("uStandardsID", std);
        l.addProperty("iAmount", amount);
        return l;
    }

    /** The live line (ShopApi.cartLine) when it may be bought in that quantity; else a failure. */
    private static JsonObject checked(State st, JsonObject line, JsonObject me) {
        JsonObject l = ShopApi.cartLine(st, line, Api.num(me, "iGrade"));
        String name = State.str(l, "sGoodsName");
        switch (Api.num(l, "iState")) {
            case 1: throw Api.fail(name + "已下架");
            case 2: throw Api.fail(name + "已售罄");
            case 3: throw Api.fail(name + "暂不能购买");
        }
        if (Api.num(line, "iAmount") > Api.num(l, "iCanSale")) throw Api.fail(name + "购买数量已超过库存");
        return l;
    }

    private static JsonObject addCart(Api.Call c) {
        JsonObject me = c.member();
        int n = c.i("iAmount");
        if (n < 1) throw Api.fail("请输入购买数量");
        JsonObject l = line(c.st, c.i("iType"), c.s("uId"), c.s("sStandardsId"), n);
        JsonObject old = c.st.where("cartLines", "uMemberId", State.str(me, "ID")).stream()
                .filter(r -> Api.num(r, "iType") == Api.num(l, "iType") && State.str(r, "uGoodsId").equals(State.str(l, "uGoodsId"))
                        && State.str(r, "uStandardsID").equals(State.str(l, "uStandardsID"))).findFirst().orElse(null);
        if (old != null) l.addProperty("iAmount", n + Api.num(old, "iAmount"));
        if (Api.bool(checked(c.st, l, me), "bSpecifyBuy")) throw Api.fail("该商品无法加入购物车");
        if (old != null) {
            old.add("iAmount", l.get("iAmount"));
        } else {
            l.add("uMemberId", me.get("ID"));
            c.st.insert("cartLines", l);
        }
        return Api.ok(null, "加入购物车成功");
    }

    // ---- orders -------------------------------------------------------------------------------

    /** The goods id a line's order row and reviews use (the flash sale's goods for iType 3). */
    private static String goodsId(State st, JsonObject line) {
        String id = State.str(line, "uGoodsId");
        return Api.num(line, "iType") == 3 ? State.str(st.byId("flashSales", id), "uGoodsId") : id;
    }

    /** Whether the member has an order (not cancelled) holding that goods item. */
    private static boolean bought(State st, JsonObject me, String goodsId) {
        for (JsonObject g : st.where("orderGoods", "uGoodsId", goodsId)) {
            JsonObject o = st.byId("orders", State.str(g, "uOrderId"));
            if (o != null && State.str(o, "uMemberId").equals(State.str(me, "ID")) && Api.num(o, "iState") != 5) return true;
        }
        return false;
    }

    /** A payable order (iState 1) of the lines, with the default address; takes the stock; returns sOrderNo. */
    private static String createOrder(State st, JsonObject me, List<JsonObject> lines) {
        List<JsonObject> live = lines.stream().map(l -> checked(st, l, me)).collect(Collectors.toList());
        String no;
        do no = NO.format(LocalDateTime.now()) + String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
        while (st.find("orders", "sOrderNo", no) != null);
        JsonObject o = new JsonObject();
        o.addProperty("ID", State.newId());
        o.addProperty("sOrderNo", no);
        o.add("uMemberId", me.get("ID"));
        o.addProperty("iState", 1);
        int pieces = 0;
        double sum = 0;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject l = lines.get(i), v = live.get(i);
            int n = Api.num(l, "iAmount"), type = Api.num(l, "iType");
            JsonObject f = type == 3 ? st.byId("flashSales", State.str(l, "uGoodsId")) : null;
            JsonObject g = new JsonObject();
            g.add("uOrderId", o.get("ID"));
            g.addProperty("uGoodsId", goodsId(st, l));
            g.addProperty("standard", f != null ? State.str(f, "uStandardsId") : State.str(l, "uStandardsID"));
            if (f != null) g.add("uLimitId", f.get("ID"));
            g.addProperty("iType", type);
            g.add("sGoodsName", v.get("sGoodsName"));
            g.add("sStandardsName", v.get("sStandardsName"));
            g.add("sPicture", v.get("sPicture"));
            g.addProperty("iAmount", n);
            g.add("dUnitPrice", v.get("dPrice"));
            g.addProperty("bComment", false);
            st.insert("orderGoods", g);
            pieces += n;
            sum += n * Api.dbl(v, "dPrice");
            takeStock(st, g, n);
        }
        o.addProperty("iAmount", pieces);
        o.addProperty("dGoodsPrice", sum);
        o.addProperty("dExpress", 0.0);
        o.addProperty("dPrice", sum);
        o.addProperty("dBookTime", State.now());
        for (String k : new String[]{"dPayTime", "dSendTime", "dCompleteTime", "dCancelTime", "sRemark"}) o.addProperty(k, "");
        List<JsonObject> mine = st.where("addresses", "uMemberId", State.str(me, "ID"));
        consignee(o, mine.stream().filter(a -> Api.bool(a, "bDefault")).findFirst().orElse(mine.isEmpty() ? null : mine.get(0)));
        o.addProperty("iDispatchingType", 2);
        o.addProperty("iExpressPayType", 1);
        o.addProperty("bComment", false);
        o.addProperty("deleted", false);
        o.addProperty("sCode", "§" + no + "§");
        st.insert("orders", o);
        return no;
    }

    private static JsonObject take(JsonObject row, String key, int n) {
        row.addProperty(key, Api.num(row, key) - n);
        return row;
    }

    /** Takes n of an order line from the stock it is sold from: the flash quota, the agent package or the standard
     *  (named "standard" on created lines, "uStandardsID" on the seed's); a negative n gives it back. */
    private static void takeStock(State st, JsonObject line, int n) {
        JsonObject f = st.byId("flashSales", State.str(line, "uLimitId"));
        if (f != null) take(f, "iCount", n);
        else if (Api.num(line, "iType") == 2) take(take(st.byId("agentGoods", State.str(line, "uGoodsId")), "iAmount", n), "iCount", n);
        else take(st.byId("standards", State.str(line, line.has("standard") ? "standard" : "uStandardsID")), "iTotalStockAmount", n);
    }

    /** Gives a cancelled order's lines back to the stock createOrder took them from. */
    static void giveBack(State st, JsonObject order) {
        for (JsonObject g : st.where("orderGoods", "uOrderId", State.str(order, "ID"))) takeStock(st, g, -Api.num(g, "iAmount"));
    }

    private static void consignee(JsonObject order, JsonObject a) {
        order.addProperty("sConsignee", State.str(a, "sName"));
        order.addProperty("sTel", State.str(a, "sTel"));
        order.addProperty("sAddress", State.str(a, "sProvinces") + State.str(a, "sCity") + State.str(a, "sCounty") + State.str(a, "sAddress"));
    }

    /** The member's order sOrderNo while it waits for payment. */
    private static JsonObject payable(Api.Call c) {
        JsonObject o = c.st.find("orders", "sOrderNo", c.s("sOrderNo"));
        if (o == null || !State.str(o, "uMemberId").equals(State.str(c.member(), "ID")) || Api.bool(o, "deleted")) throw Api.fail("订单不存在");
        if (Api.num(o, "iState") != 1) throw Api.fail("订单已提交");
        return o;
    }

    // ---- addresses ----------------------------------------------------------------------------

    /** Adds (a == null) or edits an address; a member's first address becomes the default. */
    private static JsonObject saveAddress(Api.Call c, JsonObject a) {
        JsonObject me = c.member();
        if (c.s("sName").isEmpty() || c.s("sTel").isEmpty() || c.s("sAddress").isEmpty() || c.s("sProvinces").isEmpty())
            throw Api.fail("请填写收货人完整信息");
        if (c.s("sTel").length() != 11) throw Api.fail("请输入正确手机号");
        if (a == null) {
            a = new JsonObject();
            a.add("uMemberId", me.get("ID"));
            a.addProperty("bDefault", c.st.where("addresses", "uMemberId", State.str(me, "ID")).isEmpty());
            a.addProperty("dLat", 0);
            a.addProperty("dLong", 0);
            c.st.insert("addresses", a);
        }
        for (String k : new String[]{"sName", "sTel", "sProvinces", "sCity", "sCounty", "sAddress"}) a.addProperty(k, c.s(k));
        return Api.ok(null, c.data.has("uAddressId") ? "修改成功" : "添加成功");
    }
}
