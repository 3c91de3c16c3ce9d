/*
 * Displays a paged list of direct team members with pull-to-refresh and load-more, and lets the
 * user approve or reject a member through a dialog. Requests go through OkHttpUtils with a type
 * code: 0 for a team page and 1 for an audit. success and error branch on that code. isLoadingTeam
 * stops page loads from overlapping, and iPageIndex decides whether a response replaces the list
 * (page 1) or appends to it. After a successful audit the list reloads from page 1.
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
import com.ixsario.nqc.adapter.MyTeamAdapter;
import com.ixsario.nqc.entity.TeamEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.ExamineDialog;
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

public class DirectTeamFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OkHttpUtils.OkHttpListener, MyTeamAdapter.OnClickTeamListener, ExamineDialog.OnClickExamineListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.teamList)
    ListInScrollView teamList;
    Unbinder unbinder;

    private OkHttpUtils okHttpUtils;
    private MyTeamAdapter adapter;
    /**
     * Set in teamOnClick from the tapped row and read when the dialog answer arrives in
     * onClickExamine.
     */
    private String uClientId;
    /**
     * Page numbering starts at 1. Load-more increments the page before requesting it, and error
     * rolls it back.
     */
    private int iPageIndex = 1;
    private List<TeamEntity> allList = new ArrayList<>();
    /**
     * True from sending a type 0 request until its success or error callback runs.
     */
    private boolean isLoadingTeam = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_team, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        inintView();
        return inflate;
    }

    /**
     * Runs after binding because it uses the bound views. The first load passes true to show the
     * loading dialog, while refresh and load-more pass false because the refresh layout shows its
     * own indicator.
     */
    private void inintView() {
        tvTitle.setText("直接团队总人数");
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        adapter = new MyTeamAdapter(getActivity(), this, allList);
        teamList.setAdapter(adapter);
        okHttpUtils = new OkHttpUtils(this, getActivity());
        getMemberTeam(iPageIndex, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh that starts while a page load is still running only closes the header and
        // sends nothing.
        if (isLoadingTeam) {
            refreshLayout.finishRefresh();
            return;
        }
        iPageIndex = 1;
        getMemberTeam(iPageIndex, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (isLoadingTeam) {
            refreshLayout.finishLoadMore();
            return;
        }
        // For example, with page 2 shown, load-more requests page 3; if that request fails, error
        // decrements the page back to 2.
        iPageIndex++;
        getMemberTeam(iPageIndex, false);
    }

    @Override
    public void teamOnClick(int position) {
        uClientId = allList.get(position).ID;
        // The dialog's answer comes back through onClickExamine.
        new ExamineDialog(getActivity(), this).builder().setAgree("通过").show();
    }


    @Override
    public void onClickExamine(boolean pass) {
        // Approval sends iState 2 and rejection sends 3.
        cancelAuditing(uClientId, pass ? 2 : 3);
    }


    /**
     * 获取会员团队
     */
    private void getMemberTeam(int index, boolean isLoad) {
        try {
            if (isLoad) {
                showLoading();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            jsonObject.put("iType", 1);
            jsonObject.put("iPageIndex", index);
            // Set just before posting. The catch resets it if building the request throws, so
            // later refreshes are not blocked.
            isLoadingTeam = true;
            okHttpUtils.okHttpPostAction(0,"app.GetMemberTeam", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            isLoadingTeam = false;
            dismissLoading();
        }
    }

    private void cancelAuditing(String uClientId, int iState) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            jsonObject.put("uClientId", uClientId);
            jsonObject.put("iState", iState);
            // Audit requests do not touch isLoadingTeam, so they can run alongside a page load.
            okHttpUtils.okHttpPostAction(1,"app.CancelAuditing", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int type, String json) {
        try {
            // The loading dialog and both refresh indicators are closed whatever the type or
            // outcome.
            dismissLoading();
            // Only a page response clears the page-loading flag.
            if (type == 0) {
                isLoadingTeam = false;
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
            JSONObject object = new JSONObject(json);

            // When the server reports failure, its message is shown and the list is left
            // unchanged.
            if (!object.getBoolean("success")) {
                showToast(object.getString("message"));
                return;
            }
            switch (type) {
                case 0:
                    // Page 1 replaces the list and updates the total count, and later pages append
                    // to it.
                    if (iPageIndex == 1) {
                        allList.clear();
                        tvNum.setText(object.getJSONObject("data").getString("total"));
                    }
                    JSONArray array = object.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < array.length(); i++) {
                        // Each row string is mapped to a TeamEntity.
                        allList.add(UtilJSONHelper.getSingleBean(array.getString(i), TeamEntity.class));
                    }
                    adapter.notifyDataSetChanged();
                    // Posts iCount, read from data.data, to subscribers of this tag.
                    EventBus.getDefault().post(object.getJSONObject("data").getJSONObject("data").getInt("iCount"), "SUBSCRIBER_REFRESH_MYTEAMACTIVITY");
                    break;
                case 1:
                    // After an audit the list reloads from page 1 with the loading dialog, so the
                    // audited member's new state is shown.
                    iPageIndex = 1;
                    getMemberTeam(iPageIndex, true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int type, String error) {
        dismissLoading();
        if (type == 0) {
            isLoadingTeam = false;
            // Only pages above 1 are rolled back; a failed page 1 stays at 1.
            if (iPageIndex > 1) {
                iPageIndex--;
            }
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
        showToast(error);
    }
}
