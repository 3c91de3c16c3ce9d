/*
 * Lets a member file a complaint about a tutor with free text and up to three photos, each picked
 * from the gallery or camera, cropped, compressed and uploaded before the complaint is posted.
 * Tapping an image slot records the slot in imgType and opens an action sheet. onItemClick checks
 * runtime permissions and starts the pick, and onActivityResult walks the album or camera, then
 * crop, then compressed-file chain and uploads the file with typeId 0. success stores the returned
 * path in the last tapped slot, and submit joins the stored paths and posts them with typeId 1.
 * Both requests report to the same listener methods, so typeId is what tells their responses
 * apart.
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

public class ComplaintActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnItemClickListener {
    /**
     * Tutor being complained about, read from the launching intent's "uTutorId" extra and passed
     * unchanged into the request; it is null if the extra is absent.
     */
    private String uTutorId;

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.etContext)
    EditText etContext;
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

    private OkHttpUtils okHttpUtils;
    private String sContext;
    /**
     * Server file paths returned by image uploads for slots 1 to 3. A path is null before any
     * upload and "" after its delete button is used, and both count as empty on submit.
     */
    private String strImg1, strImg2, strImg3;
    /**
     * Request code for permission requests; onRequestPermissionsResult only reacts to this value.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * All three are requested together whenever any one is missing, so a single system prompt
     * covers camera and storage.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Slot (1, 2 or 3) that the next upload result fills, set on tap before the sheet opens; any
     * value other than 1 or 2 fills slot 3.
     */
    private int imgType = 1;
    AlertView alerView;
    /**
     * Action-sheet choice kept across the permission round trip so choicePhoto can act on it
     * later: 0 is the gallery, 1 the camera.
     */
    int alertPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
        // Must run after bind, because inintView uses the bound views.
        inintView();
    }

    private void inintView() {
        uTutorId = getIntent().getStringExtra("uTutorId");
        titleName.setText("我的导师");
        setTitleBar(R.color.d51f28);
        // The activity is both the context and the listener, so upload and submit results arrive
        // in success and error below.
        okHttpUtils = new OkHttpUtils(this,this);
        etContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the number of characters typed against 200, e.g. "37/200"; it
                // only displays the count, and nothing here limits input.
                length.setText(s.toString().length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.backAction, R.id.img1, R.id.img2, R.id.img3, R.id.del1, R.id.del2, R.id.del3, R.id.submitAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.img1:
                imgType = 1;
                openAlertView();
                break;
            case R.id.img2:
                imgType = 2;
                openAlertView();
                break;
            case R.id.img3:
                imgType = 3;
                openAlertView();
                break;
            case R.id.del1:
                // Clearing the path drops the image from the next submit; the slot shows the
                // camera placeholder again and hides its delete button.
                strImg1 = "";
                del1.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.camera).into(img1);
                break;
            case R.id.del2:
                strImg2 = "";
                del2.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.camera).into(img2);
                break;
            case R.id.del3:
                strImg3 = "";
                del3.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.camera).into(img3);
                break;
            case R.id.submitAction:
                // Text that is blank after trimming blocks submission, but sContext itself is sent
                // untrimmed.
                sContext = etContext.getText().toString();
                String strImg = "";
                if (StringUtils.isEmpty(sContext.trim())){
                    showToast("投诉内容不能为空");
                    return;
                }
                // Paths are joined with commas in slot order, skipping empty slots after the
                // first: slot 1 "a" and slot 3 "c" give "a,c", and no photos give "".
                if (StringUtils.isEmpty(strImg1)){
                    strImg = "";
                }else {
                    strImg = strImg1;
                }
                if (!StringUtils.isEmpty(strImg2)){
                    strImg = strImg+","+strImg2;
                }
                if (!StringUtils.isEmpty(strImg3)){
                    strImg = strImg+","+strImg3;
                }
                // The loading indicator shown in complainTutor is dismissed in success or error.
                complainTutor(uTutorId,sContext,strImg);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE:
                // Every result must be granted; an empty result counts as denied. On grant the
                // sheet is shown again so the user picks anew.
                if (!allGranted(grantResults)) {
                    showToast("请在应用管理中打开“相机”访问权限！");
                } else {
                    openAlertView();
                }
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // -1 is the cancel button
        if (position == -1) {
            return;
        }
        alertPosition = position;
        // Runtime permissions exist from API 23. Storage is checked for both picks, the camera for
        // the camera pick; each request asks for the full set.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE);
            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                    requestPermissions(PERMISSIONS, REQUEST_CODE);
                } else {
                    if (alertPosition == 1 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ) {
                        requestPermissions(PERMISSIONS, REQUEST_CODE);
                    }else {
                        choicePhoto();
                    }
                }
            }
        } else {
            choicePhoto();
        }
    }

    /**
     * Launches the picker chosen in alertPosition, whose result comes back through
     * onActivityResult; any other value does nothing.
     */
    void choicePhoto() {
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
     * Sheet items are indexed in array order, 0 for the gallery and 1 for the camera, which
     * choicePhoto and the camera permission check rely on.
     */
    void openAlertView() {
        alerView = new AlertView(null, null, "取消", null,
                new String[]{"从相册中选择", "拍照"},
                this,
                AlertView.Style.ActionSheet, this);
        alerView.show();
    }

    /*投诉导师*/
    private void complainTutor(String tutorId,String context,String imgs) {
        // Builds the JSON body from the member id, tutor id, text and comma-joined image paths,
        // and posts it under action "app.ComplainTutor" with typeId 1; an exception here is only
        // logged.
        try {
            showLoading();
            JSONObject param = new JSONObject();
            param.put("uMemberId", StringUtils.getUserId(this));
            param.put("uTutorId", tutorId);
            param.put("sContext", context);
            param.put("sImgs", imgs);
            okHttpUtils.okHttpPostAction(1, "app.ComplainTutor", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int typeId, String response) {
        // An upload (typeId 0) is judged by "state" equal to "SUCCESS". The submit (typeId 1) is
        // judged by the boolean "success", and its "message" is shown when that is false.
        try {
            dismissLoading();
            JSONObject rObject = new JSONObject(response);
            if (typeId == 0 || rObject.getBoolean("success") || typeId == 0) {
                if (typeId == 0 && !rObject.getString("state").equals("SUCCESS")) {
                    showToast("图片上传失败");
                    return;
                }
                switch (typeId) {
                    case 0:
                        // The path goes into the most recently tapped slot, so imgType must not
                        // change between the pick and the upload response.
                        if (imgType==1){
                            del1.setVisibility(View.VISIBLE);
                            strImg1 = rObject.getString("filePath");
                            Glide.with(this).load(strImg1).into(img1);
                        }else if (imgType==2){
                            del2.setVisibility(View.VISIBLE);
                            strImg2 = rObject.getString("filePath");
                            Glide.with(this).load(strImg2).into(img2);
                        }else {
                            del3.setVisibility(View.VISIBLE);
                            strImg3 = rObject.getString("filePath");
                            Glide.with(this).load(strImg3).into(img3);
                        }
                        break;
                    case 1:
                        showToast("提交成功，等待后台处理");
                        // Posts false under the tag SUBSCRIBER_REFRESH_MYTUTORACTIVITY, so
                        // subscribers to that tag are notified before this screen closes.
                        EventBus.getDefault().post(false, "SUBSCRIBER_REFRESH_MYTUTORACTIVITY");
                        finish();
                        break;
                }
            } else {
                showToast(rObject.getString("message"));
            }
        } catch (Exception e) {
            // Any JSON error, such as a missing key, ends here, and the message shown depends on
            // typeId.
            e.printStackTrace();
            showToast(typeId == 0 ? "图片上传失败" : "提交失败");
        }
    }

    @Override
    public void error(int typeId, String s) {
        // Network or server failures show the message passed in, unchanged.
        dismissLoading();
        showToast(s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album result hands its URI to cropping, the camera result starts cropping from the
        // captured photo, and the crop result yields the compressed file to upload. The album
        // branch is skipped when no data comes back.
        if (requestCode == TakePhotoUtils.PHOTO_ALBUM) {
            if (data != null)
                takePhotoUtils.startPhotoCropCompress(data.getData());
        } else if (requestCode == TakePhotoUtils.PHOTO_CAMERA) {//拍照成功,裁剪
            takePhotoUtils.startActivityForResultCameraCompress();
        } else if (requestCode == TakePhotoUtils.PHOTO_RESULT) {//裁剪
            File file = takePhotoUtils.startActivityForCompressResult();
            // Uploads only if the compressed file exists; showLoading here is matched by
            // dismissLoading in success or error.
            if (file.exists()) {
                showLoading();
                okHttpUtils.uploadImgAction(0, file);
            }
        }
    }
}
