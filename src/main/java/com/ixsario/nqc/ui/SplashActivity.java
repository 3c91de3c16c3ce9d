/*
 * Opening screen that first asks for runtime permissions, then waits for a location fix, then
 * loads a start picture from the server before moving on. After getPersimmions, either
 * mapUtils.startLocation runs and its LoactionEnd callback onReceiveLocation follows, or a refused
 * request goes straight to getStartPicture. The picture reply shows the image and starts a
 * four-second TimeCount. A tap on the skip button and the end of the timer both lead to
 * startAction, which opens MainActivity or WelcomeActivity and finishes.
 */
package com.ixsario.nqc.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.baidumap.BaiDuMapUtils;
import com.ixsario.nqc.http.OkHttpUtils;
import com.example.weight.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 开屏页
 */

public class SplashActivity extends BaseActivity implements BaiDuMapUtils.LoactionEnd, OkHttpUtils.OkHttpListener, View.OnClickListener {


    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.startAction)
    TextView startAction;
    /**
     * Request code that onRequestPermissionsResult matches to recognise this screen's own
     * permission request.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    private BaiDuMapUtils mapUtils;
    private OkHttpUtils okHttpUtils;

    private TimeCount timeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        mapUtils = new BaiDuMapUtils(this, this);
        okHttpUtils = new OkHttpUtils(this, this);
        startAction.setOnClickListener(this);
        // Runs 4000 ms in 1000 ms steps. It is created here but started only once the picture
        // request has answered or could not be sent.
        timeCount = new TimeCount(4000, 1000);
        getPersimmions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling startAction after the screen is gone, for example
        // after a tap on skip has already left.
        timeCount.cancel();
    }

    @Override
    public void onClick(View view) {
        startAction();
    }

    private void startAction() {
        // When isFirstLogin is true the user goes to MainActivity; when false, to WelcomeActivity.
        // Calling finish keeps this screen off the back stack.
        if (StringUtils.isFirstLogin(this)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }

    /**
     * 动态获取权限
     */
    @TargetApi(23)
    private void getPersimmions() {
        // Below API 23 permissions are granted at install time, so location starts directly.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //相机
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//检查读写权限
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            // Location starts at once only when nothing is left to request; otherwise it waits for
            // the user's answer.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            } else {
                mapUtils.startLocation();
            }
        } else {
            mapUtils.startLocation();
        }

    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        }
        return true;
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only grantResults[0] decides here. A grant starts location; anything else skips
            // location and fetches the picture directly.
            case SDK_PERMISSION_REQUEST:
                // an interrupted request delivers no results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mapUtils.startLocation();
                } else {
                    getStartPicture();
                }
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The location is not read here; its arrival only moves the flow on to the picture
        // request.
        getStartPicture();
    }

    private void getStartPicture() {
        try {
            // No body is sent. Tag 0 is the only request type this screen uses.
            okHttpUtils.okHttpPostAction(0, "app.GetStartPicture", null);
        } catch (Exception e) {
            e.printStackTrace();
            // If the request cannot be sent, the timer still starts so the screen moves on.
            timeCount.start();
        }
    }

    @Override
    public void success(int type, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {
                // The data string is handed to Glide as the image source. The bundled splash image
                // serves as placeholder and as fallback when loading fails. A false success flag
                // leaves img as laid out.
                Glide.with(this).load(jsonObject.getString("data")).apply(new RequestOptions().error(R.mipmap.splash).placeholder(R.mipmap.splash)).into(img);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(this).load(R.mipmap.splash).into(img);
        }finally {
            startAction.setVisibility(View.VISIBLE);
            timeCount.start();
        }
    }

    @Override
    public void error(int type, String errorString) {
        // A failed request falls back to the bundled splash image and still starts the timer.
        Glide.with(this).load(R.mipmap.splash).into(img);
        timeCount.start();
    }

    /**
     * Updates the skip label once a second, and does the same hand-off as a tap when time runs
     * out.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            startAction.setText("跳过0S");
            startAction();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 3999 ms left shows 3S. The label therefore counts
            // down from at most 4S.
            startAction.setText("跳过" + millisUntilFinished / 1000 + "S");
        }

    }
}
