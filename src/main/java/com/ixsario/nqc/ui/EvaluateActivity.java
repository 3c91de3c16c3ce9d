/*
 * Collects a star rating, a text review and up to three photos for one ordered item, and posts
 * them to app.GoodsComment. Tapping a photo slot records the slot in imgType and opens an action
 * sheet. The chosen gallery or camera option passes a runtime permission check and then runs
 * through takePhotoUtils. Its results return through onActivityResult as pick or capture, then
 * crop and compress, then final file, and end in an upload with request id 1. An upload response
 * fills the slot named by imgType with the returned path. The submit response (id 0) posts three
 * order-refresh events and closes. Both requests share success and error and are told apart by
 * requestID.
 */
package com.ixsario.nqc.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.TakePhotoUtils;
import com.example.weight.alertview.AlertView;
import com.example.weight.alertview.OnItemClickListener;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.RatingBar;

import java.io.File;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class EvaluateActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnItemClickListener, RatingBar.OnRatingChangeListener {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvLength)
    TextView tvLength;
    @BindView(R.id.ivImg1)
    ImageView ivImg1;
    @BindView(R.id.ivImgDel1)
    ImageView ivImgDel1;
    @BindView(R.id.ivImg2)
    ImageView ivImg2;
    @BindView(R.id.ivImgDel2)
    ImageView ivImgDel2;
    @BindView(R.id.ivImg3)
    ImageView ivImg3;
    @BindView(R.id.ivImgDel3)
    ImageView ivImgDel3;
    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;
    AlertView alerView;
    /**
     * Keeps the picked sheet item so choicePhoto can still run it after a permission round trip.
     */
    int alertPosition;
    /**
     * Which slot (1 to 3) the next upload answer fills. It is set on tap and read only when the
     * answer arrives, so a later tap changes where a pending answer lands.
     */
    private int imgType;
    /**
     * Used only for the permission request, not for activity results.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * strImg1 to strImg3 hold server file paths. An empty or null value marks an empty slot that
     * submit skips.
     */
    private String sImg, sContext, uOrderGoodsId, strImg1, strImg2, strImg3;
    /**
     * Starts at 5.0, so a review can be submitted without touching the bar; onRatingChange
     * replaces it.
     */
    private float iScore = 5.0f;
    private OkHttpUtils okHttpUtils;

    /**
     * All three are requested together. The result handler needs every entry granted.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("评价");
        setTitleBar(R.color.d51f28);
        uOrderGoodsId = getIntent().getStringExtra("uOrderGoodsId");
        okHttpUtils = new OkHttpUtils(this, this);
        mRatingBar.setOnRatingChangeListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s.toString())) {
                    tvLength.setText("0/50");
                } else {
                    // The counter shows the current character count against 50; for example, "abc"
                    // shows "3/50".
                    tvLength.setText(s.toString().length() + "/50");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.backAction, R.id.submissionAction, R.id.ivImg1, R.id.ivImgDel1, R.id.ivImg2, R.id.ivImgDel2,
            R.id.ivImg3, R.id.ivImgDel3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.ivImg1:
                imgType = 1;
                openAlertView();
                break;
            case R.id.ivImgDel1:
                // Deleting clears the stored path, hides the delete icon and restores the camera
                // placeholder image; slots 2 and 3 below do the same.
                strImg1 = "";
                ivImgDel1.setVisibility(View.INVISIBLE);
                Glide.with(this).load(R.mipmap.camera).into(ivImg1);
                break;
            case R.id.ivImg2:
                imgType = 2;
                openAlertView();
                break;
            case R.id.ivImgDel2:
                strImg2 = "";
                ivImgDel2.setVisibility(View.INVISIBLE);
                Glide.with(this).load(R.mipmap.camera).into(ivImg2);
                break;
            case R.id.ivImg3:
                imgType = 3;
                openAlertView();
                break;
            case R.id.ivImgDel3:
                strImg3 = "";
                ivImgDel3.setVisibility(View.INVISIBLE);
                Glide.with(this).load(R.mipmap.camera).into(ivImg3);
                break;
            case R.id.submissionAction:
                sContext = etContent.getText().toString();
                sImg = "";
                // The three lines join only non-empty paths with commas and add no leading
                // separator. For example, with slot 1 empty, slot 2 "b" and slot 3 "c", sImg goes
                // "", then "b", then "b,c".
                sImg = StringUtils.isEmpty(strImg1) ? "" : strImg1;
                sImg = StringUtils.isEmpty(strImg2) ? sImg : StringUtils.isEmpty(sImg) ? strImg2 : sImg + "," + strImg2;
                sImg = StringUtils.isEmpty(strImg3) ? sImg : StringUtils.isEmpty(sImg) ? strImg3 : sImg + "," + strImg3;
                if (StringUtils.isEmpty(sContext)) {
                    showToast("请填写评论");
                    return;
                }
                // A rating of zero counts as not chosen and blocks submission.
                if (iScore == 0f) {
                    showToast("请选择评分");
                    return;
                }
                goodsComment(sImg, iScore, sContext, uOrderGoodsId);
                break;
        }
    }

    @Override
    public void onRatingChange(float RatingCount) {
        iScore = RatingCount;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // Every result must be granted; an empty result counts as denied. When they are, the
            // sheet is reopened so the user picks again.
            if (!allGranted(grantResults)) {
                showToast("请在应用管理中打开“相机”访问权限！");
            } else {
                openAlertView();
            }
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // -1 is the cancel button of the action sheet
        if (position == -1) {
            return;
        } else {
            alertPosition = position;
            // Before API 23 the permissions come with installation, so the choice runs at once.
            if (Build.VERSION.SDK_INT >= 23) {
                //多个权限一起申请
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS, REQUEST_CODE);
                    return;
                }
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS, REQUEST_CODE);
                    return;
                }
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS, REQUEST_CODE);
                    return;
                }
                choicePhoto();
            } else {
                choicePhoto();
            }
        }
    }

    void choicePhoto() {
        // Position 0 is the gallery and 1 is the camera, matching the order of the item array in
        // openAlertView.
        switch (alertPosition) {
            case 0:
                takePhotoUtils.fromLocalGetImage();
                break;
            case 1:
                takePhotoUtils.takePhoto();
                break;
        }
    }

    void openAlertView() {
        // A fresh sheet is built on each open, with this activity as the item listener; its cancel
        // button reports position -1.
        alerView = new AlertView(null, null, "取消", null,
                new String[]{"从相册中选择", "拍照"},
                this,
                AlertView.Style.ActionSheet, this);
        alerView.show();
    }

    private void goodsComment(String sImg, float iScore, String sContext, String uOrderGoodsId) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sImg", sImg);
            // The rating is sent as a JSON number, while the image paths go as one comma-separated
            // string.
            jsonObject.put("iScore", iScore);
            jsonObject.put("sContext", sContext);
            jsonObject.put("uOrderGoodsId", uOrderGoodsId);
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(0, "app.GoodsComment", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int requestID, String sRsult) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(sRsult);
            // Uploads (id 1) ignore the "success" flag and are judged by their "state" field
            // instead. Submits (id 0) rely on "success", and a false value shows the server
            // message below.
            if (requestID == 1 || jsonObject.getBoolean("success")) {
                if (requestID == 1 && !jsonObject.getString("state").equals("SUCCESS")) {
                    showToast("图片上传失败");
                    return;
                }
                switch (requestID) {
                    case 0:
                        showToast(jsonObject.getString("message"));
                        // Refreshes the order detail and both order lists, which are listening
                        // under these tags, before this screen closes.
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ORDERDETAIL");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ALL_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_COMPLETE_ORDER_LIST");
                        finish();
                        break;
                    case 1:
                        if (imgType == 1) {
                            strImg1 = jsonObject.getString("filePath");
                            Glide.with(this).load(strImg1).into(ivImg1);
                            ivImgDel1.setVisibility(View.VISIBLE);
                        } else if (imgType == 2) {
                            strImg2 = jsonObject.getString("filePath");
                            Glide.with(this).load(strImg2).into(ivImg2);
                            ivImgDel2.setVisibility(View.VISIBLE);
                        } else {
                            strImg3 = jsonObject.getString("filePath");
                            Glide.with(this).load(strImg3).into(ivImg3);
                            ivImgDel3.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            } else {
                showToast(jsonObject.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int requestID, String error) {
        dismissLoading();
        showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16: picked from gallery, 17: taken by camera, 18: cropped and compressed
        if (requestCode == TakePhotoUtils.PHOTO_ALBUM) {
            // No data means nothing was picked, so no crop is started.
            if (data != null) {
                takePhotoUtils.startPhotoCropCompress(data.getData());
            }
        } else if (requestCode == TakePhotoUtils.PHOTO_CAMERA) {
            takePhotoUtils.startActivityForResultCameraCompress();
        } else if (requestCode == TakePhotoUtils.PHOTO_RESULT) {
            File mFile = takePhotoUtils.startActivityForCompressResult();
            // Upload happens only when the compressed file exists; the spinner shown here is
            // dismissed by success or error for request id 1.
            if (mFile.exists()) {
                showLoading();
                okHttpUtils.uploadImgAction(1, mFile);
            }
        }
    }
}
