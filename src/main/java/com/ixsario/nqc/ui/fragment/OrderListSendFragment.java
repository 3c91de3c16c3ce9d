/*
 * Shows the member's orders of type 2 in a pull-to-refresh list. Pages come from "app.GetOrders"
 * and are appended to one list that the adapter draws. Refresh, load-more and the
 * "SUBSCRIBER_REFRESH_SEND_ORDER_LIST" event each set iPageIndex and call getOrders. The HTTP
 * helper then calls success or error with a request code: 0 for an order page and 1 for a
 * cancellation. For an order in state 1, the left row button asks before cancelling and the right
 * one opens PayActivity with the order number.
 */
package com.ixsario.nqc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.OrderAdapter;
import com.ixsario.nqc.entity.GoodsEntity;
import com.ixsario.nqc.entity.OrderEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.PayActivity;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.AlertDialog;
import com.example.weight.utils.StringUtils;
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

public class OrderListSendFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OkHttpUtils.OkHttpListener, OrderAdapter.OnClickOrderListener {

    /**
     * Set by each ButterKnife.bind call in this class and released in onDestroyView.
     */
    Unbinder unbinder;
    private View view;

    @BindView(R.id.orderList)
    ListView orderList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private OkHttpUtils okHttpUtils;
    /**
     * Page of the latest request, starting at 1. success treats page 1 as a reset of the list, and
     * error steps it back after a failed later page.
     */
    private int iPageIndex = 1;
    /**
     * The adapter holds this same list, so rows are changed in place and then announced with
     * notifyDataSetChanged rather than by replacing the list.
     */
    private List<OrderEntity> allList = new ArrayList<>();
    private OrderAdapter adapter;
    /**
     * Position of the row whose button was pressed last. The confirm click and the code 1 reply
     * both run later and find the order through it.
     */
    private int iAction;
    /**
     * Row count the server reports with page 1. It is compared with allList.size() to decide
     * whether load-more stays on.
     */
    private int total;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so setup and the first request run only on the
        // call where view is still null. Later calls bind and register the same view again.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_order_list, container, false);
            inintView(view);
        } else {
            unbinder = ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * The adapter and okHttpUtils are built before the first request, because its reply reaches
     * success, which uses both. The first page is the only one that shows the loading dialog.
     */
    private void inintView(View view) {
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        adapter = new OrderAdapter(getActivity(), getActivity(), this, allList);
        orderList.setAdapter(adapter);
        okHttpUtils = new OkHttpUtils(this, getActivity());
        getOrders(true, iPageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind throws IllegalStateException if its bindings were already cleared.
        // This catch swallows that and any unregister failure, so teardown goes on.
        try {
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads page 1 without the loading dialog, because the refresh header is already
        // showing.
        iPageIndex = 1;
        getOrders(false, iPageIndex);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. If the request fails, error moves it back, so
        // the next load-more asks for the same page again.
        iPageIndex += 1;
        getOrders(false, iPageIndex);
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_SEND_ORDER_LIST")
    void onRefreshData(Object object) {
        // Any post on this tag reloads from page 1, the same way a pull-to-refresh does.
        iPageIndex = 1;
        getOrders(false, iPageIndex);
    }

    @Override
    public void leftAction(int position) {
        iAction = position;

        // Only orders in state 1 can be cancelled. A tap on an order in any other state does
        // nothing.
        if (allList.get(position).iState == 1) {
            new AlertDialog(getActivity()).builder()
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When this succeeds, the code 1 branch of success marks the order at
                            // this same position as state 5.
                            cancelOrder(allList.get(iAction).ID);
                        }
                    })
                    .setMsg("\n是否取消该订单？\n")
                    .show();
        }
    }

    @Override
    public void rightAction(int position) {
        iAction = position;
        // Only orders in state 1 open payment, which gets the order's sOrderNo.
        if (allList.get(position).iState == 1) {
            startActivity(new Intent(getActivity(), PayActivity.class).
                    putExtra("sOrderNo", allList.get(iAction).sOrderNo));
        }
    }


    /**
     * 获取所有订单列表
     */
    private void getOrders(boolean isLoading, int pageNum) {
        try {
            if (isLoading) {
                showLoading();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            // iType 2 is the value this list sends. The account screens in this package send 3 and
            // 4 to a different endpoint.
            jsonObject.put("iType", 2);
            jsonObject.put("iPageIndex", pageNum);

            // Request code 0 sends the reply to the order-page branch of success and to the page
            // step-back in error.
            okHttpUtils.okHttpPostAction(0, "app.GetOrders", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the request throws, no callback arrives, so both spinners are closed
            // here.
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String uID) {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uOrderId", uID);

            // Code 1 makes success set state 5 on the order at iAction and show the server
            // message.
            okHttpUtils.okHttpPostAction(1, "app.CancelOrder", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void success(int methodCode, String json) {
        try {
            // The dialog and spinners are closed first. The finally block closes the spinners
            // again to cover the early return and parse failures.
            dismissLoading();
            refresh.finishRefresh();
            refresh.finishLoadMore();
            JSONObject jsonObject = new JSONObject(json);
            // A reply with success false only shows the server message. It changes neither the
            // list, the total nor the load-more flag.
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
                return;
            }
            switch (methodCode) {
                case 0:
                    // Page 1 replaces the list and records the total, and later pages only append.
                    // Example: with total 25 and 10 rows per page, load-more stays on after 10 and
                    // 20 rows and turns off at 25.
                    if (iPageIndex == 1) {
                        allList.clear();
                        total = jsonObject.getJSONObject("data").getInt("total");
                    }
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        OrderEntity entity = UtilJSONHelper.getSingleBean(jsonArray.getString(i), OrderEntity.class);
                        List<GoodsEntity> goodsEntities = new ArrayList<>();
                        // Each order's "OrderGoods" array is parsed into its own goods list. A row
                        // without that key throws JSONException, and the outer catch then refreshes the adapter.
                        JSONArray tempGoods = jsonArray.getJSONObject(i).getJSONArray("OrderGoods");
                        for (int j = 0; j < tempGoods.length(); j++) {
                            GoodsEntity goodsEntity = UtilJSONHelper.getSingleBean(tempGoods.getString(j), GoodsEntity.class);
                            goodsEntities.add(goodsEntity);
                        }
                        entity.goodsEntities = goodsEntities;
                        allList.add(entity);
                    }
                    adapter.notifyDataSetChanged();

                    // The test is exact equality. If the row count and the server total differ,
                    // load-more stays enabled.
                    if (allList.size() == total) {
                        refresh.setEnableLoadMore(false);
                    } else {
                        refresh.setEnableLoadMore(true);
                    }
                    break;
                case 1:
                    // The order's state is changed locally, and no page is reloaded.
                    allList.get(iAction).iState = 5;
                    adapter.notifyDataSetChanged();
                    showToast(jsonObject.getString("message"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If parsing fails partway, the rows appended before the failure stay in the list, and
            // this call shows them.
            adapter.notifyDataSetChanged();
        } finally {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void error(int methodCode, String errorMsg) {
        dismissLoading();
        // Only a failed order page after the first steps the page back. A failed cancel (code 1)
        // leaves iPageIndex unchanged.
        if (methodCode == 0 && iPageIndex > 1) {
            iPageIndex -= 1;
        }
        refresh.finishLoadMore();
        refresh.finishRefresh();
        showToast(errorMsg);
    }
}
