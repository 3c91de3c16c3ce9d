/*
 * Builds a shop home screen from one server payload: a banner carousel, a category strip,
 * flash-sale, bargain and new-goods grids, hot activities and a featured agent item. inintView
 * binds the views and attaches each grid or list to an adapter over a field-held list. It then
 * sends the home-data and app-version requests, plus the cart request for logged-in users. Replies
 * arrive in success, which dispatches on the code each request was sent with. The home reply
 * triggers the service-phone request, and that reply in turn triggers the message-count and cart
 * requests. EventBus tags let other screens request reloads and receive counts, so registration is
 * paired between onCreateView and onDestroyView.
 */
package com.ixsario.nqc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.GoodsAdapter;
import com.ixsario.nqc.adapter.HomeActivityAdapter;
import com.ixsario.nqc.adapter.HomeClassAdapter;
import com.ixsario.nqc.adapter.HomeGoodsAdapter;
import com.ixsario.nqc.adapter.MainBannerAdapter;
import com.ixsario.nqc.adapter.SepcialGoodsAdapter;
import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.entity.ActivityEntity;
import com.ixsario.nqc.entity.BannerEntity;
import com.ixsario.nqc.entity.ClassTypeEntity;
import com.ixsario.nqc.entity.GoodsEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.GoodsActivity;
import com.ixsario.nqc.ui.GoodsListActivity;
import com.ixsario.nqc.ui.HuoDongListActivity;
import com.ixsario.nqc.ui.JoinExplainActivity;
import com.ixsario.nqc.ui.LoginActivity;
import com.ixsario.nqc.ui.MessageListActivity;
import com.ixsario.nqc.ui.RushBuyActivity;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.utils.Utils;
import com.ixsario.nqc.weight.AlertDialog;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.NoScrollGridView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.IconHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as listener for its own category adapter, flash-sale adapter, network replies and
 * pull-to-refresh, so all of those callbacks route back into this one instance.
 */
public class HomeFragment extends BaseFragment implements HomeClassAdapter.OnClickHomeClassListener, HomeGoodsAdapter.OnClickItemHomeRushGoodsListener, OkHttpUtils.OkHttpListener, OnRefreshListener {

