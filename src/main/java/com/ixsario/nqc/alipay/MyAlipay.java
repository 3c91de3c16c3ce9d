/*
 * Runs an Alipay payment and reports its outcome. payAction stores the order string and calls
 * PayTask.payV2 on a new thread, because that call blocks until the payment ends. The result map
 * goes back as an SDK_PAY_FLAG message to mHandler, which runs on the thread that built this
 * object. Status "9000" sets MyApplication.isPaySuccess true and posts eight tagged EventBus
 * events; any other status sets it false. Either way WXPayEntryActivity is started afterwards.
 */
package com.ixsario.nqc.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.wxapi.WXPayEntryActivity;

import java.util.Map;

import org.simple.eventbus.EventBus;

public class MyAlipay {
    /**
     * Message codes for the handler: SDK_PAY_FLAG carries the payV2 result map, and SDK_CHECK_FLAG
     * carries an object that is shown in a toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private String payInfo;
    private Activity context;

    public MyAlipay(Activity context) {
        this.context = context;
    }

    public void payAction(String info){
        payInfo = info;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(context);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                // Wraps the result map so that it is handled on the handler's thread rather than
                // on this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // resultStatus is read from the map payV2 returned; a missing key gives null,
                    // which fails the "9000" test.
                    String resultStatus = result.get("resultStatus");

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus,"9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        MyApplication.isPaySuccess = true;
                        // Each event is posted by tag with an empty Object payload, so only
                        // subscribers registered for that exact tag string react.
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_CLOASE_PAYACTIVITY");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ORDERDETAIL");//刷新订单详情
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ALL_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_PAY_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_SEND_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_GOODS_DETAILS_REFRESH");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYBOX");
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        TextUtils.equals(resultStatus, "8000");
                        // Every status other than "9000", including "8000" and null, is recorded
                        // as not successful.
                        MyApplication.isPaySuccess = false;
                    }
                    // Started on both branches after isPaySuccess is set, so the flag already
                    // holds this payment's outcome when the activity opens.
                    context.startActivity(new Intent(context, WXPayEntryActivity.class));
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows the message object's string form after a fixed prefix.
                    Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };
}
