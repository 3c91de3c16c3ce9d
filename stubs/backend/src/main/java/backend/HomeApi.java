// Stand-in for the app's server (replacement backend): app bootstrap and the
// home tab — start/guide pictures, service phone, app version, explain texts, home page, unread count.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class HomeApi {
    private HomeApi() {}

    static void register(Map<String, Api.Handler> m) {
        m.put("app.GetStartPicture", c -> Api.ok(State.str(c.st.config, "startPicture")));
        m.put("app.GetGuidePicture", c -> Api.ok(State.arr(c.st.t("guides"))));
        m.put("app.GetServicePhone", c -> Api.ok(State.str(c.st.config, "servicePhone")));
        m.put("app.GetAppVersion", c -> Api.ok(Api.pick(c.st.config.getAsJsonObject("appVersion"), "Url", "Compel", "Version")));
        m.put("app.GetExplain", HomeApi::explain);
        m.put("app.GetDefault", HomeApi::home);
        m.put("app.GetMsgCount", c -> {
            String id = State.str(c.member(), "ID");
            return Api.ok(c.st.where("messages", "uMemberId", id).stream().filter(r -> !Api.bool(r, "bIsRead")).count());
        });
    }

    private static JsonObject explain(Api.Call c) {
        int type = c.i("iType");
        String text = State.str(c.st.config, "explain" + type);
        if (type == 1) return Api.ok(text);
        if (type != 2) throw Api.fail("参数错误");
        JsonObject o = new JsonObject();
        o.addProperty("sContent", text);
        return Api.ok(o);
    }

    private static JsonObject home(Api.Call c) {
        State st = c.st;
        JsonObject d = new JsonObject();
        List<JsonObject> agent = st.t("agentGoods");
        d.add("Agent", agent.isEmpty() ? JsonNull.INSTANCE : Api.pick(agent.get(0), "ID", "sName", "sPicture", "dPrice", "iAmount", "iCount"));
        JsonArray banners = new JsonArray();
        st.t("banners").forEach(b -> banners.add(Api.pick(b, "sTitle", "sPicture", "sLink", "iType", "iLinkType")));
        d.add("Bananer", banners);
        JsonArray cats = new JsonArray();
        ShopApi.children(st, State.NIL).forEach(k -> cats.add(Api.pick(k, "ID", "sName", "sImg")));
        d.add("Category", cats);
        d.addProperty("JoinDescription", State.str(st.config, "joinDescription"));
        d.add("FlashSale", flashSale(st));
        d.add("GetUpToGoods", cards(st, st.t("goods").stream().filter(g -> Api.bool(g, "bNew") && Api.bool(g, "bState"))));
        JsonArray acts = new JsonArray();
        st.t("activities").stream().filter(a -> Api.bool(a, "bHot")).forEach(a -> acts.add(Api.pick(a, "ID", "sImg", "sName")));
        d.add("HotActivity", acts);
        d.add("BargainGoods", cards(st, st.t("goods").stream().filter(g -> Api.num(g, "iType") == 3 && Api.bool(g, "bState"))));
        return Api.ok(d);
    }

    private static JsonArray cards(State st, java.util.stream.Stream<JsonObject> goods) {
        JsonArray a = new JsonArray();
        goods.forEach(g -> a.add(ShopApi.goodsCard(st, g)));
        return a;
    }

    /** {iType 0 none | 1 upcoming | 2 running, dServerTime, sTime, list}: the running sales, else the next ones. */
    static JsonObject flashSale(State st) {
        String now = State.now();
        List<JsonObject> running = st.t("flashSales").stream().filter(f -> ShopApi.flashRunning(f, now)).collect(Collectors.toList());
        List<JsonObject> upcoming = st.t("flashSales").stream().filter(f -> State.str(f, "dBeginTime").compareTo(now) > 0).collect(Collectors.toList());
        List<JsonObject> shown = running.isEmpty() ? upcoming : running;
        String key = running.isEmpty() ? "dBeginTime" : "dEndTime";
        JsonObject o = new JsonObject();
        o.addProperty("iType", !running.isEmpty() ? 2 : upcoming.isEmpty() ? 0 : 1);
        o.addProperty("dServerTime", now);
        o.addProperty("sTime", shown.stream().map(f -> State.str(f, key)).min(String::compareTo).orElse(now));
        JsonArray list = new JsonArray();
        shown.forEach(f -> list.add(ShopApi.flashCard(st, f)));
        o.add("list", list);
        return o;
    }
}
