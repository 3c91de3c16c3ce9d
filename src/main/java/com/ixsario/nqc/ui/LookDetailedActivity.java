/*
 * Shows one client's account detail: a header with name, grade label and frozen amount, and a
 * paged list of entries loaded from the "app.GetSelfFreezeList" endpoint. The client id comes from
 * the launching intent. Setup sends the first request, pull-to-refresh resets to page 1, and
 * load-more asks for whatever page the counter holds. Each reply finishes both refresh animations.
 * On page 1 the reply also clears the shared allList and refills the header before rows are
 * appended. The counter then advances so the next load-more asks for the following page.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.LookDetailedAdapter;
import com.ixsario.nqc.entity.StudentDetailedEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LookDetailedActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnRefreshListener, OnLoadMoreListener {

   @BindView(R.id.titleName)
   TextView titleName;
   @BindView(R.id.userName)
   TextView userName;
   @BindView(R.id.userLeval)
   TextView userLeval;
   @BindView(R.id.userMoney)
   TextView userMoney;
   @BindView(R.id.listData)
   ListInScrollView listData;
   @BindView(R.id.refresh)
   SmartRefreshLayout refresh;

   private String uClientId;
   private OkHttpUtils okHttpUtils;

   /**
    * Next page to request: it starts at 1, onRefresh resets it to 1, and it grows by one after
    * each reply whose rows all parse.
    */
   private int iPageIndex = 1;
   private double dSelfFreeze;
   private int iGrade;
   private String sName;
   private String sNickName;


   private LookDetailedAdapter adapter;
   /**
    * The adapter shares this list by reference, so it is changed in place and followed by
    * notifyDataSetChanged rather than replaced.
    */
   private List<StudentDetailedEntity> allList = new ArrayList<>();

   @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_lookdetailed);
      ButterKnife.bind(this);
      inintView();
   }

   private void inintView() {
      titleName.setText("查看明细");
      setTitleBar(R.color.d51f28);

      uClientId = getIntent().getStringExtra("uClientId");
      okHttpUtils = new OkHttpUtils(this, this);

      refresh.setOnRefreshListener(this);
      refresh.setOnLoadMoreListener(this);
      refresh.setRefreshHeader(new ClassicsHeader(this));

      adapter = new  LookDetailedAdapter(this, allList);
      listData.setAdapter(adapter);

      getSelfFreezeList(uClientId);
   }

   //页面数据
   private void setView(JSONObject json) {
      try {
         iGrade = json.getInt("iGrade");
         sName = json.getString("sName");
         sNickName = json.getString("sNickName");
         dSelfFreeze = json.getDouble("dSelfFreeze");

         // Falls back to the nickname when the real name is empty.
         userName.setText(StringUtils.isEmpty(sName) ? sNickName : sName);
         userLeval.setText(json.getString("iGrade"));
         userMoney.setText("¥" + StringUtils.doubleTwo(dSelfFreeze));

         // Grades 1 to 5 replace the raw number with a label, and any other grade keeps the
         // numeric text set above. A missing field throws into the empty catch, so the fields
         // after it stay unset.
         if (iGrade == 1) {
            userLeval.setText("普通用户");
         } else if (iGrade == 2) {
            userLeval.setText("普通会员");
         } else if (iGrade == 3) {
            userLeval.setText("加盟商");
         } else if (iGrade == 4) {
            userLeval.setText("二级代理");
         } else if (iGrade == 5) {
            userLeval.setText("一级代理");
         }
      } catch (Exception e) {

      }
   }


   @OnClick({ R.id.backAction }) public void onViewClicked() {
      finish();
   }

   @Override
   public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      // Resetting before the request makes success treat the reply as page 1, which clears allList
      // and refreshes the header.
      iPageIndex = 1;
      getSelfFreezeList(uClientId);
   }

   @Override
   public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
      // Requests whatever page iPageIndex holds. After the first load succeeds it is 2, so this
      // reply is appended after the page-1 rows.
      getSelfFreezeList(uClientId);
   }

   /**
    * Description：账户资金明细查询列表<br>
    */
   private void getSelfFreezeList(String uClientId) {
      try {
         JSONObject jsonObject = new JSONObject();
         jsonObject.put("uClientId", uClientId);
         jsonObject.put("iPageIndex", iPageIndex);

         // Flag 0 is echoed back to success or error, and this screen sends only this one request
         // type.
         okHttpUtils.okHttpPostAction(0, "app.GetSelfFreezeList", jsonObject);
      } catch (Exception e) {
         e.printStackTrace();
         dismissLoading();
      }
   }


   @Override public void success(int flag, String success) {
      try {
         dismissLoading();
         // Both animations are finished on every reply, since this callback serves refresh and
         // load-more alike.
         refresh.finishRefresh();
         refresh.finishLoadMore();

         JSONObject response = new JSONObject(success);

         // A false success flag shows the server message and leaves the list, the header and the
         // page counter untouched.
         if (!response.getBoolean("success")) {
            showToast(response.getString("message"));
            return;
         }


         // Only the first page's header is read by setView. The list is cleared only after the
         // reply has parsed this far, so an unparsable reply leaves the old rows visible.
         if (iPageIndex == 1) {
            JSONObject data = response.getJSONObject("data");
            //账户信息
            JSONObject user = data.getJSONObject("user");
            data.getJSONObject("list").getJSONArray("rows");
            allList.clear();
            setView(user);
         }


         JSONObject data = response.getJSONObject("data");
         JSONObject list = data.getJSONObject("list");
         JSONArray rows = list.getJSONArray("rows");
         for (int i = 0; i < rows.length(); i++) {
            // An exception while parsing a row skips the increment below; the catch still notifies.
            StudentDetailedEntity bean = UtilJSONHelper.getSingleBean(rows.getString(i), StudentDetailedEntity.class);
            allList.add(bean);
         }
         // The counter advances only after every row has parsed; for example, a full page moves it
         // from 2 to 3.
         iPageIndex++;
         adapter.notifyDataSetChanged();

      } catch (Exception e) {
         // Rows added before the failure stay in allList and are shown.
         adapter.notifyDataSetChanged();
      }
   }

   /**
    * A failed request leaves iPageIndex and allList unchanged, so the next load-more asks for the
    * same page again.
    */
   @Override public void error(int flag, String error) {
      dismissLoading();
      refresh.finishRefresh();
      refresh.finishLoadMore();
      showToast(error);
   }


}
