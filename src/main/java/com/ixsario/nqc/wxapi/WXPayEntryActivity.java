/*
 * Shows the result of an order payment or a top-up, using state held in static fields on
 * MyApplication. isPayChongZhi selects top-up or order wording, isPaySuccess selects success or
 * failure, and isPayWx says whether the result still has to arrive as a WeChat callback. For order
 * payments the screen also asks the server ("app.OrderPayResult") for the order numbers and the
 * amount. With isPayWx set, setView runs only after onResp records the result; otherwise it runs
 * at once from the stored flag.
 */
package com.ixsario.nqc.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.BaseActivity;
import com.ixsario.nqc.ui.MainActivity;
import com.ixsario.nqc.ui.OrderManagerActivity;
import com.example.weight.utils.StringUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 微信支付后展示界面
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler , OkHttpUtils.OkHttpListener{

	@BindView(R.id.ivPaySuccess)
	ImageView ivPaySuccess;
	@BindView(R.id.tvPaySuccess)
	TextView tvPaySuccess;
	@BindView(R.id.tvOrderNum)
	TextView tvOrderNum;
	@BindView(R.id.tvPayName)
	TextView tvPayName;
	@BindView(R.id.tvPayMoney)
	TextView tvPayMoney;
	@BindView(R.id.tvRemarks)
	TextView tvRemarks;
	@BindView(R.id.button1)
	Button button1;
	@BindView(R.id.button2)
	Button button2;
	@BindView(R.id.titleName)
	TextView titleName;
	@BindView(R.id.llOrderNum)
	LinearLayout llOrderNum;
	/**
	 * Created in inintView with this activity as listener, before orderPayResult uses it.
	 */
	private OkHttpUtils okHttpUtils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay);
		// Binding must come before inintView, which writes to the bound views.
		ButterKnife.bind(this);
		inintView();
	}
	private void inintView() {
		setTitleBar(R.color.d51f28);
		okHttpUtils = new OkHttpUtils(this,this);
		// Only order payments query the server; top-ups skip the query and show only the locally
		// stored amount.
		if (!MyApplication.isPayChongZhi) {
			orderPayResult(MyApplication.sOrderNo);
			tvPayName.setText("支付金额：");
		} else {
			tvPayName.setText("充值金额：");
		}
		if (MyApplication.isPayChongZhi) {
			tvRemarks.setVisibility(View.GONE);
			llOrderNum.setVisibility(View.GONE);
			button1.setText("我的");
		} else {
			tvRemarks.setVisibility(View.VISIBLE);
			llOrderNum.setVisibility(View.VISIBLE);
		}
		if (MyApplication.isPayWx) {
			// Passes the launching intent to the WeChat API, which calls back onResp on this
			// activity; setView then runs from there.
			MyApplication.api.handleIntent(getIntent(), this);
		} else {
			setView();
		}
	}

	private void setView() {
		if (MyApplication.isPayChongZhi) {
			tvPaySuccess.setText(MyApplication.isPaySuccess ? "充值成功！" : "充值失败！");
			titleName.setText(MyApplication.isPaySuccess ? "充值成功！" : "充值失败！");
			button1.setText("我的");
			button2.setText(MyApplication.isPaySuccess ? "去首页" : "再试试");
		} else {
			tvPaySuccess.setText(MyApplication.isPaySuccess ? "支付成功！" : "支付失败！");
			titleName.setText(MyApplication.isPaySuccess ? "支付成功！" : "支付失败！");
			button1.setText(MyApplication.isPaySuccess ? "查看订单" : "再试试");
			button2.setText(MyApplication.isPaySuccess ? "去首页" : "放弃");
		}
		// Shows MyApplication.chongZhiMoney first; for order payments, success() may later replace
		// it with the server's dMoney.
		tvPayMoney.setText("¥"+StringUtils.doubleTwo(MyApplication.chongZhiMoney));
		Glide.with(this).load(MyApplication.isPaySuccess ? R.mipmap.pay_success : R.mipmap.pay_error).into(ivPaySuccess);
	}

	@Override
	protected void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		setIntent(paramIntent);
		// A reused instance handles a new WeChat intent the same way inintView handles the first
		// one.
		MyApplication.api.handleIntent(paramIntent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {}

	@Override
	public void onResp(BaseResp paramBaseResp) {
		try {
			// Only responses of type 5 are acted on. Any other type, or an exception thrown while
			// handling, leaves the views as inintView set them.
			if (paramBaseResp.getType() == 5) {
				// Any nonzero errCode counts as a failure.
				if (paramBaseResp.errCode != 0) {
					//支付失败
					MyApplication.isPaySuccess = false;
					setView();
				} else {
					//支付成功
					MyApplication.isPaySuccess = true;
					//刷新订单
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ORDERDETAIL");
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ALL_ORDER_LIST");
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_PAY_ORDER_LIST");
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_SEND_ORDER_LIST");
					//我的界面刷新
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
					//关闭老得支付界面
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_CLOASE_PAYACTIVITY");
					//刷新商品详情
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_GOODS_DETAILS_REFRESH");
					//刷新仓库
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYBOX");
					setView();
				}
			}
		} catch (Exception e) {

		}
	}

	@OnClick({R.id.backAction, R.id.button1, R.id.button2})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.backAction:
				finish();
				break;
			case R.id.button1:
				if (MyApplication.isPayChongZhi) {
					//sortType://0首页3我的
					EventBus.getDefault().post(Integer.valueOf(3), "SUBSCRIBER_MAIN_TABLE");
					startActivity(new Intent(this, MainActivity.class));
					finish();
				} else {
					// For orders, success opens the order list, while failure ("再试试") only closes
					// this screen.
					if (MyApplication.isPaySuccess) {
						startActivity(new Intent(this, OrderManagerActivity.class));
						finish();
					} else {
						finish();
					}
				}
				break;
			case R.id.button2:
				// button2 behaves the same in both modes: on success it posts tab 0 and opens the
				// main screen, and on failure it just closes.
				if (MyApplication.isPayChongZhi) {
					if (MyApplication.isPaySuccess) {
						EventBus.getDefault().post(Integer.valueOf(0), "SUBSCRIBER_MAIN_TABLE");
						startActivity(new Intent(this, MainActivity.class));
						finish();
					} else {
						finish();
					}
				} else {
					if (MyApplication.isPaySuccess) {
						EventBus.getDefault().post(Integer.valueOf(0), "SUBSCRIBER_MAIN_TABLE");
						startActivity(new Intent(this, MainActivity.class));
						finish();
					} else {
						finish();
					}
				}
				break;
		}
	}

	/**
	 * 订单支付成功/失败
	 */
	private void orderPayResult(String strOrderNo) {
		try {
			// The loading indicator is dismissed in success(), in error(), or in the catch below
			// if building the request fails.
			showLoading();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uMemberId", StringUtils.getUserId(this));
			jsonObject.put("sOrderNo", strOrderNo);
			okHttpUtils.okHttpPostAction(0, "app.OrderPayResult", jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			dismissLoading();
		}
	}

	@Override
	public void success(int requestCode, String response) {
		try {
			dismissLoading();
			JSONObject json = new JSONObject(response);
            // When bSplit is false, data.sOrderNo is a single string. When it is true, sOrderNo is
            // an array that is joined one number per line, e.g. ["A1","B2"] becomes "A1\nB2".
            if (!json.getJSONObject("data").getBoolean("bSplit")) {
                tvRemarks.setVisibility(View.GONE);
                tvOrderNum.setText(json.getJSONObject("data").getString("sOrderNo"));
            } else {
                tvRemarks.setVisibility(View.VISIBLE);
                String orderNum = "";
                JSONArray orderNumArray = json.getJSONObject("data").getJSONArray("sOrderNo");
                for (int i = 0; i < orderNumArray.length(); i++) {
                    // Testing for an empty result rather than the index keeps a newline off the
                    // front of the first number.
                    if (StringUtils.isEmpty(orderNum)) {
                        orderNum = orderNumArray.getString(i);
                    } else {
                        orderNum = orderNum + "\n" + orderNumArray.getString(i);
                    }
                }
                tvOrderNum.setText(orderNum);
            }
            // The server amount replaces the locally stored one; a parse failure is only logged
            // and leaves the earlier text in place.
            tvPayMoney.setText("¥"+ StringUtils.doubleTwo(json.getJSONObject("data").getDouble("dMoney")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void error(int requestCode, String err) {
		dismissLoading();
		showToast(err);
	}
}
