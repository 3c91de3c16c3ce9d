/*
 * Shows the indirect team member list with pull-to-refresh and load-more paging. onCreateView
 * inflates and binds the layout, sets the title, the listeners and an adapter over allList, then
 * requests page 1 with the loading dialog shown. Refresh and load-more set iPageIndex and reuse
 * the same request. Success and error both stop the refresh animations, then either fill the list
 * or roll back the page. Each successful page posts the member count to the team screen on
 * EventBus.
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

/**
 * Description:间接团队
 */
public class IndirectTeamFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OkHttpUtils.OkHttpListener, MyTeamAdapter.OnClickTeamListener {


    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.teamList)
    ListInScrollView teamList;
    Unbinder unbinder;

    //第一页
    private int iPageIndex = 1;
    private OkHttpUtils okHttpUtils;
    private MyTeamAdapter adapter;
    private List<TeamEntity> allList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike IncomeDetailsFragment, a new view is inflated and bound on every onCreateView.
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        unbinder = ButterKnife.bind(this, view);
        inintView();
        return view;
    }

    private void inintView() {
        tvTitle.setText("间接团队总人数");
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));

        adapter = new MyTeamAdapter(getActivity(), this, allList);
        teamList.setAdapter(adapter);

        okHttpUtils = new OkHttpUtils(this,getActivity());

        // The initial load is the only one that shows the loading dialog.
        getMemberTeam(iPageIndex,true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        iPageIndex = 1;
        getMemberTeam(iPageIndex,false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        iPageIndex++;
        getMemberTeam(iPageIndex,false);
    }


    //获取团队列表
    private void getMemberTeam(int index,boolean isDismissDialog){
        try {
            if (isDismissDialog){
                showLoading();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId",StringUtils.getUserId(getActivity()));
            // Every request from this fragment sends iType 2 together with the user id and page.
            jsonObject.put("iType",2);
            jsonObject.put("iPageIndex",index);
            okHttpUtils.okHttpPostAction(0,"app.GetMemberTeam",jsonObject);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
        }
    }


    @Override
    public void success(int requestCode, String result) {
        try {
            dismissLoading();
            // Both finish calls run before success is checked, so whichever gesture started the
            // request stops its animation even on failure.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            JSONObject object = new JSONObject(result);
            if (!object.getBoolean("success")){
                showToast(object.getString("message"));
                return;
            }
            switch (requestCode){
                //获取团队列表
                case 0:
                    // total is shown only with page 1, so load-more pages leave the header number
                    // unchanged.
                    if (iPageIndex == 1){
                        allList.clear();
                        tvNum.setText(object.getJSONObject("data").getString("total"));
                    }

                    JSONArray jsonArray = object.getJSONObject("data").getJSONArray("rows");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        TeamEntity entity = UtilJSONHelper.getSingleBean(jsonArray.getString(i),TeamEntity.class);
                        allList.add(entity);
                    }
                    adapter.notifyDataSetChanged();

                    // The count is read from a nested data object inside data, separate from rows,
                    // and is posted on every successful page.
                    int num = object.getJSONObject("data").getJSONObject("data").getInt("iCount");
                    EventBus.getDefault().post(num, "SUBSCRIBER_REFRESH_MYTEAMACTIVITY");
                    break;
            }
        }catch (Exception e){
        }
    }

    @Override
    public void error(int requestCode, String error) {
        // No request-code check is needed because code 0 is the only request this fragment sends.
        if (iPageIndex > 1) {
            iPageIndex--;
        }
        dismissLoading();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        showToast(error);
    }

    @Override
    public void teamOnClick(int position) {

    }
}
