/*
 * Shows the signed-in member's guided activities as a paged list, with pull-to-refresh and
 * load-more, and lets the user act on each row according to its state. Both list loads (request
 * code 0) and audits (request code 1) go through the same OkHttpUtils instance and come back
 * through success or error. iPageIndex is shared by every load path, and success uses it to decide
 * between replacing the list and appending to it. A successful audit reloads page one. uActivityId
 * carries the chosen row's ID from huoDongApplay to the dialog callback onClickApplay.
 */
package com.ixsario.nqc.ui.fragment;

import android.content.Intent;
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
import com.ixsario.nqc.adapter.HuoDong2Adapter;
import com.ixsario.nqc.entity.MyHuoDongEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.UploadReceiptActivity;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.utils.Utils;
import com.ixsario.nqc.weight.ApplayDialog;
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

/**
 * 活动list界面
 */
public class ZhiDaoFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, OkHttpUtils.OkHttpListener,
         HuoDong2Adapter.OnClickHuoDongListener, ApplayDialog.OnClickApplayListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.huoDongList)
    ListInScrollView huoDongList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    Unbinder unbinder;
    private OkHttpUtils okHttpUtils;
    /**
     * The current page number, starting at 1. onLoadMore raises it before sending the request,
     * error lowers it again, and a value of 1 tells success to clear allList first.
     */
    private int iPageIndex = 1;
    /**
     * Holds the "total" field from the first page and is compared with allList.size() to stop
     * load-more.
     */
    private int totalPage;
    private HuoDong2Adapter adapter;
    /**
     * The adapter holds this same list, so success edits it in place and then calls
     * notifyDataSetChanged rather than replacing it.
     */
    private List<MyHuoDongEntity> allList = new ArrayList<>();
    private ApplayDialog dialog;
    /**
     * Set only in huoDongApplay when the approve dialog opens, and read back in onClickApplay.
     */
    private String uActivityId;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_hd, container, false);
        unbinder  = ButterKnife.bind(this, view);
        inintView();
        return view;
    }

    private void inintView() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getContext()));
        tvTitle.setText("已成功指导");
        adapter = new HuoDong2Adapter(getActivity(), allList, this);
        huoDongList.setAdapter(adapter);
        // okHttpUtils must exist before the first getMyActivityList call on the next line, which
        // uses it straight away.
        okHttpUtils = new OkHttpUtils(this, getActivity());
        //获取我的活动
        getMyActivityList(iPageIndex, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        iPageIndex++;
        getMyActivityList(iPageIndex, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A previous load can switch load-more off once every row is shown, so a refresh turns it
        // back on.
        refresh.setEnableLoadMore(true);
        iPageIndex = 1;
        getMyActivityList(iPageIndex, false);
    }

    @Override
    public void huoDongAction(int position) {
        // States 31 and 32 share one branch and show sRemark as text. For state 7 the same sRemark
        // is handed to the picture viewer instead. Other states do nothing.
        if(allList.get(position).iState == 32||allList.get(position).iState == 31){
            //不通过
            new MessgeDialog(getActivity()).builder().show(allList.get(position).sRemark);
        } else if (allList.get(position).iState == 7) {
            //已通过
            List<String> list = new ArrayList<>();
            list.add(allList.get(position).sRemark);
            Utils.lookBigPicture(getActivity(), list, 0);
        }
    }

    @Override
    public void huoDongApplay(int position) {
        // Only state 1 opens the approve dialog and state 6 opens the receipt upload screen. Taps
        // on other states are ignored.
        if(allList.get(position).iState == 1){
            //待通过
            uActivityId = allList.get(position).ID;
            dialog = new ApplayDialog(getActivity(), this).builder();
            dialog.setAgree("审核通过").show();
        } else if (allList.get(position).iState == 6) {
            //待上传凭证
            startActivity(new Intent(getContext(), UploadReceiptActivity.class)
                    .putExtra("uActivityId", allList.get(position).ID));
        }
    }

    @Override
    public void onClickApplay(boolean isAgree, String reqson) {
        // Approval sends state 21 and rejection sends 31. The ID used is the one stored when the
        // dialog was opened.
        auditActivity(uActivityId, isAgree? 21: 31, reqson);
    }

    /**
     * 获取我的指导活动列表
     * @param pageIndex
     * @param show
     */
    private void getMyActivityList(int pageIndex, boolean show) {
        try {
            if (show) {
                // The spinner is shown only on the first load. Refresh and load-more already show
                // the refresh layout's own indicator.
                showLoading();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            jsonObject.put("iPageIndex", pageIndex);
            okHttpUtils.okHttpPostAction(0, "app.GetMyGuideActivityList", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the request throws, no callback will arrive, so the spinner is closed
            // here.
            dismissLoading();
        }
    }

    /**
     * 审核指导活动
     * @param uActivityId
     * @param i
     * @param reqson
     */
    private void auditActivity(String uActivityId, int i, String reqson) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            jsonObject.put("uActivityId", uActivityId);
            jsonObject.put("iState", i);
            // An empty reason is sent as "" so the key is always present in the body.
            jsonObject.put("sReason", StringUtils.isEmpty(reqson) ? "" : reqson);
            okHttpUtils.okHttpPostAction(1, "app.AuditActivity", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int requestCode, String result) {
        try {
            // Both refresh indicators and the spinner are stopped before parsing, so a parse
            // exception in the catch below cannot leave them running.
            refresh.finishLoadMore();
            refresh.finishRefresh();
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.getBoolean("success")) {
                switch (requestCode) {
                    case 0:
                        //活动列表
                        if(iPageIndex == 1) {
                            allList.clear();
                            totalPage = jsonObject.getJSONObject("data").getJSONObject("list").getInt("total");
                            tvNum.setText(jsonObject.getJSONObject("data").getString("iCount") + "场");
                        }
                        JSONArray rows = jsonObject.getJSONObject("data").getJSONObject("list").getJSONArray("rows");
                        for (int i = 0; i < rows.length(); i++) {
                            allList.add(UtilJSONHelper.getSingleBean(rows.getString(i), MyHuoDongEntity.class));
                        }
                        adapter.notifyDataSetChanged();
                        // Load-more is turned off when the list has reached the total. For
                        // example, with a total of 25, pages of 10, 10 and 5 rows bring the size
                        // to 25.
                        if (allList.size() == totalPage) {
                            refresh.setEnableLoadMore(false);
                        }
                        break;
                    case 1:
                        //审核活动
                        showToast(jsonObject.getString("message"));
                        // After an audit the list is reloaded from page one without the spinner,
                        // so the changed row shows its new state.
                        iPageIndex = 1;
                        getMyActivityList(iPageIndex, false);
                        break;
                }
            } else {
                showToast(jsonObject.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int requestCode, String rror) {
        // A failed load-more gives back its page increment, so the next pull asks for the same
        // page again. Page one is never lowered below 1.
        if (requestCode == 0 && iPageIndex > 1) {
            iPageIndex--;
        }
        refresh.finishLoadMore();
        refresh.finishRefresh();
        dismissLoading();
        showToast(rror);
    }


}
