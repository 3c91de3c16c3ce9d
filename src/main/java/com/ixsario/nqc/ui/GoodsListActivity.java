/*
 * Shows a paged, filterable list of goods fetched from a server, and lets the user query again by
 * keyword, sort order, a promotion-only toggle and category checkboxes picked in a side drawer.
 * Each query path first resets or advances iPageIndex and then calls getData, which posts the
 * current filter fields as JSON under request code 0. The category tree is requested once, under
 * code 1. Both replies come back through success, which branches on the code, replaces or extends
 * allList or allClassList and refreshes the matching adapter. A scroll listener compares the
 * scroll offset with the measured search-bar height to show a pinned toolbar copy, and the isTop
 * flag it sets decides which toolbar the sort popup is anchored to.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.GoodsClassAdapter;
import com.ixsario.nqc.adapter.GoodsListAdapter;
import com.ixsario.nqc.entity.ClassTypeEntity;
import com.ixsario.nqc.entity.GoodsEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.popup.GoodsSortPopup;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.ObservableScrollView;
import com.ixsario.nqc.weight.ScrollViewListener;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表
 */
public class GoodsListActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnLoadMoreListener, OnRefreshListener, GoodsSortPopup.GoodsSortPopupListener, GoodsClassAdapter.OnClickClassListener,
        ScrollViewListener, AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // Binding has to follow setContentView, so the ids can be found, and precede inintView,
        // which uses the bound views at once and would otherwise see null fields.
        ButterKnife.bind(this);
        inintView();

    }

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.scrollView)
    ObservableScrollView scroll;
    @BindView(R.id.serarch)
    LinearLayout serarch;
    @BindView(R.id.retop)
    RelativeLayout retop;
    @BindView(R.id.retop1)
    RelativeLayout retop1;
    @BindView(R.id.etSeartch)
    EditText etSeartch;
    @BindView(R.id.serarchKeyAction)
    TextView serarchKeyAction;
    @BindView(R.id.serarchKeyAction1)
    TextView serarchKeyAction1;
    @BindView(R.id.serarchCuXiaoAction)
    TextView serarchCuXiaoAction;
    @BindView(R.id.serarchCuXiaoAction1)
    TextView serarchCuXiaoAction1;
    @BindView(R.id.goodsList)
    NoScrollGridView goodsList;
    @BindView(R.id.tvBootom)
    TextView tvBootom;
    @BindView(R.id.goodsClass)
    RecyclerView goodsClass;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_content)
    LinearLayout drawer_content;

    private GoodsListAdapter adapter;
    private GoodsClassAdapter classAdapter;
    private OkHttpUtils okHttpUtils;
    private GoodsSortPopup goodsSortPopup;
    private int iGoodsType = 1;                     // 商品类型
    private int iOrderType = 1;                     // 排序方式 1最新，2销量，3价格升序，4价格降序
    private String sCategory;                       // 类别ID
    private int iPromotion = 0;                     // 是否只显示优惠商品 ，0：不是 ，1：是
    /**
     * Pages are 1-based. Any new filter resets this to 1, load-more adds one, and a failed later
     * page takes one back off.
     */
    private int iPageIndex = 1;                     // 索引
    private int iPageSize = 10;                     // 显示的个数
    private String sKeyWords;                       // 搜索内容
    /**
     * The adapter holds this same list object, so rows added or cleared here show up once
     * notifyDataSetChanged is called. success clears it only for page 1.
     */
    private List<GoodsEntity> allList = new ArrayList<>();      // 商品列表
    private List<ClassTypeEntity> allClassList = new ArrayList<>();         // 类型列表
    private int iItem = -1, iChildItem = -1;               // 记录选中的类型位置
    /**
     * Height in pixels of the search bar, measured after the first layout. While it is still 0,
     * any positive scroll offset shows the pinned toolbar.
     */
    private int iHeight = 0;
    /**
     * True while the pinned toolbar copy retop1 is visible. The sort popup reads it to choose its
     * anchor.
     */
    private boolean isTop = false;

    private void inintView() {
        setTitleBar(R.color.d51f28);

        // Missing string extras come back as null. getData sends them as "" through its
        // StringUtils.isEmpty checks, and the two int extras default to 1.
        sCategory = getIntent().getStringExtra("sCategory");
        iOrderType = getIntent().getIntExtra("iOrderType", 1);
        sKeyWords = getIntent().getStringExtra("sKeyWords");
        iGoodsType = getIntent().getIntExtra("iGoodsType", 1);
        etSeartch.setText(StringUtils.isEmpty(sKeyWords) ? "" : sKeyWords);


        // iGoodsType is fixed here from the intent, so the adapter and every later request use the
        // value the activity was opened with.
        adapter = new GoodsListAdapter(GoodsListActivity.this, this, allList, iGoodsType);
        goodsList.setAdapter(adapter);
        goodsList.setOnItemClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsClass.setLayoutManager(manager);
        classAdapter = new GoodsClassAdapter(allClassList, this, this);
        goodsClass.setAdapter(classAdapter);

        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(GoodsListActivity.this));

        scroll.setScrollViewListener(this);

        okHttpUtils = new OkHttpUtils(this, this);

        // The height listener is registered before the first request, so iHeight is normally known
        // before the user can scroll.
        getHeight();
        // The goods and category requests go out together. Their replies can arrive in either
        // order and are told apart only by the request code.
        getData(sKeyWords, iOrderType, sCategory, iPromotion);
        getClassData();
    }

    @OnClick({R.id.backAction, R.id.serarchKeyAction, R.id.serarchCuXiaoAction,
            R.id.serarchKeyAction1, R.id.serarchCuXiaoAction1, R.id.serarchClassAction, R.id.serarchClassAction1,
            R.id.resetAction, R.id.confirmAction, R.id.searchAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:           // 返回
                finish();
                break;
            case R.id.serarchKeyAction:           // 综合排序
            case R.id.serarchKeyAction1:
                // When the pinned bar is showing, the popup hangs from it (retop1); otherwise it
                // hangs from the in-page toolbar (retop).
                if (isTop)
                    showSortPop(findViewById(R.id.retop1));
                else
                    showSortPop(findViewById(R.id.retop));
                break;
            case R.id.serarchCuXiaoAction:          // 只看促销
            case R.id.serarchCuXiaoAction1:
                // A changed filter starts over at page 1, so success clears the old rows instead
                // of appending to them.
                iPageIndex = 1;
                // The promotion flag flips between 0 and 1 on each tap, and the list is reloaded
                // with the new value.
                if (iPromotion == 0) {
                    iPromotion = 1;
                } else {
                    iPromotion = 0;
                }
                getData(sKeyWords, iOrderType, sCategory, iPromotion);
                break;
            case R.id.serarchClassAction:   // 分类查找
            case R.id.serarchClassAction1:
                drawerLayout.openDrawer(drawer_content);
                break;
            case R.id.resetAction:          // 重置
                // Reset only clears the checkboxes and sCategory. Nothing reloads until the user
                // confirms.
                clearSelectClass();
                break;
            case R.id.confirmAction:        // 确定查找
                drawerLayout.closeDrawers();
                // getCategory has to run before getData so that sCategory holds the comma-joined
                // IDs of the checked children when the request is built.
                getCategory();
                iPageIndex = 1;
                getData(sKeyWords, iOrderType, sCategory, iPromotion);
                break;
            case R.id.searchAction:
                // An empty box gives "", which sends an empty keyword and so drops keyword
                // filtering.
                sKeyWords = etSeartch.getText().toString();
                iPageIndex = 1;
                getData(sKeyWords, iOrderType, sCategory, iPromotion);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes allList directly because the adapter shows that same list. goodsType is
        // 3 only when the item's iType is 3; any other value, for example 1, is sent as 2.
        startActivity(new Intent(GoodsListActivity.this, GoodsActivity.class).putExtra("goodsType", allList.get(position).iType == 3 ? 3 : 2)
                .putExtra("goodsID", allList.get(position).ID));
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        // The comparison is strict, so at an offset exactly equal to the bar height the pinned
        // copy stays hidden.
        if (y > iHeight) {
            retop1.setVisibility(View.VISIBLE);
            isTop = true;
        } else {
            retop1.setVisibility(View.GONE);
            isTop = false;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. If the reply fails, success or error steps it
        // back so the next attempt asks for the same page.
        iPageIndex++;
        getData(sKeyWords, iOrderType, sCategory, iPromotion);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        iPageIndex = 1;
        getData(sKeyWords, iOrderType, sCategory, iPromotion);
    }

    @Override
    public void sortAction(int iType) {
        // Only types 1 to 4 change the two labels. Any other value still becomes the order type
        // sent to the server, with the labels left as they were.
        iPageIndex = 1;
        iOrderType = iType;
        if (iType == 1) {
            serarchKeyAction.setText("最新优先");
            serarchKeyAction1.setText("最新优先");
        } else if (iType == 2) {
            serarchKeyAction.setText("销量优先");
            serarchKeyAction1.setText("销量优先");
        } else if (iType == 3) {
            serarchKeyAction.setText("价格升序");
            serarchKeyAction1.setText("价格升序");
        } else if (iType == 4) {
            serarchKeyAction.setText("价格降序");
            serarchKeyAction1.setText("价格降序");
        }
        getData(sKeyWords, iOrderType, sCategory, iPromotion);
    }

    private void clearSelectClass() {
        // An empty string is sent as "", meaning no category filter once a reload happens.
        sCategory = "";
        for (int i = 0; i < allClassList.size(); i++) {
            // This relies on each group's allClass list having been filled by the category branch
            // of success.
            for (int j = 0; j < allClassList.get(i).allClass.size(); j++) {
                allClassList.get(i).allClass.get(j).isSelect = false;
            }
        }
        classAdapter.notifyDataSetChanged();
    }

    /**
     * 获取选中的分类
     */
    public void getCategory() {

        if (allClassList == null)
            return;

        sCategory = "";
        for (int i = 0; i < allClassList.size(); i++) {
            for (int j = 0; j < allClassList.get(i).allClass.size(); j++) {
                if (allClassList.get(i).allClass.get(j).isSelect) {

                    // IDs of checked children are joined with commas in list order. For example,
                    // checked IDs "5" then "9" give "5,9", and none checked leaves "".
                    sCategory = StringUtils.isEmpty(sCategory) ? allClassList.get(i).allClass.get(j).ID : sCategory + "," + allClassList.get(i).allClass.get(j).ID;
                }
            }
        }
    }

    private void getHeight() {
        // The height is set back to 0 until the layout pass reports a real value.
        iHeight = 0;

        ViewTreeObserver vto = serarch.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                iHeight = serarch.getHeight();
                // The listener removes itself after the first measurement, so iHeight is captured
                // once and later layout passes cost nothing.
                serarch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }

    @Override
    public void classClick(int position, int childPosition) {

        // Tapping toggles one child. Any number of children across groups can be checked, and they
        // apply only when the user confirms.
        allClassList.get(position).allClass.get(childPosition).isSelect = !allClassList.get(position).allClass.get(childPosition).isSelect;

        classAdapter.notifyDataSetChanged();

    }

    private void showSortPop(View view) {

        // The popup is created lazily on first use and then reused, so its state lasts across
        // openings.
        if (goodsSortPopup == null) {
            goodsSortPopup = new GoodsSortPopup(GoodsListActivity.this, this, 1);
        }
        goodsSortPopup.showAtBottom(view);
    }

    /**
     * 获取商品列表数据
     */
    private void getData(String serach, int orderType, String classid, int promotion) {
        try {
            // The loading indicator is shown for every list request. success or error hides it, or
            // the catch below does if the request cannot be built.
            showLoading();
            JSONObject object = new JSONObject();
            object.put("iGrade", StringUtils.getUserGrade(this));
            object.put("sKeyWords", StringUtils.isEmpty(serach) ? "" : serach);
            object.put("iOrderType", orderType);
            object.put("sCategory", StringUtils.isEmpty(classid) ? "" : classid);
            object.put("iPromotion", promotion);
            object.put("iPageIndex", iPageIndex);
            object.put("iPageSize", iPageSize);
            object.put("iGoodsType", iGoodsType);
            object.put("uMemberId", StringUtils.getUserId(this));
            // Request code 0 routes the reply to the goods-list branch of success.
            okHttpUtils.okHttpPostAction(0, "app.GetGoodsList", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }

    }

    /**
     * 获取类型列表
     */
    private void getClassData() {

        try {
            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            // Request code 1 routes the reply to the category branch. No loading indicator is
            // shown for it.
            okHttpUtils.okHttpPostAction(1, "app.GetCategorys", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int requestCode, String result) {
        try {
            // Both indicators are closed before the result is parsed, so a reply that fails to
            // parse still leaves the UI unlocked.
            dismissLoading();
            refresh.finishLoadMore();
            refresh.finishRefresh();
            JSONObject object = new JSONObject(result);
            if (object.getBoolean("success")) {
                switch (requestCode) {
                    case 0:     // 商品列表

                        // Page 1 replaces the list and later pages are appended. A new filter
                        // therefore never mixes with old rows.
                        if (iPageIndex == 1)
                            allList.clear();

                        JSONArray jsonArray = object.getJSONObject("data").getJSONArray("rows");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            allList.add(UtilJSONHelper.getSingleBean(jsonArray.getString(i), GoodsEntity.class));
                        }
                        adapter.notifyDataSetChanged();

                        // Paging ends when the collected count equals the server total. For
                        // example, with total 23 the list holds 10, then 20, then 23 rows; after
                        // the third page load-more is disabled and the bottom label is shown.
                        if (object.getJSONObject("data").getInt("total") == allList.size()) {
                            refresh.setEnableLoadMore(false);
                            tvBootom.setVisibility(View.VISIBLE);
                        } else {
                            refresh.setEnableLoadMore(true);
                            tvBootom.setVisibility(View.GONE);

                        }

                        break;
                    case 1:     // 分类列表
                        JSONArray allTypes = object.getJSONArray("data");
                        // The tree is rebuilt from scratch on each reply, so any earlier check
                        // marks are dropped.
                        allClassList.clear();
                        for (int i = 0; i < allTypes.length(); i++) {
                            ClassTypeEntity classTypeEntity = new ClassTypeEntity();
                            classTypeEntity.sName = allTypes.getJSONObject(i).getString("sName");
                            classTypeEntity.ID = allTypes.getJSONObject(i).getString("ID");
                            List<ClassTypeEntity> entities = new ArrayList<>();
                            JSONArray array = allTypes.getJSONObject(i).getJSONArray("child");
                            for (int j = 0; j < array.length(); j++) {
                                ClassTypeEntity typeEntity = new ClassTypeEntity();
                                typeEntity.sName = array.getJSONObject(j).getString("sName");
                                typeEntity.ID = array.getJSONObject(j).getString("ID");
                                typeEntity.isSelect = false;

                                // A child is preselected only when sCategory equals its ID
                                // exactly. A comma-joined list of IDs matches no single child.
                                if (!StringUtils.isEmpty(sCategory) && sCategory.equals(typeEntity.ID)) {
                                    iItem = i;
                                    iChildItem = j;
                                    typeEntity.isSelect = true;
                                }


                                entities.add(typeEntity);
                            }
                            classTypeEntity.allClass = entities;


                            allClassList.add(classTypeEntity);
                        }


                        classAdapter.notifyDataSetChanged();
                        break;
                }

            } else {
                // A rejected later page is stepped back so the next load-more asks for it again.
                // The server's message is then shown to the user.
                if (requestCode == 0 && iPageIndex > 1)
                    iPageIndex--;
                showToast(object.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure closes the indicators and steps back a failed later page; the lists are left as they were.
     */
    @Override
    public void error(int requestCode, String error) {
        if (requestCode == 0 && iPageIndex > 1)
            iPageIndex--;
        dismissLoading();
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }
}
