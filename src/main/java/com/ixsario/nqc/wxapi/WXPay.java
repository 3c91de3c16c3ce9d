/*
 * Sends a WeChat pay request built from a server-supplied WxPayEntity. It does so only when the
 * installed WeChat reports an API level at or above the SDK's pay-support level; otherwise it
 * shows a toast saying WeChat is missing or too old.
 */
package com.ixsario.nqc.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.ixsario.nqc.command.MyApplication;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXPay {
	public void myWxPay(Context context, WxPayEntity payEntity) {
		if (isWxPay()) {
			PayReq request = new PayReq();
			request.appId = payEntity.appid;
			request.partnerId = payEntity.partnerid;
			request.prepayId= payEntity.prepayid;
			request.nonceStr= payEntity.noncestr;
			request.timeStamp= payEntity.timestamp;
			// The package value is fixed here and is not taken from payEntity.
			request.packageValue = "Sign=WXPay";
			request.sign= payEntity.sign;
			request.extData	= "app data"; // optional
			MyApplication.api.sendReq(request);
		} else {
			Toast.makeText(context, "您的微信版本过低或未安装微信客户端", Toast.LENGTH_SHORT).show();
		}
	}
	//检查微信版本是否支持支付功能
	private boolean isWxPay() {
		return MyApplication.api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
	}
}
