/*
 * Hosts the four bottom tabs, swapping fragments through MainTabFactory and keeping one CheckBox
 * checked. It also reacts to EventBus messages that switch tabs, update the cart badge or start a
 * QR scan. Tab state lives in checkedView, checkedId and currentTab, and callers set checkedView
 * before calling setCheckedView because that method reads it. A scan request first fetches the
 * member's order-scan permission, and the scanner opens after every reply. A scanned code is
 * either an order code, gated by that permission, or an attendance code posted to sign-in.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.fragment.BaseFragment;
import com.ixsario.nqc.ui.fragment.MainTabFactory;
import com.example.weight.utils.StringUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener, OkHttpUtils.OkHttpListener {
   /**
    * Request code that onActivityResult uses to match the scanner's result.
    */
   private static final int REQUEST_CODE_SCAN = 0;
   /**
    * Set by the SUBSCRIBER_GETISCOMPEL event; while it is true, onKeyDown consumes keys other than
    * back.
    */
   private boolean isCompel = false;
   /**
    * Order-scan permission from the last app.GetMember reply; it stays false until such a reply
    * arrives.
    */
   private boolean bSweepOrderQr = false;
   private OkHttpUtils okHttpUtils;

   @BindView(R.id.mFrameLayout)
   FrameLayout mFrameLayout;
   @BindView(R.id.mIndex)
   CheckBox mIndex;
   @BindView(R.id.mLookList)
   CheckBox mLookList;
   @BindView(R.id.mCarList)
   CheckBox mCarList;
   @BindView(R.id.mAboutMe)
   CheckBox mAboutMe;
   @BindView(R.id.mCarNum)
   TextView mCarNum;

   private MainTabFactory tabFactory;
   BaseFragment currentTab;
   CheckBox checkedView;
   /**
    * Static, so the last class id chosen through SUBSCRIBER_TO_CLASSTYPE stays readable from other
    * classes.
    */
   public static String classId = "";
   /**
    * Id of the selected tab, which onTouch compares against to swallow taps on the tab already
    * shown.
    */
   int checkedId;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
      ButterKnife.bind(this);
      inintView();
   }

   private void inintView() {
      MyApplication.addActivity(MainActivity.this);
      setTitleBar(R.color.d51f28);
      okHttpUtils = new OkHttpUtils(this, this);
      tabFactory = new MainTabFactory(R.id.mFrameLayout, this);

      mIndex.setOnCheckedChangeListener(this);
      mIndex.setOnTouchListener(this);
      mLookList.setOnCheckedChangeListener(this);
      mLookList.setOnTouchListener(this);
      mCarList.setOnCheckedChangeListener(this);
      mCarList.setOnTouchListener(this);
      mAboutMe.setOnCheckedChangeListener(this);
      mAboutMe.setOnTouchListener(this);

      // The returned fragment becomes currentTab and is passed back on every later switch.
      currentTab = tabFactory.getInstanceByIndex(R.id.mIndex, currentTab);
      checkedView = mIndex;
   }

   @Subscriber(tag = "SUBSCRIBER_TO_CLASSTYPE")
   void refreshTab(String msgId) {
      // Switches to the list tab, then re-posts the id under SUBSCRIBER_REFRESH_CLASSTYPE so that
      // listeners on that tag receive it after the tab is shown.
      classId = msgId;
      checkedView = mLookList;
      setCheckedView(mLookList);
      currentTab = tabFactory.getInstanceByIndex(R.id.mLookList, currentTab);
      checkedView = mLookList;
      EventBus.getDefault().post(msgId, "SUBSCRIBER_REFRESH_CLASSTYPE");
   }

   @Subscriber(tag = "SUBSCRIBER_MAIN_TABLE")
   void refreshTab(int id) {
      // Maps 0 to 3 onto the four tabs, and the cart and profile cases also post their refresh
      // events. Any other value keeps the previous checkedId and reloads that tab.
      switch (id) {
         case 0:
            checkedView = mIndex;
            setCheckedView(mIndex);
            checkedId = R.id.mIndex;
            break;
         case 1:
            checkedView = mLookList;
            setCheckedView(mLookList);
            checkedId = R.id.mLookList;
            break;
         case 2:
            checkedView = mCarList;
            setCheckedView(mCarList);
            checkedId = R.id.mCarList;
            EventBus.getDefault().post(new Object(), "SUBSCRIBER_CART_GOODS");
            break;
         case 3:
            checkedView = mAboutMe;
            setCheckedView(mAboutMe);
            checkedId = R.id.mAboutMe;
            EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MESSAGE");
            break;
         default:
            break;
      }
      currentTab = tabFactory.getInstanceByIndex(checkedId, currentTab);
   }

   @Subscriber(tag = "SUBSCRIBER_TO_HOME")
   void refreshTabHome(Object isHome) {
      checkedView = mIndex;
      setCheckedView(mIndex);
      currentTab = tabFactory.getInstanceByIndex(R.id.mIndex, currentTab);
      checkedView = mIndex;
   }

   @Subscriber(tag = "SUBSCRIBER_REFRESH_CARTGOODSNUM")
   void setCatGoodsNum(int number) {
      StringUtils.saveIntegerShareferences(this, "cartGoodsNum", number);
      // Stores the count, then shows 1 to 9 as is and 10 or more as "9+" (12 shows "9+"). A count
      // of 0 or less hides the badge.
      if (number > 0 && number <= 9) {
         mCarNum.setVisibility(View.VISIBLE);
         mCarNum.setText(number + "");
      } else if (number > 9) {
         mCarNum.setVisibility(View.VISIBLE);
         mCarNum.setText("9+");
      } else {
         mCarNum.setVisibility(View.GONE);
      }
   }

   @Subscriber(tag = "SUBSCRIBER_QRCODE")
   void qrCode(Object obj) {
      // Fetches the stored user's permission before scanning; both the request and its reply path
      // end in QRCode.
      getMember(StringUtils.getUserId(this));
   }

   @Subscriber(tag = "SUBSCRIBER_GETISCOMPEL")
   void getIsCompel(boolean b) {
      isCompel = b;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // Unchecking events are ignored; only a box becoming checked drives a switch.
      if (isChecked) {
         switch (buttonView.getId()) {
            case R.id.mIndex:
               checkedView = mIndex;
               setCheckedView(mIndex);
               break;
            case R.id.mLookList:
               checkedView = mLookList;
               setCheckedView(mLookList);
               break;
            case R.id.mCarList:
               // The cart and profile tabs need a stored user id. Without one, the login screen
               // opens and the home tab is reselected.
               if (StringUtils.isEmpty(StringUtils.getUserId(this))) {
                  startActivity(new Intent(MainActivity.this, LoginActivity.class));
                  checkedView = mIndex;
                  setCheckedView(mIndex);
               } else {
                  checkedView = mCarList;
                  setCheckedView(mCarList);
               }
               break;
            case R.id.mAboutMe:
               if (StringUtils.isEmpty(StringUtils.getUserId(this))) {
                  startActivity(new Intent(MainActivity.this, LoginActivity.class));
                  checkedView = mIndex;
                  setCheckedView(mIndex);
               } else {
                  checkedView = mAboutMe;
                  setCheckedView(mAboutMe);

               }
               break;
         }
         // Read after the branches above, so a fallback to home loads the home fragment.
         checkedId = checkedView.getId();
         currentTab = tabFactory.getInstanceByIndex(checkedId, currentTab);
      }
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      // Returning true consumes the touch, so tapping the already-selected tab neither unchecks it
      // nor reloads it.
      if (v.getId() == checkedId) return true;
      return false;
   }

   void setCheckedView(CheckBox button) {
      // Clearing all four boxes first leaves a single one checked, whichever caller runs this.
      mIndex.setChecked(false);
      mLookList.setChecked(false);
      mCarList.setChecked(false);
      mAboutMe.setChecked(false);
      button.setChecked(true);

      // Relies on callers assigning checkedView before this call.
      if (checkedView == mLookList) {
         EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CLASS_DATE");
      }
   }

   long exitTime;

   /**
    * 开启扫描二维码
    **/
   private void QRCode() {
      Intent intent = new Intent(this, CaptureActivity.class);
      ZxingConfig config = new ZxingConfig();
      config.setPlayBeep(true);//是否播放扫描声音
      config.setShake(true);//是否震动
      config.setShowbottomLayout(false);//是否显示底部布局
      intent.putExtra("zxingConfig", config);
      // The result comes back to onActivityResult under REQUEST_CODE_SCAN.
      startActivityForResult(intent, REQUEST_CODE_SCAN);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
         // A press at 10000 ms after one at 9000 ms falls within 2000 ms and exits. A press at
         // 12000 ms only shows the hint and restarts the window. The first press always shows the
         // hint, since exitTime starts at 0.
         if (System.currentTimeMillis() - exitTime > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
            return true;
         } else {
            finish();
            // Ends the whole process after finishing this activity.
            System.exit(0);
         }
      }
      // Reached for keys other than a back press, since the back branch always returns or exits.
      if (isCompel) return true;
      return super.onKeyDown(keyCode, event);
   }


   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
         if (data != null) {
            try {
               String content = data.getStringExtra("codedContent");//扫描内容
               if (!StringUtils.isEmpty(content)) {
                  // A code that starts and ends with "§" is an order code, opened only when
                  // bSweepOrderQr is set. Any other non-empty code is sent as an attendance id,
                  // and any exception here is ignored.
                  String startNo = content.substring(0, 1);
                  String backs = content.substring(content.length() - 1);
                  if (startNo.equals("§") && backs.equals("§")) {
                     //扫描二维码权限
                     if (bSweepOrderQr) {
                        startActivity(new Intent(this, ORCOrderDetailsActy.class).putExtra("param", content));
                     } else {
                        showToast("您没有权限，请联系管理员申请权限！");
                     }

                  } else {
                     getCartGoodsNum(content);
                  }
               } else {
                  showToast("无效二维码");
               }
            } catch (Exception ignored) {
            }
         }
      }
   }

   private void getCartGoodsNum(String content) {
      try {
         // Returns silently, before the spinner is shown, when StringUtils.isLogin reports no
         // login.
         if (!StringUtils.isLogin(this)) return;
         showLoading();
         org.json.JSONObject jsonObject = new org.json.JSONObject();
         jsonObject.put("uMemberId", StringUtils.getUserId(this));
         jsonObject.put("uAttendanceID", content);
         okHttpUtils.okHttpPostAction(0, "app.SingIn", jsonObject);
      } catch (Exception e) {
         e.printStackTrace();
         dismissLoading();
      }
   }

   private void getMember(String uId) {
      try {
         // Checks the stored id rather than uId. With no user it opens the scanner directly and
         // leaves bSweepOrderQr as it was.
         if (StringUtils.isEmpty(StringUtils.getUserId(this))) {
            QRCode();
            return;
         }
         org.json.JSONObject jsonObject = new org.json.JSONObject();
         jsonObject.put("uMemberId", uId);
         // Flag 1 marks the member reply in success; flag 0 is the sign-in reply.
         okHttpUtils.okHttpPostAction(1, "app.GetMember", jsonObject);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void success(int flag, String success) {
      try {
         dismissLoading();
         org.json.JSONObject response = new org.json.JSONObject(success);
         // The sign-in reply only shows its message.
         if (flag == 0) {
            showToast(response.getString("message"));
         } else {
            JSONObject data = response.getJSONObject("data");
            JSONObject member = data.getJSONObject("member");
            bSweepOrderQr = member.getBoolean("bSweepOrderQr");
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // Runs after either reply, so the scanner reopens after each sign-in as well as after the
         // permission check, even when parsing failed.
         QRCode();
      }
   }

   @Override
   public void error(int flag, String error) {
      try {
         dismissLoading();
         showToast(error);
      } catch (Exception e) {

      } finally {
         // Failures also open the scanner, so a failed permission fetch scans with the previous
         // bSweepOrderQr.
         QRCode();
      }
   }

}
