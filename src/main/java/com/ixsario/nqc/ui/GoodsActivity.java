/*
 * Shows one product on three swipeable pages (goods, details, evaluation) with a bottom bar for
 * cart, buy and favorite actions. The product id and type come from the launching intent, but the
 * entity itself arrives later through the SUBSCRIBER_GOODS event, and until then every action that
 * needs it returns early. setValues turns that entity into the bottom-bar state and broadcasts a
 * numeric state code. The three actions post JSON through okHttpUtils with request codes 0, 1 and
 * 2, and success dispatches on those codes. goodsType decides the iType that every request sends.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.TitlePageAdapter;
import com.ixsario.nqc.entity.GoodsEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.fragment.BaseFragment;
import com.ixsario.nqc.ui.fragment.GoodsDetailsFragment;
import com.ixsario.nqc.ui.fragment.GoodsEvaluateFragment;
import com.ixsario.nqc.ui.fragment.GoodsIndexFragment;
import com.ixsario.nqc.utils.Utils;
import com.ixsario.nqc.weight.AlertDialog;
import com.example.weight.movetitlebar.TitleLayout;
import com.example.weight.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as its own title-bar click listener, page-change listener and HTTP callback, so tapping a
 * title moves the pager, swiping the pager moves the title highlight, and server replies come back
 * here.
 */
public class GoodsActivity extends BaseActivity implements TitleLayout.OnMoveTitleBarClickListener, ViewPager.OnPageChangeListener, OkHttpUtils.OkHttpListener {

    @BindView(R.id.mTitleLayout)
    TitleLayout mTitleLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * The order here must match the titles added in inintView, because a page index is used both
     * as a title index and as a fragment index.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Start page taken from the "currenct" extra (default 0); toPingLun later sets it to 2.
     */
    int currenct;

