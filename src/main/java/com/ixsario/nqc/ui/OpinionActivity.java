/*
 * Collects a feedback text plus up to three photos and posts them to the server. Tapping a photo
 * slot records the slot in imgType and opens an album/camera action sheet. onItemClick checks
 * storage and camera permissions, choicePhoto starts the picker, and onActivityResult runs the
 * crop and compress steps through takePhotoUtils before uploading the file as request type 0. A
 * successful upload stores the returned filePath in that slot's strImg field. submitAction joins
 * the filled slots with commas and sends them with the text as request type 1; both requests
 * return through success or error, told apart by type.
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

import java.io.File;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class OpinionActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnItemClickListener {

    @BindView(R.id.titleName)
    TextView  titleName;
    @BindView(R.id.etContext)
    EditText  etContext;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.del1)
    ImageView del1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.del2)
    ImageView del2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.del3)
    ImageView del3;
    @BindView(R.id.length)
    TextView  length;

    private String      sContext;
    /**
     * Server paths of the uploaded photos for slots 1 to 3. Each is set from filePath after an
     * upload and reset to "" when the slot's delete icon is tapped.
     */
    private String      strImg1;
    private String      strImg2;
    private String      strImg3;
    private OkHttpUtils okHttpUtils;
    /**
     * Slot (1, 2 or 3) that the next upload result is written into. It is read only when the
     * upload reply arrives, so it refers to the slot tapped last; any value other than 1 or 2
     * writes slot 3.
     */
    private int         imgType      = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("提交意见");
        setTitleBar(R.color.d51f28);
        okHttpUtils = new OkHttpUtils(this, this);
        etContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the running character count against 200; the watcher only displays the
                // count and does not cut the text.
                length.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.backAction, R.id.img1, R.id.del1, R.id.img2, R.id.del2, R.id.img3, R.id.del3, R.id.submitAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.img1:
                // The slot number is saved before the sheet opens because the picked image returns
                // much later, through onActivityResult and then success.
                imgType = 1;
                openAlertView();
                break;
            case R.id.del1:
                // Deleting resets the path, hides the delete icon and puts the camera placeholder
                // back, so the slot is skipped when the paths are joined.
                strImg1 = "";
                del1.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.camera).into(img1);
                break;
            case R.id.img2:
                imgType = 2;
                openAlertView();
                break;
            case R.id.del2:
                strImg2 = "";
                del2.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.camera).into(img2);
                break;
            case R.id.img3:
                imgType = 3;
                openAlertView();
                break;
            case R.id.del3:
                strImg3 = "";
                del3.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.camera).into(img3);
                break;
            case R.id.submitAction:
                //提交意见
                sContext = etContext.getText().toString();
                // Text that is only whitespace is rejected; the untrimmed text is what gets sent.
                if (StringUtils.isEmpty(sContext.trim())) {
                    showToast("投诉内容不能为空");
                    return;
                }
                // Builds a comma list of the filled slots in slot order with no leading comma.
                // With only slots 2 and 3 holding "a" and "b", imgs becomes "a,b"; with no slots
                // filled it stays empty.
                String imgs = "";
                //图片
                if (!StringUtils.isEmpty(strImg1)) {
                    imgs = imgs + strImg1;
                }
                if (!StringUtils.isEmpty(strImg2)) {
                    if (StringUtils.isEmpty(imgs)) {
                        imgs = imgs + strImg2;
                    } else {
                        imgs = imgs + "," + strImg2;
                    }
                }
                if (!StringUtils.isEmpty(strImg3)) {
                    if (StringUtils.isEmpty(imgs)) {
                        imgs = imgs + strImg3;
                    } else {
                        imgs = imgs + "," + strImg3;
                    }
                }
                suggestion(sContext, imgs);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After a grant the action sheet is shown again and the user picks album or camera once
        // more, which replaces the earlier choice in alertPosition.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE:
                // Every result must be granted. The array is empty when the request was
                // interrupted, which counts as denied.
                if (!allGranted(grantResults)) {
                    showToast("请在应用管理中打开“相机”访问权限！");
                } else {
                    // 用户同意，执行操作
                    openAlertView();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Requested together as one batch, and onRequestPermissionsResult requires every entry to be
     * granted.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final int REQUEST_CODE = 0; // 请求码

    /**
     * Replaced by a new sheet each time openAlertView runs.
     */
    AlertView alerView;
    /**
     * Item picked in the action sheet: 0 for album, 1 for camera, following the order of the
     * sheet's item array.
     */
    int       alertPosition;

    @Override
    public void onItemClick(Object o, int position) {
        // -1 为取消
        if (position == -1) {
            return;
        }
        // Stored before the permission check so that choicePhoto can use it when permission is
        // already held.
        alertPosition = position;
        // 判断是否为android6.0系统版本，如果是，需要动态添加权限
        if (Build.VERSION.SDK_INT >= 23) {
            // The checks go read, write, then camera. A miss on any of them requests the full
            // PERMISSIONS set, and the picker starts directly only when all three are granted.
            if (ActivityCompat.checkSelfPermission(OpinionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE);
            } else if (ActivityCompat.checkSelfPermission(OpinionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE);
            } else if (ActivityCompat.checkSelfPermission(OpinionActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE);
            } else {
                // 执行相关操作
                choicePhoto();
            }
        } else {
            // 执行相关操作
            choicePhoto();
        }
    }

    void choicePhoto() {
        // Positions other than 0 and 1 do nothing.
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
     * The item order here fixes the meaning of alertPosition, and the activity itself receives the
     * pick through onItemClick.
     */
    void openAlertView() {
        alerView = new AlertView(null, null, "取消", null,
                new String[]{"从相册中选择", "拍照"},
                this, AlertView.Style.ActionSheet, this);
        alerView.show();
    }

    /**
     * Sends request type 1 to app.Suggestion with the member id, the text and the comma-joined
     * image paths; sImgs may be an empty string.
     */
    private void suggestion(String sContext, String sImgs) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            object.put("sContext", sContext);
            object.put("sImgs", sImgs);
            okHttpUtils.okHttpPostAction(1, "app.Suggestion", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int type, String data) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(data);
            // Upload replies (type 0) are judged by state being "SUCCESS" and never read
            // "success", because the || returns before getBoolean is called. Submit replies (type
            // 1) use the success flag and show the server's message when it is false.
            if (type == 0 || object.getBoolean("success")) {
                if (type == 0) {
                    if (!object.getString("state").equals("SUCCESS")) {
                        showToast("图片上传失败");
                        return;
                    }
                }
                switch (type) {
                    case 0:
                        // imgType picks which slot receives filePath, and the slot's delete icon
                        // is shown so it can be cleared.
                        if (imgType == 1) {
                            del1.setVisibility(View.VISIBLE);
                            strImg1 = object.getString("filePath");
                            Glide.with(this).load(strImg1).into(img1);
                        } else if (imgType == 2) {
                            del2.setVisibility(View.VISIBLE);
                            strImg2 = object.getString("filePath");
                            Glide.with(this).load(strImg2).into(img2);
                        } else {
                            del3.setVisibility(View.VISIBLE);
                            strImg3 = object.getString("filePath");
                            Glide.with(this).load(strImg3).into(img3);
                        }
                        break;
                    case 1:
                        showToast("提交成功");
                        // Posts false under the tag "SUBSCRIBER_REFRESH_OPINIONLISTACTIVITY" on
                        // the default EventBus before closing, so subscribers to that tag are told
                        // of the new entry.
                        EventBus.getDefault().post(false, "SUBSCRIBER_REFRESH_OPINIONLISTACTIVITY");
                        finish();
                        break;
                }
            }else {
                showToast(object.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure shows a message chosen by the request type.
            showToast(type == 0 ? "图片上传失败" : "提交失败");
        }
    }

    @Override
    public void error(int type, String error) {
        // For either request the loading indicator is hidden and the message shown; the slots and
        // the text stay as they were.
        dismissLoading();
        showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are chosen on requestCode alone; resultCode is not checked.
        switch (requestCode) {
            // 相册
            case TakePhotoUtils.PHOTO_ALBUM:
                // The album result is used only when an Intent came back, and its Uri is handed on
                // to cropping and compressing.
                if (data != null) {
                    takePhotoUtils.startPhotoCropCompress(data.getData());
                }
                break;
            // 拍照
            case TakePhotoUtils.PHOTO_CAMERA:
                // The camera step goes straight to compressing the captured image.
                takePhotoUtils.startActivityForResultCameraCompress();
                break;
            // 压缩完成后上传
            case TakePhotoUtils.PHOTO_RESULT:
                // The compressed file is uploaded only if it exists on disk, and the reply arrives
                // in success as type 0.
                File file = takePhotoUtils.startActivityForCompressResult();
                if (file.exists()) {
                    showLoading();
                    okHttpUtils.uploadImgAction(0, file);

                }
                break;
        }
    }
}
