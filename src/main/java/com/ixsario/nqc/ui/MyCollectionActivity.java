/*
 * Shows the signed-in member's favorited goods in a list, lets them tick rows one by one or all at
 * once, and asks the server to delete the ticked ones. The list is fetched once at startup by a
 * POST whose reply comes back through success with action 0, and a delete uses action 1. allList
 * is shared with CollectionAdapter, so each change to it is followed by an adapter notify.
 * iGoodsNum counts the ticked rows, and setAllView compares it with the list size to swap the
 * select-all icon.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.CollectionAdapter;
import com.ixsario.nqc.entity.CollectionGoodsEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.example.weight.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCollectionActivity extends BaseActivity  implements OkHttpUtils.OkHttpListener, CollectionAdapter.OnClickCollectionListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.goodsList)
    RecyclerView goodsList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.all2)
    ImageView all2;

    private CollectionAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place (clear, add,
     * remove) and never reassigned, or the adapter would keep drawing the old list.
     */
    private List<CollectionGoodsEntity> allList = new ArrayList<CollectionGoodsEntity>();
    private boolean bIshide = true;
    /**
     * Number of entries whose isSelect is true; onClickCollection, selectAll and removeGoods keep
     * it in step instead of recounting the list.
     */
    private int iGoodsNum = 0;

    private OkHttpUtils okHttpUtils;
    /**
     * Flipped by the bottom select-all button and passed to selectAll, so each press alternates
     * between ticking and unticking every row.
     */
    private boolean isSelect = false;
    /**
     * Comma-joined IDs of ticked rows, rebuilt by getFavoriteIds before each delete and read again
     * by removeGoods when the delete reply arrives.
     */
    private String sFavoriteIds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colletion);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("我的收藏");
        setTitleBar(R.color.d51f28);
        // The activity is passed as the listener, so replies to every request made here arrive at
        // success or error.
        okHttpUtils=new OkHttpUtils(this,this);;
        //刷新相关设置
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(false);
        refresh.setRefreshHeader(new ClassicsHeader(this));

        goodsList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        goodsList.setLayoutManager(manager);
        ((SimpleItemAnimator) goodsList.getItemAnimator()) .setSupportsChangeAnimations(false);
        // The activity is also the adapter's click listener, so row taps arrive at
        // onClickCollection.
        adapter = new CollectionAdapter(allList, this, this);
        goodsList.setAdapter(adapter);

        // true shows the loading indicator while the first fetch runs.
        getFavoriteList(true);
    }

    @OnClick({R.id.backAction, R.id.bottomAllAction, R.id.orderAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.bottomAllAction:
                isSelect=!isSelect;
                selectAll(isSelect);
                break;
            case R.id.orderAction:
                // Builds sFavoriteIds from the ticked rows first; a null or empty result means
                // nothing is ticked, so only a toast is shown and no request is sent.
                getFavoriteIds();
                if(StringUtils.isEmpty(sFavoriteIds)){
                    showToast("请选择商品");
                    return;
                }
                deleteFavorite();
                break;
        }
    }

    @Override
    public void onClickCollection(int position) {
        // The counter is adjusted before the flag flips: tapping a ticked row unticks it, e.g.
        // with 2 of 3 ticked, tapping a ticked row leaves 1.
        if (allList.get(position).isSelect) {
            //已经选中
            iGoodsNum--;
        } else {
            iGoodsNum++;
        }
        allList.get(position).isSelect = !allList.get(position).isSelect;
        // Only this row is rebound, not the whole list.
        adapter.notifyItemChanged(position);
        setAllView();
    }

    //判断全选
    private void setAllView() {
        // Equal counts show the all icon, e.g. 3 of 3 ticked gives R.mipmap.all and 2 of 3 gives
        // R.mipmap.no; an empty list with a count of 0 also shows all.
        if (iGoodsNum == allList.size()) {
            all2.setImageResource(R.mipmap.all);
        } else {
            all2.setImageResource(R.mipmap.no);
        }
    }

    //全选
    private void selectAll(boolean isAll) {
        for (int i = 0; i < allList.size(); i++) {
            allList.get(i).isSelect = isAll;
        }
        if (isAll) {
            // Every row now has the same flag, so the count is set directly instead of counted.
            iGoodsNum = allList.size();
        } else {
            iGoodsNum = 0;
        }
        adapter.notifyDataSetChanged();
        setAllView();
    }

    //判断选中的商品id
    private void getFavoriteIds() {
        // Reset first so IDs from an earlier press are not kept; ticked rows with IDs a and b give
        // "a,b".
        sFavoriteIds = null;
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).isSelect) {
                if (StringUtils.isEmpty(sFavoriteIds)) {
                    sFavoriteIds = allList.get(i).ID;
                } else {
                    sFavoriteIds = sFavoriteIds + "," + allList.get(i).ID;
                }
            }
        }
    }
    //删除列表的数据
    private void removeGoods(){
        String[] ids;
        // A value without a comma is wrapped as a one-element array so the loop below handles both
        // cases the same way.
        if(sFavoriteIds.contains(",")){
            ids=sFavoriteIds.split(",");
        }else{
            ids=new String[]{sFavoriteIds};
        }
        // Walks backwards so removing index i does not shift rows not yet visited; break stops at
        // the first ID that matches the row.
        for (int i = allList.size()-1; i>=0; i--) {
            for (int j = 0; j < ids.length; j++) {
                if(allList.get(i).ID.equals(ids[j])){
                    // Removed rows were the ticked ones, so the count drops with them to stay
                    // equal to the ticked rows left in the list.
                    if (allList.get(i).isSelect) {
                        iGoodsNum--;
                    }
                    allList.remove(i);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        setAllView();
    }

    //获取收藏列表
    private void getFavoriteList(boolean isHaveLoading){
        // If building or sending the request throws, the loading indicator is hidden again.
        try {
            if(isHaveLoading){
                showLoading();
            }
            JSONObject object=new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            // Action code 0 tags this request so success knows to rebuild the list.
            okHttpUtils.okHttpPostAction(0,"app.GetFavoriteList",object);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
        }
    }
    //删除收藏的商品
    private void deleteFavorite(){
        try {
            showLoading();
            JSONObject object=new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            object.put("sFavoriteIds", sFavoriteIds);
            // Action 1 ties the reply to removeGoods, so the local list only changes after the
            // server reports success.
            okHttpUtils.okHttpPostAction(1,"app.DeleteFavorite",object);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int action, String response) {
        try {
            dismissLoading();
            // The reply must be a JSON object with a boolean success; when it is false the server
            // message is shown and the list is left as it was.
            JSONObject object=new JSONObject(response);
            if(object.getBoolean("success")){
                switch (action){
                    case 0://获取收藏列表
                        // Cleared before refilling so a repeat fetch replaces rather than appends;
                        // each data element is turned into a CollectionGoodsEntity by
                        // UtilJSONHelper.
                        allList.clear();
                        JSONArray array=object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            allList.add(UtilJSONHelper.getSingleBean(array.getString(i),CollectionGoodsEntity.class));
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 1://删除收藏的商品
                        removeGoods();
                        break;
                }
            }else{
                showToast(object.getString("message"));
            }

        }catch (Exception e){
            // On a parse failure the adapter is still notified, so the list redraws whatever
            // allList holds, and a failure toast is shown.
            e.printStackTrace();
            adapter.notifyDataSetChanged();
            showToast("数据解析失败");
        }
    }

    @Override
    public void error(int action, String message) {
        // A failed request only hides the loading indicator and shows the message; no list state
        // changes.
        dismissLoading();
        showToast(message);
    }
}
