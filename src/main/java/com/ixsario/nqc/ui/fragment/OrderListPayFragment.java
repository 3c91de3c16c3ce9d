/*
 * Shows only the user's unpaid orders, requested with iType 1, in a paged pull-to-refresh list.
 * The left button cancels an order and the right button opens payment. Loading and paging work
 * through request code 0: iPageIndex and total drive load-more, and failures roll back a page
 * increment. A cancel stores the order ID before the request. On success the row with that ID is
 * removed, and events are posted so the all-orders and cancelled lists reload. The list reloads
 * itself from page 1 when its own tag is posted.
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

public class OrderListPayFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OkHttpUtils.OkHttpListener,
		OrderAdapter.OnClickOrderListener {
	@BindView(R.id.orderList)
	ListView orderList;
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;
	Unbinder unbinder;
	private View view;
	private OrderAdapter adapter;
	private List<OrderEntity> allList = new ArrayList<>();
	private OkHttpUtils okHttpUtils;
	private int iPageIndex = 1;
	private int total;
	private int iAction;
	/**
	 * ID of the order last sent for cancelling. success matches rows against it instead of relying
	 * on a stored index.
	 */
	private String sCancelOrderId;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Reuses the view kept from an earlier onCreateView and only redoes the binding and the
		// EventBus registration that onDestroyView undid.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_order_list, container, false);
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
		okHttpUtils = new OkHttpUtils(this, getActivity());
		// The first load shows the loading dialog; later loads use the refresh indicators.
		getOrders(true, iPageIndex); // 获取未付款的订单
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			unbinder.unbind();
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Page 1 makes success clear the list and read a new total.
		iPageIndex = 1;
		getOrders(false, iPageIndex);
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// Requests the next page. A failure in success or error steps the index back.
		iPageIndex ++;
		getOrders(false, iPageIndex);
	}

	/**
	 * Posted by the all-orders list after it cancels an order, so this list drops the order when
	 * it reloads.
	 */
	@Subscriber(tag = "SUBSCRIBER_REFRESH_PAY_ORDER_LIST")
	void onRefreshData(Object event) {
		iPageIndex = 1;
		getOrders(false, iPageIndex);
	}

	@Override
	public void leftAction(int iAction) {  //left = 取消
		// The index is kept because the confirm button reads it later. success() removes the
		// cancelled row by its order ID.
		this.iAction = iAction;
		// Only state 1 rows react, and the order is cancelled only after the user confirms.
		if (allList.get(iAction).iState == 1) {
			new AlertDialog(getActivity()).builder()
					.setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					}).setPositiveButton("确认", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the field so the confirm button acts on the row from the latest click.
					cancelOrder(allList.get(OrderListPayFragment.this.iAction).ID);
				}
			}).setMsg("\n是否取消该订单？\n").show();
		}


	}

	@Override
	public void rightAction(int iAction) { //right = 付款
		this.iAction = iAction;
		if (allList.get(iAction).iState == 1) {
			// Payment is identified by order number, not by ID.
			startActivity(new Intent(getActivity(), PayActivity.class).putExtra("sOrderNo", allList.get(this.iAction).sOrderNo));
		}

	}


	/**
	 * 获取该用户未付款的订单
	 */
	private void getOrders(boolean isShowLoading, int iPageIndex) {
		try {
			if (isShowLoading) {
				showLoading();
			}
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
			jsonObject.put("iType", 1);
			jsonObject.put("iPageIndex", iPageIndex);
			okHttpUtils.okHttpPostAction(0, "app.GetOrders", jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			refresh.finishRefresh();
			refresh.finishLoadMore();
		}
	}

	/**
	 * 取消订单
	 */
	private void cancelOrder(String uOrderId) {
		try {
			showLoading();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uOrderId", uOrderId);
			// Saved before sending so that success can find the row by ID once the reply arrives.
			sCancelOrderId = uOrderId;
			okHttpUtils.okHttpPostAction(1, "app.CancelOrder", jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void success(int requestCode, String response) {
		try {
			dismissLoading();
			refresh.finishRefresh();
			refresh.finishLoadMore();
			JSONObject jsonObject = new JSONObject(response);
			boolean res = jsonObject.getBoolean("success");
			if (!res) {
				// A rejected page request undoes the load-more increment and leaves page 1 as it
				// is.
				if (requestCode == 0 && iPageIndex > 1) {
					iPageIndex--;
				}
				showToast(jsonObject.getString("message"));
				return;
			}
			switch (requestCode) {
				case 0: // 订单列表
					// Only page 1 resets the list and total; later pages are appended.
					if (iPageIndex == 1) {
						allList.clear();
						total = jsonObject.getJSONObject("data").getInt("total");
					}
					JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("rows");
					for (int i = 0; i < jsonArray.length(); i++) {
						OrderEntity orderEntity = UtilJSONHelper.getSingleBean(jsonArray.getString(i), OrderEntity.class);
						List<GoodsEntity> goodsEntitys = new ArrayList<>();
						JSONArray dataGoodsArray = jsonArray.getJSONObject(i).getJSONArray("OrderGoods");
						for (int j = 0; j < dataGoodsArray.length(); j++) {
							GoodsEntity goodsEntity = UtilJSONHelper.getSingleBean(dataGoodsArray.getString(j), GoodsEntity.class);
							goodsEntitys.add(goodsEntity);
						}
						orderEntity.goodsEntities = goodsEntitys;
						allList.add(orderEntity);
					}
					 adapter.notifyDataSetChanged();
					// Load-more stays enabled until the list size equals the server's total.
					if (allList.size() == total) {
						refresh.setEnableLoadMore(false);
					} else {
						refresh.setEnableLoadMore(true);
					}
					break;
				case 1: // 取消订单
					// Removes the first row whose ID matches. If no row matches, the list is left
					// as it is.
					for (int i = 0; i < allList.size(); i++) {
						if (sCancelOrderId != null && sCancelOrderId.equals(allList.get(i).ID)) {
							allList.remove(i);
							break;
						}
					}
					adapter.notifyDataSetChanged();
					showToast(jsonObject.getString("message"));
					// The all-orders and cancelled lists reload, so the order's new state shows
					// there.
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ALL_ORDER_LIST");
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CANCEL_ORDER_LIST");
					break;
			}

		} catch (Exception e) {
		} finally {
			refresh.finishRefresh();
			refresh.finishLoadMore();
		}
	}

	@Override
	public void error(int requestCode, String error) {
		dismissLoading();
		// Rolls back a failed load-more so that retrying asks for the same page.
		if (requestCode == 0 && iPageIndex > 1) {
			iPageIndex--;
		}
		refresh.finishLoadMore();
		refresh.finishRefresh();
		showToast(error);
	}

}
