/*
 * Lets a member apply to become a tutor by uploading a certificate image, and shows the state of
 * any application already made. An iGrade extra of 1 or 2 shows only the noJurisdiction layout.
 * Any other value sizes the form and posts a state request. The image comes through an action
 * sheet, a permission check, the photo helper's album or camera flow and onActivityResult, which
 * uploads the compressed file. The returned path is kept in strImgUrl, which the submit button
 * sends, and every network reply reaches success or error tagged with a what code: 0 state, 1
 * upload, 2 submit.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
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

/**
 * @description :成为导师
 */
public class ApplyTeacherActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnItemClickListener {

    @BindView(R.id.titleName)
    TextView titleName;

    @BindView(R.id.rl1)
    RelativeLayout rl1;

    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.imgIcon)
    ImageView imgIcon;

    @BindView(R.id.delAction)
    ImageView delAction;

    @BindView(R.id.comintActon)
    Button comintActon;

    //无权限的显示layout
    @BindView(R.id.noJurisdiction)
    LinearLayout noJurisdiction;

    AlertView alerView;
    /**
     * Sheet position last picked (0 album, 1 camera), stored by onItemClick so choicePhoto can act
     * on it after the permission checks.
     */
    int alertPosition;
    /**
     * Created only in inintView's else branch, so network calls here run only once the form has
     * been shown.
     */
    private OkHttpUtils okHttpUtils;
    private int iGrade;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_teacher);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("成为导师");
        setTitleBar(R.color.d51f28);
        // Defaults to 1 when the extra is absent, so a launch without it shows the noJurisdiction
        // layout.
        iGrade = getIntent().getIntExtra("iGrade", 1);
        if(iGrade == 1 || iGrade == 2){
            this.noJurisdiction.setVisibility(View.VISIBLE);
        }else{
            okHttpUtils = new OkHttpUtils(this,this);
            this.ll.setVisibility(View.VISIBLE);
            //凭证高度
            LinearLayout.LayoutParams rl1Params = (LinearLayout.LayoutParams) rl1.getLayoutParams();
            // Half the first getScreenHW value minus 15dp, with height two thirds of that; e.g.
            // 1080 and a dip2px of 45 give width 495 and height 495/3*2 = 330, the integer
            // division truncating before the multiply.
            rl1Params.width = AppUtils.getScreenHW(this)[0] / 2 - AppUtils.dip2px(this, 15.0F);
            rl1Params.height = rl1Params.width / 3 * 2;

            // The reply arrives in success with what 0 and may prefill the image and lock the
            // button.
            getApplyTutorState(StringUtils.getUserId(this));
        }
    }

    @OnClick({R.id.backAction, R.id.applyJionAction, R.id.imgIcon, R.id.delAction,R.id.comintActon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;

            case R.id.applyJionAction:
                startActivity(new Intent(this,JoinExplainActivity.class));
                break;

            case R.id.imgIcon:
                // With an image set, a tap opens it full size as a one-item list at index 0;
                // without one, the tap opens the album/camera sheet instead.
                if(!StringUtils.isEmpty(strImgUrl)){
                    List<String> list = new ArrayList<>();
                    list.add(strImgUrl);
                    Utils.lookBigPicture(this, list, 0);
                }else
                   openAlertView();
                break;

            case R.id.delAction:
                // Clearing strImgUrl makes the next imgIcon tap open the picker again and makes
                // submit refuse until a new upload sets it.
                delAction.setVisibility(View.GONE);
                strImgUrl = "";
                Glide.with(this).load(strImgUrl).into(imgIcon);
                break;

            case R.id.comintActon://提交
                // strImgUrl is set only by a successful upload (what 1) or by a pending
                // application read from the state reply (what 0).
                if(StringUtils.isEmpty(strImgUrl)){
                    showToast("请上传导师资格证");
                    return;
                }
                applyTutor(StringUtils.getUserId(this),strImgUrl);
                break;
        }
    }

    /**
     * 授权回调返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every entry of PERMISSIONS must be granted; an empty result counts as denied.
        // On grant the sheet reopens, so the user picks again.
        if (requestCode == REQUEST_CODE) {
            if (!allGranted(grantResults)) {
                showToast("请在应用管理中打开“相机”访问权限！");
            } else {
                openAlertView();
            }
        }
    }

    /**
     * Item 点击回调
     */
    @Override
    public void onItemClick(Object o, int position) {
        // A position of -1 is ignored and leaves alertPosition unchanged.
        if (position == -1) {
            return;
        }
        alertPosition = position;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // PERMISSIONS is read by index: 2 read storage, 1 write storage, 0 camera. The first
            // one missing requests the whole array at once, and the result comes back to
            // onRequestPermissionsResult under REQUEST_CODE.
            int readResult = ActivityCompat.checkSelfPermission(this, PERMISSIONS[2]);
            if (readResult != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE);
                return;
            }
            int writeResult = ActivityCompat.checkSelfPermission(this, PERMISSIONS[1]);
            if (writeResult != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE);
                return;
            }
            int cameraResult = ActivityCompat.checkSelfPermission(this, PERMISSIONS[0]);
            if (cameraResult != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE);
                return;
            }
            choicePhoto();
        } else {//6.0以下
            choicePhoto();
        }
    }

    /**
     * 创建提示框
     */
    void openAlertView() {
        // Item order must match choicePhoto's cases: index 0 opens the album, index 1 the camera.
        alerView = new AlertView(null, null, "取消", null, new String[]{"从相册中选择", "拍照"}, this, AlertView.Style.ActionSheet, this);
        alerView.show();
    }

    /**
     * 选择拍照
     */
    void choicePhoto() {
        // Positions other than 0 and 1 do nothing.
        switch (alertPosition) {
            case 0://相册
                takePhotoUtils.fromLocalGetImage();
                break;
            case 1://拍照
                takePhotoUtils.takePhoto();
                break;
        }
    }

    // 申请权限
    private static final int REQUEST_CODE = 0; // 请求码
    // 所需的申请的权限数组
    static final String[] PERMISSIONS = new String[]{
            "android.permission.CAMERA",//相机权限
            "android.permission.WRITE_EXTERNAL_STORAGE",//写SD卡的权限
            "android.permission.READ_EXTERNAL_STORAGE"//读SD卡的权限
    };

    /*****
     * 网络请求
     *********/
    private String strImgUrl;

    private void getApplyTutorState(String userId) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", userId);
            // what 0 tags the reply so success handles it as the application state.
            okHttpUtils.okHttpPostAction(0, "app.GetApplyTutorState", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The strImgUrl parameter hides the field; the caller passes the field's current value.
     */
    private void applyTutor(String userId,String strImgUrl) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", userId);
            jsonObject.put("sImgs", strImgUrl);
            okHttpUtils.okHttpPostAction(2, "app.ApplyTutor", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int what, String result) {
        try {
            dismissLoading();
            // A reply that isn't JSON or lacks a key read below throws, and the empty catch
            // swallows it, so the screen stays as it was apart from the dismissed loading
            // indicator.
            JSONObject json = new JSONObject(result);
            // Only replies with a what other than 0 and 1 are rejected on success false and their
            // message shown. What 0 treats success false as meaningful, and what 1 is judged by
            // its state field.
            if (what != 1 && !json.getBoolean("success") && what != 0) {
                showToast(json.getString("message"));
                return;
            }

            if (what == 1) {
                if (!json.getString("state").equals("SUCCESS")) {
                    showToast("图片上传失败");
                    return;
                }
            }

            switch (what) {
                case 0:
                    // success true means no application exists yet, so the form stays editable.
                    if(json.getBoolean("success")){//没有申请
                        return;
                    }
                    // On success false, message carries the image of the pending application,
                    // which is shown and the button locked as under review.
                    strImgUrl = json.getString("message");
                    Glide.with(this).load(strImgUrl).into(imgIcon);
                    comintActon.setText("审核中");
                    comintActon.setBackgroundResource(R.drawable.shape_eeee_20);
                    comintActon.setClickable(false);
                    delAction.setVisibility(View.GONE);
                    break;

                case 1:
                    // The uploaded file's path becomes strImgUrl, and the delete icon appears so
                    // it can be cleared.
                    strImgUrl = json.getString("filePath");
                    Glide.with(this).load(strImgUrl).into(imgIcon);
                    delAction.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    comintActon.setText("审核中");
                    comintActon.setBackgroundResource(R.drawable.shape_eeee_20);
                    comintActon.setClickable(false);
                    delAction.setVisibility(View.GONE);
                    // Posts to the default bus under the tag SUBSCRIBER_REFRESH_CENTER so
                    // subscribers on that tag can refresh.
                    EventBus.getDefault().post(new Object(),"SUBSCRIBER_REFRESH_CENTER");
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void error(int what, String error) {
        // Failures for every what code end the same way: loading hidden and the error string
        // shown.
        dismissLoading();
        showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked in any branch, so each branch runs on request code alone.
        if (requestCode == TakePhotoUtils.PHOTO_ALBUM) {//图片处理函数
            if (data != null) {
                // A picked album image is passed on for cropping and compression; a null Intent
                // skips this step.
                takePhotoUtils.startPhotoCropCompress(data.getData());
            }

        } else if (requestCode == TakePhotoUtils.PHOTO_CAMERA) {//相机拍照函数
            // After a camera capture the helper's compress step runs.
            takePhotoUtils.startActivityForResultCameraCompress();

        } else if (requestCode == TakePhotoUtils.PHOTO_RESULT) {//图片处理函数
            // The compressed file is uploaded only if it exists; the reply lands in success case
            // 1, which stores its path.
            File file = takePhotoUtils.startActivityForCompressResult();
            if (file.exists()) {//确认图片是否压缩成功，以及文件是否真实存在
                showLoading();
                okHttpUtils.uploadImgAction(1, file);
            }
        }
    }
}
