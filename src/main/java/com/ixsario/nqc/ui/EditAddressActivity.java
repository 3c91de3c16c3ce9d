/*
 * Lets the user fill in or edit a pickup contact (name, phone, region and street address) and
 * posts it to the server. When an AddressEntity arrives in the "address" intent extra, it prefills
 * the form and saving calls app.EditAddress with its ID. Otherwise, name and phone come from
 * stored user data and saving calls app.AddAddress. The region comes from a wheel picker dialog
 * whose callback, commentAddress, splits the picked text into three fields that are kept until
 * save. A successful response posts an address-list refresh event and closes the screen.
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
import com.ixsario.nqc.entity.AddressEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.weight.wheel.AddressAlertDialogUtil;
import com.ixsario.nqc.weight.wheel.UtilDialogAddress;
import com.example.weight.utils.StringUtils;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class EditAddressActivity extends BaseActivity implements AddressAlertDialogUtil.AddressCallback, OkHttpUtils.OkHttpListener {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.userPhone)
    EditText userPhone;
    @BindView(R.id.addressAction)
    TextView addressAction;
    @BindView(R.id.addressContent)
    EditText addressContent;
    private AddressAlertDialogUtil addressAlertDialogUtil;
    private UtilDialogAddress utilDialogAddress;
    private OkHttpUtils okHttpUtils;
    /**
     * The name, phone and street fields are re-read from the inputs at save time, but sProvinces,
     * sCity and sCounty are set only by setValues or commentAddress, so they keep their last
     * picked or loaded values.
     */
    private String sName, sTel, sAddress, sProvinces, sCity, sCounty;
    /**
     * Null means create mode and non-null means edit mode; addAddress reads this to choose the
     * endpoint and to send the entity's ID.
     */
    private AddressEntity addressEntity;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("提货信息");
        setTitleBar(R.color.d51f28);
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("address");
        // Must run after ButterKnife.bind, because it writes into the bound views.
        setValues(addressEntity);
        addressAlertDialogUtil = new AddressAlertDialogUtil(this, "", this);
        // The picker calls back into this activity through addressAlertDialogUtil; builder must
        // run here before any click calls showDialog.
        utilDialogAddress = new UtilDialogAddress(addressAlertDialogUtil);
        utilDialogAddress.builder(this);
        okHttpUtils = new OkHttpUtils(this, this);
    }

    private void setValues(AddressEntity addressEntity) {
        try {
            if (addressEntity == null) {
                // In create mode only name and phone are prefilled, so the three region fields
                // stay null until the user picks a region.
                sTel = StringUtils.isEmpty(StringUtils.getUserPhone(EditAddressActivity.this)) ? "" : StringUtils.getUserPhone(EditAddressActivity.this);
                userPhone.setText(sTel);
                sName = StringUtils.isEmpty(StringUtils.getUserName(EditAddressActivity.this)) ? "" : StringUtils.getUserName(EditAddressActivity.this);
                userName.setText(sName);
                return;
            }
            sName = addressEntity.sName;
            sTel = addressEntity.sTel;
            sAddress = addressEntity.sAddress;
            sProvinces = addressEntity.sProvinces;
            sCity = addressEntity.sCity;
            sCounty = addressEntity.sCounty;
            userName.setText(sName);
            userPhone.setText(sTel);
            // The same separator is used when commentAddress formats picked text, so both paths
            // display the region alike.
            addressAction.setText(sProvinces + "、" + sCity + "、" + sCounty);
            addressContent.setText(sAddress);
        } catch (Exception e) {

        }
    }

    @Override
    public void commentAddress(String str) {
        try {
            utilDialogAddress.closeDialog();
            // For example, "A-B-C" is shown as "A、B、C" and split into sProvinces=A, sCity=B and
            // sCounty=C. With fewer than three parts the split throws at the missing index and the
            // catch swallows it, so earlier parts and the label are still updated.
            addressAction.setText(str.replace("-", "、"));
            sProvinces = str.split("-")[0];
            sCity = str.split("-")[1];
            sCounty = str.split("-")[2];
        } catch (Exception e) {

        }
    }

    @Override
    public void addressCancel() {
        utilDialogAddress.closeDialog();
    }

    @OnClick({R.id.backAction, R.id.reAddress, R.id.saveActon, R.id.addressAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            // Both the re-pick button and the region label open the same picker.
            case R.id.reAddress:
            case R.id.addressAction:
                utilDialogAddress.showDialog();
                break;
            case R.id.saveActon:
                sName = userName.getText().toString();
                sTel = userPhone.getText().toString();
                sAddress = addressContent.getText().toString();
                // The region is checked through the label text rather than the three stored
                // fields, so a prefilled label from an entity also passes.
                if (StringUtils.isEmpty(sName) || StringUtils.isEmpty(sTel) || StringUtils.isEmpty(sAddress) || StringUtils.isEmpty(addressAction.getText().toString())) {
                    showToast("请填写收货人完整信息");
                    return;
                }
                // Only the length is checked: exactly 11 characters, whatever they are.
                if (sTel.length() != 11) {
                    showToast("请输入正确手机号");
                    return;
                }
                addAddress(sName, sTel, sAddress, sProvinces, sCity, sCounty);
                break;
        }
    }

    private void addAddress(String name, String tel, String address, String province, String city, String county) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            jsonObject.put("sName", name);
            jsonObject.put("sTel", tel);
            jsonObject.put("sAddress", address);
            jsonObject.put("sProvinces", province);
            jsonObject.put("sCity", city);
            jsonObject.put("sCounty", county);
            // An empty entity posts an add. Otherwise the same body plus uAddressId is posted as
            // an edit, and both use request id 0.
            if (addressEntity == null)
                okHttpUtils.okHttpPostAction(0, "app.AddAddress", jsonObject);
            else {
                jsonObject.put("uAddressId", addressEntity.ID);
                okHttpUtils.okHttpPostAction(0, "app.EditAddress", jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // No network callback will follow a failure while building the body, so the spinner is
            // dismissed here.
            dismissLoading();
        }
    }

    @Override
    public void success(int requestID, String sRsult) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(sRsult);
            // The server's message is shown whether the flag is true or false. A body that is not
            // valid JSON throws and is silently ignored after the spinner is gone.
            if (jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
                // Subscribers registered under this tag reload the address list before this screen
                // closes.
                EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ADDRESSLIST");
                finish();
            } else {
                showToast(jsonObject.getString("message"));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void error(int requestID, String error) {
        // Network failures only show the error text and leave the form as it was, so the user can
        // retry.
        dismissLoading();
        showToast(error);
    }
}