    @BindView(R.id.llRight)
    LinearLayout llRight;
    @BindView(R.id.goodsBottom)
    LinearLayout goodsBottom;
    @BindView(R.id.addCarAction)
    Button addCarAction;
    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.collectionAction)
    ImageView collectionAction;
    @BindView(R.id.rlCartGoodsNum)
    RelativeLayout rlCartGoodsNum;
    @BindView(R.id.tvCartGoodsNum)
    TextView tvCartGoodsNum;
    @BindView(R.id.llGoosState)
    LinearLayout llGoosState;
    @BindView(R.id.tvGoodsState)
    TextView tvGoodsState;
    @BindView(R.id.levalAction)
    Button levalAction;
    private GoodsEntity goodsEntity;
    /**
     * Badge count read from shared preferences at start, then raised locally after each successful
     * add-to-cart.
     */
    private int cartGoodsNum;
    /**
     * Created at the end of inintView with this activity as listener, so success and error receive
     * every reply.
     */
    private OkHttpUtils okHttpUtils;
    /**
     * Static, so opening another GoodsActivity overwrites goodsID and goodsType for every instance
     * still open; onResume sets them back to this instance's own.
     */
    public static String goodsID;
    /**
     * When the intent has no goodsType extra the value is 2, which falls into the else branch of
     * every type check: it maps to iType 1 and keeps the favorite button visible.
     */
    public static int goodsType = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        // Must run before inintView, because it fills the @BindView fields that inintView uses at
        // once.
        ButterKnife.bind(this);

        inintView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the extras again so the shared static fields describe this page after the user
        // returns from another goods page.
        goodsType = getIntent().getIntExtra("goodsType", 2);
        goodsID = getIntent().getStringExtra("goodsID");
    }

    private void inintView() {
        // Loaded before setCartGoodsNum below, which draws the badge from this value.
        cartGoodsNum = StringUtils.getIntSharedPreferences(this, "cartGoodsNum");
        goodsType = getIntent().getIntExtra("goodsType", 2);
        goodsID = getIntent().getStringExtra("goodsID");
        mTitleLayout.addTitles(new String[]{"商品", "详情", "评价"});
        Collections.addAll(fragments, new GoodsIndexFragment(), new GoodsDetailsFragment(), new GoodsEvaluateFragment());
        mViewPager.setAdapter(new TitlePageAdapter(getSupportFragmentManager(), fragments));
        mTitleLayout.setListener(this);
        mViewPager.addOnPageChangeListener(this);
        // The pager opens on the requested page, and onPageSelected then keeps the title bar in
        // step.
        currenct = getIntent().getIntExtra("currenct", 0);
        mViewPager.setCurrentItem(currenct);

        addCarAction.setVisibility(View.VISIBLE);
        rlCartGoodsNum.setVisibility(View.VISIBLE);
        setCartGoodsNum();

        // Types 0 and 1 hide the favorite button; any other type shows it.
        if (goodsType == 0 || goodsType == 1) {
            collectionAction.setVisibility(View.GONE);
        } else collectionAction.setVisibility(View.VISIBLE);


        // The limit equals the page count (3), so all three fragments stay alive while swiping
        // instead of being destroyed and rebuilt.
        mViewPager.setOffscreenPageLimit(fragments.size());

        okHttpUtils = new OkHttpUtils(this, this);
    }

    private void setCartGoodsNum() {
        // For example, 5 shows "5", 12 shows "9+", and 0 or a negative count hides the badge.
        if (cartGoodsNum > 0 && cartGoodsNum <= 9) {
            tvCartGoodsNum.setText(cartGoodsNum + "");
            tvCartGoodsNum.setVisibility(View.VISIBLE);
        } else if (cartGoodsNum > 9) {
            tvCartGoodsNum.setText("9+");
            tvCartGoodsNum.setVisibility(View.VISIBLE);
        } else tvCartGoodsNum.setVisibility(View.GONE);
    }

    @Subscriber(tag = "SUBSCRIBER_TO_GOODSPINGLUN")
    void toPingLun(Object object) {
        // Index 2 is the third fragment in the list, the evaluation page.
        currenct = 2;
        mViewPager.setCurrentItem(currenct);
    }

    /**
     * The only place goodsEntity is assigned. The entity is also restyled here each time it
     * arrives. An entity posted by another open goods page is ignored.
     */
    @Subscriber(tag = "SUBSCRIBER_GOODS")
    void onRefreshData(GoodsEntity entity) {
        // Reads the intent rather than the static goodsID, which another open page may have
        // overwritten. A null id accepts any entity; otherwise either ID or uGoodsID must equal
        // it.
        String id = getIntent().getStringExtra("goodsID");
        if (id != null && !id.equals(entity.ID) && !id.equals(entity.uGoodsID)) return;
        goodsEntity = entity;
        setValues(goodsEntity);
    }

    @OnClick({R.id.backAction, R.id.ivCallPhone, R.id.addCarAction, R.id.buyAction, R.id.collectionAction, R.id.levalAction, R.id.rlCartGoodsNum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.ivCallPhone:
                Utils.callPhone(this, StringUtils.getStringSharedPreferences(this, "strServicePhone"));
                break;
            case R.id.addCarAction://加入购物车
                // Until SUBSCRIBER_GOODS has delivered an entity, the cart, buy and favorite
                // actions do nothing.
                if (goodsEntity == null) return;
                // Goods flagged bSpecifyBuy never go into the cart, and a quantity of 0 is refused
                // before any request is sent.
                if (goodsEntity.bSpecifyBuy) {
                    showToast("该商品无法加入购物车");
                    return;
                }
                if (goodsEntity.buyNum == 0) {
                    showToast("请输入购买数量");
                    return;
                }
                // goodsType to iType: 1 sends 3, 0 sends 2, 3 sends 4, and anything else sends 1.
                // For example, the default type 2 sends iType 1.
                if (goodsType == 1) {
                    addCart(StringUtils.getUserId(this), 3, goodsEntity.ID, goodsEntity.sStandardsId, goodsEntity.buyNum);
                } else if (goodsType == 0) {
                    addCart(StringUtils.getUserId(this), 2, goodsEntity.ID, goodsEntity.sStandardsId, goodsEntity.buyNum);
                } else if (goodsType == 3) {
                    addCart(StringUtils.getUserId(this), 4, goodsEntity.ID, goodsEntity.sStandardsId, goodsEntity.buyNum);
                } else {
                    addCart(StringUtils.getUserId(this), 1, goodsEntity.ID, goodsEntity.sStandardsId, goodsEntity.buyNum);
                }
                break;
            case R.id.buyAction://购买
                if (goodsEntity == null) return;
                // Goods flagged bSpecifyBuy can be bought only while bGoBuy is true.
                if (goodsEntity.bSpecifyBuy) {
                    if (!goodsEntity.bGoBuy) {
                        showToast("您已购买过该商品，无法再次购买");
                        return;
                    }
                }
                if (goodsEntity.buyNum == 0) {
                    showToast("请输入购买数量");
                    return;
                }
                // Flash-sale goods need a confirmation first. The cancel listener is empty, so
                // cancelling just closes the dialog and no order is created.
                if (goodsType == 1) {
                    new AlertDialog(this).builder()
                            .setMsg("限时抢购商品不允许退货，是否继续？").setNegativeButton("取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("继续",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    createOrder();
                                }
                            }).show();
                } else {
                    createOrder();
                }
                break;
            case R.id.collectionAction://收藏
                if (goodsEntity == null) return;
                // Only the flash-sale favorite sends uGoodsID; the other types send ID.
                if (goodsType == 1) {
                    addFavorite(StringUtils.getUserId(this), 3, goodsEntity.uGoodsID, goodsEntity.sStandardsId);
                } else if (goodsType == 0) {
                    addFavorite(StringUtils.getUserId(this), 2, goodsEntity.ID, goodsEntity.sStandardsId);
                } else if (goodsType == 3) {
                    addFavorite(StringUtils.getUserId(this), 4, goodsEntity.ID, goodsEntity.sStandardsId);
                } else {
                    addFavorite(StringUtils.getUserId(this), 1, goodsEntity.ID, goodsEntity.sStandardsId);
                }

                break;
            case R.id.levalAction://去提升
                startActivity(new Intent(this, JoinExplainActivity.class));
                break;
            case R.id.rlCartGoodsNum://购物车
                startActivity(new Intent(this, CartActivity.class));
                break;
        }
    }

    @Override
    public void onMoveTitleBarClick(int index) {
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        mTitleLayout.setCurrentTitle(index);
        // The right-hand header group shows only on the first page.
        if (index == 0) {
            llRight.setVisibility(View.VISIBLE);
        } else llRight.setVisibility(View.GONE);
    }


    /**
     * 设置购买状态
     */
    private void setValues(GoodsEntity entity) {
        // Reset first so a refreshed entity that now passes every check does not keep the old
        // state banner or a hidden buy bar.
        llGoosState.setVisibility(View.GONE);
        goodsBottom.setVisibility(View.VISIBLE);
        // The reset runs before the null check, so a null entity leaves the buy bar shown and the
        // state banner hidden.
        if (entity == null) return;
        try {
            collectionAction.setImageResource(entity.bFavorite ? R.mipmap.checkstar1 : R.mipmap.sc_no);
            // Total is unit price times quantity. For example, dPrice 12.5 and buyNum 3 pass 37.5
            // to doubleTwo, and the result follows a small "¥".
            totalMoney.setText(Html.fromHtml("<small>¥</small>" + StringUtils.doubleTwo(entity.dPrice * entity.buyNum)));

            // Posted state codes: 1 off shelf, 2 no purchase permission, 3 flash sale sold out, 4
            // sold out. Flash-sale goods (type 1) skip the off-shelf check and go straight to the
            // permission and stock checks.
            if (!entity.bState && goodsType != 1) {//限时抢购不用
                goodsBottom.setVisibility(View.GONE);
                EventBus.getDefault().post(1, "SUBSCRIBER_GOODS_STATE");
                llGoosState.setVisibility(View.VISIBLE);
                levalAction.setVisibility(View.GONE);
                tvGoodsState.setText("已下架");
            } else {
                if (!entity.bBuy) {//判断是否有购买权限
                    goodsBottom.setVisibility(View.GONE);
                    EventBus.getDefault().post(2, "SUBSCRIBER_GOODS_STATE");
                    llGoosState.setVisibility(View.VISIBLE);

                    // Users for whom getIsOld is true get a grey "no permission" banner with no
                    // upgrade button, the same as flash-sale goods below.
                    if (StringUtils.getIsOld(this)) {
                        goodsBottom.setVisibility(View.GONE);
                        llGoosState.setVisibility(View.VISIBLE);
                        levalAction.setVisibility(View.GONE);
                        tvGoodsState.setText("无购买权限");
                        tvGoodsState.setBackgroundResource(R.color.tv_ccc);
                        tvGoodsState.setTextColor(getResources().getColor(R.color.tv_white));
                    } else if (goodsType == 1) {//限时抢购不用提升
                        levalAction.setVisibility(View.GONE);
                        tvGoodsState.setText("无购买权限");
                        tvGoodsState.setBackgroundResource(R.color.tv_ccc);
                        tvGoodsState.setTextColor(getResources().getColor(R.color.tv_white));
                    } else {
                        // sBuyAuth is placed straight into the message; only this branch shows the
                        // upgrade button, labelled by levalAction().
                        tvGoodsState.setText("代理等级" + entity.sBuyAuth + "以上才能购买");
                        tvGoodsState.setTextColor(getResources().getColor(R.color.tv_9f9f9f));
                        tvGoodsState.setBackgroundResource(R.color.f7f7f7);
                        levalAction.setVisibility(View.VISIBLE);
                        levalAction();
                    }

                } else if (goodsType == 0 && entity.iCount == 0) {
                    goodsBottom.setVisibility(View.GONE);
                    llGoosState.setVisibility(View.VISIBLE);
                    levalAction.setVisibility(View.GONE);
                    EventBus.getDefault().post(4, "SUBSCRIBER_GOODS_STATE");
                    tvGoodsState.setText("已售罄");
                } else if (goodsType == 1 && entity.iCount == 0) {
                    goodsBottom.setVisibility(View.GONE);
                    llGoosState.setVisibility(View.VISIBLE);
                    levalAction.setVisibility(View.GONE);
                    EventBus.getDefault().post(3, "SUBSCRIBER_GOODS_STATE");
                    tvGoodsState.setText("已抢完");
                } else {
                    // Every other case is judged by iAmount. If it is not zero, no state is posted
                    // and the buy bar stays visible from the reset above.
                    if (entity.iAmount == 0) {
                        goodsBottom.setVisibility(View.GONE);
                        llGoosState.setVisibility(View.VISIBLE);
                        levalAction.setVisibility(View.GONE);
                        EventBus.getDefault().post(4, "SUBSCRIBER_GOODS_STATE");
                        tvGoodsState.setText("已售罄");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void levalAction() {//去提升
        // User grades "1" and "2" get the join label and red style; any other grade gets the
        // upgrade label.
        if (StringUtils.getUserGrade(this).equals("1") || StringUtils.getUserGrade(this).equals("2")) {
            levalAction.setText("去加盟");
            levalAction.setBackgroundResource(R.drawable.selector_red_k);
        } else {
            levalAction.setText("去升级");
            levalAction.setBackgroundResource(R.drawable.selector_reset_bg);
        }
    }

    /**
     * Maps auth levels 1 to 5 to a requirement message; any other value returns an empty string.
     */
    private String getLeval(int iBuyAuth) {
        String leval = "";
        switch (iBuyAuth) {
            case 1:
                leval = "代理等级普通用户以上才能购买";
                break;
            case 2:
                leval = "代理等级普通会员以上才能购买";
                break;
            case 3:
                leval = "代理等级加盟商以上才能购买";
                break;
            case 4:
                leval = "代理等级二级代理以上才能购买";
                break;
            case 5:
                leval = "代理等级一级代理以上才能购买";
                break;
        }
        return leval;
    }

    /**
     * Uses the same goodsType to iType mapping as add-to-cart: 0 sends 2, 1 sends 3, 3 sends 4,
     * and anything else sends 1.
     */
    private void createOrder() {
        if (goodsType == 0) {
            goodsCreateOrder(StringUtils.getUserId(this), 2, goodsEntity.ID,
                    goodsEntity.sStandardsId, goodsEntity.buyNum);
        } else if (goodsType == 1) {
            goodsCreateOrder(StringUtils.getUserId(this), 3, goodsEntity.ID,
                    goodsEntity.sStandardsId, goodsEntity.buyNum);
        } else if (goodsType == 3) {
            goodsCreateOrder(StringUtils.getUserId(this), 4, goodsEntity.ID,
                    goodsEntity.sStandardsId, goodsEntity.buyNum);
        } else {
            goodsCreateOrder(StringUtils.getUserId(this), 1, goodsEntity.ID,
                    goodsEntity.sStandardsId, goodsEntity.buyNum);
        }
    }

    /**
     * 收藏
     */
    private void addFavorite(String uMemberId, int iType, String uId, String sStandardsId) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", uMemberId);
            object.put("iType", iType);
            object.put("uId", uId);
            // A missing standards id is sent as an empty string here, while addCart and
            // goodsCreateOrder send a fixed id string instead.
            object.put("sStandardsId", StringUtils.isEmpty(sStandardsId) ? "" : sStandardsId);
            // Request code 0 makes success toggle the favorite state.
            okHttpUtils.okHttpPostAction(0, "app.AddFavorite", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 加入购物车
     */
    private void addCart(String uMemberId, int iType, String uId, String sStandardsId, int iAmount) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", uMemberId);
            object.put("iType", iType);
            object.put("uId", uId);
            object.put("sStandardsId", StringUtils.isEmpty(sStandardsId) ? "00000000-0000-0000-0000-000000000000" : sStandardsId);
            object.put("iAmount", iAmount);
            // Request code 1 makes success raise the cart badge.
            okHttpUtils.okHttpPostAction(1, "app.AddCart", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 商品创建订单
     */
    private void goodsCreateOrder(String uMemberId, int iType, String uId, String sStandardId, int iAmount) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", uMemberId);
            object.put("iType", iType);
            object.put("uId", uId);
            // The key is "sStandardId", not the "sStandardsId" used by the other two requests.
            object.put("sStandardId", StringUtils.isEmpty(sStandardId) ? "00000000-0000-0000-0000-000000000000" : sStandardId);
            object.put("iAmount", iAmount);
            // Request code 2 makes success open order confirmation.
            okHttpUtils.okHttpPostAction(2, "app.GoodsCreateOrder", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int requestCode, String response) {
        try {
            // The loading indicator is dismissed before parsing, so it closes even if the reply is
            // not valid JSON.
            dismissLoading();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                switch (requestCode) {
                    case 0:
                        showToast(jsonObject.getString("message"));
                        // The favorite flag is flipped locally instead of being read back. The new
                        // value is broadcast so other screens can follow it.
                        goodsEntity.bFavorite = !goodsEntity.bFavorite;
                        collectionAction.setImageResource(goodsEntity.bFavorite ? R.mipmap.checkstar1 : R.mipmap.sc_no);
                        EventBus.getDefault().post(goodsEntity.bFavorite, "SUBSCRIBER_BFAVORITE");

                        break;
                    case 1:
                        showToast(jsonObject.getString("message"));
                        // The badge is raised locally by the bought quantity. For example, 8 plus
                        // buyNum 3 gives 11 and shows "9+". The new count is not written back to
                        // shared preferences here.
                        cartGoodsNum += goodsEntity.buyNum;
                        setCartGoodsNum();
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_CART_GOODS");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_GETCARTGOODSNUM");
                        break;
                    case 2:
                        Intent intent = new Intent(this, ConfirmOrderActivity.class);
                        // The reply's "data" field is passed on as the order number for
                        // ConfirmOrderActivity.
                        intent.putExtra("orderNum", jsonObject.getString("data"));
                        startActivity(intent);
                        break;
                }
            } else {
                showToast(jsonObject.getString("message"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void error(int requestCode, String error) {
        // Failed requests close the loading indicator and show the error text; no local state
        // changes.
        dismissLoading();
        showToast(error);
    }
}
