/*
 * Lets the member attach up to five receipt images to an activity and submit them. allList drives
 * the image grid. It holds the uploaded file paths plus a trailing "add" placeholder while there
 * is room for more. Tapping the placeholder opens an action sheet, and the chosen source passes a
 * permission check. TakePhotoUtils then picks or shoots and compresses the image, and the file is
 * uploaded with request code 1. Save joins the uploaded paths and posts app.UploadReceipt with
 * code 0, and success tells the two replies apart by that code.
 */
package com.ixsario.nqc.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.LoadImgsAdapter;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.TakePhotoUtils;
import com.example.weight.alertview.AlertView;
import com.example.weight.alertview.OnItemClickListener;
import com.example.weight.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UploadReceiptActivity extends BaseActivity implements OnItemClickListener, OkHttpUtils.OkHttpListener, LoadImgsAdapter.OnClickImagesListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.gridView)
    GridView gridView;

    private OkHttpUtils okHttpUtils;
    private String strImg;
    private LoadImgsAdapter adapter;
    private String uActivityId;


    /**
     * When the "add" placeholder is present it is always the last entry. Every other entry is a
     * filePath returned by an image upload.
     */
    private List<String> allList = new ArrayList<>();
    /**
     * The same code is passed to requestPermissions and checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 0x00;
    /**
     * All three permissions are requested together, even when only one of them is missing.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uplad_receipt);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("上传回执");
        setTitleBar(R.color.d51f28);
        // The activity id comes from the launching intent and is sent unchanged with the save.
        uActivityId = getIntent().getStringExtra("uActivityId");
        okHttpUtils = new OkHttpUtils(this, this);
        // The grid starts with only the placeholder, so the user's first tap opens the picker.
        allList.add("add");
        adapter = new LoadImgsAdapter(this, this, UploadReceiptActivity.this, allList);
        gridView.setAdapter(adapter);
    }


    @OnClick({R.id.backAction, R.id.saveAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.saveAction:
                // strImg is reset so that paths from an earlier attempt are not repeated. For
                // example, [a, b, "add"] joins to "a,b".
                strImg = "";
                for (int i = 0; i < allList.size(); i++) {
                    if (!allList.get(i).equals("add"))
                        strImg = StringUtils.isEmpty(strImg) ? allList.get(i) : strImg + "," + allList.get(i);
                }
                // A list holding only the placeholder joins to an empty string, so a toast is
                // shown and no request is sent.
                if (StringUtils.isEmpty(strImg)) {
                    showToast("请上传活动详情反馈表");
                    return;
                }
                uploadReceipt(strImg, uActivityId);
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // Every result must be granted; an empty result counts as denied. On grant the action
            // sheet reopens, so the user chooses again.
            if (!allGranted(grantResults)) {
                showToast("请在应用管理中打开“相机”访问权限！");
            } else {
                openAlertView();
            }
        }
    }


    /**
     * Set in onItemClick and read by choicePhoto, once the permission checks pass.
     */
    int alertPosition;

    @Override
    public void onItemClick(Object o, int position) {
        if (position == -1) {//取消
            return;
        }
        alertPosition = position;
        // Below Android M, permissions are granted at install time, so the picker starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 没有获得授权
                // The method returns after the request. Once permission is granted the sheet
                // reopens, and the user must choose again.
                requestPermissions(PERMISSIONS, REQUEST_CODE);
                return;
            }
            if (ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 没有获得授权
                requestPermissions(PERMISSIONS, REQUEST_CODE);
                return;
            }
            if (ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {// 没有获得授权
                requestPermissions(PERMISSIONS, REQUEST_CODE);
                return;
            }
            choicePhoto();
        } else {
            choicePhoto();
        }
    }

    void choicePhoto() {
        // Cases 0 and 1 follow the order of the entries in openAlertView's string array.
        switch (alertPosition) {
            case 0://相册
                takePhotoUtils.fromLocalGetImage();
                break;
            case 1://拍照
                takePhotoUtils.takePhoto();
                break;
        }
    }

    AlertView alerView;

    void openAlertView() {
        // This activity is both the context and the item listener, so the user's choice returns to
        // onItemClick.
        alerView = new AlertView(null, null, "取消", null, new String[]{"从相册中选择", "拍照"}, UploadReceiptActivity.this, AlertView.Style.ActionSheet, UploadReceiptActivity.this);
        alerView.show();
    }

    private void uploadReceipt(String sImg, String uActivityId) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            object.put("uActivityId", uActivityId);
            object.put("sImg", sImg);
            // Request code 0 marks this as the save reply for success.
            okHttpUtils.okHttpPostAction(0, "app.UploadReceipt", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int type, String result) {
        try {
            dismissLoading();
            dismissLoading();
            JSONObject object = new JSONObject(result);
            // Image-upload replies (code 1) have a different shape, a state field and a filePath,
            // so they skip the success/message check.
            if (type != 1) {
                if (!object.getBoolean("success")) {
                    showToast(object.getString("message"));
                    return;
                }
            } else if (type == 1) {//上传图片
                if (!object.getString("state").equals("SUCCESS")) {
                    showToast("图片上传失败");
                    return;
                }
            }
            switch (type) {
                case 0:
                    showToast("保存成功，等待后台审核");
                    finish();
                    break;
                case 1:
                    // The placeholder is replaced by the new path and is added back only below
                    // five entries. For example, [a, b, c, d, "add"] becomes [a, b, c, d, e] with
                    // no placeholder, which caps the grid at five images.
                    allList.remove(allList.size() - 1);
                    strImg = object.getString("filePath");
                    allList.add(strImg);
                    if (allList.size() < 5) allList.add("add");
                    adapter.notifyDataSetChanged();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The toast text depends on the request code, so upload and save failures read
            // differently.
            showToast(type == 1 ? "图片上传失败" : "保存失败");
        }
    }

    @Override
    public void error(int type, String failMsg) {
        dismissLoading();
        showToast(failMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // request codes of the photo helper: 16 picked image, 17 camera, 18 compressed result
        if (requestCode == TakePhotoUtils.PHOTO_ALBUM) {
            // A null intent is skipped, so no crop or compress step starts without a picked image.
            if (intent != null)
                takePhotoUtils.startPhotoCropCompress(intent.getData());
        } else if (requestCode == TakePhotoUtils.PHOTO_CAMERA) {
            takePhotoUtils.startActivityForResultCameraCompress();
        } else if (requestCode == TakePhotoUtils.PHOTO_RESULT) {
            // The compressed file is uploaded only if it exists, and success or error closes the
            // dialog shown here.
            File newFile = takePhotoUtils.startActivityForCompressResult();
            if (newFile.exists()) {
                showLoading();
                okHttpUtils.uploadImgAction(1, newFile);
            }
        }

    }

    @Override
    public void detailsImgAction(int postion) {
        // After a removal the placeholder is added back if it is not already last. For example,
        // removing b from [a, b, c, d, e] gives [a, c, d, e, "add"].
        allList.remove(postion);
        if (!allList.get(allList.size() - 1).equals("add")) {
            allList.add("add");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addImgAction(int position) {
        // The position is ignored, because only the placeholder cell triggers this method.
        openAlertView();
    }

}
