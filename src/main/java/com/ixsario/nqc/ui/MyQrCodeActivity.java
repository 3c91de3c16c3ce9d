/*
 * Shows the member's QR code screen. getQrCode posts "app.GetQrCode" as request type 0, and
 * success turns that reply into background entries, share texts and the QR image. The background
 * button steps through the entries. Long-pressing the QR image posts "app.SetShareQrCode" as type
 * 2, and on success the returned image URL is saved to the gallery. The share icon opens
 * ShareDialog and posts the same call as type 1; the dialog then calls shareClick. The background
 * list, its index and the share texts are shared fields, and each one stays empty or null until a
 * type-0 reply succeeds.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.QRCodeBackEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.ImgUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.ShareDialog;
import com.ixsario.nqc.wxapi.ShareUtils;
import com.example.weight.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MyQrCodeActivity extends BaseActivity implements OkHttpUtils.OkHttpListener,ShareDialog.ShareCallback{

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.rightAction)
    ImageView rightAction;
    @BindView(R.id.reQRcode)
    RelativeLayout reQRcode;
    @BindView(R.id.qarCodeBg)
    ImageView qarCodeBg;
    @BindView(R.id.qarCode)
    ImageView qarCode;
    @BindView(R.id.llQRcode)
    LinearLayout llQRcode;
    private OkHttpUtils okHttpUtils;
    private String iImgId;
    private int iGrade;
    /**
     * Background entries from the last successful type-0 reply. Each reload clears this list
     * before filling it again, and it is read at index iBg.
     */
    private List<QRCodeBackEntity> allList = new ArrayList<QRCodeBackEntity>();
    /**
     * Index into allList of the background being shown. The button increments it, and setQrCodeBg
     * wraps it back to 0 when it passes the end; for example, with 3 entries, index 2 becomes 3
     * and then 0.
     */
    private int iBg = 0;
    /**
     * title, sContent, sShareUrl and sThumbnail are filled only by a successful type-0 reply, and
     * shareClick reads them.
     */
    private String title;
    private String sContent;
    private String sShareUrl;
    private String sThumbnail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("我的二维码");
        setTitleBar(R.color.d51f28);
        okHttpUtils = new OkHttpUtils(this, this);
        iGrade = getIntent().getIntExtra("iGrade", 1);
        reQRcode.setVisibility(View.VISIBLE);
        rightAction.setVisibility(View.VISIBLE);
        getQrCode();
        qarCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The guard keeps allList.get(iBg) from running on an empty list before data has
                // loaded.
                if (allList != null && allList.size() != 0){
                    setShareQrCode(allList.get(iBg).ID,2);
                }
                return true;
            }
        });

    }

    @OnClick({R.id.backAction, R.id.rightAction, R.id.joinAction, R.id.btnAction, R.id.goHomeAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.rightAction:
                // The dialog is shown whether or not data has loaded, but the type-1 request is
                // sent only when background entries exist.
                new ShareDialog(this).builder(this).showDialog();
                if (allList != null && allList.size() != 0){
                    setShareQrCode(allList.get(iBg).ID,1);
                }
                break;
            case R.id.joinAction:
                startActivity(new Intent(this, JoinExplainActivity.class));
                break;
            case R.id.btnAction:
                // The increment can run past the end of the list; setQrCodeBg wraps it back.
                iBg++;
                setQrCodeBg();
                break;
            case R.id.goHomeAction:
                // Posts under the home tag for whatever subscribes to it, then closes this screen.
                EventBus.getDefault().post(new Object(), "SUBSCRIBER_TO_HOME");
                finish();
                break;
        }
    }

    /**
     * Glide loads the URL asynchronously into a drawable, whose bitmap is then handed to ImgUtils;
     * a toast reports whether the gallery save succeeded.
     */
    private void savePic(String url) {
        try {
            Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap bitmap = ((BitmapDrawable)resource).getBitmap();
                    if (ImgUtils.saveImageToGallery(MyQrCodeActivity.this,bitmap)) {
                        showToast("图片已保存到相册");
                    }else{
                        showToast("图片保存失败了");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Callback from ShareDialog. It loads the thumbnail URL from the last type-0 reply, then
     * passes 0 to wechatShare when type is 1 and 1 for any other type, together with the stored
     * URL, title and content.
     */
    @Override
    public void shareClick(int type) {

        Glide.with(this).load(sThumbnail).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap sbitmap = ((BitmapDrawable)resource).getBitmap();
                ShareUtils.wechatShare(type == 1 ? 0 : 1,MyQrCodeActivity.this,sShareUrl,title,sContent,sbitmap);
            }
        });
    }

    /**
     * With no entries, it shows the bundled default background and resets the index. Otherwise it
     * wraps an index past the end to 0 and loads that entry's image.
     */
    private void setQrCodeBg() {
        if (allList == null || allList.size() == 0){
            Glide.with(this).load(R.mipmap.img_bjt).into(qarCodeBg);
            iBg = 0;
            return;
        }
        if (iBg > allList.size() - 1){
            iBg = 0;
        }
        Glide.with(this).load(allList.get(iBg).sImg).into(qarCodeBg);
    }

    /**
     * Request type 0 sends success down its list-rebuilding path. If building the request fails,
     * the loading indicator is dismissed here because no callback will arrive.
     */
    private void getQrCode() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(0, "app.GetQrCode", jsonObject);
        } catch (
                Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * The field argument becomes the request type, and success later uses it to decide whether to
     * save an image (2) or do nothing (1).
     */
    private void setShareQrCode(String id,int field) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            jsonObject.put("iImgId",id);
            okHttpUtils.okHttpPostAction(field, "app.SetShareQrCode", jsonObject);
        } catch (
                Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }



    /**
     * The reply's success flag is checked before the type. Types 1 and 2 return early, so only
     * other types, here 0, rebuild the list and the share texts.
     */
    @Override
    public void success(int requesrType, String result) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.getBoolean("success")){
                showToast(jsonObject.getString("message"));
                return;
            }
            if (requesrType == 1){
                return;
            }
            if (requesrType == 2){
                savePic(jsonObject.getString("data"));
                return;
            }
            // The list is cleared and the index reset before refilling, so neither old entries nor
            // an index past the new end remain.
            allList.clear();
            iBg = 0;
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("sQRCodeBackList");
            for (int i = 0; i < jsonArray.length(); ++i) {
                allList.add(UtilJSONHelper.getSingleBean(jsonArray.getString(i), QRCodeBackEntity.class));
            }
            title = jsonObject.getJSONObject("data").getString("title");
            sContent = jsonObject.getJSONObject("data").getString("sContent");
            sShareUrl = jsonObject.getJSONObject("data").getString("sShareUrl");
            sThumbnail = jsonObject.getJSONObject("data").getString("sThumbnail");
            // Called only after allList is filled, so the first entry's image is shown.
            setQrCodeBg();
            Glide.with(this).load(jsonObject.getJSONObject("data").getString("sQrCode")).into(qarCode);
        } catch (Exception e) {
        }
    }

    @Override
    public void error(int requesrType, String error) {
        // A type-1 failure only dismisses loading. Every other type also shows the error text.
        if (requesrType == 1){
            dismissLoading();
            return;
        }
        dismissLoading();
        showToast(error);
    }


}
