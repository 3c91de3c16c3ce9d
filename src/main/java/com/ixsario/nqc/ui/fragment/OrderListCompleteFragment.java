/*
 * Shows a paged list of orders requested with iType 4. On a state 1 row, the left button cancels
 * the order after a dialog; on a state 4 row, the right button opens OrderActivity. A cancelled
 * order stays in the list with its state set to 5 locally, not removed. The list reloads from page
 * 1 when its event bus tag is posted, which OrderListCollectFragment does after a receipt. Fetch
 * and cancel share one OkHttpUtils and are routed by type code 0 or 1; allList is shared with the
 * adapter and edited in place.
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
import com.ixsario.nqc.ui.OrderActivity;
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

public class OrderListCompleteFragment extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener, OkHttpUtils.OkHttpListener, OrderAdapter.OnClickOrderListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.orderList)
    ListView orderList;

    private View view;

    Unbinder unbinder;

    private OkHttpUtils okHttpUtils;

    /**
     * The same instance the adapter reads; cleared or appended to, and its rows' state edited,
     * never replaced.
     */
    private List<OrderEntity> allList = new ArrayList<>();

    /**
     * Page most recently requested, starting at 1; raised before a load-more request and lowered
     * when it fails or is rejected.
     */
    private int iPageIndex = 1;

    /**
     * Server row count from a page-1 reply; load-more turns off once allList's size matches it.
     */
    private int total;

    private OrderAdapter adapter;

    /**
     * Position of the last tapped row, read again at dialog confirm and when the cancel reply
     * updates that row.
     */
    private int iAction;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated and set up once. Later calls bind and register the same view again
        // without requesting again.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_order_list, container, false);
            // First creation binds views, registers on the bus, wires the adapter and fetches page
            // 1 with the loading dialog.
            inintView(view);
        } else {
            unbinder = ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void inintView(View view) {
        EventBus.getDefault().register(this);

        unbinder = ButterKnife.bind(this, view);

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));

        adapter = new OrderAdapter(getActivity(), getActivity(), this, allList);
        orderList.setAdapter(adapter);

        // Created before getOrders, which posts through it.
        okHttpUtils = new OkHttpUtils(this, getActivity());
        getOrders(true, iPageIndex);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Exceptions from unbinding or unregistering are swallowed so they do not escape
            // onDestroyView.
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request; a failure or rejected reply steps it back so the
        // same page is retried.
        iPageIndex++;
        getOrders(false, iPageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes success clear the list and re-read total.
        iPageIndex = 1;
        getOrders(false, iPageIndex);
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_COMPLETE_ORDER_LIST")//刷新完成的订单列表
    void onRefreshData(Object eventData) {
        // Reloads from page 1 without the loading dialog.
        iPageIndex = 1;
        getOrders(false, iPageIndex);
    }

    @Override
    public void leftAction(int iAction) {
        this.iAction = iAction;

        // Only state 1 rows can be cancelled; other rows ignore the left button.
        if (allList.get(iAction).iState == 1) { //取消订单
            new AlertDialog(getActivity()).builder()
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the row through the field at confirm time.
                            cancelOrder(allList.get(OrderListCompleteFragment.this.iAction).ID);
                        }
                    })
                    .setMsg("\n是否取消该订单？\n")
                    .show();
        }
    }

    @Override
    public void rightAction(int iAction) {
        this.iAction = iAction;

        // Only state 4 rows open OrderActivity, which receives the order ID under uOrderId.
        if (allList.get(iAction).iState == 4) {
            startActivity(new Intent(getActivity(), OrderActivity.class)
                    .putExtra("uOrderId", allList.get(iAction).ID));
        }
    }

    @Override
    public void success(int type, String result) {
        try {
            // Spinners stop before parsing so they end even on a rejected reply; finally stops
            // them again.
            dismissLoading();
            refresh.finishRefresh();
            refresh.finishLoadMore();

            JSONObject object = new JSONObject(result);

            if (!object.getBoolean("success")) {
                // A rejected page fetch rolls the page back so the next pull retries it.
                if (type == 0 && iPageIndex > 1) {
                    iPageIndex--;
                }
                showToast(object.getString("message"));
                return;
            }

            switch (type) {
                case 0: {
                    // Page 1 replaces the list and sets total; later pages append.
                    if (iPageIndex == 1) {
                        allList.clear();
                        total = object.getJSONObject("data").getInt("total");
                    }

                    JSONArray array = object.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < array.length(); i++) {
                        // Each row becomes an OrderEntity, and its OrderGoods array becomes the
                        // attached GoodsEntity list.
                        OrderEntity orderEntity = UtilJSONHelper.getSingleBean(array.getString(i), OrderEntity.class);
                        List<GoodsEntity> goodsEntities = new ArrayList<>();

                        JSONArray array2 = array.getJSONObject(i).getJSONArray("OrderGoods");
                        for (int j = 0; j < array2.length(); j++) {
                            GoodsEntity goodsEntity = UtilJSONHelper.getSingleBean(array2.getString(j), GoodsEntity.class);
                            goodsEntities.add(goodsEntity);
                        }
                        orderEntity.goodsEntities = goodsEntities;
                        allList.add(orderEntity);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs only for type 0. For example, with total 8 on a single page of 8 rows, the
                // size equals total at once and load-more turns off.
                if (allList.size() == total) {
                    refresh.setEnableLoadMore(false);
                } else {
                    refresh.setEnableLoadMore(true);
                }
                break;

                case 1: //取消订单
                    // The row stays in the list with state 5, so later taps on it do nothing:
                    // leftAction acts only on state 1 and rightAction only on state 4.
                    allList.get(iAction).iState = 5;
                    adapter.notifyDataSetChanged();

                    showToast(object.getString("message"));
                    break;
            }
        } catch (Exception e) {
        } finally {
            // The empty catch above drops parse failures without a message; these calls still stop
            // the spinners.
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void error(int type, String error) {
        // A failed page fetch rolls the page back; page 1 never drops below 1.
        if (type == 0 && iPageIndex > 1) {
            iPageIndex--;
        }
        dismissLoading();
        refresh.finishLoadMore();
        refresh.finishRefresh();
        showToast(error);
    }

    /**
     * The parameter shadows the field; the body carries the member id, list type 4 and the page.
     */
    private void getOrders(boolean isShow, int iPageIndex) {
        try {
            if (isShow) {
                showLoading();
            }
            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(getActivity()));
            object.put("iType", 4);
            object.put("iPageIndex", iPageIndex);

            // Type 0 routes the reply to the page branch in success and the rollback in error.
            okHttpUtils.okHttpPostAction(0, "app.GetOrders", object);


        } catch (Exception e) {
            e.printStackTrace();
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    private void cancelOrder(String uOrderId) { //取消订单
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uOrderId", uOrderId);

            // Type 1 routes the reply to the branch of success that marks the row as state 5.
            okHttpUtils.okHttpPostAction(1, "app.CancelOrder", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
