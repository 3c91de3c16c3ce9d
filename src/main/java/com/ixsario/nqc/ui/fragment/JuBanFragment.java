/*
 * Lists the user's activities returned by app.GetMyActivityList, with pull-to-refresh, load-more
 * paging and an EventBus refresh trigger. onCreateView inflates and binds the layout, registers on
 * EventBus and loads page 1. Refresh, the SUBSCRIBER_REFRESH_JUBANFRAGMENT event and load-more all
 * call getMyActivityList, and replies come back through success or error. Page 1 stores the row
 * total, and load-more is switched off once allList holds that many rows; each reset switches it
 * on again. Tapping a row shows its sRemark either in a message dialog or as a picture, depending
 * on its state.
 */
package com.ixsario.nqc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.HuoDong1Adapter;
import com.ixsario.nqc.entity.MyHuoDongEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.utils.Utils;
import com.ixsario.nqc.weight.MessgeDialog;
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
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class JuBanFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, OkHttpUtils.OkHttpListener, HuoDong1Adapter.OnClickHuoDongListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.huoDongList)
    ListInScrollView huoDongList;
    private HuoDong1Adapter adapter;
    private OkHttpUtils okHttpUtils;
    private List<MyHuoDongEntity> allList = new ArrayList<>();
    //第一页
    private int iPageIndex = 1;
    /**
     * Holds the row total from data.list.total, not a page count. With a total of 25, load-more
     * turns off once the appended rows bring allList to 25.
     */
    private int totalPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_hd, container, false);
        unbinder = ButterKnife.bind(this, view);
        inintView();
        return view;
    }


    private void inintView() {
        // Paired with the unregister in onDestroyView, which runs before unbind.
        EventBus.getDefault().register(this);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getContext()));
        tvTitle.setText("已成功举办");

        adapter = new HuoDong1Adapter(getActivity(), this, allList);
        huoDongList.setAdapter(adapter);
        okHttpUtils = new OkHttpUtils(this, getActivity());

        getMyActivityList(iPageIndex, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Handles the same reset as a pull-down refresh but is triggered by a post under this tag.
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_JUBANFRAGMENT")
    void onRefreshData(Object data) {
        // Re-enabling is needed because success switches load-more off at the end of the list.
        refresh.setEnableLoadMore(true);
        iPageIndex = 1;
        getMyActivityList(iPageIndex, false);
    }

    //上拉加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        iPageIndex++;
        getMyActivityList(iPageIndex, false);
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh.setEnableLoadMore(true);
        iPageIndex = 1;
        getMyActivityList(iPageIndex, false);
    }


    @Override
    public void huoDongAction(int position) {
        // States 31 and 32 show sRemark as text in a message dialog. States 6 and 7 pass sRemark
        // as the only entry of an image list, opened at index 0. Any other state does nothing.
        if (allList.get(position).iState == 32 || allList.get(position).iState == 31) {
            new MessgeDialog(getActivity()).builder().show(allList.get(position).sRemark);
        } else if (allList.get(position).iState == 6 || allList.get(position).iState == 7) {
            List<String> images = new ArrayList<>();
            images.add(allList.get(position).sRemark);
            Utils.lookBigPicture(getActivity(),images,0);
        }

    }


    //我的举办活动列表
    private void getMyActivityList(int index, boolean isDismissDialog) {
        try {
            if (isDismissDialog) {
                showLoading();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            jsonObject.put("iPageIndex", index);
            okHttpUtils.okHttpPostAction(0, "app.GetMyActivityList", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }


    @Override
    public void success(int requestCode, String result) {
        try {
            refresh.finishLoadMore();
            refresh.finishRefresh();
            dismissLoading();
            JSONObject object = new JSONObject(result);
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
                return;
            }
            // total and iCount are read only with page 1, so later pages keep the earlier header
            // and limit.
            if (iPageIndex == 1) {
                allList.clear();
                totalPage = object.getJSONObject("data").getJSONObject("list").getInt("total");
                tvNum.setText(object.getJSONObject("data").getString("iCount")+"场");
            }

            JSONArray jsonArray = object.getJSONObject("data").getJSONObject("list").getJSONArray("rows");
            for (int i = 0; i < jsonArray.length(); i++) {
                MyHuoDongEntity entity = UtilJSONHelper.getSingleBean(jsonArray.getString(i), MyHuoDongEntity.class);
                allList.add(entity);
            }
            adapter.notifyDataSetChanged();
            // Only an exact match with total disables load-more.
            if (allList.size() == totalPage) {
                refresh.setEnableLoadMore(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int requestCode, String error) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        dismissLoading();
        // A failed load-more takes the page back, and a failed reload stays at 1.
        if (iPageIndex > 1) {
            iPageIndex--;
        }
        showToast(error);
    }

}
