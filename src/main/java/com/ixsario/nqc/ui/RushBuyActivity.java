/*
 * Shows a paged list of flash-sale goods under a countdown for the current sale window. Two
 * requests share one OkHttpUtils instance and carry a type tag: type 0 fetches a goods page for
 * the user's grade and type 1 fetches the sale's time window. The success method dispatches on
 * that tag. The iPage field is shared state: refresh and countdown end reset it to 1, load-more
 * increments it, a failed goods request rolls it back, and success clears the list only when it is
 * 1. Tapping a goods row opens GoodsActivity with that goods ID.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.ReshBuyGoodsAdapter;
import com.ixsario.nqc.entity.GoodsEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.utils.Utils;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RushBuyActivity extends BaseActivity implements ReshBuyGoodsAdapter.OnClickReshBuyGoodsListener,
        OkHttpUtils.OkHttpListener, OnRefreshListener, OnLoadMoreListener, CountdownView.OnCountdownEndListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.reshBuy)
    TextView reshBuy;
    @BindView(R.id.reshBuyTime)
    CountdownView reshBuyTime;
    @BindView(R.id.reshBuyGoods)
    ListInScrollView reshBuyGoods;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tvBootom)
    TextView tvBootom;

    private ReshBuyGoodsAdapter adapter;
    /**
     * The adapter is handed this list by reference, so success changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<GoodsEntity> allList = new ArrayList<>();
    private OkHttpUtils okHttpUtils;
    private int iPage = 1, iRows = 10;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resh_buy);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("限时抢购");
        setTitleBar(R.color.d51f28);
        reshBuyTime.setOnCountdownEndListener(this);
        adapter = new ReshBuyGoodsAdapter(this, this, allList);
        reshBuyGoods.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setOnLoadMoreListener(this);
        okHttpUtils = new OkHttpUtils(this, this);
        getLimitTime(StringUtils.getUserGrade(this));
        getData(StringUtils.getUserGrade(this),iPage,iRows);
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next goods reply replace the list rather than append to
        // it. Load-more is switched on again in case the last page had turned it off.
        iPage = 1;
        refresh.setEnableLoadMore(true);
        getData(StringUtils.getUserGrade(this),iPage,iRows);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent. If the request fails, error undoes
        // this, so the next load-more asks for the same page again.
        iPage++;
        getData(StringUtils.getUserGrade(this),iPage,iRows);
    }

    @Override
    public void onEnd(CountdownView cv) {
        // When the countdown reaches zero the sale window has moved on. The time window is fetched
        // again to get the new label and duration, and the list is reloaded from page 1.
        iPage = 1;
        getLimitTime(StringUtils.getUserGrade(this));
        getData(StringUtils.getUserGrade(this),iPage,iRows);
    }

    @Override
    public void reshBuyAction(GoodsEntity entity) {
       startActivity(new Intent(this,GoodsActivity.class).putExtra("goodsType",1).putExtra("goodsID",entity.ID));
    }
    private void setTime(JSONObject data) {
        try {
            // iType 1 picks the label that counts to the start; any other value picks the one that
            // counts to the end.
            if (data.getInt("iType") == 1) {
                reshBuy.setText("距开始还剩");
            } else {
                reshBuy.setText("距结束还剩");
            }
            // Utils.getTimeLong turns the server's current time and sTime into the duration given
            // to the countdown. A missing key or parse failure is only logged, which leaves the
            // previous label and countdown in place.
            reshBuyTime.start(Utils.getTimeLong(data.getString("dServerTime"),data.getString("sTime")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These parameters shadow the fields, and callers pass the fields. The success method reads
     * the iPage field, not this argument, to choose between replacing and appending.
     */
    private void getData(String iGrade, int iPage, int iRows) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("iGrade", iGrade);
            object.put("iPage",iPage);
            object.put("iRows",iRows);
            okHttpUtils.okHttpPostAction(0, "app.GetFlashSaleGoods", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }

    }

    private void getLimitTime(String iGrade) {
        try {
            JSONObject object = new JSONObject();
            object.put("iGrade", iGrade);
            // No loading indicator is shown for this request; tag 1 sends its reply to setTime.
            okHttpUtils.okHttpPostAction(1, "app.GetLimitTime", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int type, String result) {
        try {
            // Both refresh spinners and the loading dialog are stopped on every reply, whatever
            // its type.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result);
            // A reply whose success flag is false shows its message and changes nothing else.
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
                return;
            }
            switch (type) {
                case 0:
                    if (iPage == 1) {
                        allList.clear();
                    }
                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < array.length(); i++) {
                        allList.add(UtilJSONHelper.getSingleBean(array.getString(i), GoodsEntity.class));
                    }
                    adapter.notifyDataSetChanged();
                    // Load-more stays on until the list size equals the server's total. For
                    // example, with a total of 25 and 10 rows a page, the list grows to 10, then
                    // 20, then 25 on page 3. At 25 load-more is disabled and the bottom notice is
                    // shown.
                    if (allList.size() == jsonObject.getJSONObject("data").getInt("total")) {
                        refresh.setEnableLoadMore(false);
                        tvBootom.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setEnableLoadMore(true);
                        tvBootom.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    setTime(jsonObject.getJSONObject("data"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int type, String errorString) {
        // Only a failed goods page after the first is rolled back. A failed page 1 stays at 1, and
        // a failed time request leaves iPage alone.
        if (type == 0 && iPage > 1) {
            iPage--;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
        dismissLoading();
        showToast(errorString);
    }
}
