/*
 * Shows one help article: the article id comes from the launching Intent, getHelp posts it to the
 * "app.GetHelp" action through OkHttpUtils, and the reply fills the title, time and web view. The
 * activity is also the OkHttpListener, so the reply comes back through success or error. Both of
 * those close the loading dialog that getHelp opened.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.HelpEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.utils.Utils;
import com.ixsario.nqc.weight.NoScrollWebView;

import org.json.JSONObject;

public class HelpActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.webview)
    NoScrollWebView webview;

    /**
     * Article id read from the "uId" Intent extra; it is null when the caller supplied no such
     * extra.
     */
    private String uId;
    private OkHttpUtils okHttpUtils;
    private HelpEntity helpEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detial);
        // Binding has to happen before inintView, because inintView writes to the bound views
        // straight away.
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("帮助中心");
        setTitleBar(R.color.d51f28);
        uId = getIntent().getStringExtra("uId");
        // Passing this twice makes the activity both the context and the listener that receives
        // success and error.
        okHttpUtils = new OkHttpUtils(this, this);
        getHelp(uId);
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    private void getHelp(String uId) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uId", uId);
            // The 0 is handed back as code in success and error; it is not checked there, since
            // this screen sends only one kind of request.
            okHttpUtils.okHttpPostAction(0, "app.GetHelp", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int code, String result) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(result);
            if (object.getBoolean("success")) {
                helpEntity = UtilJSONHelper.getSingleBean(object.getString("data"), HelpEntity.class);
                tvTitle.setText(helpEntity.sTitle);
                // Swapping "-" for "." keeps the length unchanged, so the substring drops exactly
                // the last three characters; a value shaped like yyyy-MM-dd HH:mm:ss becomes
                // yyyy.MM.dd HH:mm.
                tvTime.setText(helpEntity.dInsertTime.replace("-", ".").substring(0, helpEntity.dInsertTime.length() - 3));
                webview.loadDataWithBaseURL(null, Utils.getNewContent(helpEntity.sContent), "text/html", "UTF-8", null);
            } else {
                showToast(object.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("加载失败");
        }
    }

    @Override
    public void error(int code, String result) {
        dismissLoading();
        showToast(result);
    }
}
