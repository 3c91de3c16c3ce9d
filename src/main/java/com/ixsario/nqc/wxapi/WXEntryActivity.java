/*
 * Receives WeChat SDK callbacks for both sharing and sign-in, and reads the "wechatAuthLogin"
 * preference to tell which one a response belongs to. A successful sign-in starts two HTTP steps:
 * the authorization code is exchanged for an access token and openid, and these are then used to
 * fetch the user profile. The profile is posted on the event bus under "SUBSCRIBER_WECHAT_LOGIN".
 * Each outcome, success or failure, ends with finish(), and each failure first shows a toast.
 */
package com.ixsario.nqc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.entity.WxUserInfoEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.example.weight.utils.StringUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler , OkHttpUtils.OkHttpListener{
	// Setting "nqc.wechat" (a system property, e.g. http://127.0.0.1:8080) points the sign-in calls at another server.
	private static final String WECHAT = System.getProperty("nqc.wechat", "https://api.weixin.qq.com");
	/**
	 * Holds the code from the most recent successful sign-in response, which is passed on to
	 * getToken.
	 */
	private String strCode;//授权码
	/**
	 * Created lazily by whichever request runs first and reused for the second, with this activity
	 * as the listener for both.
	 */
	private OkHttpUtils httpClientPost;

	private void handleIntent(Intent paramIntent) {
		MyApplication.api.handleIntent(paramIntent, this);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

	protected void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		// setIntent keeps getIntent() in step with the newest intent when an existing instance is
		// reused.
		setIntent(paramIntent);
		handleIntent(paramIntent);
	}

	private void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// Requests coming from WeChat are not handled; the activity just closes.
		finish();
	}

	public void onResp(BaseResp paramBaseResp) {
		switch (paramBaseResp.errCode) {
			// Auth denial falls through to default, so it and any unlisted error code get the same
			// failure toast.
			case BaseResp.ErrCode.ERR_AUTH_DENIED://授权失败
			default:
				if (StringUtils.getIntSharedPreferences(this, "wechatAuthLogin") == 1) {
					Toast.makeText(this, "分享失败！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "授权登录失败！！", Toast.LENGTH_SHORT).show();
				}
				finish();
				break;

			case BaseResp.ErrCode.ERR_USER_CANCEL://授权取消
				if (StringUtils.getIntSharedPreferences(this, "wechatAuthLogin") == 1) {
					Toast.makeText(this, "取消分享！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "取消授权！", Toast.LENGTH_SHORT).show();
				}
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK://授权成功
				if (StringUtils.getIntSharedPreferences(this, "wechatAuthLogin") == 1) {
					Toast.makeText(this, "分享成功！", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// In login mode the response is taken to be a sign-in response and cast to
					// read its authorization code.
					strCode = ((SendAuth.Resp) paramBaseResp).code;
					getToken(strCode);
				}
				break;
		}
	}

	/**
	 * 通过code获取access_token
	 *
	 */
	private void getToken(String strCode) {
		if (httpClientPost == null) {
			httpClientPost = new OkHttpUtils(WXEntryActivity.this, this);
		}
		RequestParams params = new RequestParams(WECHAT + "/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+strCode+"&grant_type=authorization_code");
		// Request code 0 marks the token step, so success() sends its reply on to getUserInfo.
		httpClientPost.okHttpGetAction1(0, params);
	}

	/**
	 * 通过access_token调用接口
	 */
	private void getUserInfo(String access_token, String openid) {
		if (httpClientPost == null) {
			httpClientPost = new OkHttpUtils(WXEntryActivity.this, this);
		}
		RequestParams params = new RequestParams(WECHAT + "/sns/userinfo?access_token="+access_token+"&openid="+openid);
		// Request code 1 marks the profile step, which is the last step of the sign-in.
		httpClientPost.okHttpGetAction1(1, params);
	}

	@Override
	public void success(int requestCode, String response) {
		try {
			JSONObject json = new JSONObject(response.toString());
			// A body containing "success": false is treated as an error whatever the request code,
			// while a body without that key goes on to the switch.
			if (json.has("success") && !json.getBoolean("success")) {
				showToast(json.getString("message"));
				finish();
				return;
			}
			switch (requestCode) {
				case 0://获取微信accestoken
					getUserInfo(json.getString("access_token"), json.getString("openid"));
					break;
				case 1://获取微信登录用户信息
					WxUserInfoEntity entity = UtilJSONHelper.getSingleBean(response, WxUserInfoEntity.class);
					EventBus.getDefault().post(entity, "SUBSCRIBER_WECHAT_LOGIN");
					finish();
					break;
			}
		} catch (Exception e) {
			// A missing key or unparsable JSON in either reply ends the flow here with a generic
			// toast.
			showToast("微信授权出错哟");
			finish();
		}
	}

	@Override
	public void error(int requestCode, String err) {
		try {
			// The toast is wrapped so that finish() still runs if showing it throws.
			showToast(err);
		} catch (Exception e) {

		} finally {
			finish();
		}
	}
}
