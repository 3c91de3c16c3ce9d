/*
 * Collects an amount and an account, then runs a chain of requests: load the member (0), check the
 * password (1), submit the withdrawal (2). Request 1 starts from the password dialog's confirm,
 * and request 2 is sent only from the success of request 1. The steps share state through fields:
 * dMoney from the form, sPwd from the dialog, and the isSelect flags in bankList, which the
 * adapter draws. A false success flag at any step shows the server message and stops the chain.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.TiXianBankAdapter;
import com.ixsario.nqc.entity.BankEntity;
import com.ixsario.nqc.entity.UserEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.MD5Utils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.PrintPwdDialog;
import com.example.weight.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Withdrawal form, opened once app.GetCashDay allows a withdrawal. The member's bank cards and Alipay
 * account come from app.GetMember (request 0); the withdrawal password is asked in PrintPwdDialog and
 * checked with app.DrawPwdValiDate (1); then app.DrawCash submits the withdrawal (2).
 */
public class TiXianApplyActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, PrintPwdDialog.OnClickPassPwdListener, AdapterView.OnItemClickListener {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.balanceMoney)
    TextView balanceMoney;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.tiXianMoney)
    EditText tiXianMoney;
    private OkHttpUtils okHttpUtils;
    private PrintPwdDialog printPwdDialog;
    private TiXianBankAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<BankEntity> bankList = new ArrayList<>();
    /**
     * Parsed when confirm is tapped and reused when request 2 is built, so the amount sent is the
     * one entered at that tap.
     */
    private double dMoney;
    /**
     * MD5 hex of the typed password, sent with both request 1 and request 2.
     */
    private String sPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_apply);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("提现");
        setTitleBar(R.color.d51f28);
        adapter = new TiXianBankAdapter(this, bankList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        okHttpUtils = new OkHttpUtils(this, this);
        // This activity is the dialog's listener, so its confirm lands in addPassWordComfirm.
        printPwdDialog = new PrintPwdDialog(this, this).builder();
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(0, "app.GetMember", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @OnClick({R.id.backAction, R.id.confirmAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.confirmAction:
                try {
                    // Example: " 12.50 " trims and parses to 12.5; empty or non-numeric text
                    // becomes 0 and is rejected below, as is a negative amount.
                    dMoney = Double.parseDouble(tiXianMoney.getText().toString().trim());
                } catch (NumberFormatException e) {
                    dMoney = 0;
                }
                if (dMoney <= 0) {
                    showToast("请填写提现金额");
                    return;
                }
                if (selected() == null) {
                    showToast("请选择提现账户");
                    return;
                }
                // Nothing is sent here; only the dialog's confirm continues the flow.
                printPwdDialog.show();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Keeps exactly one account flagged: tapping position 2 of three sets the flags to false,
        // false, true.
        for (int i = 0; i < bankList.size(); i++) {
            bankList.get(i).isSelect = i == position;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the first flagged account, or null when none is flagged or the list is empty.
     */
    private BankEntity selected() {
        for (BankEntity entity : bankList) {
            if (entity.isSelect) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public void addPassWordComfirm(String password) {
        // Only the hash is kept and sent, never the typed text.
        sPwd = MD5Utils.MD5(password);
        // Passing null leaves the account and amount out of the password check.
        post(1, "app.DrawPwdValiDate", null);
    }

    /**
     * Sends uMemberId and sPwd, plus the account and amount when uAccountId is given.
     */
    private void post(int what, String method, String uAccountId) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            jsonObject.put("sPwd", sPwd);
            if (uAccountId != null) {
                jsonObject.put("uAccountId", uAccountId);
                jsonObject.put("dMoney", dMoney);
            }
            okHttpUtils.okHttpPostAction(what, method, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int what, String json) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
                return;
            }
            switch (what) {
                case 0://账户和余额
                    UserEntity user = UtilJSONHelper.getSingleBean(jsonObject.getJSONObject("data").getString("member"), UserEntity.class);
                    balanceMoney.setText("可提现余额：¥" + StringUtils.doubleTwo(user.dBalance));
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONObject("member").getJSONArray("Accounts");
                    bankList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        bankList.add(UtilJSONHelper.getSingleBean(jsonArray.getString(i), BankEntity.class));
                    }
                    // Preselecting the first account lets confirm pass the account check without a
                    // tap; with no accounts confirm stops at the account toast.
                    if (bankList.size() > 0) {
                        bankList.get(0).isSelect = true;
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 1://提现密码验证
                    // Uses the account selected now, together with dMoney from the confirm tap,
                    // for the withdrawal.
                    post(2, "app.DrawCash", selected().ID);
                    break;
                case 2://提现申请
                    showToast(jsonObject.getString("message"));
                    // Posts under three tags so subscribers can refresh the wallet and the balance
                    // and withdrawal lists; the last two carry false as payload.
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYWALLET_LOADMORE");
                    EventBus.getDefault().post(false, "BalanceDetailsFragment");
                    EventBus.getDefault().post(false, "TiXianDetailsFragment");
                    finish();
                    break;
            }
        } catch (Exception e) {
            // JSON errors are only logged; the loading view was already hidden at the top.
            e.printStackTrace();
        }
    }

    @Override
    public void error(int what, String msg) {
        dismissLoading();
        showToast(msg);
    }
}
