/*
 * Shows a paged list of account detail rows, appended to allList behind FreezingAdapter. The first
 * page loads during view setup with a loading dialog. Later pages and refreshes come through
 * EventBus messages tagged FreezingAmountFragment, which move iPageIndex and request again.
 * OkHttpUtils calls back success or error, which fill the list or undo the page step. Both then
 * post a SUBSCRIBER_CLOASE_MYWALLET_LOADMORE event.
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
import com.ixsario.nqc.adapter.FreezingAdapter;
import com.ixsario.nqc.entity.FreezingEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FreezingAmountFragment extends BaseFragment implements OkHttpUtils.OkHttpListener {
    @BindView(R.id.mingXiList)
    ListInScrollView mingXiList;

    private OkHttpUtils okHttpUtils;
    Unbinder unbinder;
    private FreezingAdapter adapter;
    private List<FreezingEntity> allList=new ArrayList<>();
    /**
     * Page to request, starting at 1. success also reads it to decide whether to replace the list
     * (page 1) or append to it.
     */
    private int iPageIndex=1;
    /**
     * Cached, so a recreated view reuses this layout instead of inflating it and loading the first
     * page again.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view==null) {
            view=inflater.inflate(R.layout.fragment_detail,container,false);
            inintView(view);
        }
        return view;
    }

    private void inintView(View view) {
        EventBus.getDefault().register(this);
        unbinder= ButterKnife.bind(this,view);
        okHttpUtils=new OkHttpUtils(this,getActivity());
        adapter=new FreezingAdapter(getActivity(),allList);
        mingXiList.setAdapter(adapter);
        getAccountDetailList(iPageIndex,true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * true asks for the next page and false reloads from page 1; neither path shows the loading
     * dialog.
     */
    @Subscriber(tag = "FreezingAmountFragment")
    void refreshData(boolean isLoadMore){
        if (isLoadMore) {   //上拉
            iPageIndex++;
            getAccountDetailList(iPageIndex, false);
        }else{      //刷新
            iPageIndex=1;
            getAccountDetailList(iPageIndex, false);
        }
    }

    /**
     * The parameter shadows the field of the same name, and callers pass the field's current
     * value.
     */
    private void getAccountDetailList(int iPageIndex,boolean ifShowLoading) {
        try {
            if (ifShowLoading) {
                showLoading();
            }
            JSONObject mJsonObject=new JSONObject();
            mJsonObject.put("uMemberId",StringUtils.getUserId(getActivity()));
            mJsonObject.put("iType",5);
            mJsonObject.put("iPageIndex",iPageIndex);
            okHttpUtils.okHttpPostAction(0,"app.GetAccountDetailList",mJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int requestCode, String result) {
        try {
            dismissLoading();
            JSONObject jsonObject=new JSONObject(result);
            if (!jsonObject.getBoolean("success")){
                showToast(jsonObject.getString("message"));
                return;
            }
            // This reads the field, not the page that was requested. A refresh that reset it to 1
            // therefore clears the old rows first: after pages 1 to 3 have loaded, a refresh
            // empties the list and refills it with page 1.
            if (iPageIndex==1) {
                allList.clear();
            }
            JSONArray data=jsonObject.getJSONObject("data").getJSONArray("rows");
            for (int i=0;i<data.length();i++){
                allList.add(UtilJSONHelper.getSingleBean(data.getString(i),FreezingEntity.class));
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs on every outcome, including a false success flag or a parse failure.
            EventBus.getDefault().post(new Object(),"SUBSCRIBER_CLOASE_MYWALLET_LOADMORE");
        }
    }

    @Override
    public void error(int requestCode, String errResult) {
        dismissLoading();
        // Undoes a failed load-more step so the next attempt asks for the same page. A failed
        // request for page 3 leaves iPageIndex at 2, and page 1 is never decremented.
        if (iPageIndex>1) {
            iPageIndex--;
        }
        showToast(errResult);
        EventBus.getDefault().post(new Object(),"SUBSCRIBER_CLOASE_MYWALLET_LOADMORE");
    }
}
