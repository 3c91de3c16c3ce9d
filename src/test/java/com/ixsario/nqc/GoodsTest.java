package com.ixsario.nqc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.weight.utils.StringUtils;
import com.google.gson.JsonObject;
import com.ixsario.nqc.entity.CenterItemEntity;
import com.ixsario.nqc.popup.GoodsSortPopup;
import com.ixsario.nqc.ui.GoodsActivity;
import com.ixsario.nqc.ui.GoodsListActivity;
import com.ixsario.nqc.ui.MainActivity;
import com.ixsario.nqc.ui.AddressListActivity;
import com.ixsario.nqc.ui.CartActivity;
import com.ixsario.nqc.ui.ConfirmOrderActivity;
import com.ixsario.nqc.ui.EditAddressActivity;
import com.ixsario.nqc.ui.PayActivity;
import com.ixsario.nqc.ui.fragment.CarFragment;
import com.ixsario.nqc.ui.MyCollectionActivity;
import com.ixsario.nqc.ui.fragment.CenterFragment;
import com.ixsario.nqc.ui.fragment.GoodsEvaluateFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.simple.eventbus.EventBus;
import java.util.stream.Collectors;
import com.ixsario.nqc.ui.RushBuyActivity;
import com.ixsario.nqc.ui.fragment.GoodsDetailsFragment;
import com.ixsario.nqc.weight.phoneview.ImagePagerActivity;
import android.webkit.WebView;
import cn.iwgang.countdownview.CountdownView;
import com.ixsario.nqc.ui.fragment.ClassFragment;
import com.ixsario.nqc.ui.fragment.FindFragment;
import com.ixsario.nqc.ui.fragment.GoodsIndexFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods and cart jobs (a tall screen, so that lists show all their rows): categories, goods list, flash sale, goods pages, reviews, favourites, cart, orders, addresses. */
@Config(qualifiers = "h2400dp")
public class GoodsTest extends AppTest {

    // ---- helpers ------------------------------------------------------------------------------

