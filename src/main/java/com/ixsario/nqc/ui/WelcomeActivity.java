/*
 * Full-screen welcome screen that fills a RollPagerView with guide pictures fetched from the
 * server. The pager's adapter is built over allList, the same list success() rewrites. Clearing
 * and refilling that list, then calling notifyDataSetChanged, is how new pictures reach the pager.
 * error() only closes the loader and shows the message.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.WelcomeAdapter;
import com.ixsario.nqc.entity.GuideEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.IconHintView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity implements OkHttpUtils.OkHttpListener{

    @BindView(R.id.mRollPagerView)
    RollPagerView mRollPagerView;

    /**
     * Shared with the adapter by reference; replace its contents in place rather than assigning a
     * new list.
     */
    private List<GuideEntity>  allList = new ArrayList<>();
    private WelcomeAdapter adapter;

    private OkHttpUtils okHttpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this runs ahead of
        // inflating the layout. Android refuses the request once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome);
        ininView();

    }

    private void ininView() {

        // Binding happens inside ininView, so the bound mRollPagerView is available for the calls
        // below.
        ButterKnife.bind(this);
        okHttpUtils = new OkHttpUtils(this,this);

        //设置播放时间间隔
        mRollPagerView.setPlayDelay(60*60*1000);

        // The last argument converts 30 dp to pixels for the current screen density.
        mRollPagerView.setHintView(new IconHintView(this, R.drawable.shape_ovel_select, R.drawable.shape_ovel_select1, Util.dip2px(this, 30)));

        adapter = new WelcomeAdapter(allList,this);
        mRollPagerView.setAdapter(adapter);

        getStartPicture();

    }


    /**
     * 获取启动图
     */
    private void getStartPicture() {
        try {
            showLoading();
            // Request code 0 with a null body; the reply arrives in success or error.
            okHttpUtils.okHttpPostAction(0,"app.GetGuidePicture",null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void success(int method, String s) {
        try {
            dismissLoading();
            JSONObject json = new JSONObject(s);
            if (!json.getBoolean("success")){
                showToast(json.getString("message"));
                return;
            }

            // Clearing first means a successful reply replaces the pictures instead of appending
            // to them.
            allList.clear();
            JSONArray array = json.getJSONArray("data");
            for (int i = 0 ;i < array.length();i++){
                // Each array element is read back as a JSON string and mapped to a GuideEntity
                // through the project's helper.
                allList.add(UtilJSONHelper.getSingleBean(array.getString(i),GuideEntity.class));
            }
            // The adapter reads allList directly, so this notify is what makes the pager redraw
            // with the new entries.
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int method, String msg) {
        dismissLoading();
        showToast(msg);
    }
}