    /**
     * Created in inintView with this fragment as the callback target; every request method below
     * uses it, so none can run before the view is created.
     */
    private OkHttpUtils okHttpUtils;

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.refreshHome)
    SmartRefreshLayout refresh;
    @BindView(R.id.mRollPagerView)
    RollPagerView mRollPagerView;
    @BindView(R.id.classList)
    RecyclerView classList;

    private MainBannerAdapter mainBannerAdapter;

    /**
     * Backing list for the banner adapter. This list and the other entity lists below are cleared
     * and refilled in place by analysisJson and are never reassigned.
     */
    private List<BannerEntity> allListBanner = new ArrayList<>();

    private HomeClassAdapter homeClassAdapter;

    private List<ClassTypeEntity> classTypeEntities = new ArrayList<>();

    private HomeGoodsAdapter homeGoodsAdapter;

    /**
     * Flash-sale goods; a tap on one opens GoodsActivity with goodsType 1 and that item's ID.
     */
    private List<GoodsEntity> reshBuyGoodsEntities = new ArrayList<>();

    private GoodsAdapter goodsAdapter;

    /**
     * Newly listed goods; a tap sends goodsType 3 for items whose iType is 3 and goodsType 2 for
     * any other item.
     */
    private List<GoodsEntity> newGoosAll = new ArrayList<>();

    private HomeActivityAdapter homeActivityAdapter;
    private List<ActivityEntity> activityEntities = new ArrayList<>();
    @BindView(R.id.reshBuyGoods)
    View reshBuyGoods;
    @BindView(R.id.rushBuyGoodsList)
    NoScrollGridView rushBuyGoodsList;
    @BindView(R.id.newGoodsList)
    NoScrollGridView newGoodsList;
    @BindView(R.id.activityList)
    RecyclerView activityList;
    @BindView(R.id.zsdlIcon)
    ImageView zsdlIcon;
    @BindView(R.id.zsdlName)
    TextView zsdlName;
    @BindView(R.id.zsdlMoney)
    TextView zsdlMoney;

    /**
     * Parsed from the payload's Agent object and used only to fill the zsdl card; tapping that
     * card opens GoodsActivity with goodsType 0 and no goods ID.
     */
    private GoodsEntity goodsEntity;
    @BindView(R.id.rushBuyTime)
    TextView rushBuyTime;
    @BindView(R.id.jiaMengConternt)
    TextView jiaMengConternt;
    @BindView(R.id.msgRead)
    ImageView msgRead;
    @BindView(R.id.homeActivity)
    View homeActivity;
    @BindView(R.id.newGoods)
    View newGoods;
    @BindView(R.id.cvTime)
    CountdownView cvTime;
    @BindView(R.id.reshSpecialGoods)
    View specialGoods;
    @BindView(R.id.sepcialGoodsList)
    NoScrollGridView sepcialGoodsList;

    private SepcialGoodsAdapter sepcialGoodsAdapter;

    /**
     * Bargain goods; a tap on one opens GoodsActivity with goodsType 3.
     */
    private List<GoodsEntity> allSepcialList = new ArrayList<>();

    /**
     * Set by the service-phone reply (code 2) and passed to Utils.callPhone; it stays null until
     * that reply arrives.
     */
    private String strServicePhone;

    /**
     * Kept in fields because the update dialog's button listener reads them after success has
     * returned.
     */
    private boolean isCompel;
    private String strDownUrl;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        inintView(view);
        return view;
    }
    /**
     * Assigned by ButterKnife.bind in inintView and released in onDestroyView.
     */
    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here mirrors the register call in inintView, so each create/destroy pair
        // of the view leaves the subscription as it found it.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void inintView(View view) {
        // Registers the @Subscriber methods below under their tags.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // OkHttpUtils receives this fragment as its listener, so replies come back through success
        // and error.
        okHttpUtils = new OkHttpUtils(this, getActivity());
        refresh.setOnRefreshListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Shows the saved strCity preference, falling back to a fixed city name when that
        // preference is empty.
        address.setText(StringUtils.isEmpty(StringUtils.getStringSharedPreferences(getActivity(), "strCity")) ? "成都市" : StringUtils.getStringSharedPreferences(getActivity(), "strCity"));
        // Adapters are attached to the still-empty lists before any request goes out, so
        // analysisJson only has to refill the lists and notify.
        inintBanner();
        inintClassType();
        inintReshBuy();
        inintSepcial();
        inintNewGoods();
        inintActivity();

        // Guests skip the cart request; logged-in users also get it again later, through the
        // service-phone reply.
        if (StringUtils.isLogin(getActivity())) {
            getCartGoodsNum();
        }
        getAppVersion();

        // Guests pass an empty id; getData sends it as an empty uMemberId, so the home payload
        // still loads.
        getData(StringUtils.getUserId(getActivity()));
    }

    private void inintBanner() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRollPagerView.getLayoutParams();
        // The banner spans the screen width minus 30dp, with height set to half the width. For
        // example, on a 1080 px screen, if 30dp converts to 90 px the banner is 990 by 495 px.
        layoutParams.width = AppUtils.getScreenHW(getActivity())[0] - AppUtils.dip2px(getActivity(), 30);
        layoutParams.height = layoutParams.width / 2;
        // Pages advance automatically every 4000 ms.
        mRollPagerView.setPlayDelay(4000);
        mRollPagerView.setHintView(new IconHintView(getActivity(), R.drawable.shape_ovel_select, R.drawable.shape_ovel_select1, Util.dip2px(getActivity(), 16)));
        mainBannerAdapter = new MainBannerAdapter(getActivity(), allListBanner, mRollPagerView);
        mRollPagerView.setAdapter(mainBannerAdapter);
    }

    private void inintClassType() {
        // Horizontal strip of categories; taps come back through homeClassItem.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classList.setLayoutManager(manager);
        homeClassAdapter = new HomeClassAdapter(classTypeEntities, getActivity(), this);
        classList.setAdapter(homeClassAdapter);
    }

    private void inintReshBuy() {
        // Passes this fragment as the adapter's click listener, which routes to reshGoodClick.
        homeGoodsAdapter = new HomeGoodsAdapter(getActivity(), getActivity(), this, reshBuyGoodsEntities);
        rushBuyGoodsList.setAdapter(homeGoodsAdapter);
        rushBuyGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a goods detail requires login, and guests go to LoginActivity instead;
                // the position indexes into the same list that was given to the adapter. The
                // bargain and new-goods grids use the same gate.
                if (StringUtils.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), GoodsActivity.class).putExtra("goodsType", 1).putExtra("goodsID", reshBuyGoodsEntities.get(position).ID));

                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        // Reload the home data once the flash sale countdown runs out
        cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                getData(StringUtils.getUserId(getActivity()));
            }

        });
    }

    private void inintSepcial() {
        sepcialGoodsAdapter = new SepcialGoodsAdapter(getActivity(), getActivity(), allSepcialList);
        sepcialGoodsList.setAdapter(sepcialGoodsAdapter);
        sepcialGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (StringUtils.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), GoodsActivity.class).putExtra("goodsType", 3).putExtra("goodsID", allSepcialList.get(position).ID));

                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    private void inintNewGoods() {
        goodsAdapter = new GoodsAdapter(getActivity(), getActivity(), newGoosAll);
        newGoodsList.setAdapter(goodsAdapter);
        newGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (StringUtils.isLogin(getContext())) {
                    // Example: an item with iType 1 opens with goodsType 2, while an item with
                    // iType 3 opens with goodsType 3.
                    startActivity(new Intent(getActivity(), GoodsActivity.class).putExtra("goodsType", newGoosAll.get(position).iType != 3 ? 2 : 3).putExtra("goodsID", newGoosAll.get(position).ID));

                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    private void inintActivity() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityList.setLayoutManager(manager);
        // Unlike the category strip, this adapter receives no click listener from this class.
        homeActivityAdapter = new HomeActivityAdapter(activityEntities, getActivity());
        activityList.setAdapter(homeActivityAdapter);
    }

    @OnClick({R.id.searchGoodsAction, R.id.msgAction, R.id.zsdlGoodsAction, R.id.moreSepcialGoodsAction, R.id.moreNewGoodsAction, R.id.jiaMengAcrion, R.id.moreActivityAction, R.id.moreRushBuyAction, R.id.callPhoneAction, R.id.saoMiaoAction, R.id.rushBuyList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchGoodsAction:
                if (StringUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), GoodsListActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.zsdlGoodsAction:
                if (!StringUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // A logged-in user opens the agent item only when getIsOld is false; otherwise
                    // the tap does nothing.
                    if (StringUtils.isLogin(getActivity()) && !StringUtils.getIsOld(getActivity())) {
                        startActivity(new Intent(getActivity(), GoodsActivity.class).putExtra("goodsType", 0));
                    }
                }
                break;
            case R.id.moreSepcialGoodsAction:
                if (StringUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), GoodsListActivity.class).putExtra("iGoodsType", 3));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.moreNewGoodsAction:
                if (StringUtils.isLogin(getActivity())) {
                    // iOrderType 1 is sent here, whereas the bargain list is opened with
                    // iGoodsType 3.
                    startActivity(new Intent(getActivity(), GoodsListActivity.class).putExtra("iOrderType", 1));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.jiaMengAcrion:
                if (StringUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), JoinExplainActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.moreActivityAction:
                startActivity(new Intent(getActivity(), HuoDongListActivity.class));
                break;
            case R.id.moreRushBuyAction:
                if (StringUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), RushBuyActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.callPhoneAction:
                // Uses whatever the service-phone reply last stored, which is null before that
                // reply.
                Utils.callPhone(getActivity(), strServicePhone);
                break;
            case R.id.msgAction:
                if (StringUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.saoMiaoAction:
                if (StringUtils.isEmpty(StringUtils.getUserId(getActivity()))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The scan request goes only to whatever subscribes to SUBSCRIBER_QRCODE; this
                    // class does nothing else for it.
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_QRCODE");
                }
                break;
        }
    }

    @Override
    public void homeClassItem(ClassTypeEntity classTypeEntity) {
        // Only the category ID is posted; the subscriber of SUBSCRIBER_TO_CLASSTYPE decides what
        // to show for it.
        EventBus.getDefault().post(classTypeEntity.ID, "SUBSCRIBER_TO_CLASSTYPE");
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_HOME_DATA")
    void onRefreshData(Object o) {
        getData(StringUtils.getUserId(getActivity()));
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_MESSAGE")
    void onRefreshMsg(Object o) {
        getMsgCount();
        getCartGoodsNum();
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_LOGIN_MESSAGE")
    void onRefreshLiginMsg(Object o) {
        // Hides the unread-message dot without asking the server.
        msgRead.setVisibility(View.GONE);
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_GETCARTGOODSNUM")
    void getCartGoodsNum(Object o) {
        if (!StringUtils.isEmpty(StringUtils.getUserId(getActivity()))) {
            getCartGoodsNum();
        }
    }


    @Override
    public void reshGoodClick(GoodsEntity goodsEntity) {
        showToast("---");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(StringUtils.getUserId(getActivity()));
    }

    /**
     * Refills every section from the home payload. Each section is read by its key, and
     * getJSONObject, getJSONArray and getString throw when a key is missing. Parsing then stops at
     * that section, and earlier sections keep their new data.
     */
    private void analysisJson(JSONObject data) {
        try {
            // All lists are emptied first, so entities from the previous payload never mix with
            // new ones.
            allListBanner.clear();
            classTypeEntities.clear();
            reshBuyGoodsEntities.clear();
            allSepcialList.clear();
            newGoosAll.clear();
            activityEntities.clear();

            goodsEntity = UtilJSONHelper.getSingleBean(data.getString("Agent"), GoodsEntity.class);
            // When the Agent bean is null, the card keeps whatever text and image it showed
            // before.
            if (goodsEntity != null) {
                zsdlName.setText(StringUtils.isEmpty(goodsEntity.sName) ? "" : goodsEntity.sName);
                Glide.with(getActivity()).load(goodsEntity.sPicture).into(zsdlIcon);
                // The price is formatted by StringUtils.floatTwo and shown after a smaller ¥ sign.
                zsdlMoney.setText(Html.fromHtml("<small>¥</small>" + StringUtils.floatTwo("" + goodsEntity.dPrice)));
            }

            JSONArray banners = data.getJSONArray("Bananer");
            for (int i = 0; i < banners.length(); i++) {
                allListBanner.add(UtilJSONHelper.getSingleBean(banners.getString(i), BannerEntity.class));
            }

            JSONArray categories = data.getJSONArray("Category");
            for (int i = 0; i < categories.length(); i++) {
                classTypeEntities.add(UtilJSONHelper.getSingleBean(categories.getString(i), ClassTypeEntity.class));
            }
            // The join description is plain text from the payload's JoinDescription key.
            jiaMengConternt.setText(data.getString("JoinDescription"));

            // iType 0: no flash sale, 2: running (count down to end), otherwise: upcoming (count down to start)
            JSONObject flashSale = data.getJSONObject("FlashSale");
            if (flashSale.getInt("iType") == 0) {
                reshBuyGoods.setVisibility(View.GONE);
            } else if (flashSale.getInt("iType") == 2) {
                rushBuyTime.setText("距结束还剩");
                reshBuyGoods.setVisibility(View.VISIBLE);
                // The countdown length comes from Utils.getTimeLong, which receives both the
                // server's time value and sTime.
                cvTime.start(Utils.getTimeLong(flashSale.getString("dServerTime"), flashSale.getString("sTime")));
            } else {
                rushBuyTime.setText("距开始还剩");
                reshBuyGoods.setVisibility(View.VISIBLE);
                cvTime.start(Utils.getTimeLong(flashSale.getString("dServerTime"), flashSale.getString("sTime")));
            }

            // The flash-sale goods are read even when iType is 0 and the section is hidden.
            JSONArray flashGoods = flashSale.getJSONArray("list");
            for (int i = 0; i < flashGoods.length(); i++) {
                reshBuyGoodsEntities.add(UtilJSONHelper.getSingleBean(flashGoods.getString(i), GoodsEntity.class));
            }


            JSONArray upToGoods = data.getJSONArray("GetUpToGoods");
            // The new-goods section is shown only when the list has at least one item.
            if (upToGoods.length() > 0) {
                newGoods.setVisibility(View.VISIBLE);
            } else {
                newGoods.setVisibility(View.GONE);
            }
            for (int i = 0; i < upToGoods.length(); i++) {
                newGoosAll.add(UtilJSONHelper.getSingleBean(upToGoods.getString(i), GoodsEntity.class));
            }

            JSONArray hotActivities = data.getJSONArray("HotActivity");
            // Hot activities are hidden when the list is empty or getIsOld is true, though the
            // list is still filled in both cases.
            if (hotActivities.length() <= 0 || StringUtils.getIsOld(getActivity())) {
                homeActivity.setVisibility(View.GONE);
            } else {
                homeActivity.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < hotActivities.length(); i++) {
                activityEntities.add(UtilJSONHelper.getSingleBean(hotActivities.getString(i), ActivityEntity.class));
            }

            JSONArray jsons = data.getJSONArray("BargainGoods");
            if (jsons.length() > 0) {
                specialGoods.setVisibility(View.VISIBLE);
            } else {
                specialGoods.setVisibility(View.GONE);
            }
            for (int i = 0; i < jsons.length(); i++) {
                allSepcialList.add(UtilJSONHelper.getSingleBean(jsons.getString(i), GoodsEntity.class));
            }
        } catch (Exception e) {
            // Any parse error is only printed; the finally block still notifies all six adapters,
            // so partially filled lists are displayed.
            e.printStackTrace();
        } finally {
            mainBannerAdapter.notifyDataSetChanged();
            homeClassAdapter.notifyDataSetChanged();
            homeGoodsAdapter.notifyDataSetChanged();
            goodsAdapter.notifyDataSetChanged();
            homeActivityAdapter.notifyDataSetChanged();
            sepcialGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the home payload with code 0, whose reply is parsed by analysisJson and also starts
     * the service-phone request.
     */
    private void getData(String userID) {
        try {
            // The loading indicator shown here is dismissed by success, by error, or by the catch
            // below when building the request fails.
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.isEmpty(userID) ? "" : userID);
            okHttpUtils.okHttpPostAction(0, "app.GetDefault", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Asks for the unread-message count (code 1); guests return before anything is sent.
     */
    private void getMsgCount() {
        try {
            if (!StringUtils.isLogin(getActivity())) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            okHttpUtils.okHttpPostAction(1, "app.GetMsgCount", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    private void getServicePhone() {
        try {
            // Sends a null body, unlike the other requests, which send a JSONObject.
            okHttpUtils.okHttpPostAction(2, "app.GetServicePhone", null);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Asks for the cart contents (code 3); the reply is summed into a single item count.
     */
    private void getCartGoodsNum() {
        try {
            if (!StringUtils.isLogin(getActivity())) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            okHttpUtils.okHttpPostAction(3, "app.GetShoppingCartList", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    private void getAppVersion() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends an empty JSON object; the reply (code 4) drives the update dialog.
            okHttpUtils.okHttpPostAction(4, "app.GetAppVersion", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }


    @Override
    public void success(int serverCode, String data) {
        try {
            // Loading and refresh are ended for every reply before the flag is checked, including
            // codes that never showed loading.
            dismissLoading();
            refresh.finishRefresh();
            JSONObject json = new JSONObject(data);
            if (json.getBoolean("success")) {
                switch (serverCode) {
                    case 0:
                        // The service-phone request is sent before parsing, so it goes out even if
                        // analysisJson stops partway.
                        getServicePhone();
                        analysisJson(json.getJSONObject("data"));
                        break;
                    case 1:
                        // Other screens get the raw count first; the dot here is shown only for
                        // counts above zero.
                        EventBus.getDefault().post(json.getInt("data"), "SUBSCRIBER_REFRESH_FIND_MESSAGE");
                        if (json.getInt("data") > 0) {
                            msgRead.setVisibility(View.VISIBLE);
                        } else {
                            msgRead.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        // The service-phone reply is what starts the message-count and cart
                        // refreshes after each home reload.
                        getMsgCount();
                        getCartGoodsNum();
                        strServicePhone = json.getString("data");
                        // The phone number is also saved to the strServicePhone preference, where
                        // other code can read it.
                        StringUtils.saveStringSharePerferences(getActivity(), "strServicePhone", strServicePhone);
                        break;
                    case 3:
                        JSONArray jsonArray = json.getJSONArray("data");
                        int cartNum = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Sums iAmount over the cart items rather than counting rows; for
                            // example, items with amounts 2 and 3 post 5.
                            cartNum += jsonObject.getInt("iAmount");
                        }
                        EventBus.getDefault().post(cartNum, "SUBSCRIBER_REFRESH_CARTGOODSNUM");
                        break;
                    case 4:
                        strDownUrl = json.getJSONObject("data").getString("Url");
                        isCompel = json.getJSONObject("data").getBoolean("Compel");
                        // The forced-update flag is posted before the version comparison, so
                        // subscribers receive it even when no update is needed.
                        EventBus.getDefault().post(isCompel, "SUBSCRIBER_GETISCOMPEL");
                        // The dialog appears only when the server's Version is greater than the
                        // installed version code; an equal version shows nothing.
                        if (json.getJSONObject("data").getInt("Version") > Utils.getVersionCode(getActivity())) {
                            if (isCompel) {
                                // For a forced update, the dialog cannot be cancelled and offers
                                // only the update button.
                                new AlertDialog(getActivity()).builder().setTitle("温馨提示").setCancelable(false)
                                        .setMsg("\n有新版本了，请立即更新！\n")
                                        .setPositiveButton("立即更新", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the download URL, then finishes the host
                                                // activity and ends the process.
                                                Utils.openBrowser(getActivity(), strDownUrl);
                                                getActivity().finish();
                                                System.exit(0);
                                                MyApplication.AppExit();
                                            }

                                        }).show();
                            } else {
                                // For an optional update, the dialog is cancellable and adds a
                                // decline button.
                                new AlertDialog(getActivity()).builder().setTitle("温馨提示").setCancelable(true)
                                        .setMsg("\n有新版本了，请立即更新！\n")
                                        .setPositiveButton("立即更新", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Utils.openBrowser(getActivity(), strDownUrl);
                                                getActivity().finish();
                                                System.exit(0);
                                                MyApplication.AppExit();
                                            }

                                        }).setNegativeButton("不更新", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                            }
                        }
                        break;
                }
            } else {
                // Shows the server's message when the success flag is false.
                showToast(json.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int serverCode, String errStr) {
        // Dismissing comes before the null check, so the loading state is cleared even after the
        // view is gone.
        dismissLoading();
        // After onDestroyView the fragment is detached too, so neither view nor toast can be used.
        if (refresh == null) return;
        refresh.finishRefresh();
        showToast(errStr);
    }
}
