/*
 * Shows and edits the member's profile: nickname, real name, avatar, phone, store address, pay and
 * withdrawal passwords, bank cards and an Alipay account. On start it fetches the member from the
 * server and fills the views from the reply. Every server call goes through one OkHttpUtils
 * instance with an integer action code (0 load, 1 add card, 2 edit card, 3 Alipay, 4 delete card,
 * 5 avatar upload, 6 save profile), and success() dispatches on that code. The fields itemAction,
 * editBank and aliPayEntity carry the dialog choice over to that callback. EventBus events let
 * other screens refresh after a change, and let this screen refresh after theirs.
 */
package com.ixsario.nqc.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.BankAdapter;
import com.ixsario.nqc.entity.BankEntity;
import com.ixsario.nqc.entity.UserEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.TakePhotoUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.AddBankDialog;
import com.ixsario.nqc.weight.AlipayDialog;
import com.ixsario.nqc.weight.MessgeDialog;
import com.example.weight.alertview.AlertView;
import com.example.weight.alertview.OnItemClickListener;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UserInfoActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, BankAdapter.OnClickBankListener, AddBankDialog.OnClickAddBankListener, AlipayDialog.OnClickAlipayListener, OnItemClickListener {

    /**
     * Request code for the runtime permission request; onRequestPermissionsResult only reacts to
     * this code.
     */
    private static final int REQUEST_CODE = 0;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.userIconAction)
    ImageView userIconAction;
    @BindView(R.id.payPwd)
    TextView payPwd;
    @BindView(R.id.tiXianName)
    TextView tiXianName;
    @BindView(R.id.tiXianPwd)
    TextView tiXianPwd;
    @BindView(R.id.nickName)
    EditText nickName;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.phoneName)
    TextView phoneName;
    @BindView(R.id.addressName)
    TextView addressName;
    @BindView(R.id.userPhoneAction)
    TextView userPhoneAction;
    @BindView(R.id.addressAction)
    TextView addressAction;
    @BindView(R.id.banckList)
    ListInScrollView banckList;
    @BindView(R.id.alipyNum)
    TextView alipyNum;
    @BindView(R.id.alipyAction)
    Button alipyAction;
    @BindView(R.id.tuiJianRen)
    View tuiJianRen;
    @BindView(R.id.userIconTj)
    ImageView userIconTj;
    @BindView(R.id.userPhoneTj)
    TextView userPhoneTj;
    @BindView(R.id.leval)
    TextView leval;
    @BindView(R.id.nickNameTj)
    TextView nickNameTj;
    /**
     * Index into userEntity.bankEntities of the card last tapped in the list, -1 until one is
     * tapped; success() uses it to update (action 2) or remove (action 4) that same entry.
     */
    private int itemAction = -1;
    private OkHttpUtils okHttpUtils;
    /**
     * Set only by a successful load (action 0), so handlers that read it check for null first.
     */
    private UserEntity userEntity;
    private BankAdapter bankAdapter;
    /**
     * Card whose edited values success() copies into the list entry at itemAction for action 2.
     */
    private BankEntity editBank;
    /**
     * Alipay account kept apart from the bank cards; set from the loaded accounts or from the
     * dialog before the request is sent.
     */
    private BankEntity aliPayEntity;
    /**
     * Member id from the launching intent; when empty, each request falls back to
     * StringUtils.getUserId.
     */
    private String userId;
    /**
     * When true, a successful profile save (action 6) just finishes this screen instead of opening
     * MainActivity.
     */
    private boolean JoninExplain = false;


    /**
     * Requested as one group whenever any one of them is missing, so a single dialog covers the
     * camera and both storage permissions.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    AlertView alerView;
    /**
     * Action sheet row chosen (0 album, 1 camera), kept so choicePhoto can run after the
     * permission result arrives.
     */
    int alertPosition;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Binding has to come before inintView, which writes to the bound views.
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        setTitleBar(R.color.d51f28);
        titleName.setText("我的信息");
        // The red asterisk marks this row as required; the next two rows use the same markup.
        phoneName.setText(Html.fromHtml("<font color='#D51F28'>*</font>手机号码"));
        addressName.setText(Html.fromHtml("<font color='#D51F28'>*</font>门店地址"));
        tiXianName.setText(Html.fromHtml("<font color='#D51F28'>*</font>提现账户"));
        JoninExplain = getIntent().getBooleanExtra("JoninExplain", false);
        userId = getIntent().getStringExtra("userId");
        okHttpUtils = new OkHttpUtils(this, this);
        // The views stay empty until the reply arrives in success() with action 0.
        getMember(userId);
    }

    @OnClick({R.id.backAction, R.id.saveAction, R.id.updateLoginPwdAction, R.id.userIconAction, R.id.updatePayPwdAction, R.id.updateTiXianPwdAction, R.id.userPhoneAction, R.id.addressAction, R.id.addBanckAction, R.id.alipyAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addBanckAction:
                // A card can be added only while fewer than five are loaded: with four the add
                // dialog opens, with five the toast shows. The toast also shows when the member
                // has not loaded yet.
                if (userEntity != null && userEntity.bankEntities != null && userEntity.bankEntities.size() < 5) {
                    new AddBankDialog(this, this, null).builder().show();
                } else {
                    showToast("最多可添加五张银行卡");
                }
                break;
            case R.id.alipyAction:
                // Passing the current aliPayEntity (possibly null) lets the dialog start from the
                // existing account.
                new AlipayDialog(this, this, aliPayEntity).builder().show();
                break;
            case R.id.backAction:
                finish();
                break;
            case R.id.saveAction:
                // The typed values go into userEntity before checking, so they are kept even if a
                // check fails.
                if (userEntity == null) break;
                userEntity.sNickName = nickName.getText().toString().trim();
                userEntity.sName = userName.getText().toString().trim();
                if (StringUtils.isEmpty(userEntity.sNickName)) {
                    showToast("请输入昵称");
                    return;
                }
                // The avatar comes from the loaded member or from a finished upload (action 5),
                // not from a field on screen.
                if (StringUtils.isEmpty(userEntity.sHeadImg)) {
                    showToast("请输选择头像");
                    return;
                }
                if (StringUtils.isEmpty(userEntity.sName)) {
                    showToast("请输入真实姓名");
                    return;
                }
                // The result arrives in success() with action 6.
                setMemberInfo(userId, userEntity.sNickName, userEntity.sName, userEntity.sHeadImg);
                break;
            case R.id.updateLoginPwdAction:
                startActivity(new Intent(UserInfoActivity.this, ChangeLoginPwdActivity.class));
                break;
            case R.id.updatePayPwdAction:
                if (userEntity == null) break;
                startActivity(new Intent(UserInfoActivity.this, ChangePayPwdActivity.class)
                        .putExtra("payPwd", userEntity.sPayPassWord));
                break;
            case R.id.updateTiXianPwdAction:
                if (userEntity == null) break;
                startActivity(new Intent(UserInfoActivity.this, ChangeTiXianPwdActivity.class)
                        .putExtra("payPwd", userEntity.sDrawPassWord));
                break;
            case R.id.userIconAction:
                openAlertView();
                break;
            case R.id.userPhoneAction:
                startActivity(new Intent(UserInfoActivity.this, ChangePhoneActivity.class));
                break;
            case R.id.addressAction:
                if (userEntity == null) break;
                // The four address parts are passed separately so the next screen can show the
                // current values.
                startActivity(new Intent(UserInfoActivity.this, ChangZhuAddressActivity.class).putExtra("sProvinces", userEntity.sProvinces)
                        .putExtra("sCity", userEntity.sCity).putExtra("sCounty", userEntity.sCounty).putExtra("sAddress", userEntity.sAddress));
                break;

        }
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_USERINFO")
    void refreshData(Object event) {
        // Expects "province-city-county-address" joined by '-', with at least four parts. For
        // example "A-B-C-D" shows as "ABCD" and fills the four address fields in that order.
        // Any other event (a changed password or phone) reloads the member.
        String address = event instanceof String ? (String) event : null;
        // A String with no '-' or an empty one changes nothing. A String with '-' but fewer than
        // four parts throws ArrayIndexOutOfBoundsException at the index that is missing.
        if (address == null) getMember(userId);
        else if (!StringUtils.isEmpty(address) && address.contains("-")) {
            // Only the local entity and the label change here; nothing is sent to the server.
            addressAction.setText(address.replace("-", ""));
            userEntity.sProvinces = address.split("-")[0];
            userEntity.sCity = address.split("-")[1];
            userEntity.sCounty = address.split("-")[2];
            userEntity.sAddress = address.split("-")[3];
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every requested permission has to be granted, since both camera and storage are used.
        // On grant the action sheet opens again and the user picks again.
        if (requestCode == REQUEST_CODE && grantResults.length > 0) {
            // 结果反馈
            if (!allGranted(grantResults)) {

                showToast("请在应用管理中打开“相机”访问权限！");
            } else {
                openAlertView();
            }
        }
    }

    @Override
    public void bankClick(int po, int type) {
        // Stored before the request so the success handler knows which list entry the reply
        // belongs to.
        itemAction = po;
        editBank = userEntity.bankEntities.get(po);
        // Type 1 opens the edit dialog on that card; any other type deletes it straight away
        // through action 4.
        if (type == 1) {
            new AddBankDialog(this, this, userEntity.bankEntities.get(po)).builder().show();
        } else {
            deleteAccount(userEntity.bankEntities.get(po).ID);
        }
    }

    @Override
    public void queryAction() {
        new MessgeDialog(this).builder().show("请拨打该银行客服查询！");
    }

    @Override
    public void addBankComfirm(BankEntity addBank) {
        // Kept so that, for an edit, success() can copy these values into the entry at itemAction.
        this.editBank = addBank;
        // setAccount chooses add (action 1) or edit (action 2) by whether addBank.ID is empty.
        setAccount(userId, addBank.sName, addBank.sBankName, addBank.sNumber, addBank.sOpenBankName, addBank.ID);
    }

    @Override
    public void alipayComfirm(BankEntity bankEntity) {
        // Assigned before the request, so the screen shows the new account once success() handles
        // action 3.
        aliPayEntity = bankEntity;
        setAliPayAccount(userId, aliPayEntity.sName, aliPayEntity.sNumber);
    }

    @Override
    public void onItemClick(Object o, int position) {
        // -1 is the cancel entry of the action sheet
        if (position == -1) {
            return;
        }
        alertPosition = position;
        // Runtime permissions exist only from API 23 on; below that the chooser opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            // Checks go read storage, write storage, then camera; the first missing one asks for
            // all three and returns, and the choice is repeated after the grant.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                requestPermissions(PERMISSIONS, REQUEST_CODE);
                return;
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                requestPermissions(PERMISSIONS, REQUEST_CODE);
                return;
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                requestPermissions(PERMISSIONS, REQUEST_CODE);
            } else {
                choicePhoto();
            }
        } else {
            choicePhoto();
        }
    }

    void openAlertView() {
        // The two rows map to positions 0 (album) and 1 (camera), and this activity receives the
        // click in onItemClick.
        alerView = new AlertView(null, null, "取消", null, new String[]{"从相册中选择", "拍照"}, this, AlertView.Style.ActionSheet, this);
        alerView.show();
    }

    void choicePhoto() {
        // Any position other than 0 or 1 does nothing.
        switch (alertPosition) {
            case 0:
                takePhotoUtils.fromLocalGetImage();
                break;
            case 1:
                takePhotoUtils.takePhoto();
                break;
        }
    }

    /**
     * Fills every view from the loaded member; Inviter is the inviter's JSON, or null when the
     * reply has none.
     */
    private void setValues(UserEntity userInfoEntity, JSONObject Inviter) {
        if (userInfoEntity == null) {
            return;
        }
        try {
            // With no nickname the phone number is shown in its place.
            nickName.setText(StringUtils.isEmpty(userInfoEntity.sNickName) ? userInfoEntity.sPhone : userInfoEntity.sNickName);
            Glide.with(this).load(userInfoEntity.sHeadImg).apply(new RequestOptions()
                    .placeholder(R.mipmap.head_default).error(R.mipmap.head_default).circleCrop()).into(userIconAction);
            userName.setText(StringUtils.isEmpty(userInfoEntity.sName) ? "" : userInfoEntity.sName);
            userPhoneAction.setText(StringUtils.isEmpty(userInfoEntity.sPhone) ? "" : userInfoEntity.sPhone);
            // The full address is shown only when the street part is set; otherwise the row is
            // blank even if province or city exist.
            addressAction.setText(StringUtils.isEmpty(userInfoEntity.sAddress) ? "" : userInfoEntity.sProvinces + userInfoEntity.sCity + userInfoEntity.sCounty + userInfoEntity.sAddress);

            // The labels read "set" when no password exists yet and "modify" once one does.
            payPwd.setText(StringUtils.isEmpty(userInfoEntity.sPayPassWord) ? "支付密码设置" : "支付密码修改");
            tiXianPwd.setText(StringUtils.isEmpty(userInfoEntity.sDrawPassWord) ? "提现密码设置" : "提现密码修改");
            // Stores the pay password locally whenever the server returns one.
            if (!StringUtils.isEmpty(userInfoEntity.sPayPassWord))
                StringUtils.savePayPwd(this, userInfoEntity.sPayPassWord);

            if (aliPayEntity == null) {
                alipyAction.setText("设置");
                alipyNum.setText("");
            } else {
                alipyAction.setText("修改");
                alipyNum.setText(aliPayEntity.sName + "\t" + aliPayEntity.sNumber);
            }

            // A new adapter over the same list is attached on each load, so later
            // notifyDataSetChanged calls reflect edits made to userEntity.bankEntities.
            bankAdapter = new BankAdapter(this, this, userInfoEntity.bankEntities);
            banckList.setAdapter(bankAdapter);


            // The inviter section stays hidden unless the server flags that the member has one;
            // the inviter fields below are read only when it does.
            if (!userInfoEntity.bInviter) {
                tuiJianRen.setVisibility(View.GONE);
                return;
            }
            tuiJianRen.setVisibility(View.VISIBLE);
            userPhoneTj.setText(Inviter.getString("sPhone"));
            leval.setText(Inviter.getString("sGradeName"));
            // Display name order: real name first, then nickname unless it only repeats the phone,
            // else blank.
            if (!StringUtils.isEmpty(Inviter.getString("sName"))) {
                nickNameTj.setText(Inviter.getString("sName"));
            } else if (!Inviter.getString("sNickName").equals(Inviter.getString("sPhone"))) {
                nickNameTj.setText(Inviter.getString("sNickName"));
            } else {
                nickNameTj.setText("");
            }
            Glide.with(this).load(Inviter.getString("sHeadImg")).apply(new RequestOptions()
                    .placeholder(R.mipmap.head_default).error(R.mipmap.head_default).circleCrop()).into(userIconTj);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getMember(String userId) {
        try {
            showLoading();
            JSONObject parmJson = new JSONObject();
            // Uses the member id from the intent, else the stored current user's id.
            parmJson.put("uMemberId", StringUtils.isEmpty(userId) ? StringUtils.getUserId(this) : userId);
            okHttpUtils.okHttpPostAction(0, "app.GetMember", parmJson);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void setAccount(String userId, String sName, String sBankName, String sCardId, String sOpenName, String sAccountId) {
        try {
            showLoading();
            JSONObject parmJson = new JSONObject();
            parmJson.put("uMemberId", StringUtils.isEmpty(userId) ? StringUtils.getUserId(this) : userId);
            parmJson.put("sName", sName);
            parmJson.put("sBankName", sBankName);
            parmJson.put("sCardId", sCardId);
            parmJson.put("sOpenName", sOpenName);
            // An empty account id means a new card: a fixed id is sent and action 1 is used, so
            // success() reloads the member. Otherwise the card's own id goes with action 2.
            if (StringUtils.isEmpty(sAccountId)) {
                parmJson.put("sAccountId", "00000000-0000-0000-0000-000000000000");
                okHttpUtils.okHttpPostAction(1, "app.SetAccount", parmJson);
            } else {
                parmJson.put("sAccountId", sAccountId);
                okHttpUtils.okHttpPostAction(2, "app.SetAccount", parmJson);
            }

        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    private void setAliPayAccount(String userId, String name, String account) {
        try {
            showLoading();
            JSONObject parmJson = new JSONObject();
            parmJson.put("uMemberId", StringUtils.isEmpty(userId) ? StringUtils.getUserId(this) : userId);
            parmJson.put("sName", name);
            parmJson.put("sAccount", account);
            okHttpUtils.okHttpPostAction(3, "app.SetAliPayAccount", parmJson);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Deletes by account id; success() then removes the entry at itemAction.
     */
    private void deleteAccount(String uAccountId) {
        try {
            showLoading();
            JSONObject parmJson = new JSONObject();
            parmJson.put("uAccountId", uAccountId);
            okHttpUtils.okHttpPostAction(4, "app.DeleteAccount", parmJson);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Sends nickname, real name and avatar path; the avatar reaches the server only here, not at
     * upload time.
     */
    private void setMemberInfo(String userId, String sNickName, String sName, String sHeadImg) {

        try {
            showLoading();
            JSONObject parmJson = new JSONObject();
            parmJson.put("uMemberId", StringUtils.isEmpty(userId) ? StringUtils.getUserId(this) : userId);
            parmJson.put("sNickName", sNickName);
            parmJson.put("sName", sName);
            parmJson.put("sHeadImg", sHeadImg);
            okHttpUtils.okHttpPostAction(6, "app.SetMemberInfo", parmJson);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int action, String result) {

        try {
            // The loading indicator is dismissed before parsing, so it closes even when the reply
            // cannot be parsed.
            dismissLoading();
            JSONObject jb = new JSONObject(result);
            // Replies to the upload (action 5) have no "success" flag; they report "state"
            // instead, checked next.
            if (action != 5 && !jb.getBoolean("success")) {
                showToast(jb.getString("message"));
                return;
            }

            if (action == 5 && !jb.getString("state").equals("SUCCESS")) {
                showToast("图片上传失败");
                return;
            }

            switch (action) {
                case 0://获取会员
                    // Builds the member from "data.member"; its accounts are parsed separately
                    // below.
                    userEntity = UtilJSONHelper.getSingleBean(jb.getJSONObject("data").getString("member"), UserEntity.class);
                    userEntity.bInviter = jb.getJSONObject("data").getBoolean("bInviter");
                    JSONArray Accounts = jb.getJSONObject("data").getJSONObject("member").getJSONArray("Accounts");
                    List<BankEntity> bankEntities = new ArrayList<>();
                    for (int j = 0; j < Accounts.length(); j++) {
                        BankEntity bankEntity = UtilJSONHelper.getSingleBean(Accounts.getString(j), BankEntity.class);
                        // Accounts of type 1 are Alipay; if there are several, the last one wins.
                        // All others become bank cards.
                        if (bankEntity.iType == 1) {
                            aliPayEntity = bankEntity;
                        } else {
                            bankEntities.add(UtilJSONHelper.getSingleBean(Accounts.getString(j), BankEntity.class));
                        }
                    }
                    userEntity.bankEntities = bankEntities;
                    // When "Inviter" is empty, setValues gets null for the inviter.
                    if (StringUtils.isEmpty(jb.getJSONObject("data").getString("Inviter")))
                        setValues(userEntity, null);
                    else
                        setValues(userEntity, jb.getJSONObject("data").getJSONObject("Inviter"));
                    break;
                case 1://新增银行卡
                    showToast(jb.getString("message"));
                    // A new card is reloaded from the server rather than added locally, so the
                    // list gets the id the server assigned.
                    getMember(userId);
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYWALLET_USERINFO");
                    break;
                case 2://修改银行卡
                    showToast(jb.getString("message"));
                    // An edit updates the entry in place from editBank; no reload follows.
                    userEntity.bankEntities.get(itemAction).sNumber = editBank.sNumber;
                    userEntity.bankEntities.get(itemAction).sOpenBankName = editBank.sOpenBankName;
                    userEntity.bankEntities.get(itemAction).sBankName = editBank.sBankName;
                    userEntity.bankEntities.get(itemAction).sName = editBank.sName;
                    bankAdapter.notifyDataSetChanged();
                    break;
                case 3://绑定支付宝
                    showToast(jb.getString("message"));
                    // aliPayEntity already holds the values sent in alipayComfirm.
                    if (aliPayEntity != null)
                        alipyNum.setText(aliPayEntity.sName + "\t" + aliPayEntity.sNumber);
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYWALLET_USERINFO");
                    break;
                case 4://删除银行卡
                    // Relies on itemAction still pointing at the card passed to deleteAccount.
                    userEntity.bankEntities.remove(itemAction);
                    bankAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYWALLET_USERINFO");
                    break;
                case 5: //上传头像
                    // The uploaded path is kept only locally until Save sends it through action 6.
                    userEntity.sHeadImg = jb.getString("filePath");
                    Glide.with(this).load(userEntity.sHeadImg).apply(new RequestOptions()
                            .placeholder(R.mipmap.head_default).error(R.mipmap.head_default).circleCrop()).into(userIconAction);

                    break;
                case 6://编辑个人资料
                    showToast(jb.getString("message"));
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_BINDPHONE");
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CENTER");
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_MYWALLET_USERINFO");
                    // Exit path: from the join flow the screen closes. If a userId was passed it
                    // becomes the stored user and MainActivity opens. Otherwise the screen stays
                    // open.
                    if (JoninExplain) {
                        finish();
                    } else if (!StringUtils.isEmpty(userId)) {
                        StringUtils.saveUserId(this, userId);
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int action, String errStr) {
        // Network failures show the error text and leave all local state unchanged.
        dismissLoading();
        showToast(errStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16: picked from album, 17: taken with camera, 18: compressed image ready
        if (requestCode == TakePhotoUtils.PHOTO_ALBUM) {
            // No data means the album pick was cancelled, so nothing is cropped.
            if (data != null)
                takePhotoUtils.startPhotoCropCompress(data.getData());
        } else if (requestCode == TakePhotoUtils.PHOTO_CAMERA) {
            takePhotoUtils.startActivityForResultCameraCompress();
        } else if (requestCode == TakePhotoUtils.PHOTO_RESULT) {
            // The compressed file from the crop or camera step; if it exists it is uploaded, and
            // the reply arrives as action 5.
            File file = takePhotoUtils.startActivityForCompressResult();
            if (file.exists()) {
                showLoading();
                okHttpUtils.uploadImgAction(5, file);
            }
        }
    }
}
