/*
 * Shows a paged list of account income entries and opens a detail dialog when one is tapped. The
 * root view is inflated only once. On that first inflation the fragment registers with EventBus,
 * binds its views, sets an adapter over allList and requests page 1. Further paging arrives
 * through EventBus posts tagged IncomeDetailsFragment. Replies to the list request (code 0) and
 * the detail request (code 1) both return through success or error. Each list or detail reply
 * posts SUBSCRIBER_CLOASE_MYWALLET_LOADMORE.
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

public class IncomeDetailsFragment extends BaseFragment implements DetailsAdapter.OnClickDetailsListener, OkHttpUtils.OkHttpListener {

    @BindView(R.id.mingXiList)
    ListInScrollView mingXiList;
    Unbinder unbinder;

    private OkHttpUtils okHttpUtils;
    private List<DeteailEntity> allList = new ArrayList<>();
    private DetailsAdapter adapter;
    //第一页
    private int iPageIndex = 1;
    /**
     * Cached root view, reused by onCreateView so that inflation, EventBus registration and the
     * first load happen once per fragment instance.
     */
    private View view;
    private DetailDialogEntity entity;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null){
                view = inflater.inflate(R.layout.fragment_detail, container, false);
                inintView(view);
        }
        return view;
    }

    private void inintView(View view) {
        // Paired with the unregister in onDestroyView; without it, the refreshData subscriber
        // never receives posts.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);

        okHttpUtils = new OkHttpUtils(this,getActivity());

        //设置适配器
        adapter = new DetailsAdapter(getActivity(),this,allList);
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
     * A post of true requests the next page, and false reloads from page 1. Neither passes true to
     * the list request, so the loading dialog stays hidden.
     */
    @Subscriber(tag = "IncomeDetailsFragment")
    void refreshData(boolean isLoadMore){
        if (isLoadMore){
            // From page 2, a load-more sets 3 before the request; if it fails, error returns the
            // index to 2.
            iPageIndex++;
            getAccountDetailList(iPageIndex,false);
        }else {
            iPageIndex = 1;
            getAccountDetailList(iPageIndex,false);
        }
    }



    //详情点击事件
    @Override
    public void detailsAction(int position) {
        //显示
        getAccountDetail(allList.get(position).ID);
    }

    //获取列表
    private void getAccountDetailList(int index,boolean isDismissDialog){
        try {
            // Only the first load from inintView passes true and so shows the loading dialog.
            if (isDismissDialog){
                showLoading();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            jsonObject.put("iType", 1);
            jsonObject.put("iPageIndex", index);

            // Request code 0 makes success parse data.rows into allList.
            okHttpUtils.okHttpPostAction(0,"app.GetAccountDetailList",jsonObject);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
        }
    }



    //获取详情
    private void getAccountDetail(String uLogId){
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uLogId", uLogId);

            // Request code 1 makes success build a DetailDialogEntity from data and show it.
            okHttpUtils.okHttpPostAction(1,"app.GetAccountDetail",jsonObject);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
        }
    }


    @Override
    public void success(int requestCode, String result) {
        try {
            // The dialog is dismissed before parsing, so it closes even when the server reports
            // failure or the JSON is malformed.
            dismissLoading();
            JSONObject object = new JSONObject(result);
            if (!object.getBoolean("success")){
                showToast(object.getString("message"));
                return;
            }
            switch (requestCode){
                //获取列表
                case 0:
                    //如果是第一页，直接清空
                    if (iPageIndex == 1){
                        // Clearing only on page 1 makes a reload replace the rows while later
                        // pages append to them.
                        allList.clear();
                    }
                    JSONArray jsonArray = object.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i <jsonArray.length() ; i++) {
                        DeteailEntity entity = UtilJSONHelper.getSingleBean(jsonArray.getString(i),DeteailEntity.class);
                        allList.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // When getSingleBean yields null no dialog is shown.
                    entity = UtilJSONHelper.getSingleBean(object.getString("data"),DetailDialogEntity.class);
                    if (entity != null){
                        new DetailDialog(getActivity(),entity).builder().show();
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // finally also runs after the early return for success false and after parse
            // exceptions, so the signal goes out for every list or detail reply.
            EventBus.getDefault().post(new Object(),"SUBSCRIBER_CLOASE_MYWALLET_LOADMORE");
        }
    }

    @Override
    public void error(int requestCode, String error) {
        // Only a failed list request past page 1 undoes the increment; a failed detail request
        // leaves paging untouched.
        if (requestCode == 0 && iPageIndex > 1) {
            iPageIndex--;
        }
        dismissLoading();
        showToast(error);
        EventBus.getDefault().post(new Object(),"SUBSCRIBER_CLOASE_MYWALLET_LOADMORE");
    }
}
