/*
 * Shows one message. It reads the message id from the intent and posts it, with the stored user
 * id, to "app.GetMessage". The title, time and web view are filled from the reply. A successful
 * reply first posts SUBSCRIBER_REFRESH_MESSAGE on EventBus, before the body is parsed.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.MessageEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.utils.Utils;
import com.ixsario.nqc.weight.NoScrollWebView;
import com.example.weight.utils.StringUtils;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MessageActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {

   @BindView(R.id.titleName)
   TextView titleName;
   @BindView(R.id.tvTitle)
   TextView tvTitle;
   @BindView(R.id.tvTime)
   TextView tvTime;
   @BindView(R.id.webview)
   NoScrollWebView webview;


   private String uId;
   private OkHttpUtils okHttpUtils;
   private MessageEntity messageEntity;


   @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_detial);
      ButterKnife.bind(this);
      inintView();
   }

   private void inintView() {
      titleName.setText("消息中心");
      setTitleBar(R.color.d51f28);
      uId = getIntent().getStringExtra("uId");
      okHttpUtils = new OkHttpUtils(this, this);
      // Runs once from setup; the screen has no reload path.
      getMessage(uId);
   }

   @OnClick({ R.id.backAction }) public void onViewClicked() {
      finish();
   }


   private void getMessage(String uId) {
      try {
         showLoading();
         JSONObject jsonObject = new JSONObject();
         jsonObject.put("uMsgId", uId);
         jsonObject.put("uUserId", StringUtils.getUserId(this));
         okHttpUtils.okHttpPostAction(0, "app.GetMessage", jsonObject);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override public void success(int flag, String success) {
      try {
         dismissLoading();

         JSONObject response = new JSONObject(success);

         // A false success flag shows the server text and skips the refresh event.
         if (!response.getBoolean("success")) {
            showToast(response.getString("message"));
            return;
         }
         //发送广播
         EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MESSAGE");

         messageEntity = UtilJSONHelper.getSingleBean(response.getString("data"), MessageEntity.class);

         tvTitle.setText(messageEntity.sTitle);
         // The replace keeps the length the same, so the cut drops the last three characters; a
         // time ending in "12:34:56" becomes "12:34".
         tvTime.setText(messageEntity.dCreateTime.replace("-", ".").substring(0, messageEntity.dCreateTime.length() - 3));

         // Loaded with a null base URL as UTF-8 HTML text.
         webview.loadDataWithBaseURL(null, Utils.getNewContent(messageEntity.sContent), "text/html", "UTF-8", null);

      } catch (Exception e) {
         e.printStackTrace();
         // A missing field or null value in the reply ends here with a generic toast, and fields
         // already set stay as shown.
         showToast("数据异常");
      }
   }

   /**
    * Only hides the spinner and shows the error; the screen stays open and empty.
    */
   @Override public void error(int flag, String error) {
      dismissLoading();
      showToast(error);
   }


}
