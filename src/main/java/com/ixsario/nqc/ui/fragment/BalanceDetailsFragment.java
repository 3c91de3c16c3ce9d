/*
 * Shows a paged list of account detail rows and opens a detail dialog when a row is tapped. Both
 * requests go through one OkHttpUtils instance and come back to success or error, where the
 * numeric code (0 for the list, 1 for a single detail) picks the handling. Paging is driven by
 * events tagged BalanceDetailsFragment that either reset or advance the shared page index. Each
 * response, good or bad, posts an event under a second tag.
 */
package com.ixsario.nqc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.DetailsAdapter;
import com.ixsario.nqc.entity.DetailDialogEntity;
import com.ixsario.nqc.entity.DeteailEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.DetailDialog;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BalanceDetailsFragment extends BaseFragment implements DetailsAdapter.OnClickDetailsListener, OkHttpUtils.OkHttpListener {
    @BindView(R.id.mingXiList)
    ListInScrollView mingXiList;
    Unbinder unbinder;
    private View view;

    /**
     * Backing list shared with the adapter; responses replace or extend its contents in place and
     * then notify the adapter.
     */
    private List<DeteailEntity> allList = new ArrayList<>();
    private DetailsAdapter adapter;
    private OkHttpUtils okHttpUtils;
    /**
     * Current page, starting at 1; success reads it to decide whether to clear the rows, and error
     * steps it back after a failed list request.
     */
    private int iPageIndex = 1;
    private DetailDialogEntity entity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so setup, EventBus registration and the first page load run
        // only on the first call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_detail, container, false);
            inintView(view);
        }
        return view;
    }

    private void inintView(View view) {
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        okHttpUtils = new OkHttpUtils(this, getActivity());
        adapter = new DetailsAdapter(getActivity(), this, allList);
        mingXiList.setAdapter(adapter);
        // Only this first load shows the loading dialog; refreshes from events pass false and show
        // none.
        getAccountDetailList(iPageIndex, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscriber(tag = "BalanceDetailsFragment")
    void refreshData(boolean isLoadMore) {
        if (isLoadMore) {
            iPageIndex++;
            getAccountDetailList(iPageIndex, false);
        } else {
            iPageIndex = 1;
            getAccountDetailList(iPageIndex, false);
        }
    }

    @Override
    public void detailsAction(int position) {
        // position indexes allList directly, so it must lie within the list the adapter was given.
        getAccountDetail(allList.get(position).ID);
    }

    /**
     * The parameter shadows the field; the response handler reads the field, so callers pass the
     * field's current value.
     */
    private void getAccountDetailList(int iPageIndex, boolean isLoading) {
        try {
            if (isLoading) {
                showLoading();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            jsonObject.put("iType", 2);
            jsonObject.put("iPageIndex", iPageIndex);
            // Code 0 sends the reply to the list branch in success.
            okHttpUtils.okHttpPostAction(0, "app.GetAccountDetailList", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    private void getAccountDetail(String id) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uLogId", id);
            // Code 1 sends the reply to the dialog branch in success.
            okHttpUtils.okHttpPostAction(1, "app.GetAccountDetail", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int what, String response) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
            } else {
                switch (what) {
                    case 0://列表数据获取
                        // Page 1 replaces the rows; a higher page appends, e.g. page 3 adds its
                        // rows after those of pages 1 and 2.
                        if (iPageIndex == 1) {
                            allList.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("rows");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DeteailEntity deteailEntity = UtilJSONHelper.getSingleBean(jsonArray.getString(i),
                                    DeteailEntity.class);
                            allList.add(deteailEntity);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 1://获取详情
                        entity = UtilJSONHelper.getSingleBean(jsonObject.getString("data"), DetailDialogEntity.class);
                        // The dialog is built only when the data parsed into an entity.
                        if (entity != null)
                            new DetailDialog(getActivity(), entity).builder().show();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every success callback, parse failures included, so subscribers on this
            // tag hear of each finished request.
            EventBus.getDefault().post(new Object(), "SUBSCRIBER_CLOASE_MYWALLET_LOADMORE");
        }
    }

    @Override
    public void error(int what, String response) {
        // Rolls back a failed load-more, e.g. page 3 returns to 2 so the next load-more asks for
        // page 3 again; page 1 is never decremented.
        if (what == 0 && iPageIndex > 1) {
            iPageIndex--;
        }
        dismissLoading();
        showToast(response);
        EventBus.getDefault().post(new Object(), "SUBSCRIBER_CLOASE_MYWALLET_LOADMORE");
    }
}
