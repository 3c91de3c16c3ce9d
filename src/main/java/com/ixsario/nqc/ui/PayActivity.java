/*
 * Pays for one order, or for a top-up, by WeChat, Alipay or account balance. On start it stores
 * the order number and top-up flag in MyApplication statics. For an order it also asks the server
 * for the amount, the balance and whether a pay password is set. Clicks and the two dialogs send
 * one of three requests through okHttpUtils, tagged 0 (detail), 1 (balance pay) and 2 (pay
 * request). success branches on that tag and either hands the returned parameters to the WeChat or
 * Alipay SDK, or posts a set of EventBus refresh tags and closes.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.alipay.MyAlipay;
import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.MD5Utils;
import com.ixsario.nqc.weight.PayAlertDialog;
import com.ixsario.nqc.weight.PrintPwdDialog;
import com.ixsario.nqc.wxapi.WXPay;
import com.ixsario.nqc.wxapi.WXPayEntryActivity;
import com.ixsario.nqc.wxapi.WxPayEntity;
import com.example.weight.utils.StringUtils;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PayActivity extends BaseActivity implements PrintPwdDialog.OnClickPassPwdListener, OkHttpUtils.OkHttpListener, PayAlertDialog.OnClickPayListener {
    private String sOrderNo;
    /**
     * Set by a click or by payAction before payRequest is sent, and read only when the tag-2 reply
     * arrives, so it must be set before the request goes out.
     */
    private int iPayType;//1微信支付 2支付宝支付
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvBalanceMoney)
    TextView tvBalanceMoney;
    @BindView(R.id.rlPayWX)
    RelativeLayout rlPayWX;
    @BindView(R.id.rlPayAlipay)
    RelativeLayout rlPayAlipay;
    @BindView(R.id.rlPayBalance)
    RelativeLayout rlPayBalance;
    private PrintPwdDialog printPwdDialog;
    /**
     * Balance and amount due, filled from the tag-0 reply; the balance click compares them, and
     * before that reply both are 0.
     */
    private double dBalance;
    private double dMoney;
    private boolean chongZhi;
    /**
     * Starts false, so a balance click opens the pay-password screen until the tag-0 reply or the
     * SUBSCRIBER_SET_PAYPASSWORD event sets it.
     */
    private boolean isSetPayPwd = false;
    private OkHttpUtils okHttpUtils;
    private WXPay wxPay;
    private MyAlipay alipay;
    private String strPay;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        setTitleBar(R.color.d51f28);
        okHttpUtils = new OkHttpUtils(this,this);
        wxPay = new WXPay();
        alipay = new MyAlipay(this);
        sOrderNo = getIntent().getStringExtra("sOrderNo");
        chongZhi = getIntent().getBooleanExtra("chongZhi",false);
        // Kept in statics as well as fields; success reads MyApplication.isPayChongZhi, not the
        // chongZhi field, when handling tag 2.
        MyApplication.isPayChongZhi = chongZhi;
        MyApplication.sOrderNo = sOrderNo;
        printPwdDialog = new PrintPwdDialog(this,this).builder();
        if (chongZhi){
            titleName.setText("充值");
            payType.setText("充值金额");
            // For a top-up the amount is an int extra widened to double, e.g. 50 becomes 50.0
            // before StringUtils.doubleTwo formats it, and the balance option is hidden.
            dMoney = getIntent().getIntExtra("dMoney",0);
            tvPayMoney.setText(Html.fromHtml("<small>"+"¥"+"</small>"+StringUtils.doubleTwo(dMoney)));
            rlPayBalance.setVisibility(View.GONE);
        }else{
            titleName.setText("支付订单");
            payType.setText("应付金额");
            hideView();
            // Only order payments fetch details; a top-up leaves dBalance and isSetPayPwd at their
            // defaults.
            orderPayDetail(sOrderNo);
        }
    }

    @OnClick({R.id.backAction, R.id.rlPayWX, R.id.rlPayAlipay, R.id.rlPayBalance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.rlPayWX:
                MyApplication.isPayWx = true;
                iPayType = 1;
                // The second argument is iOrderType (2 top-up, 1 order, 3 from payAction) and the
                // third is the server's pay type, where WeChat is 2 and Alipay 1, the reverse of
                // the local iPayType field.
                if (chongZhi){
                    payRequest(sOrderNo,2,2);
                }else {
                    payRequest(sOrderNo,1,2);
                }
                break;
            case R.id.rlPayAlipay:
                MyApplication.isPayWx = false;
                iPayType = 2;
                if (chongZhi){
                    payRequest(sOrderNo,2,1);
                } else {
                    payRequest(sOrderNo,1,1);
                }
                break;
            case R.id.rlPayBalance:
                MyApplication.isPayWx = false;
                // Without a pay password the user is sent to set one and no payment starts. With
                // one, a balance below the amount due stops here; otherwise the password dialog
                // opens, and its confirm leads to addPassWordComfirm.
                if (!isSetPayPwd){
                    Intent intent = new Intent(PayActivity.this,ChangePayPwdActivity.class);
                    startActivity(intent);
                    return;
                }else{
                    if (dBalance < dMoney){
                        showToast("余额不足");
                        return;
                    }
                }
                printPwdDialog.show();
                break;
            default:
                break;

        }
    }

    /**
     * Lets the password screen report back, so the balance path opens without fetching the details
     * again.
     */
    @Subscriber(tag = "SUBSCRIBER_SET_PAYPASSWORD")
    void setPayPwd(boolean isSet) {
        isSetPayPwd = isSet;
    }

    @Subscriber(tag = "SUBSCRIBER_CLOASE_PAYACTIVITY")
    void closeActivity(Object object) {
        finish();
    }

    @Override
    public void addPassWordComfirm(String sPwd) {
        // Sends the entered password for a balance payment; the reply arrives in success with tag
        // 1.
        orderBalancePay(sOrderNo,sPwd);
    }

    @Override
    public void payAction(int choosenPay) {
        // Maps the dialog's choice, which uses the server coding, to the local coding: choosenPay
        // 2 gives iPayType 1 and isPayWx true, and choosenPay 1 gives iPayType 2 and isPayWx
        // false.
        if (choosenPay == 2){
            iPayType = 1;
        }else{
            iPayType = 2;
        }
        if (choosenPay == 1){
            MyApplication.isPayWx = false;

        }else{
            MyApplication.isPayWx = true;

        }
        // payAction is reached from the dialog shown when a balance-pay reply sets bCallNetPay, so
        // order type 3 marks that follow-up request.
        payRequest(sOrderNo,3,choosenPay);
    }

    /**
     * 隐藏支付方式
     */
    private void hideView() {
        // When StringUtils.getIsOld is true, only the balance option is offered.
        if (StringUtils.getIsOld(PayActivity.this)){
            rlPayWX.setVisibility(View.GONE);
            rlPayAlipay.setVisibility(View.GONE);
            rlPayBalance.setVisibility(View.VISIBLE);
        }else{
            rlPayWX.setVisibility(View.VISIBLE);
            rlPayAlipay.setVisibility(View.VISIBLE);
            rlPayBalance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 订单支付详情
     * @param sOrderNo
     */
    private void orderPayDetail(String sOrderNo) {
        try {
            // Loading is shown before the request and dismissed in success or error; if building
            // the JSON throws, it is dismissed here instead and no callback follows.
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(PayActivity.this));
            jsonObject.put("sOrderNo", sOrderNo);
            okHttpUtils.okHttpPostAction(0, "app.OrderPayDetail", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    } /**
     * 余额支付
     * @param sOrderNo
     */
    private void orderBalancePay(String sOrderNo,String sPwd) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(PayActivity.this));
            jsonObject.put("sOrderNo", sOrderNo);
            // The password is sent as MD5Utils.MD5 of the entry rather than as typed.
            jsonObject.put("sPayPwd", MD5Utils.MD5(sPwd));
            okHttpUtils.okHttpPostAction(1, "app.OrderBalancePay", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 发起支付请求
     * @param sOrderNo
     */
    private void payRequest(String sOrderNo,int iOrderType,int iPayType) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(PayActivity.this));
            jsonObject.put("sOrderNo", sOrderNo);
            jsonObject.put("iOrderType", iOrderType);
            jsonObject.put("iPayType",iPayType);
            // Tag 2 tells success to read payParam or payInfo from this reply.
            okHttpUtils.okHttpPostAction(2, "app.PayRequest", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int type, String msg) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(msg);
            // A failed reply stops here with its message for tags 0 and 2. Tag 1 goes on, because
            // a failed balance payment may still carry bPay to say the order was already paid.
            if (!jsonObject.getBoolean("success") && type != 1) {
                showToast(jsonObject.getString("message"));
                return;
            }
            switch (type){
                case 0:
                    // dPay true means the order is already paid: the screens that show it are told
                    // to refresh, and this one closes before any amounts are read.
                    if (jsonObject.getJSONObject("data").getBoolean("dPay")){
                        showToast("订单已支付");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ORDERDETAIL");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ALL_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_PAY_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_SEND_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_GOODS_DETAILS_REFRESH");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYBOX");
                        finish();
                        return;
                    }
                    // These three values drive the balance click's password and shortfall checks.
                    isSetPayPwd = jsonObject.getJSONObject("data").getBoolean("bSetPayPwd");
                    dBalance = jsonObject.getJSONObject("data").getDouble("dBalance");
                    dMoney = jsonObject.getJSONObject("data").getDouble("dOrderMoney");
                    tvBalanceMoney.setText("可用余额：¥"+StringUtils.doubleTwo(dBalance));
                    tvPayMoney.setText(Html.fromHtml("<small>"+"¥"+"</small>"+StringUtils.doubleTwo(dMoney)));
                    break;
                case 1:
                    // A message is shown for every failure; the refresh and close follow only when
                    // data holds bPay true, otherwise the user stays here to pick another method.
                    if (!jsonObject.getBoolean("success")) {//支付失败
                        showToast(jsonObject.getString("message"));
                        //判断是否已支付
                        if (jsonObject.getJSONObject("data").has("bPay")){
                            if (jsonObject.getJSONObject("data").getBoolean("bPay")){
                                showToast(jsonObject.getString("message"));
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ORDERDETAIL");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ALL_ORDER_LIST");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_PAY_ORDER_LIST");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_SEND_ORDER_LIST");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_GOODS_DETAILS_REFRESH");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYBOX");
                                finish();
                            }
                        }
                    }else{
                        if (jsonObject.getJSONObject("data").getBoolean("bCallNetPay")){ //判断是否需要调用三方支付
                            // The dialog's choice comes back through payAction as a type-3 pay
                            // request.
                            new PayAlertDialog(this,this).builder().show();
                        }else{
                            // Otherwise the balance payment is done: refresh tags go out,
                            // isPaySuccess is set, and WXPayEntryActivity opens before this screen
                            // closes.
                            EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ORDERDETAIL");
                            EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ALL_ORDER_LIST");
                            EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_PAY_ORDER_LIST");
                            EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_SEND_ORDER_LIST");
                            EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                            EventBus.getDefault().post(new Object(), "SUBSCRIBER_GOODS_DETAILS_REFRESH");
                            EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYBOX");
                            MyApplication.isPaySuccess = true;
                            Intent intent = new Intent(this, WXPayEntryActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                case 2:
                    //非充值订单已支付时直接结束
                    if (!MyApplication.isPayChongZhi){
                        // Top-ups skip this check entirely.
                        if (jsonObject.getJSONObject("data").has("bPay")){
                            if (jsonObject.getJSONObject("data").getBoolean("bPay")){
                                showToast(jsonObject.getString("message"));
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ORDERDETAIL");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ALL_ORDER_LIST");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_PAY_ORDER_LIST");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_SEND_ORDER_LIST");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_GOODS_DETAILS_REFRESH");
                                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYBOX");
                                finish();
                                return;
                            }
                        }
                    }
                    // iPayType holds the value set when the request was sent; for 1 the nested
                    // payParam JSON string is parsed into the fields the WeChat call needs.
                    if (iPayType == 1) { //微信支付
                        JSONObject info = new JSONObject(jsonObject.getJSONObject("data").getString("payParam"));
                        WxPayEntity em = new WxPayEntity();
                        em.appid = info.getString("appid");
                        em.noncestr = info.getString("noncestr");
                        em.partnerid = info.getString("partnerid");
                        em.prepayid = info.getString("prepayid");
                        em.timestamp = info.getString("timestamp");
                        em.sign = info.getString("sign");
                        wxPay.myWxPay(PayActivity.this, em);
                    } else {
                        // For an order the Alipay string is data.payInfo; for a top-up, data
                        // itself is read as a string.
                        if (!MyApplication.isPayChongZhi){
                            strPay = jsonObject.getJSONObject("data").getString("payInfo");
                            alipay.payAction(strPay);
                        }else{
                            strPay = jsonObject.getString("data");
                            alipay.payAction(strPay);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Parse failures, such as a missing field, are only logged; loading was already
            // dismissed at the top.
            e.printStackTrace();
        }
    }

    @Override
    public void error(int errCode, String msg) {
        // Any transport failure for the three tags ends here, with the message shown and nothing
        // retried.
        dismissLoading();
        showToast(msg);
    }
}
