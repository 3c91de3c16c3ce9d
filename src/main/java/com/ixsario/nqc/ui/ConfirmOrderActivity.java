/*
 * Confirm-order screen. inintView starts two requests: the order goods (code 0) and the address
 * list (code 1). success routes each reply by its code, and the replies may arrive in either
 * order. addressEntity is shared state: setAddress writes it, reply 1 reads it to keep the current
 * choice, and submit reads it as well. Submitting opens ConfirmAddressDialog; its confirmClick
 * sends ConfirmOrder (code 2), and that reply opens PayActivity and closes this screen.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.OrderGoodsAdapter;
import com.ixsario.nqc.entity.AddressEntity;
import com.ixsario.nqc.entity.CartGoodsEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.ConfirmAddressDialog;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 确认订单: the order just created from the goods page or the cart (extra "orderNum"), with its goods,
 * its total and the pick-up address. The address is the member's default one until another is picked
 * in AddressListActivity's select mode (SUBSCRIBER_SELECT_ADDRESS); deleting the last address there
 * posts SUBSCRIBER_REFRESH_CONFIRMORDER. Submitting asks to confirm the address, stores it on the order
 * and opens PayActivity with the order number.
 */
public class ConfirmOrderActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, ConfirmAddressDialog.OnClickExamineListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, which has to run after
     * setContentView.
     */
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.goodsList)
    ListInScrollView goodsList;
    @BindView(R.id.totalMoney)
    TextView totalMoney;

    private OkHttpUtils okHttpUtils;
    /**
     * The intent extra; it is sent as sOrderNo by both the goods request and the submit request.
     */
    private String orderNum;
    /**
     * The pick-up address shown and sent on submit; null until one is known.
     */
    private AddressEntity addressEntity;
    /**
     * The same list object the adapter holds; reply 0 clears and refills it in place and then
     * notifies the adapter.
     */
    private List<CartGoodsEntity> allList = new ArrayList<>();
    private OrderGoodsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("确认订单");
        setTitleBar(R.color.d51f28);
        orderNum = getIntent().getStringExtra("orderNum");
        adapter = new OrderGoodsAdapter(this, allList);
        goodsList.setAdapter(adapter);
        okHttpUtils = new OkHttpUtils(this, this);
        // Shows the "choose an address" prompt until reply 1 arrives.
        setAddress(null);
        getConfirmOrder();
        getAddressList();
    }

    @OnClick({R.id.backAction, R.id.addressAction, R.id.orderAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.addressAction:        // 选择提货地址
                startActivity(new Intent(this, AddressListActivity.class).putExtra("isSelect", true));
                break;
            case R.id.orderAction:          // 提交订单
                // confirmOrder reads addressEntity.ID, so submitting stops here while no address
                // is set.
                if (addressEntity == null) {
                    showToast("请选择提货地址");
                    return;
                }
                // This screen is passed in as the dialog's OnClickExamineListener, and its
                // confirmClick starts the submit.
                new ConfirmAddressDialog(this, addressEntity, this).builder().show();
                break;
        }
    }

    /**
     * EventBus subscriber; the tag must match the one the poster uses.
     */
    @Subscriber(tag = "SUBSCRIBER_SELECT_ADDRESS")
    void selectAddress(AddressEntity entity) {
        setAddress(entity);
    }

    /**
     * The address list changed under this screen (its last address was deleted): reload it.
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_CONFIRMORDER")
    void refreshData(Object object) {
        // Reloading lets reply 1 keep the current choice if it still exists, or fall back to the
        // default address.
        getAddressList();
    }

    @Override
    public void confirmClick() {
        confirmOrder();
    }

    private void setAddress(AddressEntity entity) {
        addressEntity = entity;
        userName.setText(entity == null ? "" : entity.sName);
        userPhone.setText(entity == null ? "" : entity.sTel);
        // The parts of the address are joined with no separators.
        address.setText(entity == null ? "请选择提货地址" : "提货地址：" + entity.sProvinces + entity.sCity + entity.sCounty + entity.sAddress);
    }

    /**
     * 订单商品
     */
    private void getConfirmOrder() {
        try {
            // The loading indicator is dismissed in success or error, or right away when building
            // the request throws.
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            object.put("sOrderNo", orderNum);
            okHttpUtils.okHttpPostAction(0, "app.GetConfirmOrder", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 提货地址列表
     */
    private void getAddressList() {
        try {
            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(1, "app.GetAddressList", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交订单
     */
    private void confirmOrder() {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            object.put("sOrderNo", orderNum);
            // The check in onViewClicked guarantees a non-null address before the dialog can lead
            // here.
            object.put("uAddressId", addressEntity.ID);
            okHttpUtils.okHttpPostAction(2, "app.ConfirmOrder", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int requestCode, String result) {
        try {
            // Dismissed first for every reply, including failed ones.
            dismissLoading();
            JSONObject object = new JSONObject(result);
            // A reply with success false only shows its message, and no case below runs.
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
                return;
            }
            switch (requestCode) {
                case 0:     // 订单商品
                    JSONObject data = object.getJSONObject("data");
                    allList.clear();
                    JSONArray goods = data.getJSONArray("OrderGoods");
                    for (int i = 0; i < goods.length(); i++) {
                        // Each array element is parsed from its JSON string into a
                        // CartGoodsEntity.
                        allList.add(UtilJSONHelper.getSingleBean(goods.getString(i), CartGoodsEntity.class));
                    }
                    adapter.notifyDataSetChanged();
                    // The total comes from data.dPrice, formatted by StringUtils.doubleTwo, with
                    // the currency sign in small text.
                    totalMoney.setText(Html.fromHtml("合计：<small>¥ </small>" + StringUtils.doubleTwo(data.getDouble("dPrice"))));
                    break;
                case 1:     // 提货地址: the one chosen while it still exists, else the default one
                    // For example, with list [A (default), B]: current B stays B; if current C was
                    // deleted, A is used; with no default and the current address gone, null
                    // brings back the prompt.
                    AddressEntity chosen = null, moRen = null;
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        AddressEntity entity = UtilJSONHelper.getSingleBean(array.getString(i), AddressEntity.class);
                        if (addressEntity != null && entity.ID.equals(addressEntity.ID)) chosen = entity;
                        // If several entries are marked default, the last one wins.
                        if (entity.bDefault) moRen = entity;
                    }
                    setAddress(chosen != null ? chosen : moRen);
                    break;
                case 2:     // 去支付
                    // PayActivity gets the order number from the reply's data, not from orderNum.
                    startActivity(new Intent(this, PayActivity.class).putExtra("sOrderNo", object.getString("data")));
                    // Finishing removes this screen, so going back from payment skips it.
                    finish();
                    break;
            }
        } catch (Exception e) {
            // Parse errors are printed only; the loading indicator was already dismissed above.
            e.printStackTrace();
        }
    }

    @Override
    public void error(int requestCode, String error) {
        // Any failed request, whatever its code, ends with the error shown as a toast.
        dismissLoading();
        showToast(error);
    }
}
