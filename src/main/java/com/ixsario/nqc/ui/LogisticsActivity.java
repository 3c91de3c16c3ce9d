/*
 * Shows shipment details for one order. inintView reads uOrderId from the intent, binds
 * LogisticsAdapter to allList, and posts one "app.GetExpress" request. success fills the four text
 * views from the reply's data, appends each list entry to allList, and then refreshes the adapter.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.LogisticsAdapter;
import com.ixsario.nqc.entity.LogisticsEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.example.weight.view.ListInScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogisticsActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvNumbers)
    TextView tvNumbers;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.lisv)
    ListInScrollView lisv;
    private String uOrderId;//订单ID
    private OkHttpUtils okHttpUtils;
    private LogisticsAdapter adapter;
    /**
     * The adapter holds this same list, so entries added in success appear after
     * notifyDataSetChanged; nothing clears it.
     */
    private List<LogisticsEntity> allList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("查看物流");
        setTitleBar(R.color.d51f28);
        // Set by the caller in the "uOrderId" extra and sent to the server unchecked.
        uOrderId = getIntent().getStringExtra("uOrderId");
        adapter = new LogisticsAdapter(this, allList);
        lisv.setAdapter(adapter);
        // Created before getExpress because the request needs it, with this activity as its
        // listener.
        okHttpUtils = new OkHttpUtils(this, this);
        getExpress(uOrderId);
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取物流信息
     *
     * @param uOrderId
     */
    private void getExpress(String uOrderId) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uOrderId", uOrderId);
            // Only one request is made, so success and error ignore the type.
            okHttpUtils.okHttpPostAction(0, "app.GetExpress", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int type, String data) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(data);
            if (object.getBoolean("success")) {
                // Each text comes from the same data object and is prefixed with a fixed label.
                tvCompanyName.setText("物流公司：" + object.getJSONObject("data").getString("sLogisticsName"));
                tvPhone.setText("联系电话：" + object.getJSONObject("data").getString("sCompanyPhone"));
                tvNumbers.setText("物流单号：" + object.getJSONObject("data").getString("sExpressNO"));
                // The dash-to-dot replace keeps the length, so cutting the last three characters
                // drops the seconds: "YYYY-MM-DD hh:mm:ss" becomes "YYYY.MM.DD hh:mm"; a value
                // shorter than three characters makes substring throw, and the list is then
                // skipped.
                tvTime.setText("发货时间：" + object.getJSONObject("data").getString("dSendTime").replace("-", ".").substring(0, object.getJSONObject("data").getString("dSendTime").length() - 3));
                JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is read as a JSON string and turned into a LogisticsEntity by
                    // UtilJSONHelper.
                    allList.add(UtilJSONHelper.getSingleBean(jsonArray.getString(i), LogisticsEntity.class));
                }
                adapter.notifyDataSetChanged();
            } else {
                showToast(object.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int type, String e) {
        // Hides the loader from getExpress and shows the error text as given.
        dismissLoading();
        showToast(e);
    }
}
