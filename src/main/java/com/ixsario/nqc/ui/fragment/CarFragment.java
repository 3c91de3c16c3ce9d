/*
 * Shows the signed-in user's shopping cart as a refreshable list, with a checkout mode and a
 * manage mode that deletes items, and keeps selection counts, the selected total and the "select
 * all" icons in step with the list. Item callbacks from CartAdapter and the click handler change
 * the entities in allList directly; getAllMoney then rebuilds the total and the comma-joined ID
 * strings that the delete and order requests send. Every server call goes through okHttpUtils with
 * a request code (0 list, 1 change amount, 2 delete, 3 create order), and success() switches on
 * that code. The cart is reloaded on resume, on pull-to-refresh, on the SUBSCRIBER_CART_GOODS
 * event and after a delete. After a list load or an amount change, the total quantity is posted on
 * SUBSCRIBER_REFRESH_CARTGOODSNUM.
 */
package com.ixsario.nqc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.CartAdapter;
import com.ixsario.nqc.entity.CartGoodsEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.ConfirmOrderActivity;
import com.ixsario.nqc.ui.MainActivity;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.example.weight.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CarFragment extends BaseFragment implements OkHttpUtils.OkHttpListener,
        OnRefreshListener, CartAdapter.OnClickCartListener{

    @BindView(R.id.backAction)
    ImageView backAction;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.all1)
    ImageView all1;
    @BindView(R.id.all2)
    ImageView all2;
    @BindView(R.id.ivManager)
    ImageView ivManager;
    @BindView(R.id.tvManager)
    TextView tvManager;
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.orderAction)
    Button orderAction;
    @BindView(R.id.bootomView)
    LinearLayout bootomView;
    @BindView(R.id.topView)
    RelativeLayout topView;
    @BindView(R.id.cartGoodsList)
    RecyclerView cartGoodsList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.llNull)
    LinearLayout llNull;
    /**
     * Filled by ButterKnife.bind in inintView and released in onDestroyView; once released, the
     * bound view fields are null.
     */
    Unbinder unbinder;
    private OkHttpUtils okHttpUtils;
    private List<CartGoodsEntity> allList = new ArrayList<>();
    private CartAdapter adapter;
    /**
     * Number of selected items whose iState is not 1, 2 or 3. In checkout mode it is compared with
     * the count of such items to decide the "select all" icon.
     */
    private int iSelectNum = 0;
    /**
     * Number of selected items of any state, used for the "select all" icon in manage mode.
     */
    private int iSelectManagerNum = 0;
    private double allMoey = 0.00;
    /**
     * True while in manage mode, where the bottom button deletes instead of ordering.
     */
    private boolean isDelete = false;
    private boolean bSelectAll = false;
    private boolean isDisplay = false;
    /**
     * Comma-joined IDs of every selected item, rebuilt by getAllMoney and sent by the delete
     * request.
     */
    private String strDelCarID;
    /**
     * Comma-joined IDs of selected items whose iState is not 1, 2 or 3, rebuilt by getAllMoney and
     * sent by the order request.
     */
    private String sCartIds;
    /**
     * Count of loaded items whose iState is 1, 2 or 3, set while parsing the cart list.
     */
    private int iActionTotalNum;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        inintView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart each time the fragment returns to the foreground, without the loading
        // dialog.
        getShoppingCartList(StringUtils.getUserId(getActivity()),false);
    }

    private void inintView(View view){
        // Registration is tied to the view and undone in onDestroyView, so events only reach the
        // fragment while its views are bound.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this,view);
        // The fragment must be created with an "isDisplay" boolean argument; if it is absent,
        // unboxing the null value throws.
        isDisplay = (boolean)getArguments().get("isDisplay");
        if(isDisplay) backAction.setVisibility(View.VISIBLE);
        else backAction.setVisibility(View.GONE);
        okHttpUtils=new OkHttpUtils(this,getActivity());
        titleName.setText("购物车");
        refresh.setOnRefreshListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        cartGoodsList.setHasFixedSize(true);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        cartGoodsList.setLayoutManager(manager);
        // 修复刷新闪屏
        ((SimpleItemAnimator) cartGoodsList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter shares allList, so every change to the list here must be followed by a
        // notify call for the rows to update.
        adapter=new CartAdapter(allList,getActivity(),this);
        cartGoodsList.setAdapter(adapter);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException, and that exception is swallowed here along
        // with any others.
        try{
            EventBus.getDefault().unregister(this);
            unbinder.unbind();
        }catch (Exception e){

        }
    }

    @OnClick({R.id.backAction,R.id.orderAction,R.id.topRightAction,
            R.id.bottomAllAction,R.id.topAllAction,R.id.goHomeAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                getActivity().finish();
                break;
            case R.id.topRightAction:
                // Entering manage mode sets each item's isManager to false; leaving it sets them
                // back to true, matching the !isDelete value given to freshly loaded items.
                if(!isDelete){ //管理
                    isDelete = true;
                    ivManager.setVisibility(View.GONE);
                    tvManager.setText("完成");
                    orderAction.setText("删除");
                    llTotal.setVisibility(View.INVISIBLE);
                    refreshData(false);
                }else{//完成
                    isDelete = false;
                    ivManager.setVisibility(View.VISIBLE);
                    tvManager.setText("管理");
                    orderAction.setText("去结算");
                    llTotal.setVisibility(View.VISIBLE);
                    refreshData(true);
                }
                // The icon is recomputed because each mode compares against a different counter.
                setAllView();
                break;
            case R.id.orderAction:
                // Rebuilds the ID strings from the current selection first. If only items with
                // iState 1, 2 or 3 are selected in checkout mode, strDelCarID is filled but
                // sCartIds is empty, so cartCreateOrder returns without a request.
                getAllMoney();
                if(StringUtils.isEmpty(strDelCarID)) {showToast("请选择商品");return;}
                if(isDelete){
                    deleteShoppingCart(StringUtils.getUserId(getActivity()), strDelCarID);
                }else{
                    cartCreateOrder(sCartIds);
                }
                break;
            case R.id.bottomAllAction:
            case R.id.topAllAction:
                // Flips the flag before selectAllAction reads it, so the tap selects all when not
                // everything was selected.
                bSelectAll=!bSelectAll;
                selectAllAction();
                break;
            case R.id.goHomeAction:
                startActivity(new Intent(getActivity(), MainActivity.class));
                EventBus.getDefault().post(new Object(),"SUBSCRIBER_TO_HOME");
                break;
        }
    }

    @Subscriber(tag = "SUBSCRIBER_CART_GOODS")
    void onRefreshData(Object object){
        getShoppingCartList(StringUtils.getUserId(getActivity()),false);
    }




    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getShoppingCartList(StringUtils.getUserId(getActivity()),false);
    }

    @Override
    public void selectAction(int position) {
        // The counters are adjusted from the state before the toggle. For example, deselecting an
        // item with iState 0 lowers both counters by one, and deselecting an item with iState 2
        // lowers only iSelectManagerNum.
        if(allList.get(position).isSelect){
            if(allList.get(position).iState != 1
                    && allList.get(position).iState != 2
                    && allList.get(position).iState != 3){
                iSelectNum --;
            }
            iSelectManagerNum --;
        }else{
            if(allList.get(position).iState != 1
                    && allList.get(position).iState != 2
                    && allList.get(position).iState != 3){
                iSelectNum ++;
            }
            iSelectManagerNum ++;
        }
        setAllView();
        allList.get(position).isSelect = !allList.get(position).isSelect;
        adapter.notifyItemChanged(position);
        getAllMoney();
    }

    @Override
    public void addAction(int position) {
        // Items with iState 1, 2 or 3 can't have their quantity changed.
        if(allList.get(position).iState == 1
                || allList.get(position).iState == 2
                || allList.get(position).iState == 3) return;
        // Stops at the iCanSale limit. For example, with iCanSale 5 and iAmount 5 the tap only
        // shows the stock message.
        if(allList.get(position).iAmount >= allList.get(position).iCanSale){
            showToast("购买数量已超过库存");
            return;
        }
        // The local quantity and total change first; a successful response to request 1 posts the
        // new cart count, and a failed one reloads the cart.
        allList.get(position).iAmount ++;
        adapter.notifyItemChanged(position);
        getAllMoney();
        changeCartAmount(StringUtils.getUserId(getActivity()), allList.get(position).ID, allList.get(position).iAmount);
    }

    @Override
    public void reduceAction(int position) {
        if(allList.get(position).iState == 1
                || allList.get(position).iState == 2
                || allList.get(position).iState == 3) return;
        // The quantity never drops below 1 here; removing an item goes through the delete request.
        if(allList.get(position).iAmount > 1){
            allList.get(position).iAmount --;
            adapter.notifyItemChanged(position);
            getAllMoney();
            changeCartAmount(StringUtils.getUserId(getActivity()), allList.get(position).ID, allList.get(position).iAmount);
        }
    }

    @Override
    public void editGoodsNum(int position,int num) {
        // An emptied field gives 0, which the server refuses; nothing is sent until a number is
        // typed, so the reload after a failed request 1 does not overwrite the field being edited.
        if (num < 1) return;
        // Clamps to stock. For example, typing 8 with iCanSale 5 stores 5, and the request sends
        // 5. Unlike add and reduce, there is no iState check here.
        if(num > allList.get(position).iCanSale){
            allList.get(position).iAmount = allList.get(position).iCanSale;
        }else{
            allList.get(position).iAmount = num;
        }
        adapter.notifyItemChanged(position);
        getAllMoney();
        changeCartAmount(StringUtils.getUserId(getActivity()), allList.get(position).ID, allList.get(position).iAmount);
    }

    private void refreshData(boolean isDelete) {
        // The parameter shadows the field, and the value written is the opposite of the mode being
        // entered.
        for(int i = 0;i<allList.size(); i++){
            allList.get(i).isManager = isDelete;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Worked example: selected item "a" with price 2.5, amount 2 and iState 0, and selected item
     * "b" with iState 1. This gives a total of 5.0, sCartIds "a" and strDelCarID "a,b". Items with
     * iState 1, 2 or 3 are left out of the total and the order IDs, but can still be deleted.
     */
    private void getAllMoney() {
        allMoey = 0;
        strDelCarID = "";
        sCartIds = "";
        for(int i =0;i<allList.size();i++){
            if(allList.get(i).isSelect){
                if(allList.get(i).iState != 1
                        && allList.get(i).iState != 2
                        && allList.get(i).iState != 3){
                    allMoey += allList.get(i).dPrice*allList.get(i).iAmount;
                    sCartIds = StringUtils.isEmpty(sCartIds) ? allList.get(i).ID
                            : sCartIds + "," + allList.get(i).ID;
                }
                strDelCarID = StringUtils.isEmpty(strDelCarID) ? allList.get(i).ID
                        : strDelCarID+","+allList.get(i).ID;
            }
        }
        totalMoney.setText(Html.fromHtml("<small>¥ </small>"+StringUtils.doubleTwo(allMoey)));
    }

    /**
     * 设置全选图标
     */
    private void setAllView() {
        if(!isDelete) {//管理
            // For example, with 5 items of which 2 have iState 1, 2 or 3, checkout mode shows the
            // checked icon only when iSelectNum is 3.
            if (iSelectNum == allList.size() - iActionTotalNum) {
                all1.setImageResource(R.mipmap.gougou);
                all2.setImageResource(R.mipmap.gougou);
                bSelectAll = true;
            } else {
                all1.setImageResource(R.mipmap.all);
                all2.setImageResource(R.mipmap.all);
                bSelectAll = false;
            }
        }else {//完成
            // In manage mode every item counts, so all items must be selected.
            if (iSelectManagerNum == allList.size()) {
                all1.setImageResource(R.mipmap.gougou);
                all2.setImageResource(R.mipmap.gougou);
                bSelectAll = true;
            } else{
                all1.setImageResource(R.mipmap.all);
                all2.setImageResource(R.mipmap.all);
                bSelectAll = false;
            }
        }
    }

    private void selectAllAction() {
        if(bSelectAll){
            for(int i = 0;i<allList.size();i++){
                // Manage mode changes every item, while checkout mode leaves items with iState 1,
                // 2 or 3 as they were.
                if(isDelete){//完成
                    allList.get(i).isSelect = true;
                }else{//管理
                    if(allList.get(i).iState != 1
                            && allList.get(i).iState != 2
                            && allList.get(i).iState != 3){
                        allList.get(i).isSelect = true;
                    }
                }
            }
            iSelectNum = allList.size() - iActionTotalNum;
        }else{
            for(int i = 0;i<allList.size();i++){
                if(isDelete){//完成
                    allList.get(i).isSelect = false;
                }else{//管理
                    if(allList.get(i).iState != 1
                            && allList.get(i).iState != 2
                            && allList.get(i).iState != 3){
                        allList.get(i).isSelect = false;
                    }
                }
            }
        }
        // Counters are recounted from the isSelect flags rather than trusted, then the total, the
        // icons and the rows are refreshed in that order.
        getSelect();
        getAllMoney();
        setAllView();
        adapter.notifyDataSetChanged();
    }

    /**
     * 勾选的个数
     */
    private void getSelect(){
        iSelectManagerNum = 0;
        iSelectNum = 0;
        // Recounts both selection counters from scratch, so they match allList however they
        // drifted from selectAction's increments.
        for(int i = 0;i < allList.size();i++){
            if(allList.get(i).isSelect){
                iSelectManagerNum++;
                if(allList.get(i).iState != 1
                        && allList.get(i).iState != 2
                        && allList.get(i).iState != 3){
                    iSelectNum++;
                }
            }
        }
    }

    /**
     * Sums iAmount over all items, including those with iState 1, 2 or 3, whether selected or not;
     * this is the number posted for the cart badge.
     */
    private int getCartGoodsNum(){
        int iCartGoodsNum = 0;
        for(int i = 0;i<allList.size(); i++){
            iCartGoodsNum += allList.get(i).iAmount;
        }
        return iCartGoodsNum;
    }


    //region===================================接口=================================================================

    /**
     * 获取购物车
     */
    private void getShoppingCartList(String uMemberId,boolean isShowLoading){
        try{
            // The check reads the stored user ID rather than the uMemberId argument, and with no
            // signed-in user no request is made.
            if(StringUtils.isEmpty(StringUtils.getUserId(getActivity()))) return;
            if(isShowLoading)  showLoading();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("uMemberId", uMemberId);
            okHttpUtils.okHttpPostAction(0, "app.GetShoppingCartList",jsonObject);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();

        }
    }

    /**
     * 修改购物车数量
     */
    private void changeCartAmount(String uMemberId, String uCartID, int iAmount){
        try{
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("uMemberId", uMemberId);
            jsonObject.put("uCartId", uCartID);
            jsonObject.put("iAmount", iAmount);
            // Sent without a loading dialog, so quantity taps stay responsive; the reply only
            // reposts the cart count or, on failure, reloads the list.
            okHttpUtils.okHttpPostAction(1, "app.ChangeCartAmount",jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除购物车商品
     */
    private void deleteShoppingCart(String uMemberId, String cartIds){
        try{
            // An empty ID string returns before the loading dialog is shown, so no dialog is left
            // open.
            if(StringUtils.isEmpty(cartIds)) return;
            showLoading();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("uMemberId", uMemberId);
            jsonObject.put("sCartIds", cartIds);
            okHttpUtils.okHttpPostAction(2, "app.DeleteShoppingCart",jsonObject);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 购物车生成订单
     */
    private void cartCreateOrder(String sCartIds){
        try{
            if(StringUtils.isEmpty(sCartIds)) return;
            showLoading();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            jsonObject.put("sCartIds", sCartIds);
            // On success, the "data" string of the reply is handed to ConfirmOrderActivity as
            // "orderNum".
            okHttpUtils.okHttpPostAction(3, "app.CartCreateOrder",jsonObject);
        }catch (Exception e){
            e.printStackTrace();
            dismissLoading();
        }
    }
    //endregion================================================================================================

    @Override
    public void success(int requestCode, String result) {
        try{
            // Every reply ends the loading dialog and both refresh animations before parsing,
            // whatever the request code. A reply that isn't JSON or lacks a field is only logged.
            dismissLoading();
            refresh.finishLoadMore();
            refresh.finishRefresh();
            JSONObject jsonObject=new JSONObject(result);
            boolean success=jsonObject.getBoolean("success");
            // A failed request 1 shows the message and reloads the cart so local amounts match the
            // server.
            if(success){
                switch (requestCode){
                    case 0:/*获取购物车列表*/
                        // The list is rebuilt from scratch, so any selection made before the
                        // reload is replaced by whatever isSelect the parsed entities carry.
                        allList.clear();
                        allMoey = 0.00;
                        iActionTotalNum = 0;
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        for(int i = 0;i<dataArray.length();i++){
                            CartGoodsEntity entity = UtilJSONHelper.getSingleBean(dataArray.
                                    getString(i),CartGoodsEntity.class);
                            entity.isManager = !isDelete;
                            if(entity.iState == 1 || entity.iState == 2 || entity.iState == 3){
                                iActionTotalNum ++;
                            }
                            allList.add(entity);
                        }
                        adapter.notifyDataSetChanged();
                        // An empty cart shows the empty view and forces the UI back to checkout
                        // mode, so a later load doesn't start in delete mode.
                        if(allList.size() == 0){
                            llNull.setVisibility(View.VISIBLE);
                            topView.setVisibility(View.GONE);
                            bootomView.setVisibility(View.GONE);
                            cartGoodsList.setVisibility(View.GONE);
                            isDelete = false;
                            ivManager.setVisibility(View.VISIBLE);
                            tvManager.setText("管理");
                            orderAction.setText("去结算");
                            llTotal.setVisibility(View.VISIBLE);
                        }else{
                            llNull.setVisibility(View.GONE);
                            topView.setVisibility(View.VISIBLE);
                            bootomView.setVisibility(View.VISIBLE);
                            cartGoodsList.setVisibility(View.VISIBLE);
                        }
                        // Shows ¥ 0.00 after the reload, since allMoey was reset above and
                        // getAllMoney is not called.
                        totalMoney.setText(Html.fromHtml("<small>¥ </small>"+StringUtils.doubleTwo(allMoey)));
                        iSelectNum = 0;
                        EventBus.getDefault().post(getCartGoodsNum(),"SUBSCRIBER_REFRESH_CARTGOODSNUM");

                        //手动设置全选状态
                        setAllView();
                        // The selection counters are recounted from the new list before the final
                        // icon update; the earlier setAllView call still sees the reset
                        // iSelectNum.
                        getSelect();
                        setAllView();
                        break;
                    case 1:/*修改购物车数量*/
                        EventBus.getDefault().post(getCartGoodsNum(),"SUBSCRIBER_REFRESH_CARTGOODSNUM");
                        break;
                    case 2:/*删除购物车商品*/
                        showToast(jsonObject.getString("message"));
                        // Reloads the list so the deleted rows and the counters come from the
                        // server.
                        getShoppingCartList(StringUtils.getUserId(getActivity()),false);
                        break;
                    case 3:/*购物车生成订单*/
                        Intent intent  = new Intent(getActivity(),ConfirmOrderActivity.class);
                        intent.putExtra("orderNum",jsonObject.getString("data"));
                        startActivity(intent);
                        break;
                }
            }else{
                showToast(jsonObject.getString("message"));
                if(requestCode == 1) getShoppingCartList(StringUtils.getUserId(getActivity()),false);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void error(int requestCode, String error) {
        dismissLoading();
        // refresh is null once the bindings are cleared in onDestroyView, so a late failure after
        // the view is gone stops here instead of touching views.
        if (refresh == null) return;
        refresh.finishLoadMore();
        refresh.finishRefresh();
        showToast(error);
    }
}
