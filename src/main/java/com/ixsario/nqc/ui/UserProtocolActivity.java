/*
 * Screen that fetches the user agreement from the server and shows it as HTML in a WebView. After
 * binding views it sends one POST request, passing itself as the listener. success() parses the
 * reply, and error() shows the message instead. The loading indicator is shown before the request
 * and dismissed in both callbacks.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.Utils;

import org.json.JSONObject;

public class UserProtocolActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.myWebView)
    WebView myWebView;

    private OkHttpUtils okHttpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiyi);

        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because inintView writes to titleName.
        inintView();
    }

    private void inintView() {
        titleName.setText("用户协议");
        setTitleBar(R.color.d51f28);

        // This activity is both the context and the listener, so replies come back through success
        // and error below.
        okHttpUtils = new OkHttpUtils(this, this);

        getData();
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    private void getData() {
        try {
            showLoading();
            JSONObject json = new JSONObject();
            json.put("iType", 1);
            // Request code 0 comes back as the method argument. No branch here depends on it,
            // since this screen sends only one request.
            okHttpUtils.okHttpPostAction(0, "app.GetExplain", json);
        } catch (Exception e) {
            e.printStackTrace();
            // Dismissed here because a request that never went out will never reach a callback to
            // close the loader.
            dismissLoading();
        }
    }

    @Override
    public void success(int method, String s) {
        try {
            dismissLoading();
            JSONObject json = new JSONObject(s);
            // A reply with success false shows the server's message and leaves the WebView empty.
            if (!json.getBoolean("success")) {
                showToast(json.getString("message"));
                return;
            }

            // The page is loaded from a string with a null base URL. Relative links and resources
            // in the content are therefore not resolved against a server address.
            myWebView.loadDataWithBaseURL(null, Utils.getNewContent(json.getString("data")), "text/html", "UTF-8", null);

        } catch (Exception e) {
            // Parse errors are only logged; the loader was already dismissed at the start of this
            // method.
            e.printStackTrace();
        }
    }

    @Override
    public void error(int method, String msg) {
        dismissLoading();
        showToast(msg);
    }

}
