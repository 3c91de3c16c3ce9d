/*
 * Lists the member's account entries of type 3 from "app.GetAccountDetailList", shown through
 * TiXianAdapter. Paging works as in the recharge list: page 1 on creation, then a boolean on the
 * "TiXianDetailsFragment" tag asks for the next page or a reload, and every reply posts
 * "SUBSCRIBER_CLOASE_MYWALLET_LOADMORE". Tapping details on an entry in state 3 opens its images
 * from sImgSrc in a picture viewer. Any other state shows the entry's sReason in a message dialog.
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
import com.ixsario.nqc.adapter.TiXianAdapter;
import com.ixsario.nqc.entity.DeteailEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.utils.Utils;
import com.ixsario.nqc.weight.MessgeDialog;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TiXianDetailsFragment extends BaseFragment implements TiXianAdapter.OnClickDetailsListener, OkHttpUtils.OkHttpListener {


    Unbinder unbinder;
    private View view;

    @BindView(R.id.mingXiList)
    ListInScrollView mingXiList;
    private OkHttpUtils okHttpUtils;
    /**
     * Page of the latest request. success clears the list when it is 1, and error steps it back
     * after a failed later page.
     */
    private int iPageIndex = 1;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<DeteailEntity> allList = new ArrayList<>();
    private TiXianAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only while view is null. Later calls return the stored view without binding
        // or registering again.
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
        adapter = new TiXianAdapter(getActivity(), this, allList);
        mingXiList.setAdapter(adapter);
        // The first page shows the loading dialog. Pages asked for through refreshData do not.
        getAccountDetailList(iPageIndex, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "TiXianDetailsFragment")
    void refreshData(boolean isLoadMore) {
        // true asks for the page after the current one, and false goes back to page 1.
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
        // Entries in state 3 open the image viewer, and every other state shows the text reason.
        if (allList.get(position).iState == 3) {
            showToast("查看凭证");
            // The viewer starts at index 0 of the list from getImg, which is empty when the entry
            // has no sImgSrc.
            Utils.lookBigPicture(getActivity(), getImg(allList.get(position)), 0);
        } else {
            new MessgeDialog(getActivity()).builder().show(allList.get(position).sReason);
        }

    }

    /**
     * Splits sImgSrc on commas. Example: "a.jpg,b.jpg" gives two paths and "a.jpg" gives one. A
     * null entity or an empty sImgSrc gives an empty list. String.split drops trailing empty
     * strings, so "a.jpg," gives one path, but "a,,b" keeps the empty middle entry.
     */
    private List<String> getImg(DeteailEntity entity) {
        List<String> allimg = new ArrayList<>();
        if (entity == null || StringUtils.isEmpty(entity.sImgSrc)) {
            return allimg;
        }

        if (entity.sImgSrc.contains(",")) {
            String[] temp = entity.sImgSrc.split(",");
            for (int i = 0; i < temp.length; i++) {
                allimg.add(temp[i]);
            }
        } else {
            allimg.add(entity.sImgSrc);
        }

        return allimg;
    }


    /**
     * 获取账号明细
     */
    private void getAccountDetailList(int page, boolean bLoading) {
        try {
            if (bLoading) {
                showLoading();
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            // This screen sends iType 3. RechargeFragment sends 4 to the same endpoint.
            jsonObject.put("iType", 3);
            jsonObject.put("iPageIndex", page);

            okHttpUtils.okHttpPostAction(0, "app.GetAccountDetailList", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the request throws, no reply arrives, so the dialog opened above is
            // closed here.
            dismissLoading();
        }
    }

    @Override
    public void success(int methodCode, String json) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("success")) {
                // Page 1 replaces the list, and later pages append to it.
                if (iPageIndex == 1) {
                    allList.clear();
                }
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("rows");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DeteailEntity deteailEntity = UtilJSONHelper.getSingleBean(jsonArray.getString(i), DeteailEntity.class);
                    allList.add(deteailEntity);
                }
                adapter.notifyDataSetChanged();
            } else {
                showToast(jsonObject.getString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posting in finally makes the tag fire after a success, a refusal and a parse failure
            // alike.
            EventBus.getDefault().post(new Object(), "SUBSCRIBER_CLOASE_MYWALLET_LOADMORE");
        }
    }

    @Override
    public void error(int methodCode, String errorMsg) {
        // Steps back after a failed later page, so the next load-more asks for the same page.
        if (iPageIndex > 1) {
            iPageIndex--;
        }
        dismissLoading();
        showToast(errorMsg);
        EventBus.getDefault().post(new Object(), "SUBSCRIBER_CLOASE_MYWALLET_LOADMORE");
    }
}
