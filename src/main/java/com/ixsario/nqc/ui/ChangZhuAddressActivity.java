/*
 * Edits the member's usual address, made of a province, city and county picked from a wheel dialog
 * plus free-text detail. Values passed in the intent prefill both fields when sAddress is present.
 * Picks come back through commentAddress, which splits the dash-joined result into the three
 * region fields. Saving posts those fields with the user ID, and a successful reply broadcasts the
 * same values dash-joined on SUBSCRIBER_REFRESH_USERINFO before finishing.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.weight.wheel.AddressAlertDialogUtil;
import com.ixsario.nqc.weight.wheel.UtilDialogAddress;
import com.example.weight.utils.StringUtils;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ChangZhuAddressActivity extends BaseActivity
        implements AddressAlertDialogUtil.AddressCallback, OkHttpUtils.OkHttpListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.addressAction)
    TextView addressAction;
    @BindView(R.id.addressContent)
    EditText addressContent;

    // 地址
    private AddressAlertDialogUtil addressAlertDialogUtil;
    private UtilDialogAddress utilDialogAddress;

    /**
     * Region parts and detail line: filled from the intent, overwritten by each pick and each save
     * click, and read again to build the refresh event.
     */
    private String sCity, sCounty, sProvinces, sAddress;

    private OkHttpUtils okHttpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_czdz);
        ButterKnife.bind(this);

        inintView();
    }

    private void inintView() {
        titleName.setText("常住地址");

        setTitleBar(R.color.d51f28);

        // 地址选择框
        addressAlertDialogUtil = new AddressAlertDialogUtil(this, "", this);
        // The dialog wraps the util, whose callbacks land in this activity's commentAddress and
        // addressCancel.
        utilDialogAddress = new UtilDialogAddress(addressAlertDialogUtil);
        utilDialogAddress.builder(this);

        sCity = getIntent().getStringExtra("sCity");
        sCounty = getIntent().getStringExtra("sCounty");
        sProvinces = getIntent().getStringExtra("sProvinces");
        sAddress = getIntent().getStringExtra("sAddress");
        // Prefill happens only when the detail text is present. The label joins the parts with 、,
        // so P, C and D become P、C、D.
        if (!StringUtils.isEmpty(sAddress)) {
            addressAction.setText(sProvinces + "、" + sCity + "、" + sCounty);
            addressContent.setText(sAddress);
        }

        okHttpUtils = new OkHttpUtils(this, this);
    }

    @OnClick({R.id.backAction, R.id.addressAction, R.id.saveActon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.addressAction:
                utilDialogAddress.showDialog();
                break;
            case R.id.saveActon:
                sAddress = addressContent.getText().toString();
                // The region label stands in for a picked region: a non-empty label, whether from
                // the prefill or from a pick, lets the save proceed with whatever region fields
                // are set.
                if (StringUtils.isEmpty(sAddress) || StringUtils.isEmpty(addressAction.getText().toString())) {
                    showToast("请填写地址并定位");
                    return;
                }

                setOftenAddress(sAddress, sProvinces, sCity, sCounty);
                break;
        }
    }

    /**
     * 设置常住地址
     *
     * @param sAddress
     * @param sProvinces
     * @param sCity
     * @param sCounty
     */
    private void setOftenAddress(String sAddress, String sProvinces, String sCity, String sCounty) {
        try {
            showLoading();

            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            object.put("sAddress", sAddress);
            object.put("sProvinces", sProvinces);
            object.put("sCity", sCity);
            object.put("sCounty", sCounty);

            okHttpUtils.okHttpPostAction(0, "app.SetOftenAddress", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void commentAddress(String address) {
        try {
            utilDialogAddress.closeDialog();

            // Expects a value like P-C-D, which turns the label into P、C、D and fills sProvinces,
            // sCity and sCounty. With only P-C, the label still updates and province and city are
            // set, but the third index throws and the catch leaves sCounty at its old value.
            addressAction.setText(address.replace("-", "、"));

            sProvinces = address.split("-")[0];
            sCity = address.split("-")[1];
            sCounty = address.split("-")[2];
        } catch (Exception e) {
        }
    }

    @Override
    public void addressCancel() {
        utilDialogAddress.closeDialog();
    }

    @Override
    public void success(int taskId, String result) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(result);
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
                return;
            }

            showToast(object.getString("message"));
            // Posts P-C-D-detail, built from the same fields that were sent in the request.
            EventBus.getDefault().post(sProvinces + "-" + sCity + "-" + sCounty + "-" + sAddress, "SUBSCRIBER_REFRESH_USERINFO");
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void error(int taskId, String error) {
        dismissLoading();
        showToast(error);
    }
}
