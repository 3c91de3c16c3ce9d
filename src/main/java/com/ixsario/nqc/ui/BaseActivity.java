/*
 * Serves as the base for the app's screens. On create each one is passed to
 * MyApplication.addActivity, registered with EventBus and given a TakePhotoUtils rooted at an app
 * image directory; on destroy it leaves EventBus and closes a loading dialog that is still
 * showing. It also provides one shared loading dialog, long toasts, status-bar colouring and
 * back-key handling.
 */
package com.ixsario.nqc.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ixsario.nqc.command.MyApplication;
import com.ixsario.nqc.utils.TakePhotoUtils;
import com.example.weight.loadimage.LoadingDialog;
import com.example.weight.utils.FileUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.Map;
import java.util.TreeMap;

import org.simple.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {

    protected TakePhotoUtils takePhotoUtils;

    protected Map<String, Object> map = new TreeMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity(this);
        EventBus.getDefault().register(this);

        takePhotoUtils = new TakePhotoUtils(this, FileUtils.getFilePath(getApplicationContext(), "/com.ixsario.nqc/image/"));
    }

    /**
     * Whether a permission request gave results and every one was granted; an interrupted request
     * gives none.
     */
    protected static boolean allGranted(int[] grantResults) {
        // Starts false for an empty array, so an interrupted request never counts as granted; for
        // example {GRANTED, DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        return granted;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.allDismiss();
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog is shown only when not already showing, so n calls still display a single dialog,
     * and one dismissLoading closes it.
     */
    protected void showLoading(int n) {
        for (int i = 0; i < n; i++) {
            showLoading();
        }
    }

    protected void showLoading() {
        // A single String argument selects the showLoading(String) overload, not the varargs one,
        // so this does not loop back.
        showLoading("");
    }

    protected void showLoading(String... args) {
        for (String arg : args) {
            showLoading(arg);
        }
    }

    private LoadingDialog loadingDialog;

    /**
     * The dialog is created lazily once per activity and reused; touching outside it cancels it.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press finishes the screen on key down and consumes the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void setTitleBar(int color) {
        // Takes a colour resource id, not a colour value; it is resolved before being applied, and
        // 0 is passed as the status bar alpha.
        StatusBarUtil.setColor(this, getResources().getColor(color), 0);
    }
}
