/*
 * Builds a WeChat web-page share and sends it through the shared API object on MyApplication. A
 * blank title or description is replaced with a default text, and a null thumbnail is replaced
 * with the launcher icon.
 */
package com.ixsario.nqc.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixsario.nqc.R;
import com.ixsario.nqc.command.MyApplication;
import com.example.weight.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class ShareUtils {
	private static String strContent = "在线咨询医生、中药熬制配送，您的健康我们护航！";

	//type:0好友  1朋友圈
	public static void wechatShare(int type, Context context, String wxShareUrl, String wxShareTitle, String wxShareDesc, Bitmap thumpImage) {
		// Stores 1 under "wechatAuthLogin" before sending, so WXEntryActivity.onResp reports the
		// reply as a share result rather than a login result.
		StringUtils.saveIntegerShareferences(context, "wechatAuthLogin", 1);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = wxShareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = StringUtils.isEmpty(wxShareTitle) ? "逆青春" : wxShareTitle;
		msg.description = StringUtils.isEmpty(wxShareDesc) ? strContent : wxShareDesc;
		Bitmap thumb = thumpImage;
		if (thumpImage == null) {
			thumb  = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
		}
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Type 0 sends to a chat session, and every other value, not only 1, posts to the
		// timeline.
		req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		MyApplication.api.sendReq(req);
	}
}
