/*
 * Robolectric tests for goods browsing, goods pages, favourites, the cart, order confirmation and
 * addresses, against the in-process backend from AppTest. Each test seeds or edits rows in
 * server.state, logs in, drives screens with clicks and started intents, and then checks both the
 * texts shown and the backend rows. The tall-screen qualifier lets a list lay out every row, so
 * the helpers read a list's children directly instead of asking its adapter. Goods pages and main
 * tabs hold their content in fragments, sometimes nested, so the helpers search fragment managers
 * recursively and wait for the visible fragment of a type.
 */
package com.ixsario.nqc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.example.weight.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixsario.nqc.entity.CenterItemEntity;
import com.ixsario.nqc.popup.GoodsSortPopup;
import com.ixsario.nqc.ui.*;
import com.ixsario.nqc.ui.fragment.*;
import com.ixsario.nqc.weight.phoneview.ImagePagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import backend.Server;
import backend.State;
import cn.iwgang.countdownview.CountdownView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Goods and cart jobs, on a tall screen so that lists show all their rows. */
@Config(qualifiers = "h2400dp")
public class GoodsTest extends AppTest {

    private static MainActivity main() {
        StringUtils.saveFirstLogin(app(), true);
        // MainActivity.classId is static, so it lives across tests; it is emptied before each
        // build so that the category chosen in one test does not steer the next.
        MainActivity.classId = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home feed's text so the home lists (flash sale, special, new goods) are
        // loaded before a test taps them.
        waitFor("home feed", () -> t(main, R.id.jiaMengConternt).length() > 0);
        return main;
    }

    /** The goods page as its launchers open it, or (from != null) the one the tap opens from that screen. */
    private static GoodsActivity goods(int type, String id, Activity from, Runnable tap) {
        // With a screen given, the tap is expected to start the goods page from it; otherwise the
        // page is built from goodsType and goodsID extras, as goods(2, "goods-1") does. Either way
        // it returns only once the index fragment shows a goods name.
        if (tap != null) tap.run();
        GoodsActivity page = from != null ? next(from, GoodsActivity.class) : Robolectric.buildActivity(GoodsActivity.class,
                new Intent(app(), GoodsActivity.class).putExtra("goodsType", type).putExtra("goodsID", id)).setup().get();
        waitFor("goods detail", () -> t(index(page), R.id.goodsName).length() > 0);
        return page;
    }

