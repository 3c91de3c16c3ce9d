// Stand-in for the app's server (replacement backend): catalogue and cart
// — categories, the cart list, and the goods/flash-sale/cart-line projections other areas reuse.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class ShopApi {
    private ShopApi() {}

    static void register(Map<String, Api.Handler> m) {
        m.put("app.GetCategorys", c -> Api.ok(tree(c.st, State.NIL)));
        m.put("app.GetShoppingCartList", c -> {
            JsonObject me = c.member();
            JsonArray a = new JsonArray();
            c.st.where("cartLines", "uMemberId", State.str(me, "ID")).forEach(l -> a.add(cartLine(c.st, l, Api.num(me, "iGrade"))));
            return Api.ok(a);
        });
    }

    static List<JsonObject> children(State st, String parentId) {
        return st.where("categories", "uParentId", parentId);
    }

    /** [{ID, sName, sImg, child: [...]}] below parentId. */
    private static JsonArray tree(State st, String parentId) {
        JsonArray a = new JsonArray();
        for (JsonObject k : children(st, parentId)) {
            JsonObject o = Api.pick(k, "ID", "sName", "sImg");
            o.add("child", tree(st, State.str(k, "ID")));
            a.add(o);
        }
        return a;
    }

    /** First standard of a goods row (index 0 is preselected by the app). */
    static JsonObject firstStandard(State st, JsonObject goods) {
        List<JsonObject> s = st.where("standards", "uGoodsId", State.str(goods, "ID"));
        return s.isEmpty() ? null : s.get(0);
    }

    /** List card: {ID, iType, sName, sPicture, sStandardsName, dPrice, dOriginalPrice}. */
    static JsonObject goodsCard(State st, JsonObject g) {
        JsonObject o = Api.pick(g, "ID", "iType", "sName", "sPicture", "dPrice", "dOriginalPrice");
        o.addProperty("sStandardsName", State.str(firstStandard(st, g), "sStandardsName"));
        return o;
    }

    static boolean flashRunning(JsonObject f, String now) {
        return State.str(f, "dBeginTime").compareTo(now) <= 0 && State.str(f, "dEndTime").compareTo(now) > 0;
    }

    /** Flash-sale card: {ID (flash id), sPicture, iCount (remaining), sName, sStandardsName, dPrice, dOriginalPrice}. */
    static JsonObject flashCard(State st, JsonObject f) {
        JsonObject g = st.byId("goods", State.str(f, "uGoodsId"));
        JsonObject o = Api.pick(f, "ID", "iCount", "dPrice", "dOriginalPrice");
        o.addProperty("sName", State.str(g, "sName"));
        o.addProperty("sPicture", State.str(g, "sPicture"));
        o.addProperty("sStandardsName", State.str(st.byId("standards", State.str(f, "uStandardsId")), "sStandardsName"));
        return o;
    }

    /** CartGoodsEntity of a stored line {ID, uMemberId, iType 1 normal/2 agent/3 flash/4 special, uGoodsId, uStandardsID,
     *  iAmount}, with live iState (1 off shelf, 2 sold out, 3 unavailable), iCanSale, prices and names. */
    static JsonObject cartLine(State st, JsonObject line, int grade) {
        int type = Api.num(line, "iType");
        String gid = State.str(line, "uGoodsId");
        JsonObject o = Api.pick(line, "ID", "iType", "uGoodsId", "uStandardsID", "iAmount");
        JsonObject g, std = null;
        double price;
        int canSale, state;
        if (type == 2) {
            g = st.byId("agentGoods", gid);
            price = Api.dbl(g, "dPrice");
            canSale = Api.num(g, "iAmount");
            state = g == null || !Api.bool(g, "bState") ? 1 : canSale <= 0 ? 2 : 0;
        } else if (type == 3) {
            JsonObject f = st.byId("flashSales", gid);
            g = st.byId("goods", State.str(f, "uGoodsId"));
            std = st.byId("standards", State.str(f, "uStandardsId"));
            price = Api.dbl(f, "dPrice");
            canSale = Api.num(f, "iCount");
            state = f == null || g == null ? 1 : !flashRunning(f, State.now()) ? 3 : canSale <= 0 ? 2 : 0;
        } else {
            g = st.byId("goods", gid);
            std = st.byId("standards", State.str(line, "uStandardsID"));
            price = std != null ? Api.dbl(std, "dRebatePrice") : Api.dbl(g, "dPrice");
            canSale = std != null ? Api.num(std, "iTotalStockAmount") : 0;
            state = g == null || !Api.bool(g, "bState") ? 1 : canSale <= 0 ? 2 : 0;
        }
        if (state == 0 && Api.num(g, "iBuyAuth") > grade) state = 3;
        o.addProperty("sPicture", State.str(g, "sPicture"));
        o.addProperty("sGoodsName", State.str(g, "sName"));
        o.addProperty("sStandardsName", State.str(std, "sStandardsName"));
        o.addProperty("dPrice", price);
        o.addProperty("dUnitPrice", price);
        o.addProperty("iCanSale", Math.max(canSale, 0));
        o.addProperty("iState", state);
        o.addProperty("bSpecifyBuy", Api.bool(g, "bSpecifyBuy"));
        return o;
    }
}
