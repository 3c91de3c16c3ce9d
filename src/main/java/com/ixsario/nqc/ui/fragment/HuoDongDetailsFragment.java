/*
 * Shows an activity's detail HTML in a WebView: it subscribes on EventBus to the
 * SUBSCRIBER_HUODONG_DETAILS tag, which HuoDongFragment posts, and loads each received string into
 * the page.
 */
package com.ixsario.nqc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsario.nqc.R;
import com.ixsario.nqc.utils.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HuoDongDetailsFragment extends BaseFragment{

    @BindView(R.id.hdDetails)
    WebView webView;


    private View view;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so inflation, EventBus registration and binding happen only
        // on the first onCreateView.
        if(null == view){
            view = inflater.inflate(R.layout.fragment_hd_detials,container,false);
            inintView(view);
        }
        return view;
    }

    private void inintView(View view) {
        //注册事件
        EventBus.getDefault().register(this);

        unbinder = ButterKnife.bind(this,view);
    }

    @Subscriber(tag = "SUBSCRIBER_HUODONG_DETAILS")
    void setValues(String sContent){
        // The string is passed through Utils.getNewContent and loaded as UTF-8 HTML with a null
        // base URL.
        webView.loadDataWithBaseURL(null, Utils.getNewContent(sContent), "text/html", "UTF-8",null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unregistering or unbinding is swallowed, so a failure here does not
        // stop the view from being destroyed.
        try {
            EventBus.getDefault().unregister(this);
            unbinder.unbind();
        } catch (Exception e) {

        }
    }
}