    private static GoodsActivity goods(int type, String id) {
        return goods(type, id, null, null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T frag(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Searches depth-first through child fragment managers and matches only a visible
            // fragment of the type; the cast is guarded by isInstance.
            T child = type.isInstance(f) && f.isVisible() ? (T) f : frag(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static View view(FragmentActivity a, Class<? extends Fragment> type) {
        // Fragments attach after the activity is set up, so the lookup waits before the fragment's
        // view is returned.
        waitFor(type.getSimpleName(), () -> frag(a.getSupportFragmentManager(), type) != null);
        return frag(a.getSupportFragmentManager(), type).getView();
    }

    private static View index(GoodsActivity page) {
        return view(page, GoodsIndexFragment.class);
    }

    private static View find(Object root, int id) {
        // Lets one helper take either an activity or a view as the root of the id lookup.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static String t(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static void type(Object root, int id, String text) {
        ((EditText) find(root, id)).setText(text);
    }

    private static void click(Object root, int id) {
        find(root, id).performClick();
        // Runs the looper after each click so the work the click posted is done before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View root, String text) {
        // Unlike the text search in ActivityTest, this one skips a hidden view together with
        // everything under it, so text in a hidden part cannot be matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static void clickInDialog(String text) {
        waitFor("dialog " + text, () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        // Clicks the first visible view showing exactly the text in the latest dialog, once the
        // wait finds it.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /**
     * Reads the text of the given id in each laid-out child and returns it as a list string such
     * as "[补水面膜]". This relies on the tall screen laying out every row.
     */
    private static String rows(View list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) out.add(t(((ViewGroup) list).getChildAt(i), id));
        return out.toString();
    }

    private static ViewGroup rows(Object root, int id, int count) {
        ViewGroup list = (ViewGroup) find(root, id);
        // Waits until the list has exactly count children.
        waitFor(count + " rows", () -> list.getChildCount() == count);
        return list;
    }

    private static void tapItem(Activity a, int listId, int position) {
        AdapterView<?> list = a.findViewById(listId);
        // Waits until the child at the position exists, then clicks it with that index as both
        // position and id.
        waitFor("items", () -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** "goodsType goodsID" of the goods page the screen opened. */
    private static String opened(Activity from) {
        Intent[] i = new Intent[1];
        // Takes the started intent, so a later next() or opened() sees the start that follows. It
        // returns "type id", for example "3 goods-3", with -1 when there is no goodsType extra.
        waitFor("started", () -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        return i[0].getIntExtra("goodsType", -1) + " " + i[0].getStringExtra("goodsID");
    }

    private static JsonObject row(String table, Object... kv) {
        // Arguments alternate key and value; Gson turns each value into JSON, so ints, booleans
        // and strings keep their kinds. For example ("ID", "fav-1", "iType", 1) gives
        // {"ID":"fav-1","iType":1}. The row is appended to the table and returned.
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        server.state.t(table).add(r);
        return r;
    }

    private static String f(JsonObject r, String... keys) {
        List<String> out = new ArrayList<>();
        for (String k : keys) out.add(r.get(k).getAsString());
        return String.join(" ", out);
    }

    private static void line(String id, int type, String goods, String std, int amount) {
        // A cart line of member-1 for one goods and standard; type and amount are stored as given.
        row("cartLines", "ID", id, "uMemberId", "member-1", "iType", type, "uGoodsId", goods, "uStandardsID", std, "iAmount", amount);
    }

    private static int amount(String line) {
        JsonObject l = server.state.byId("cartLines", line);
        // A line the backend no longer holds reads as 0, which is how deleted lines are checked,
        // as in "2 0".
        return l == null ? 0 : l.get("iAmount").getAsInt();
    }

    private static View cart(MainActivity main) {
        ((CheckBox) main.findViewById(R.id.mCarList)).performClick();
        // Checking the cart tab shows CarFragment; its view is returned once the fragment is
        // visible.
        return view(main, CarFragment.class);
    }

    private static <T extends Activity> T fromMe(MainActivity main, String item, Class<T> screen) {
        ((CheckBox) main.findViewById(R.id.mAboutMe)).performClick();
        AdapterView<?> grid = view(main, CenterFragment.class).findViewById(R.id.centerItem);
        // Waits until every adapter item has a laid-out child, then clicks each item whose name
        // matches; next() then takes the screen that click started.
        waitFor("me grid", () -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((CenterItemEntity) grid.getAdapter().getItem(i)).itemName.equals(item)) grid.performItemClick(grid.getChildAt(i), i, i);
        return next(main, screen);
    }

    private static JsonObject order(Activity confirm) {
        // The confirm screen gets the order number as its orderNum extra; the order row is found
        // by that number in sOrderNo.
        return server.state.find("orders", "sOrderNo", confirm.getIntent().getStringExtra("orderNum"));
    }

    private static ConfirmOrderActivity buyNow() {
        // A direct buy of goods-1 of type 2; it returns once the confirm screen lists one goods
        // row.
        GoodsActivity page = goods(2, "goods-1");
        click(page, R.id.buyAction);
        ConfirmOrderActivity confirm = next(page, ConfirmOrderActivity.class);
        rows(confirm, R.id.goodsList, 1);
        return confirm;
    }


    /**
     * Tapping the second home category switches to the find tab, where ClassFragment shows that
     * category's cells. Adding a top-level category and leaving and re-entering the tab reloads
     * the list to three. Tapping a cell's parent view opens a goods list holding one goods.
     */
    @Test
    public void categoriesFollowHomeReloadAndOpenGoodsList() {
        login();
        MainActivity main = main();
        rows(main, R.id.classList, 2).getChildAt(1).findViewById(R.id.itemAction).performClick();
        View find = view(main, FindFragment.class), cells = view(main, ClassFragment.class);
        rows(find, R.id.classList, 2);
        waitFor("cells of 休闲食品", () -> withText(cells, "零食") != null && withText(cells, "饮品") != null);
        row("categories", "ID", "cat-3", "uParentId", State.NIL, "sName", "家居");
        ((CheckBox) main.findViewById(R.id.mIndex)).performClick();
        ((CheckBox) main.findViewById(R.id.mLookList)).performClick();
        rows(find, R.id.classList, 3);
        ((View) withText(cells, "零食").getParent()).performClick();
        assertEquals("[坚果礼盒]", rows(rows(next(main, GoodsListActivity.class), R.id.goodsList, 1), R.id.goodsName));
    }

    @Test
    public void categoriesToastNetworkError() throws Exception {
        // The server is stopped so the tab's request fails. A network-error message is expected,
        // with no loading dialog left showing.
        login();
        MainActivity main = main();
        String url = server.url();
        server.stop();
        try {
            ((CheckBox) main.findViewById(R.id.mLookList)).performClick();
            waitForToast("网络异常");
            Dialog loading = ShadowDialog.getLatestDialog();
            assertFalse(loading != null && loading.isShowing());
        } finally {
            // The restart reuses the old port, taken after the last colon of the URL (a URL ending
            // in ":41234" gives 41234). The nqc.server and nqc.wechat properties still point at
            // that URL, so later tests reach the new server.
            server = Server.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        }
    }

    @Test
    public void goodsListSortsFiltersSearches() throws Exception {
        login();
        MainActivity main = main();
        click(main, R.id.searchGoodsAction);
        GoodsListActivity list = next(main, GoodsListActivity.class);
        // The default list holds four goods. The sort popup is a private field, so it is reached
        // by reflection to press price-descending. The promotion toggle narrows the list to two.
        // Two class filters narrow it to one; reset and a second promotion toggle bring back all
        // four. The search narrows to the serum, and tapping it opens type 3.
        ViewGroup goods = rows(list, R.id.goodsList, 4);
        assertEquals("[补水面膜, 坚果礼盒, 修护精华（特价）, 果汁饮料]", rows(goods, R.id.goodsName));
        click(list, R.id.serarchKeyAction);
        Field popup = GoodsListActivity.class.getDeclaredField("goodsSortPopup");
        popup.setAccessible(true);
        ((GoodsSortPopup) popup.get(list)).getContentView().findViewById(R.id.sortDownAction).performClick();
        waitFor("price down", () -> rows(goods, R.id.goodsName).equals("[修护精华（特价）, 坚果礼盒, 补水面膜, 果汁饮料]"));
        click(list, R.id.serarchCuXiaoAction);
        rows(list, R.id.goodsList, 2);
        click(list, R.id.serarchClassAction);
        View drawer = list.findViewById(R.id.goodsClass);
        waitFor("class filters", () -> withText(drawer, "面膜") != null);
        withText(drawer, "面膜").performClick();
        withText(drawer, "饮品").performClick();
        click(list, R.id.confirmAction);
        waitFor("filtered", () -> rows(goods, R.id.goodsName).equals("[补水面膜]"));
        click(list, R.id.resetAction);
        click(list, R.id.serarchCuXiaoAction);
        rows(list, R.id.goodsList, 4);
        type(list, R.id.etSeartch, "精华");
        click(list, R.id.searchAction);
        waitFor("search", () -> rows(goods, R.id.goodsName).equals("[修护精华（特价）]"));
        tapItem(list, R.id.goodsList, 0);
        assertEquals("3 goods-3", opened(list));
    }

    @Test
    public void flashSaleCountsDownAndOpensGoods() {
        login();
        MainActivity main = main();
        click(main, R.id.moreRushBuyAction);
        RushBuyActivity rush = next(main, RushBuyActivity.class);
        ViewGroup list = rows(rush, R.id.reshBuyGoods, 1);
        CountdownView time = rush.findViewById(R.id.reshBuyTime);
        // The seed flash sale is expected to end more than 23 hours ahead; the product is widened
        // to long milliseconds.
        waitFor("countdown", () -> time.getRemainTime() > 23 * 3600 * 1000L);
        assertEquals("距结束还剩 [果汁饮料] [去抢购]", t(rush, R.id.reshBuy) + " " + rows(list, R.id.goodsName) + " " + rows(list, R.id.goodsAction));
        click(list.getChildAt(0), R.id.goodsAction);
        assertEquals("1 flash-1", opened(rush));
    }


    private static String shown(GoodsActivity page) {
        View i = index(page);
        // Joins name, reserve label, price, second price, stock and tag texts, so one string shows
        // how each kind of goods page fills its fields.
        return t(i, R.id.goodsName) + " " + t(i, R.id.goodsReserve) + " " + t(i, R.id.goodsPrice) + " "
                + t(i, R.id.goodsPrice2) + " " + t(i, R.id.kunCun) + " " + texts(i.findViewById(R.id.tagList));
    }

    @Test
    public void goodsPagesOfEachKindAndBigPicture() {
        login();
        MainActivity m = main();
        // Each home list opens a goods page of its own kind, and the fields shown depend on that
        // kind. Tapping the second picture of the first review opens the image pager at "2/2".
        assertEquals("果汁饮料 （促销价） ¥6.00 ¥15.00 30 [500ml×6]", shown(goods(0, null, m, () -> tapItem(m, R.id.rushBuyGoodsList, 0))));
        assertEquals("修护精华（特价） （特价） ¥99.00 ¥199.00 20 [30ml]", shown(goods(0, null, m, () -> tapItem(m, R.id.sepcialGoodsList, 0))));
        View agent = index(goods(0, null, m, () -> click(m, R.id.zsdlGoodsAction)));
        assertEquals("代理商品套餐 ¥3000.00 销量:5", t(agent, R.id.goodsName) + " " + t(agent, R.id.goodsPrice) + " " + t(agent, R.id.goodsXiaoLiang));
        GoodsActivity page = goods(0, null, m, () -> tapItem(m, R.id.newGoodsList, 0));
        assertEquals("补水面膜 折后价 ¥59.00 ¥99.00 100 [10片装, 20片装]", shown(page));
        WebView details = view(page, GoodsDetailsFragment.class).findViewById(R.id.goodsDetails);
        assertTrue(shadowOf(details).getLastLoadDataWithBaseURL().data.contains("补水保湿面膜。"));
        ((ViewGroup) rows(index(page), R.id.pingLunList, 2).getChildAt(0).findViewById(R.id.commentImgs)).getChildAt(1).performClick();
        assertTrue(texts(next(page, ImagePagerActivity.class).getWindow().getDecorView()).contains("2/2"));
    }

    @Test
    public void specialGoodsReload() {
        login();
        // With zero stock the sold-out block shows and the plus button stops being clickable. A
        // pull-to-refresh picks up a new name and restored stock. A post on the event bus with the
        // details-refresh tag reloads the page too, which the stock of 5 then proves.
        server.state.byId("standards", "std-3a").addProperty("iTotalStockAmount", 0);
        View page = index(goods(3, "goods-3"));
        waitFor("sold out", () -> find(page, R.id.llZwt).getVisibility() == View.VISIBLE && !find(page, R.id.jia).isClickable());
        server.state.byId("goods", "goods-3").addProperty("sName", "修护精华（新）");
        server.state.byId("standards", "std-3a").addProperty("iTotalStockAmount", 20);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        refresh.autoRefresh();
        waitFor("pulled", () -> t(page, R.id.goodsName).equals("修护精华（新）") && !refresh.isRefreshing());
        waitFor("restocked", () -> find(page, R.id.llZwt).getVisibility() == View.GONE && find(page, R.id.jia).isClickable());
        server.state.byId("standards", "std-3a").addProperty("iTotalStockAmount", 5);
        EventBus.getDefault().post(new Object(), "SUBSCRIBER_GOODS_DETAILS_REFRESH");
        waitFor("refreshed", () -> t(page, R.id.kunCun).equals("5"));
    }

    @Test
    public void reviewsCountAndFilterPictures() {
        login();
        GoodsActivity page = goods(2, "goods-1");
        // More reviews moves the pager to page index 2. The counts are three reviews with one
        // picture review, and the picture filter shows the single review that has a reply.
        click(index(page), R.id.morePingLun);
        waitFor("reviews page", () -> ((ViewPager) page.findViewById(R.id.mViewPager)).getCurrentItem() == 2);
        View reviews = view(page, GoodsEvaluateFragment.class);
        assertEquals("评论（3） 有图（1） [补水效果很好, 包装不错, 还可以]", t(reviews, R.id.totalEvaluate) + " " + t(reviews, R.id.youTu)
                + " " + rows(rows(reviews, R.id.pjList, 3), R.id.content));
        click(reviews, R.id.pingJiaAction2);
        assertEquals("[感谢支持]", rows(rows(reviews, R.id.pjList, 1), R.id.huiFuContent));
    }


    @Test
    public void starTogglesFavourite() {
        login();
        GoodsActivity page = goods(2, "goods-1");
        // The first tap stores a favourite of type 1 with goods and standard; the second tap
        // removes it, leaving the table empty.
        click(page, R.id.collectionAction);
        waitForToast("收藏成功");
        assertEquals("1 goods-1 std-1a", f(server.state.t("favorites").get(0), "iType", "uGoodsId", "uStandardsID"));
        click(page, R.id.collectionAction);
        waitForToast("已取消收藏");
        assertTrue(server.state.t("favorites").isEmpty());
    }

    @Test
    public void favouritesOpenAndDelete() {
        // Two favourites of types 1 and 4 are listed. The second opens goods-3 as type 3. With
        // nothing selected, the order action is refused. With the first selected, the same action
        // removes that favourite and leaves fav-2. Selecting the one left sets the all-select
        // icon.
        row("favorites", "ID", "fav-1", "uMemberId", "member-1", "iType", 1, "uGoodsId", "goods-1", "uStandardsID", "std-1a");
        row("favorites", "ID", "fav-2", "uMemberId", "member-1", "iType", 4, "uGoodsId", "goods-3", "uStandardsID", "std-3a");
        login();
        MyCollectionActivity mine = fromMe(main(), "我的收藏", MyCollectionActivity.class);
        ViewGroup list = rows(mine, R.id.goodsList, 2);
        assertEquals("[补水面膜, 修护精华（特价）]", rows(list, R.id.tvGoodsName));
        click(list.getChildAt(1), R.id.llGoodsAction);
        assertEquals("3 goods-3", opened(mine));
        click(mine, R.id.orderAction);
        waitForToast("请选择商品");
        click(list.getChildAt(0), R.id.ivSelect);
        click(mine, R.id.orderAction);
        rows(mine, R.id.goodsList, 1);
        assertEquals("fav-2", f(server.state.t("favorites").get(0), "ID"));
        click(list.getChildAt(0), R.id.ivSelect);
        assertEquals(R.mipmap.all, shadowOf(((ImageView) mine.findViewById(R.id.all2)).getDrawable()).getCreatedFromResId());
    }


    @Test
    public void addToCartMergesAndRaisesBadges() {
        // The first add shows 1 on both the page badge and the main tab badge. Plus raises the buy
        // count to 2, and a second add merges into the same cart line, so there is one line
        // showing 3.
        login();
        MainActivity m = main();
        GoodsActivity page = goods(0, null, m, () -> tapItem(m, R.id.newGoodsList, 0));
        click(page, R.id.addCarAction);
        waitForToast("加入购物车成功");
        waitFor("badges 1", () -> t(page, R.id.tvCartGoodsNum).equals("1") && t(m, R.id.mCarNum).equals("1")
                && m.findViewById(R.id.mCarNum).getVisibility() == View.VISIBLE);
        click(index(page), R.id.jia);
        click(page, R.id.addCarAction);
        waitFor("badges 3", () -> t(page, R.id.tvCartGoodsNum).equals("3") && t(m, R.id.mCarNum).equals("3"));
        assertEquals(1, server.state.t("cartLines").size());
        click(page, R.id.rlCartGoodsNum);
        assertEquals("[3]", rows(rows(view(next(page, CartActivity.class), CarFragment.class), R.id.cartGoodsList, 1), R.id.etGoodsNum));
    }

    @Test
    public void buyRulesQuantityStockAndSpecifyBuy() {
        // The cart already holds 100 of std-1a. An empty count is refused; 100 plus one more goes
        // over stock. Adding 1 is refused because of the cart's 100, and the message carries the
        // goods name.
        line("line-1", 1, "goods-1", "std-1a", 100);
        login();
        GoodsActivity page = goods(2, "goods-1");
        type(index(page), R.id.buyNum, "");
        click(page, R.id.addCarAction);
        waitForToast("请输入购买数量");
        type(index(page), R.id.buyNum, "100");
        click(index(page), R.id.jia);
        waitForToast("购买数量已超过库存");
        type(index(page), R.id.buyNum, "1");
        click(page, R.id.addCarAction);
        waitForToast("补水面膜购买数量已超过库存");
        assertEquals(100, amount("line-1"));
        // The type-0 page opened with no id is the agent package. It cannot go into the cart and
        // can be bought once; a second buy is refused, so one order line holds agent-1.
        GoodsActivity agent = goods(0, null);
        click(agent, R.id.addCarAction);
        waitForToast("该商品无法加入购物车");
        click(agent, R.id.buyAction);
        next(agent, ConfirmOrderActivity.class);
        click(goods(0, null), R.id.buyAction);
        waitForToast("您已购买过该商品，无法再次购买");
        assertEquals(1, server.state.where("orderGoods", "uGoodsId", "agent-1").size());
        // Once goods-2 is removed from the backend, its page shows a not-found message, and the
        // cart, buy and favourite taps leave the favourites empty.
        server.state.t("goods").remove(server.state.byId("goods", "goods-2"));
        GoodsActivity gone = Robolectric.buildActivity(GoodsActivity.class, new Intent(app(), GoodsActivity.class)
                .putExtra("goodsType", 2).putExtra("goodsID", "goods-2")).setup().get();
        waitForToast("商品不存在");
        click(gone, R.id.addCarAction);
        click(gone, R.id.buyAction);
        click(gone, R.id.collectionAction);
        assertTrue(server.state.t("favorites").isEmpty());
    }

    @Test
    public void cartQuantitiesTotalDeleteAndLineKinds() {
        // Four lines are set up: two plain lines, a flash-sale line of type 3 and a special line
        // of type 4; std-4a stock is set to 1. Cart line type 3 opens goods type 1, and type 4
        // opens type 3.
        line("line-1", 1, "goods-1", "std-1a", 2);
        line("line-2", 1, "goods-4", "std-4a", 1);
        line("line-3", 3, "flash-1", "std-4a", 1);
        line("line-4", 4, "goods-3", "std-3a", 1);
        server.state.byId("standards", "std-4a").addProperty("iTotalStockAmount", 1);
        login();
        MainActivity main = main();
        View cart = cart(main);
        ViewGroup rows = rows(cart, R.id.cartGoodsList, 4);
        assertEquals("限时抢购 特价", t(rows.getChildAt(2), R.id.tvTeJia) + " " + t(rows.getChildAt(3), R.id.tvTeJia));
        rows.getChildAt(2).findViewById(R.id.llCartAction).performClick();
        assertEquals("1 flash-1", opened(main));
        rows.getChildAt(3).findViewById(R.id.llCartAction).performClick();
        assertEquals("3 goods-3", opened(main));
        click(rows.getChildAt(0), R.id.ivSelect);
        // Selecting line-1 (two at ¥59) totals ¥118. Plus makes three at ¥177, and minus returns
        // it to two. Plus on line-2 is refused with stock 1. The tab badge counts 2+1+1+1 = 5
        // units.
        assertEquals("¥ 118.00", t(cart, R.id.totalMoney));
        click(rows.getChildAt(0), R.id.ivJiaAction);
        waitFor("3 in the cart", () -> amount("line-1") == 3 && t(cart, R.id.totalMoney).equals("¥ 177.00"));
        click(rows.getChildAt(0), R.id.ivJianAction);
        waitFor("2 in the cart", () -> amount("line-1") == 2);
        click(rows.getChildAt(1), R.id.ivJiaAction);
        waitForToast("购买数量已超过库存");
        waitFor("tab badge", () -> t(main, R.id.mCarNum).equals("5"));
        // Edit mode turns the order button into delete. After the delete, line-1 keeps its amount
        // of 2 and line-2 is gone, so three rows stay and row 2 is now the goods-3 line.
        click(cart, R.id.topRightAction);
        click(rows.getChildAt(0), R.id.ivSelect);
        click(rows.getChildAt(1), R.id.ivSelect);
        assertEquals("删除", t(cart, R.id.orderAction));
        click(cart, R.id.orderAction);
        waitForToast("删除成功");
        rows(cart, R.id.cartGoodsList, 3);
        assertEquals("2 0", amount("line-1") + " " + amount("line-2"));
        SmartRefreshLayout pull = cart.findViewById(R.id.refresh);
        // With zero stock, a refresh shows the sold-out label and hides the special tag; after a
        // restock and another refresh, the count field comes back.
        server.state.byId("standards", "std-3a").addProperty("iTotalStockAmount", 0);
        pull.autoRefresh();
        waitFor("sold out", () -> find(rows.getChildAt(2), R.id.tvGoodsNum).getVisibility() == View.VISIBLE && !pull.isRefreshing());
        assertEquals(View.GONE, find(rows.getChildAt(2), R.id.tvTeJia).getVisibility());
        server.state.byId("standards", "std-3a").addProperty("iTotalStockAmount", 20);
        pull.autoRefresh();
        waitFor("restocked", () -> find(rows.getChildAt(2), R.id.tvGoodsNum).getVisibility() == View.GONE && !pull.isRefreshing());
        assertEquals(View.VISIBLE, find(rows.getChildAt(2), R.id.etGoodsNum).getVisibility());
        click(cart, R.id.topRightAction);
        // After edit mode is left, the stock is cut to 2, so plus on a line already at 2 is
        // refused and both the field and the backend stay at 2.
        server.state.byId("standards", "std-1a").addProperty("iTotalStockAmount", 2);
        click(rows.getChildAt(0), R.id.ivJiaAction);
        waitFor("refused, back to 2", () -> "购买数量已超过库存".equals(ShadowToast.getTextOfLatestToast())
                && t(rows.getChildAt(0), R.id.etGoodsNum).equals("2") && amount("line-1") == 2);
    }

    @Test
    public void buyNowMakesPayableOrder() {
        login();
        // Plus makes two units, so the order holds amount 2 and price 118.0 (2 × 59), and the
        // standard's stock drops from 100 to 98. The flash buy passes a continue dialog and lowers
        // the flash sale's iCount from 30 to 29.
        GoodsActivity page = goods(2, "goods-1");
        click(index(page), R.id.jia);
        click(page, R.id.buyAction);
        JsonObject o = order(next(page, ConfirmOrderActivity.class));
        assertEquals("1 2 118.0 王倩 广东省深圳市南山区科技园路1号", f(o, "iState", "iAmount", "dPrice", "sConsignee", "sAddress"));
        assertEquals("goods-1 std-1a 补水面膜 2 59.0", f(server.state.find("orderGoods", "uOrderId", f(o, "ID")),
                "uGoodsId", "standard", "sGoodsName", "iAmount", "dUnitPrice"));
        assertEquals("98", f(server.state.byId("standards", "std-1a"), "iTotalStockAmount"));
        GoodsActivity flash = goods(1, "flash-1");
        click(flash, R.id.buyAction);
        clickInDialog("继续");
        next(flash, ConfirmOrderActivity.class);
        assertEquals("29", f(server.state.byId("flashSales", "flash-1"), "iCount"));
    }

    @Test
    public void cartChecksOutSelectedLines() {
        line("line-1", 1, "goods-1", "std-1a", 2);
        line("line-2", 1, "goods-4", "std-4a", 3);
        line("line-3", 1, "goods-2", "std-2a", 1);
        // goods-2 is off sale, so select-all takes only line-1 and line-2. The total of ¥154 is 2
        // × 59 = 118 plus 36 for the three of goods-4. The order holds 5 units on two goods rows,
        // and only line-3 stays in the cart.
        server.state.byId("goods", "goods-2").addProperty("bState", false);
        login();
        MainActivity main = main();
        View cart = cart(main);
        rows(cart, R.id.cartGoodsList, 3);
        click(cart, R.id.orderAction);
        waitForToast("请选择商品");
        click(cart, R.id.topAllAction);
        assertEquals("¥ 154.00", t(cart, R.id.totalMoney));
        click(cart, R.id.orderAction);
        JsonObject o = order(next(main, ConfirmOrderActivity.class));
        assertEquals("5 154.0 2", f(o, "iAmount", "dPrice") + " " + server.state.where("orderGoods", "uOrderId", f(o, "ID")).size());
        assertEquals("[line-3]", server.state.t("cartLines").stream().map(l -> f(l, "ID")).collect(Collectors.toList()).toString());
    }

    @Test
    public void confirmPicksAddressAndPays() {
        // A second, non-default address is added. The confirm screen starts on the default one,
        // and picking row 1 closes the picker and shows the new address. Paying passes the order
        // number to PayActivity, and the order is stored with the picked consignee and phone and
        // still in state 1.
        row("addresses", "ID", "address-2", "uMemberId", "member-1", "sName", "李雷", "sTel", "13900000000", "sProvinces", "四川省",
                "sCity", "成都市", "sCounty", "锦江区", "sAddress", "春熙路2号", "bDefault", false);
        login();
        ConfirmOrderActivity confirm = buyNow();
        waitFor("default address", () -> t(confirm, R.id.userName).equals("王倩"));
        assertEquals("[补水面膜] 合计：¥ 59.00", rows(find(confirm, R.id.goodsList), R.id.goodsName) + " " + t(confirm, R.id.totalMoney));
        click(confirm, R.id.addressAction);
        AddressListActivity pick = next(confirm, AddressListActivity.class);
        tapItem(pick, R.id.addressList, 1);
        assertTrue(pick.isFinishing());
        waitFor("picked address", () -> t(confirm, R.id.address).equals("提货地址：四川省成都市锦江区春熙路2号"));
        click(confirm, R.id.orderAction);
        clickInDialog("确定");
        PayActivity pay = next(confirm, PayActivity.class);
        assertEquals(f(order(confirm), "sOrderNo"), pay.getIntent().getStringExtra("sOrderNo"));
        waitFor("amount to pay", () -> t(pay, R.id.tvPayMoney).equals("¥59.00"));
        assertEquals("李雷 13900000000 1", f(order(confirm), "sConsignee", "sTel", "iState"));
    }

    @Test
    public void confirmWithoutAddress() {
        // Deleting the only address in the picker leaves the confirm screen with no address, so
        // placing the order is refused.
        login();
        ConfirmOrderActivity confirm = buyNow();
        click(confirm, R.id.addressAction);
        AddressListActivity pick = next(confirm, AddressListActivity.class);
        click(rows(pick, R.id.addressList, 1).getChildAt(0), R.id.delAction);
        clickInDialog("确认");
        waitFor("no address", () -> t(confirm, R.id.address).equals("请选择提货地址"));
        click(confirm, R.id.orderAction);
        waitForToast("请选择提货地址");
    }


    @Test
    public void addressesAddDefaultEditDelete() {
        // A new address starts filled with the member's name and phone. Saving is refused with no
        // region chosen. After the region dialog's default is confirmed, a ten-digit phone is
        // refused and an eleven-digit one is saved as non-default.
        login();
        AddressListActivity list = fromMe(main(), "收货信息", AddressListActivity.class);
        ViewGroup rows = rows(list, R.id.addressList, 1);
        click(list, R.id.newAddressAction);
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        assertEquals("王倩 13800000000", t(edit, R.id.userName) + " " + t(edit, R.id.userPhone));
        type(edit, R.id.userName, "李雷");
        type(edit, R.id.addressContent, "春熙路2号");
        click(edit, R.id.saveActon);
        waitForToast("请填写收货人完整信息");
        click(edit, R.id.addressAction);
        clickInDialog("确定");
        assertEquals("四川省、成都市、锦江区", t(edit, R.id.addressAction));
        type(edit, R.id.userPhone, "1390000000");
        click(edit, R.id.saveActon);
        waitForToast("请输入正确手机号");
        type(edit, R.id.userPhone, "13900000000");
        click(edit, R.id.saveActon);
        waitForToast("添加成功");
        rows(list, R.id.addressList, 2);
        JsonObject added = server.state.t("addresses").get(1);
        assertEquals("李雷 13900000000 四川省 成都市 锦江区 春熙路2号 false", f(added, "sName", "sTel", "sProvinces", "sCity", "sCounty", "sAddress", "bDefault"));
        // Setting row 1 as default moves the flag from the first address to the new one. The edit
        // is saved, and deleting row 0 leaves only the new address, both on screen and on the
        // backend.
        click(rows.getChildAt(1), R.id.moRenAction);
        waitFor("new default", () -> f(added, "bDefault").equals("true") && f(server.state.t("addresses").get(0), "bDefault").equals("false"));
        click(rows.getChildAt(1), R.id.editAction);
        EditAddressActivity again = next(list, EditAddressActivity.class);
        type(again, R.id.addressContent, "春熙路3号");
        click(again, R.id.saveActon);
        waitForToast("修改成功");
        waitFor("reloaded", () -> t(rows.getChildAt(1), R.id.address).endsWith("春熙路3号"));
        click(rows.getChildAt(0), R.id.delAction);
        clickInDialog("确认");
        waitForToast("删除成功");
        assertEquals("[李雷] 1", rows(rows(list, R.id.addressList, 1), R.id.userName) + " " + server.state.t("addresses").size());
    }
}