    private MainActivity main() {
        StringUtils.saveFirstLogin(app(), true);
        MainActivity.classId = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home feed", () -> main.findViewById(R.id.jiaMengConternt) != null
                && text(main, R.id.jiaMengConternt).length() > 0);
        return main;
    }

    /** The visible fragment of that class, searched through child fragment managers too. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T frag(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return (T) f;
            T child = frag(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static <T extends Fragment> View fragView(FragmentActivity a, Class<T> type) {
        waitFor(type.getSimpleName(), () -> frag(a.getSupportFragmentManager(), type) != null);
        return frag(a.getSupportFragmentManager(), type).getView();
    }

    /** Clicks the view and lets the main looper run (ButterKnife ignores a second click before it does). */
    private static void click(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible view under root showing exactly that text. */
    private static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static void clickInDialog(String text) {
        waitFor("dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** The text of the view id in each row of a list, in order. */
    private static List<String> rows(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** The row of the list showing that text. */
    private static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    private static void waitRows(ViewGroup list, int count) {
        waitFor(count + " rows", () -> list.getChildCount() == count);
    }

    private static Intent started(Activity from) {
        Intent[] i = new Intent[1];
        waitFor("started activity", () -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        return i[0];
    }

    // ---- C3 categories ------------------------------------------------------------------------

    @Test
    public void findTabShowsCategoriesFollowsAHomeCategoryReloadsAndOpensTheGoodsOfACell() {
        login();
        MainActivity main = main();
        RecyclerView homeClasses = main.findViewById(R.id.classList);
        waitFor("home categories", () -> homeClasses.getChildCount() == 2);
        homeClasses.getChildAt(1).findViewById(R.id.itemAction).performClick();
        View find = fragView(main, FindFragment.class);
        assertTrue(((CheckBox) main.findViewById(R.id.mLookList)).isChecked());
        AdapterView<?> tops = find.findViewById(R.id.classList);
        waitRows(tops, 2);
        RecyclerView cells = fragView(main, ClassFragment.class).findViewById(R.id.classList);
        waitFor("cells of 休闲食品", () -> withText(cells, "零食") != null);

        JsonObject cat = new JsonObject();
        cat.addProperty("ID", "cat-3");
        cat.addProperty("uParentId", backend.State.NIL);
        cat.addProperty("sName", "家居");
        server.state.t("categories").add(cat);
        ((CheckBox) main.findViewById(R.id.mIndex)).performClick();
        ((CheckBox) main.findViewById(R.id.mLookList)).performClick();
        waitRows(tops, 3);
        assertNotNull(withText(cells, "饮品"));

        rowWith(cells, "零食").findViewById(R.id.classAction).performClick();
        GoodsListActivity list = next(main, GoodsListActivity.class);
        ViewGroup goods = list.findViewById(R.id.goodsList);
        waitRows(goods, 1);
        assertEquals("[坚果礼盒]", rows(goods, R.id.goodsName).toString());
    }

    @Test
    public void findTabToastsANetworkErrorWithoutLeavingTheLoadingDialog() throws Exception {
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
            server = Server.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        }
    }

    // ---- C4 goods list ------------------------------------------------------------------------

    @Test
    public void goodsListSearchesSortsFiltersAndOpensSpecialGoodsAsSpecial() throws Exception {
        login();
        MainActivity main = main();
        click(main, R.id.searchGoodsAction);
        GoodsListActivity list = next(main, GoodsListActivity.class);
        ViewGroup goods = list.findViewById(R.id.goodsList);
        waitRows(goods, 4);
        assertEquals("[补水面膜, 坚果礼盒, 修护精华（特价）, 果汁饮料]", rows(goods, R.id.goodsName).toString());

        click(list, R.id.serarchKeyAction);
        Field f = GoodsListActivity.class.getDeclaredField("goodsSortPopup");
        f.setAccessible(true);
        ((GoodsSortPopup) f.get(list)).getContentView().findViewById(R.id.sortDownAction).performClick();
        waitFor("price down", () -> rows(goods, R.id.goodsName).get(0).equals("修护精华（特价）"));
        assertEquals("[修护精华（特价）, 坚果礼盒, 补水面膜, 果汁饮料]", rows(goods, R.id.goodsName).toString());
        assertEquals("价格降序", text(list, R.id.serarchKeyAction));

        click(list, R.id.serarchCuXiaoAction);
        waitRows(goods, 2);
        click(list, R.id.serarchClassAction);
        View drawer = list.findViewById(R.id.goodsClass);
        waitFor("class filters", () -> withText(drawer, "面膜") != null);
        withText(drawer, "面膜").performClick();
        withText(drawer, "饮品").performClick();
        click(list, R.id.confirmAction);
        waitRows(goods, 1);
        assertEquals("[补水面膜]", rows(goods, R.id.goodsName).toString());

        click(list, R.id.resetAction);
        click(list, R.id.serarchCuXiaoAction);
        waitRows(goods, 4);
        ((EditText) list.findViewById(R.id.etSeartch)).setText("精华");
        click(list, R.id.searchAction);
        waitFor("search", () -> rows(goods, R.id.goodsName).toString().equals("[修护精华（特价）]"));
        ((AdapterView<?>) goods).performItemClick(goods.getChildAt(0), 0, 0);
        Intent open = started(list);
        assertEquals(3, open.getIntExtra("goodsType", 0));
        assertEquals("goods-3", open.getStringExtra("goodsID"));
    }

    // ---- C5 flash sale ------------------------------------------------------------------------

    @Test
    public void flashSaleCountsDownListsItsGoodsAndOpensOneAsFlashSale() {
        login();
        MainActivity main = main();
        click(main, R.id.moreRushBuyAction);
        RushBuyActivity rush = next(main, RushBuyActivity.class);
        ViewGroup list = rush.findViewById(R.id.reshBuyGoods);
        waitRows(list, 1);
        waitFor("countdown", () -> ((CountdownView) rush.findViewById(R.id.reshBuyTime)).getRemainTime() > 0);
        assertEquals("距结束还剩", text(rush, R.id.reshBuy));
        assertTrue(((CountdownView) rush.findViewById(R.id.reshBuyTime)).getRemainTime() > 23 * 3600 * 1000L);
        assertEquals("[果汁饮料]", rows(list, R.id.goodsName).toString());
        assertEquals("去抢购", rows(list, R.id.goodsAction).get(0));
        click(list.getChildAt(0), R.id.goodsAction);
        Intent open = started(rush);
        assertEquals(1, open.getIntExtra("goodsType", 0));
        assertEquals("flash-1", open.getStringExtra("goodsID"));
    }

    // ---- C6 goods pages -----------------------------------------------------------------------

    /** Opens the goods page that the tap starts and waits for its product page. */
    private static View goodsPage(Activity from, Runnable tap) {
        tap.run();
        GoodsActivity goods = next(from, GoodsActivity.class);
        View index = fragView(goods, GoodsIndexFragment.class);
        waitFor("goods detail", () -> ((TextView) index.findViewById(R.id.goodsName)).getText().length() > 0);
        return index;
    }

    private static String shown(View page) {
        return text(page, R.id.goodsName) + " " + text(page, R.id.goodsReserve) + " " + text(page, R.id.goodsPrice) + " "
                + text(page, R.id.goodsPrice2) + " " + text(page, R.id.kunCun) + " " + texts(page.findViewById(R.id.tagList));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tapItem(Activity a, int listId, int position) {
        AdapterView<?> list = a.findViewById(listId);
        waitFor("items", () -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void goodsPagesShowEachKindOfGoodsTheirDetailsAndAReviewPictureLarge() {
        login();
        MainActivity main = main();
        View flash = goodsPage(main, () -> tapItem(main, R.id.rushBuyGoodsList, 0));
        assertEquals("果汁饮料 （促销价） ¥6.00 ¥15.00 30 [500ml×6]", shown(flash));
        View special = goodsPage(main, () -> tapItem(main, R.id.sepcialGoodsList, 0));
        assertEquals("修护精华（特价） （特价） ¥99.00 ¥199.00 20 [30ml]", shown(special));
        View agent = goodsPage(main, () -> click(main, R.id.zsdlGoodsAction));
        assertEquals("代理商品套餐 ¥3000.00 销量:5", text(agent, R.id.goodsName) + " " + text(agent, R.id.goodsPrice) + " " + text(agent, R.id.goodsXiaoLiang));
        View goods = goodsPage(main, () -> tapItem(main, R.id.newGoodsList, 0));
        assertEquals("补水面膜 折后价 ¥59.00 ¥99.00 100 [10片装, 20片装]", shown(goods));
        GoodsActivity page = (GoodsActivity) goods.getContext();
        WebView details = fragView(page, GoodsDetailsFragment.class).findViewById(R.id.goodsDetails);
        assertTrue(shadowOf(details).getLastLoadDataWithBaseURL().data.contains("补水保湿面膜。"));

        ViewGroup reviews = goods.findViewById(R.id.pingLunList);
        waitRows(reviews, 2);
        ((ViewGroup) reviews.getChildAt(0).findViewById(R.id.commentImgs)).getChildAt(1).performClick();
        ImagePagerActivity big = next(page, ImagePagerActivity.class);
        assertTrue(texts(big.getWindow().getDecorView()).contains("2/2"));
    }

    /** The goods page of that kind, as its launchers open it, once its product page has loaded. */
    private static GoodsActivity goods(int type, String id) {
        GoodsActivity page = Robolectric.buildActivity(GoodsActivity.class, new Intent(app(), GoodsActivity.class)
                .putExtra("goodsType", type).putExtra("goodsID", id)).setup().get();
        View index = fragView(page, GoodsIndexFragment.class);
        waitFor("goods detail", () -> ((TextView) index.findViewById(R.id.goodsName)).getText().length() > 0);
        return page;
    }

    @Test
    public void specialGoodsPageReloadsOnPullAndAfterPayment() {
        login();
        View page = fragView(goods(3, "goods-3"), GoodsIndexFragment.class);
        JsonObject g = server.state.byId("goods", "goods-3");
        g.addProperty("sName", "修护精华（新）");
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        refresh.autoRefresh();
        waitFor("pulled", () -> text(page, R.id.goodsName).equals("修护精华（新）") && !refresh.isRefreshing());
        server.state.byId("standards", "std-3a").addProperty("iTotalStockAmount", 5);
        EventBus.getDefault().post(new Object(), "SUBSCRIBER_GOODS_DETAILS_REFRESH");
        waitFor("refreshed", () -> text(page, R.id.kunCun).equals("5"));
    }

    // ---- C7 reviews ---------------------------------------------------------------------------

    @Test
    public void reviewsPageCountsAndFiltersReviewsWithPictures() {
        login();
        GoodsActivity page = goods(2, "goods-1");
        click(fragView(page, GoodsIndexFragment.class), R.id.morePingLun);
        waitFor("reviews page", () -> ((ViewPager) page.findViewById(R.id.mViewPager)).getCurrentItem() == 2);
        View reviews = fragView(page, GoodsEvaluateFragment.class);
        ViewGroup list = reviews.findViewById(R.id.pjList);
        waitRows(list, 3);
        assertEquals("评论（3） 有图（1）", text(reviews, R.id.totalEvaluate) + " " + text(reviews, R.id.youTu));
        assertEquals("[补水效果很好, 包装不错, 还可以]", rows(list, R.id.content).toString());
        click(reviews, R.id.pingJiaAction2);
        waitRows(list, 1);
        assertEquals("感谢支持", text(list.getChildAt(0), R.id.huiFuContent));
    }

    // ---- C8, C9 favourites --------------------------------------------------------------------

    @Test
    public void starTogglesTheFavourite() {
        login();
        GoodsActivity page = goods(2, "goods-1");
        click(page, R.id.collectionAction);
        waitForToast("收藏成功");
        JsonObject f = server.state.t("favorites").get(0);
        assertEquals("1 goods-1 std-1a", f.get("iType") + " " + f.get("uGoodsId").getAsString() + " " + f.get("uStandardsID").getAsString());
        click(page, R.id.collectionAction);
        waitForToast("已取消收藏");
        assertTrue(server.state.t("favorites").isEmpty());
    }

    private static void favourite(String id, int type, String goods, String std) {
        JsonObject f = new JsonObject();
        f.addProperty("ID", id);
        f.addProperty("uMemberId", "member-1");
        f.addProperty("iType", type);
        f.addProperty("uGoodsId", goods);
        f.addProperty("uStandardsID", std);
        server.state.t("favorites").add(f);
    }

    /** Opens an entry of the "me" tab's grid. */
    private static <T extends Activity> T fromMe(MainActivity main, String item, Class<T> screen) {
        ((CheckBox) main.findViewById(R.id.mAboutMe)).performClick();
        AdapterView<?> grid = fragView(main, CenterFragment.class).findViewById(R.id.centerItem);
        waitFor("me grid", () -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount() && grid.getChildCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((CenterItemEntity) grid.getAdapter().getItem(i)).itemName.equals(item)) grid.performItemClick(grid.getChildAt(i), i, i);
        return next(main, screen);
    }

    @Test
    public void favouritesListOpensSelectsAndDeletes() {
        favourite("fav-1", 1, "goods-1", "std-1a");
        favourite("fav-2", 4, "goods-3", "std-3a");
        login();
        MyCollectionActivity mine = fromMe(main(), "我的收藏", MyCollectionActivity.class);
        ViewGroup list = mine.findViewById(R.id.goodsList);
        waitRows(list, 2);
        assertEquals("[补水面膜, 修护精华（特价）]", rows(list, R.id.tvGoodsName).toString());
        click(list.getChildAt(1), R.id.llGoodsAction);
        Intent open = started(mine);
        assertEquals(3 + " goods-3", open.getIntExtra("goodsType", 0) + " " + open.getStringExtra("goodsID"));
        click(mine, R.id.orderAction);
        waitForToast("请选择商品");
        click(list.getChildAt(0), R.id.ivSelect);
        click(mine, R.id.orderAction);
        waitRows(list, 1);
        assertEquals("[fav-2]", server.state.t("favorites").stream().map(r -> r.get("ID").getAsString()).collect(Collectors.toList()).toString());
    }

    // ---- C10, C11 cart ------------------------------------------------------------------------

    private static void cartLine(String id, int type, String goods, String std, int amount) {
        JsonObject l = new JsonObject();
        l.addProperty("ID", id);
        l.addProperty("uMemberId", "member-1");
        l.addProperty("iType", type);
        l.addProperty("uGoodsId", goods);
        l.addProperty("uStandardsID", std);
        l.addProperty("iAmount", amount);
        server.state.t("cartLines").add(l);
    }

    private static int amount(String lineId) {
        JsonObject l = server.state.byId("cartLines", lineId);
        return l == null ? 0 : l.get("iAmount").getAsInt();
    }

    /** The cart tab's line list once it shows that many lines. */
    private static RecyclerView cart(MainActivity main, int lines) {
        ((CheckBox) main.findViewById(R.id.mCarList)).performClick();
        RecyclerView rows = fragView(main, CarFragment.class).findViewById(R.id.cartGoodsList);
        waitRows(rows, lines);
        return rows;
    }

    @Test
    public void addToCartMergesTheLineAndRaisesBothBadges() {
        login();
        MainActivity main = main();
        View index = goodsPage(main, () -> tapItem(main, R.id.newGoodsList, 0));
        GoodsActivity page = (GoodsActivity) index.getContext();
        click(page, R.id.addCarAction);
        waitForToast("加入购物车成功");
        assertEquals("1", text(page, R.id.tvCartGoodsNum));
        waitFor("tab badge", () -> text(main, R.id.mCarNum).equals("1") && main.findViewById(R.id.mCarNum).getVisibility() == View.VISIBLE);
        click(index, R.id.jia);
        click(page, R.id.addCarAction);
        waitFor("merged line", () -> server.state.t("cartLines").size() == 1 && server.state.t("cartLines").get(0).get("iAmount").getAsInt() == 3);
        waitFor("tab badge 3", () -> text(main, R.id.mCarNum).equals("3"));
        assertEquals("3", text(page, R.id.tvCartGoodsNum));
        click(page, R.id.rlCartGoodsNum);
        RecyclerView rows = fragView(next(page, CartActivity.class), CarFragment.class).findViewById(R.id.cartGoodsList);
        waitRows(rows, 1);
        assertEquals("[3]", rows(rows, R.id.etGoodsNum).toString());
    }

    @Test
    public void goodsPageRefusesAnEmptyQuantityMoreThanTheStockAndCartingOrRebuyingASpecifyBuyItem() {
        cartLine("line-1", 1, "goods-1", "std-1a", 100);
        login();
        GoodsActivity page = goods(2, "goods-1");
        View index = fragView(page, GoodsIndexFragment.class);
        ((EditText) index.findViewById(R.id.buyNum)).setText("");
        click(page, R.id.addCarAction);
        waitForToast("请输入购买数量");
        ((EditText) index.findViewById(R.id.buyNum)).setText("100");
        click(index, R.id.jia);
        waitForToast("购买数量已超过库存");
        ((EditText) index.findViewById(R.id.buyNum)).setText("1");
        click(page, R.id.addCarAction);
        waitForToast("补水面膜购买数量已超过库存");
        assertEquals(100, amount("line-1"));

        GoodsActivity agent = goods(0, null);
        click(agent, R.id.addCarAction);
        waitForToast("该商品无法加入购物车");
        click(agent, R.id.buyAction);
        next(agent, ConfirmOrderActivity.class);
        click(goods(0, null), R.id.buyAction);
        waitForToast("您已购买过该商品，无法再次购买");
        assertEquals(1, server.state.t("orders").size());
    }

    @Test
    public void cartChangesQuantitiesTotalsTheSelectionAndDeletesInManageMode() {
        cartLine("line-1", 1, "goods-1", "std-1a", 2);
        cartLine("line-2", 1, "goods-4", "std-4a", 1);
        server.state.byId("standards", "std-4a").addProperty("iTotalStockAmount", 1);
        login();
        MainActivity main = main();
        RecyclerView rows = cart(main, 2);
        View cart = fragView(main, CarFragment.class);
        click(rows.getChildAt(0), R.id.ivSelect);
        assertEquals("¥ 118.00", text(cart, R.id.totalMoney));
        click(rows.getChildAt(0), R.id.ivJiaAction);
        waitFor("3 in the cart", () -> amount("line-1") == 3);
        assertEquals("¥ 177.00", text(cart, R.id.totalMoney));
        click(rows.getChildAt(0), R.id.ivJianAction);
        waitFor("2 in the cart", () -> amount("line-1") == 2);
        click(rows.getChildAt(1), R.id.ivJiaAction);
        waitForToast("购买数量已超过库存");
        assertEquals(1, amount("line-2"));
        waitFor("tab badge", () -> text(main, R.id.mCarNum).equals("3"));

        click(cart, R.id.topRightAction);
        assertEquals("删除", text(cart, R.id.orderAction));
        click(rows.getChildAt(0), R.id.ivSelect);
        click(rows.getChildAt(1), R.id.ivSelect);
        click(cart, R.id.orderAction);
        waitForToast("删除成功");
        waitRows(rows, 1);
        assertEquals(0, amount("line-2"));
        assertEquals(2, amount("line-1"));
    }

    @Test
    public void cartOpensFlashSaleAndSpecialLinesAsTheirOwnKind() {
        cartLine("line-1", 3, "flash-1", "std-4a", 1);
        cartLine("line-2", 4, "goods-3", "std-3a", 1);
        login();
        MainActivity main = main();
        RecyclerView rows = cart(main, 2);
        assertEquals("[限时抢购, 特价]", rows(rows, R.id.tvTeJia).toString());
        rows.getChildAt(0).findViewById(R.id.llCartAction).performClick();
        Intent flash = started(main);
        assertEquals("1 flash-1", flash.getIntExtra("goodsType", 0) + " " + flash.getStringExtra("goodsID"));
        rows.getChildAt(1).findViewById(R.id.llCartAction).performClick();
        Intent special = started(main);
        assertEquals("3 goods-3", special.getIntExtra("goodsType", 0) + " " + special.getStringExtra("goodsID"));
    }

    // ---- C12, C13 orders ----------------------------------------------------------------------

    @Test
    public void buyNowMakesAPayableOrderAndTheFlashSaleAsksFirst() {
        login();
        GoodsActivity page = goods(2, "goods-1");
        click(fragView(page, GoodsIndexFragment.class), R.id.jia);
        click(page, R.id.buyAction);
        String no = next(page, ConfirmOrderActivity.class).getIntent().getStringExtra("orderNum");
        JsonObject o = server.state.find("orders", "sOrderNo", no);
        assertEquals("1 2 118.0 王倩 广东省深圳市南山区科技园路1号", o.get("iState") + " " + o.get("iAmount") + " " + o.get("dPrice") + " "
                + o.get("sConsignee").getAsString() + " " + o.get("sAddress").getAsString());
        JsonObject line = server.state.find("orderGoods", "uOrderId", o.get("ID").getAsString());
        assertEquals("goods-1 std-1a 补水面膜 2 59.0", line.get("uGoodsId").getAsString() + " " + line.get("standard").getAsString() + " "
                + line.get("sGoodsName").getAsString() + " " + line.get("iAmount") + " " + line.get("dUnitPrice"));
        assertEquals(98, server.state.byId("standards", "std-1a").get("iTotalStockAmount").getAsInt());

        GoodsActivity flash = goods(1, "flash-1");
        click(flash, R.id.buyAction);
        clickInDialog("继续");
        next(flash, ConfirmOrderActivity.class);
        assertEquals(29, server.state.byId("flashSales", "flash-1").get("iCount").getAsInt());
    }

    @Test
    public void cartChecksOutTheSelectedLinesThatCanBeBought() {
        cartLine("line-1", 1, "goods-1", "std-1a", 2);
        cartLine("line-2", 1, "goods-4", "std-4a", 3);
        cartLine("line-3", 1, "goods-2", "std-2a", 1);
        server.state.byId("goods", "goods-2").addProperty("bState", false);
        login();
        MainActivity main = main();
        RecyclerView rows = cart(main, 3);
        View cart = fragView(main, CarFragment.class);
        click(cart, R.id.orderAction);
        waitForToast("请选择商品");
        click(cart, R.id.topAllAction);
        assertEquals("¥ 154.00", text(cart, R.id.totalMoney));
        click(cart, R.id.orderAction);
        String no = next(main, ConfirmOrderActivity.class).getIntent().getStringExtra("orderNum");
        JsonObject o = server.state.find("orders", "sOrderNo", no);
        assertEquals("5 154.0", o.get("iAmount") + " " + o.get("dPrice"));
        assertEquals(2, server.state.where("orderGoods", "uOrderId", o.get("ID").getAsString()).size());
        assertEquals("[line-3]", server.state.t("cartLines").stream().map(r -> r.get("ID").getAsString()).collect(Collectors.toList()).toString());
    }

    // ---- C14 confirm ---------------------------------------------------------------------------

    private static void address(String id, String name) {
        JsonObject a = server.state.byId("addresses", "address-1").deepCopy();
        a.addProperty("ID", id);
        a.addProperty("sName", name);
        a.addProperty("bDefault", false);
        server.state.t("addresses").add(a);
    }

    private static ConfirmOrderActivity confirm() {
        GoodsActivity page = goods(2, "goods-1");
        click(page, R.id.buyAction);
        ConfirmOrderActivity confirm = next(page, ConfirmOrderActivity.class);
        waitFor("order goods", () -> ((ViewGroup) confirm.findViewById(R.id.goodsList)).getChildCount() == 1);
        return confirm;
    }

    @Test
    public void confirmShowsTheOrderTakesAnotherPickUpAddressAndGoesToPay() {
        address("address-2", "李雷");
        login();
        ConfirmOrderActivity confirm = confirm();
        waitFor("default address", () -> text(confirm, R.id.userName).equals("王倩"));
        assertEquals("[补水面膜]", rows(confirm.findViewById(R.id.goodsList), R.id.goodsName).toString());
        assertEquals("合计：¥ 59.00", text(confirm, R.id.totalMoney));
        click(confirm, R.id.addressAction);
        AddressListActivity pick = next(confirm, AddressListActivity.class);
        AdapterView<?> list = pick.findViewById(R.id.addressList);
        waitRows(list, 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(pick.isFinishing());
        waitFor("picked address", () -> text(confirm, R.id.userName).equals("李雷"));
        click(confirm, R.id.orderAction);
        clickInDialog("确定");
        String no = confirm.getIntent().getStringExtra("orderNum");
        assertEquals(no, next(confirm, PayActivity.class).getIntent().getStringExtra("sOrderNo"));
        assertEquals("李雷 1", server.state.find("orders", "sOrderNo", no).get("sConsignee").getAsString() + " "
                + server.state.find("orders", "sOrderNo", no).get("iState"));
    }

    @Test
    public void confirmAsksForAnAddressOnceTheLastOneIsDeleted() {
        login();
        ConfirmOrderActivity confirm = confirm();
        click(confirm, R.id.addressAction);
        AddressListActivity pick = next(confirm, AddressListActivity.class);
        ViewGroup list = pick.findViewById(R.id.addressList);
        waitRows(list, 1);
        click(list.getChildAt(0), R.id.delAction);
        clickInDialog("确认");
        waitFor("no address", () -> text(confirm, R.id.address).equals("请选择提货地址"));
        click(confirm, R.id.orderAction);
        waitForToast("请选择提货地址");
        assertTrue(server.state.t("addresses").isEmpty());
    }

    // ---- C15 addresses -------------------------------------------------------------------------

    @Test
    public void addressesAreAddedWithTheRegionWheelSetDefaultEditedAndDeleted() {
        login();
        AddressListActivity list = fromMe(main(), "收货信息", AddressListActivity.class);
        ViewGroup rows = list.findViewById(R.id.addressList);
        waitRows(rows, 1);
        click(list, R.id.newAddressAction);
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        assertEquals("王倩 13800000000", text(edit, R.id.userName) + " " + text(edit, R.id.userPhone));
        ((EditText) edit.findViewById(R.id.userName)).setText("李雷");
        ((EditText) edit.findViewById(R.id.addressContent)).setText("春熙路2号");
        click(edit, R.id.saveActon);
        waitForToast("请填写收货人完整信息");
        click(edit, R.id.addressAction);
        clickInDialog("确定");
        assertEquals("四川省、成都市、锦江区", text(edit, R.id.addressAction));
        ((EditText) edit.findViewById(R.id.userPhone)).setText("1390000000");
        click(edit, R.id.saveActon);
        waitForToast("请输入正确手机号");
        ((EditText) edit.findViewById(R.id.userPhone)).setText("13900000000");
        click(edit, R.id.saveActon);
        waitForToast("添加成功");
        waitRows(rows, 2);
        JsonObject added = server.state.t("addresses").get(1);
        assertEquals("李雷 13900000000 四川省成都市锦江区春熙路2号 false", added.get("sName").getAsString() + " " + added.get("sTel").getAsString() + " "
                + added.get("sProvinces").getAsString() + added.get("sCity").getAsString() + added.get("sCounty").getAsString()
                + added.get("sAddress").getAsString() + " " + added.get("bDefault"));

        click(rows.getChildAt(1), R.id.moRenAction);
        waitFor("new default", () -> added.get("bDefault").getAsBoolean() && !server.state.byId("addresses", "address-1").get("bDefault").getAsBoolean());
        click(rows.getChildAt(1), R.id.editAction);
        EditAddressActivity again = next(list, EditAddressActivity.class);
        assertEquals("四川省、成都市、锦江区", text(again, R.id.addressAction));
        ((EditText) again.findViewById(R.id.addressContent)).setText("春熙路3号");
        click(again, R.id.saveActon);
        waitForToast("修改成功");
        assertEquals("春熙路3号", added.get("sAddress").getAsString());
        waitFor("reloaded", () -> text(rows.getChildAt(1), R.id.address).endsWith("春熙路3号"));
        click(rows.getChildAt(0), R.id.delAction);
        clickInDialog("确认");
        waitForToast("删除成功");
        assertEquals(1, server.state.t("addresses").size());
        waitRows(rows, 1);
        assertEquals("李雷", text(rows.getChildAt(0), R.id.userName));
    }
}
