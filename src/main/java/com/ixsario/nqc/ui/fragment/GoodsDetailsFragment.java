/*
 * Shows goods detail HTML in a WebView. Each view creation registers the fragment on EventBus and
 * binds its view. Content arrives later as a string posted with tag SUBSCRIBER_GOODS_DETAILS, and
 * onDestroyView undoes both steps.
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
import com.example.weight.utils.StringUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GoodsDetailsFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.goodsDetails)
    WebView goodsDetails;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_goods_details,container,false);
        inintView(view);
        return view;
    }

    private void inintView(View view) {
        EventBus.getDefault().register(this);
        unbinder= ButterKnife.bind(this,view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unbind or unregister is swallowed, so a second unbind, which throws
        // IllegalStateException, does not break teardown.
        try {
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Subscriber(tag = "SUBSCRIBER_GOODS_DETAILS")
    void setValues(String sContent){
        if (StringUtils.isEmpty(sContent)) return;
        // The content is first rewritten by Utils.getNewContent and then loaded as UTF-8 HTML with
        // a null base URL and a null history URL.
        goodsDetails.loadDataWithBaseURL(null, Utils.getNewContent(sContent),"text/html", "UTF-8",null);
    }
}
