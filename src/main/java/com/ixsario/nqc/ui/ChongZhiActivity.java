/*
 * Runs a top-up screen where the user enters an amount and picks online payment or an offline
 * transfer backed by an uploaded payment voucher. All server calls go through one OkHttpUtils
 * instance, and their replies come back to success or error tagged with a request type: 0 fetches
 * the receiving-account image, 1 uploads the voucher, 2 submits the top-up, and 3 fetches a
 * minimum amount for old members. Tapping the voucher area opens an action sheet, checks
 * permissions, then runs the photo flow through onActivityResult, which ends in upload type 1. The
 * fields iType, strImg and dMinMoney are filled by these callbacks and read when the confirm
 * button validates the form.
 */
package com.ixsario.nqc.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.TakePhotoUtils;
import com.ixsario.nqc.utils.Utils;
import com.example.weight.alertview.AlertView;
import com.example.weight.alertview.OnItemClickListener;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ChongZhiActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnItemClickListener{
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.xianShangAction)
    Button xianShangAction;
    @BindView(R.id.xianXiaAction)
    Button xianXiaAction;
    @BindView(R.id.tvSkzh)
    TextView tvSkzh;
    @BindView(R.id.ivSkzh)
    ImageView ivSkzh;
    @BindView(R.id.tiXianMoney)
    EditText tiXianMoney;
    @BindView(R.id.tvPt)
    TextView tvPt;
    @BindView(R.id.ptIcon)
    ImageView ptIcon;
    @BindView(R.id.ptDel)
    ImageView ptDel;
    @BindView(R.id.rlPt)
    RelativeLayout rlPt;
    @BindView(R.id.llPt)
    LinearLayout llPt;
    @BindView(R.id.confirmAction)
    Button confirmAction;
    @BindView(R.id.minMoney)
    TextView minMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        ButterKnife.bind(this);
        inintView();
    }

    /**
     * The order matters here: setPayType(1) makes the layout match the default iType of 0, and
     * okHttpUtils must exist before either request below is sent. The minimum-amount request runs
     * only for old members, so dMinMoney stays 0 for everyone else.
     */
    private void inintView(){
        titleName.setText("充值");
        setTitleBar(R.color.d51f28);
        setPayType(1);
        okHttpUtils = new OkHttpUtils(this, this);
        if(StringUtils.getIsOld(this)){
            getOldMemberMinMoney(StringUtils.getUserId(this));
        }
        getAccountImg();
    }

    @OnClick({R.id.backAction, R.id.xianShangAction, R.id.xianXiaAction, R.id.ivSkzh, R.id.ptDel, R.id.rlPt, R.id.confirmAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.xianShangAction:
                // setPayType takes 1 or 2 while iType stores 0 or 1, so each button sets both to
                // keep the layout and the submitted type in step.
                setPayType(1);
                iType = 0;
                break;
            case R.id.xianXiaAction:
                setPayType(2);
                iType = 1;
                break;
            case R.id.ivSkzh:
                // strSkImg is empty until the type 0 reply arrives, so an early tap on the account
                // image does nothing.
                if(StringUtils.isEmpty(strSkImg)){
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(strSkImg);
                Utils.lookBigPicture(this, list, 0);
                break;
            case R.id.ptDel:
                // Clearing strImg is what makes the next tap on rlPt open the picker again, and it
                // makes an offline submit fail validation until a new voucher is uploaded.
                strImg = "";
                Glide.with(this).load(R.mipmap.camera).into(ptIcon);
                ptDel.setVisibility(View.GONE);
                break;
            case R.id.rlPt:
                if(StringUtils.isEmpty(strImg)){
                    openAlertView();
                }else {
                    List<String> list1 = new ArrayList<>();
                    list1.add(strImg);
                    Utils.lookBigPicture(this, list1, 0);
                }
                break;
            case R.id.confirmAction:
                String strMoney = tiXianMoney.getText().toString().trim();
                if(StringUtils.isEmpty(strMoney)){
                    showToast("请填写充值金额");
                    return;
                }
                // The amount is stored on MyApplication before the zero check, so a rejected 0
                // still overwrites the shared value.
                iMoney = Integer.parseInt(strMoney);
                MyApplication.chongZhiMoney = iMoney;
                if(iMoney == 0){
                    showToast("请填写充值金额");
                    return;
                }
                if(StringUtils.getIsOld(this)){
                    // An int is compared with a double. For example, with dMinMoney 100.0, an
                    // entry of 50 is refused and 100 passes. If the type 3 reply has not arrived
                    // yet, dMinMoney is still 0 and any positive amount passes.
                    if(iMoney < dMinMoney){
                        showToast("最少充值金额为" + dMinMoney + "元");
                        return;
                    }
                }
                if(iType == 1){
                    if(StringUtils.isEmpty(strImg)){
                        showToast("请上传支付凭条");
                        return;
                    }
                }
                // strImg is passed for both types, but recharge adds it to the request only when
                // iType is 1.
                recharge(StringUtils.getUserId(this), iMoney, iType, strImg);
                break;
        }
    }

    private final static int REQUEST_CODE = 0x00;
    /**
     * The result handler needs every entry granted.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE:
                // Every result must be granted; an empty result counts as denied. On grant the
                // sheet is reopened and the user picks again; the stored choice is not replayed.
                if (!allGranted(grantResults)) {
                    showToast("请在应用管理中打开“相机”访问权限！");
                }else {
                    openAlertView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the sheet choice, 0 for album and 1 for camera, so choicePhoto can act on it after the
     * permission checks.
     */
    int alertPosition;
    @Override
    public void onItemClick(Object o, int position) {
        // A position of -1 is not a photo choice, so nothing is stored and no permission is asked.
        if (position == -1) {
            return;
        }
        alertPosition = position;
        // From Android M on, the album choice needs both storage permissions, and the camera
        // choice also needs CAMERA. Any single missing permission triggers a request for all
        // three. Below M, permissions are granted at install time, so the choice runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE);
            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS, REQUEST_CODE);
                } else {
                    if (alertPosition == 1 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(PERMISSIONS, REQUEST_CODE);
                    } else {
                        choicePhoto();
                    }
                }
            }
        } else {
            choicePhoto();
        }
    }

    void choicePhoto(){
        // A position other than 0 or 1 falls through without starting any photo flow.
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
     * Type 1 (online) enlarges the online button to 90x70 dp and shrinks the offline one to 80x50
     * dp, hides the account image and voucher rows, and relabels confirm. Type 2 (offline) does
     * the reverse and shows those rows. Any other value changes nothing.
     */
    private void setPayType(int type){
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) xianShangAction.getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) xianXiaAction.getLayoutParams();
        switch (type){
            case 1:
                params1.height = AppUtils.dip2px(this, 70);
                params1.width = AppUtils.dip2px(this, 90);
                xianShangAction.setLayoutParams(params1);
                xianShangAction.setBackgroundResource(R.drawable.shape_join_5);
                params2.height = AppUtils.dip2px(this, 50);
                params2.width = AppUtils.dip2px(this, 80);
                xianXiaAction.setLayoutParams(params2);
                xianXiaAction.setBackgroundResource(R.drawable.shape_gray_5);
                tvSkzh.setVisibility(View.GONE);
                ivSkzh.setVisibility(View.GONE);
                tvPt.setVisibility(View.GONE);
                rlPt.setVisibility(View.GONE);
                confirmAction.setText("确认");
                break;
            case 2:
                params1.height = AppUtils.dip2px(this, 50);
                params1.width = AppUtils.dip2px(this, 80);
                xianShangAction.setLayoutParams(params1);
                xianShangAction.setBackgroundResource(R.drawable.shape_gray_5);
                params2.height = AppUtils.dip2px(this, 70);
                params2.width = AppUtils.dip2px(this, 90);
                xianXiaAction.setLayoutParams(params2);
                xianXiaAction.setBackgroundResource(R.drawable.shape_join_5);
                tvSkzh.setVisibility(View.VISIBLE);
                ivSkzh.setVisibility(View.VISIBLE);
                tvPt.setVisibility(View.VISIBLE);
                rlPt.setVisibility(View.VISIBLE);
                confirmAction.setText("提交审核");
                break;
        }
    }

    AlertView alerView;
    /**
     * A new sheet is built on each call, with this activity as its listener, so the user's choice
     * comes back through onItemClick.
     */
    void openAlertView(){
        alerView = new AlertView(null, null, "取消", null, new String[]{"从相册中选择", "拍照"}, ChongZhiActivity.this, AlertView.Style.ActionSheet, this);
        alerView.show();
    }

    private OkHttpUtils okHttpUtils;
    /**
     * strSkImg holds the account image address from reply type 0. strImg holds the uploaded
     * voucher path from reply type 1, and is empty when there is no voucher.
     */
    private String strSkImg, strImg;
    //获取收款账号图片
    private void getAccountImg(){
        try {
            // The loading indicator shown here is dismissed by success or error when the type 0
            // reply returns.
            showLoading();
            okHttpUtils.okHttpPostAction(0, "app.GetAccountImg", null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //充值
    private void recharge(String uMemberId, int iMoney, int iType, String sImg){
        try {
            showLoading();
            JSONObject jo = new JSONObject();
            jo.put("uMemberId", uMemberId);
            jo.put("iMoney", iMoney);
            jo.put("iType", iType);
            // sImg is sent only for offline top-ups, where the confirm check has already required
            // a voucher.
            if(iType == 1){
                jo.put("sImg", sImg);
            }
            okHttpUtils.okHttpPostAction(2, "app.Recharge", jo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //获取老会员最小充值金额
    private void getOldMemberMinMoney(String uMemberId){
        // No loading indicator is shown here, but success and error still call dismissLoading for
        // the type 3 reply.
        try {
            JSONObject jo = new JSONObject();
            jo.put("uMemberId", uMemberId);
            okHttpUtils.okHttpPostAction(3, "app.GetOldMemberMinMoney", jo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private int iType = 0;//支付类型 0 线上支付 1 线下支付
    private int iMoney;
    private double dMinMoney;
    @Override
    public void success(int type, String json) {
        try {
            dismissLoading();
            JSONObject jo = new JSONObject(json);
            // Upload replies (type 1) use a different JSON shape, a "state" string instead of a
            // "success" boolean, so each shape is checked in its own branch.
            if (type != 1 && !jo.getBoolean("success")) {
                showToast(jo.getString("message"));
                return;
            }
            //图片上传回调判断
            if (type == 1 && !jo.getString("state").equals("SUCCESS")) {
                showToast("图片上传失败");
                return;
            }
            switch (type){
                case 0:
                    strSkImg = jo.getString("data");
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivSkzh.getLayoutParams();
                    // The image is sized to half the screen width less 15 dp, with a 4:3 ratio.
                    // For example, on a 1080 px wide screen at density 3, width = 540 - 45 = 495
                    // and height = 495 * 3 / 4 = 371, using integer division.
                    params.width = AppUtils.getScreenHW(this)[0] / 2 - AppUtils.dip2px(this, 15);
                    params.height = params.width * 3 / 4;
                    Glide.with(this).load(strSkImg).into(ivSkzh);
                    break;
                case 1:
                    strImg = jo.getString("filePath");
                    Glide.with(this).load(strImg).into(ptIcon);
                    ptDel.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // An offline submit ends here: the wallet screen opens, false is posted under
                    // the "RechargeFragment" tag, and this screen closes. An online submit passes
                    // the order number from "data" and the amount to PayActivity, and this screen
                    // stays open.
                    if(iType == 1){
                        showToast("提交成功，等待后台审核");
                        startActivity(new Intent(this, MyWalletActivity.class));
                        EventBus.getDefault().post(false, "RechargeFragment");
                        finish();
                    }else {
                        startActivity(new Intent(this, PayActivity.class).putExtra("chongZhi", true)
                        .putExtra("dMoney", iMoney).putExtra("sOrderNo", jo.getString("data")));
                    }
                    break;
                case 3:
                    // Setting this value turns on the minimum check in the confirm handler, and
                    // the label shows it with two decimals.
                    dMinMoney = jo.getDouble("data");
                    minMoney.setVisibility(View.VISIBLE);
                    minMoney.setText("最少充值金额为" + StringUtils.doubleTwo(dMinMoney) + "元");
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            showToast("数据解析失败");
        }

    }

    @Override
    public void error(int type, String json) {
        // Every request type shares this handler. The returned text is shown as-is, and no field
        // is changed.
        dismissLoading();
        showToast(json);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //16 相册选择 17 拍照 18 裁剪压缩
        if (requestCode == TakePhotoUtils.PHOTO_ALBUM) {
            if(data != null){
                // Album results are cropped and compressed only when data is non-null. The camera
                // result goes to compression without checking data.
                takePhotoUtils.startPhotoCropCompress(data.getData());
            }
        } else if (requestCode == TakePhotoUtils.PHOTO_CAMERA) {
            takePhotoUtils.startActivityForResultCameraCompress();
        } else if (requestCode == TakePhotoUtils.PHOTO_RESULT) {
            File file = takePhotoUtils.startActivityForCompressResult();
            // The file is uploaded only if it exists. Its reply comes back as type 1 and sets
            // strImg.
            if (file.exists()) {
                showLoading();
                okHttpUtils.uploadImgAction(1, file);
            }
        }
    }
}
