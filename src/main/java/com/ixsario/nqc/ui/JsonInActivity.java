/*
 * Runs the franchise application screen: on start it asks the server for the list of levels, shows
 * one button per level with its price, and lets the user attach two ID-card photos and up to five
 * payment-receipt photos before submitting. Images travel a fixed path: action sheet → permission
 * checks → album or camera via takePhotoUtils → onActivityResult compresses → upload with request
 * code 1 → success stores the returned path. The field imgType is set before the sheet opens and
 * decides which slot the uploaded path fills. Every server reply for request codes 0, 1 and 2
 * comes back through success or error.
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
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.LoadImgsAdapter;
import com.ixsario.nqc.entity.JoinInRankEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.TakePhotoUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.utils.Utils;
import com.example.weight.alertview.AlertView;
import com.example.weight.alertview.OnItemClickListener;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class JsonInActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnItemClickListener,
        LoadImgsAdapter.OnClickImagesListener {
    /**
     * Issues the three requests this screen makes: code 0 loads the levels, 1 uploads one image, 2
     * submits the application. Each reply is routed back by that code.
     */
    private OkHttpUtils okHttpUtils;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.joinType1)
    Button joinType1;
    @BindView(R.id.joinType2)
    Button joinType2;
    @BindView(R.id.joinType3)
    Button joinType3;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.joinSfzImg1)
    ImageView joinSfzImg1;
    @BindView(R.id.delAction1)
    ImageView delAction1;
    @BindView(R.id.joinSfzImg2)
    ImageView joinSfzImg2;
    @BindView(R.id.delAction2)
    ImageView delAction2;
    @BindView(R.id.pzImgs)
    NoScrollGridView pzImgs;
    /**
     * Grade of the currently selected level, copied from allList by selectLevel and sent on
     * submit; stays null until the level list has loaded.
     */
    private String iLeagueGrade;
    /**
     * Levels in server order; button n is backed by entry n-1, so only the first three entries are
     * ever shown.
     */
    private List<JoinInRankEntity> allList = new ArrayList<>();
    /**
     * Server path of the uploaded front ID image; empty or null means none, which makes a tap on
     * the slot open the picker instead of the preview.
     */
    private String sIdCards1;
    private String sIdCards2;
    /**
     * Comma-joined receipt paths, rebuilt from allListImg by getPayImgs just before each submit.
     */
    private String sPayImg;
    /**
     * Slot for the next uploaded image: 0 first ID image, 1 second ID image, 2 receipt grid. It
     * must be set before openAlertView, because success reads it when the upload returns.
     */
    private int imgType = 0;
    /**
     * Scratch list reused to pass a single image to the full-screen preview.
     */
    private List<String> imgList = new ArrayList<>();
    private LoadImgsAdapter adapter;
    /**
     * Receipt paths for the grid, followed by the "add" placeholder while fewer than five real
     * images exist; the adapter renders this list directly.
     */
    private List<String> allListImg = new ArrayList<>();

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_in);
        ButterKnife.bind(this);
        inintView();
    }

    /**
     * Sets the initial UI state and starts loading the levels; the price reads "¥ 0.00" until the
     * first level is selected.
     */
    private void inintView() {
        titleName.setText("加盟申请");
        setTitleBar(R.color.d51f28);
        money.setText(Html.fromHtml("<small>¥ </small>" + 0 + ".00"));
        okHttpUtils = new OkHttpUtils(this, this);
        // The grid starts with only the placeholder, so the first tap on it goes to addImgAction.
        allListImg.add("add");
        adapter = new LoadImgsAdapter(this, this, this, allListImg);
        pzImgs.setAdapter(adapter);
        getJoinInRank();
    }

    /**
     * Dispatches every bound click by view id; the level buttons only restyle the screen and the
     * two delete buttons reset their slot.
     */
    @OnClick({R.id.backAction, R.id.joinType1, R.id.joinType2, R.id.joinType3, R.id.delAction1, R.id.sfzIconAction1,
            R.id.delAction2, R.id.sfzIconAction2, R.id.joinAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.joinType1:
                selectLevel(1, false);
                break;
            case R.id.joinType2:
                selectLevel(2, false);
                break;
            case R.id.joinType3:
                selectLevel(3, false);
                break;
            case R.id.delAction1:
                // Restores the camera icon and clears the path, so the next tap on this slot opens
                // the picker again instead of the preview.
                Glide.with(this).load(R.mipmap.camera).into(joinSfzImg1);
                delAction1.setVisibility(View.GONE);
                sIdCards1 = "";
                break;
            case R.id.sfzIconAction1:
                // With an uploaded image the tap previews it; without one it marks slot 0 and
                // opens the source chooser.
                if (!StringUtils.isEmpty(sIdCards1)) {
                    imgList.clear();
                    imgList.add(sIdCards1);
                    Utils.lookBigPicture(this, imgList, 0);
                } else {
                    imgType = 0;
                    openAlertView();
                }
                break;
            case R.id.delAction2:
                Glide.with(this).load(R.mipmap.camera).into(joinSfzImg2);
                delAction2.setVisibility(View.GONE);
                sIdCards2 = "";
                break;
            case R.id.sfzIconAction2:
                if (!StringUtils.isEmpty(sIdCards2)) {
                    imgList.clear();
                    imgList.add(sIdCards2);
                    Utils.lookBigPicture(this, imgList, 0);
                } else {
                    imgType = 1;
                    openAlertView();
                }
                break;
            case R.id.joinAction:
                // Rebuilds sPayImg first so the check below sees the current grid contents.
                getPayImgs();
                if (StringUtils.isEmpty(sIdCards1) || StringUtils.isEmpty(sIdCards2)) {
                    showToast("请上传身份证正反面");
                    return;
                } else if (StringUtils.isEmpty(sPayImg)) {
                    showToast("请上传支付凭条");
                    return;
                }
                // Both ID paths go out as one string, front then back, separated by a comma.
                ApplyJoinIn(StringUtils.getUserId(this), iLeagueGrade, sIdCards1 + "," + sIdCards2, sPayImg);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // Every result must be granted; an empty result counts as denied.
            if (!allGranted(grantResults)) {
                showToast("请在应用管理中打开“相机”访问权限！");
            } else {
                // After a grant the action sheet is shown again, so the user picks the source a
                // second time and the checks in onItemClick then pass.
                openAlertView();
            }
        }
    }


    /**
     * Permission request code; PERMISSIONS asks for all three permissions together whenever any
     * single check fails.
     */
    private static final int REQUEST_CODE = 0;
    //相机权限
    static final String[] PERMISSIONS = new String[]{
            android.Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    AlertView alerView;
    /**
     * Sheet choice from onItemClick: 0 album, 1 camera; read later by choicePhoto.
     */
    int alertPosition;

    @Override
    public void onItemClick(Object o, int position) {
        // Position -1 comes back without a chosen source and is ignored.
        if (position == -1) {
            return;
        }
        alertPosition = position;
        // Runtime checks go in order: read storage, then write storage, then camera only for
        // position 1. The first missing permission triggers the request, and choicePhoto runs only
        // when every needed check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查该权限是否已经获取
            int readResult = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
            if (readResult != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                requestPermissions(PERMISSIONS, REQUEST_CODE);
            } else {
                // 检查是否设置了权限
                int writeResult = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (writeResult != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(PERMISSIONS, REQUEST_CODE);
                } else {
                    int cameraResult = alertPosition == 1 ? ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) : PackageManager.PERMISSION_GRANTED;
                    if (cameraResult != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(PERMISSIONS, REQUEST_CODE);
                    } else {
                        choicePhoto();
                    }
                }
            }
        } else {
            // Before Android M permissions are granted at install, so the picker starts directly.
            choicePhoto();
        }
    }

    /**
     * 弹出框方式选择获取图片
     */
    void choicePhoto() {
        // Positions other than 0 and 1 start nothing.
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
     * Marks level 1, 2 or 3 as selected: it stores that entry's grade, shows its price with two
     * decimals, enlarges its button to 90x70 dp with the highlight background, and shrinks the
     * others to 80x50 dp in gray. It does nothing while the list is empty.
     */
    private void selectLevel(int level, boolean isInit) {
        if (allList == null || allList.size() == 0) {
            return;
        }
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) joinType1.getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) joinType2.getLayoutParams();
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) joinType3.getLayoutParams();
        switch (level) {
            case 1:
                iLeagueGrade = allList.get(0).iLeagueGrade;
                money.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo(allList.get(0).dMoney + "") +
                        ""));
                params1.height = AppUtils.dip2px(this, 70);
                params1.width = AppUtils.dip2px(this, 90);
                joinType1.setLayoutParams(params1);
                joinType1.setBackgroundResource(R.drawable.shape_join_5);
                params2.height = AppUtils.dip2px(this, 50);
                params2.width = AppUtils.dip2px(this, 80);
                joinType2.setLayoutParams(params2);
                joinType2.setBackgroundResource(R.drawable.shape_gray_5);
                params3.height = AppUtils.dip2px(this, 50);
                params3.width = AppUtils.dip2px(this, 80);
                joinType3.setLayoutParams(params3);
                joinType3.setBackgroundResource(R.drawable.shape_gray_5);
                // A user tap ends here; only the call from the level-list load goes on to show and
                // label the buttons.
                if (!isInit) {
                    return;
                }
                break;
            case 2:
                iLeagueGrade = allList.get(1).iLeagueGrade;
                money.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo(allList.get(1).dMoney + "") +
                        ""));
                params1.height = AppUtils.dip2px(this, 50);
                params1.width = AppUtils.dip2px(this, 80);
                joinType1.setLayoutParams(params1);
                joinType1.setBackgroundResource(R.drawable.shape_gray_5);
                params2.height = AppUtils.dip2px(this, 70);
                params2.width = AppUtils.dip2px(this, 90);
                joinType2.setLayoutParams(params2);
                joinType2.setBackgroundResource(R.drawable.shape_join_5);
                params3.height = AppUtils.dip2px(this, 50);
                params3.width = AppUtils.dip2px(this, 80);
                joinType3.setLayoutParams(params3);
                joinType3.setBackgroundResource(R.drawable.shape_gray_5);
                if (!isInit) {
                    return;
                }
                break;
            case 3:
                iLeagueGrade = allList.get(2).iLeagueGrade;
                money.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.floatTwo(allList.get(2).dMoney + "") +
                        ""));
                params1.height = AppUtils.dip2px(this, 50);
                params1.width = AppUtils.dip2px(this, 80);
                joinType1.setLayoutParams(params1);
                joinType1.setBackgroundResource(R.drawable.shape_gray_5);
                params2.height = AppUtils.dip2px(this, 50);
                params2.width = AppUtils.dip2px(this, 80);
                joinType2.setLayoutParams(params2);
                joinType2.setBackgroundResource(R.drawable.shape_gray_5);
                params3.height = AppUtils.dip2px(this, 70);
                params3.width = AppUtils.dip2px(this, 90);
                joinType3.setLayoutParams(params3);
                joinType3.setBackgroundResource(R.drawable.shape_join_5);
                if (!isInit) {
                    return;
                }
                break;
            default:
                if (!isInit) {
                    return;
                }
                break;
        }
        // Shows and labels one button per entry for lists of one, two or three levels; any other
        // size leaves the buttons as they were.
        if (allList.size() == 1) {
            joinType1.setVisibility(View.VISIBLE);
            joinType1.setText(allList.get(0).sName);
        } else if (allList.size() == 2) {
            joinType1.setVisibility(View.VISIBLE);
            joinType2.setVisibility(View.VISIBLE);
            joinType1.setText(allList.get(0).sName);
            joinType2.setText(allList.get(1).sName);
        } else if (allList.size() == 3) {
            joinType1.setVisibility(View.VISIBLE);
            joinType2.setVisibility(View.VISIBLE);
            joinType3.setVisibility(View.VISIBLE);
            joinType1.setText(allList.get(0).sName);
            joinType2.setText(allList.get(1).sName);
            joinType3.setText(allList.get(2).sName);
        }
    }

    /**
     * Puts an uploaded path into the slot chosen by type. For type 2 the placeholder is swapped
     * for the new path and put back only while the list is below five. For example, [A,B,C,D,add]
     * plus E gives [A,B,C,D,E], and the grid is full.
     */
    private void setImgSrc(int type, String filePath) {
        try {
            switch (type) {
                case 0:
                    Glide.with(this).load(filePath).into(joinSfzImg1);
                    delAction1.setVisibility(View.VISIBLE);
                    sIdCards1 = filePath;
                    break;
                case 1:
                    Glide.with(this).load(filePath).into(joinSfzImg2);
                    delAction2.setVisibility(View.VISIBLE);
                    sIdCards2 = filePath;
                    break;
                case 2:
                    allListImg.remove(allListImg.size() - 1);
                    allListImg.add(filePath);
                    if (allListImg.size() != 5) {
                        allListImg.add("add");
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a two-item sheet, album at index 0 and camera at index 1; the choice comes back
     * through onItemClick.
     */
    void openAlertView() {
        alerView = new AlertView(null, null, "取消", null, new String[]{"从相册中选择", "拍照"}, this, AlertView.Style.ActionSheet, this);
        alerView.show();
    }

    /**
     * Joins every non-placeholder grid entry with commas, e.g. [A,B,add] gives "A,B"; an empty
     * grid leaves it empty, which blocks the submit.
     */
    private void getPayImgs() {
        sPayImg = "";
        for (int i = 0; i < allListImg.size(); i++) {
            if (!allListImg.get(i).equals("add")) {
                if (StringUtils.isEmpty(sPayImg)) {
                    sPayImg = allListImg.get(i);
                } else {
                    sPayImg += "," + allListImg.get(i);
                }
            }
        }
    }

    /**
     * Request 0 sends no body; its reply fills allList in success.
     */
    private void getJoinInRank() {
        try {
            showLoading();
            okHttpUtils.okHttpPostAction(0, "app.GetJoinInRank", null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the application as request 2; the reply closes this screen in success.
     */
    private void ApplyJoinIn(String userId, String iLeagueGrade, String sIdCards, String sPayImgs) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", userId);
            jsonObject.put("iLeagueGrade", iLeagueGrade);
            jsonObject.put("sIdCards", sIdCards);
            jsonObject.put("sPayImg", sPayImgs);
            okHttpUtils.okHttpPostAction(2, "app.ApplyJoinIn", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses every reply as JSON. Request 1 counts as successful only when "state" is "SUCCESS";
     * the others need a true "success" field and otherwise show "message". Any parse error is
     * printed, and the loading indicator was already dismissed first.
     */
    @Override
    public void success(int requestCode, String data) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(data);
            if (requestCode != 1 && !jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
                return;
            } else if (requestCode == 1) {
                if (!jsonObject.getString("state").equals("SUCCESS")) {
                    showToast("图片上传失败");
                    return;
                }
            }
            switch (requestCode) {
                case 0:
                    allList.clear();
                    // Each array element is mapped to a JoinInRankEntity in server order,
                    // replacing the old list.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        allList.add(UtilJSONHelper.getSingleBean(jsonArray.getString(i), JoinInRankEntity.class));
                    }
                    // The first level is selected by default; passing true also shows and labels
                    // the buttons.
                    selectLevel(1, true);
                    break;
                case 1:
                    setImgSrc(imgType, jsonObject.getString("filePath"));
                    break;
                case 2:
                    // Posts an empty event under this tag for any subscriber, then leaves the
                    // screen.
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_CLOASE_JOINEXPLAIN");
                    showToast("加盟申请已提交");
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int requestCode, String data) {
        dismissLoading();
        showToast(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16: picked from album, 17: taken with camera, 18: compressed image ready
        if (requestCode == TakePhotoUtils.PHOTO_ALBUM) {
            if (data != null) {
                takePhotoUtils.startPhotoCropCompress(data.getData());
            }
        } else if (requestCode == TakePhotoUtils.PHOTO_CAMERA) {
            takePhotoUtils.startActivityForResultCameraCompress();
        } else if (requestCode == TakePhotoUtils.PHOTO_RESULT) {
            File tempFile = takePhotoUtils.startActivityForCompressResult();
            // Uploads only when the compressed file was written; otherwise nothing further
            // happens.
            if (tempFile.exists()) {
                showLoading();
                okHttpUtils.uploadImgAction(1, tempFile);
            }
        }
    }

    @Override
    public void detailsImgAction(int position) {
        allListImg.remove(position);
        if (!allListImg.get(allListImg.size() - 1).equals("add")) {
            allListImg.add("add");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addImgAction(int position) {
        if (allListImg.size() == 5 && !allListImg.get(allListImg.size() - 1).equals("add")) {
            return;
        }
        imgType = 2;
        openAlertView();
    }
}
