/*
 * Shows the user's orders of every state in a paged, pull-to-refresh list and carries out the
 * per-order actions that the adapter reports through leftAction and rightAction. Each server call
 * goes through okHttpUtils with a request code: 0 loads the list, 1 cancels, 2 completes and 3
 * deletes. success and error branch on that code. Paging state lives in iPageIndex and total, and
 * the clicked row index lives in iAction. allList is handed to the adapter, so it is changed in
 * place and each change is followed by notifyDataSetChanged. After a state change it posts tagged
 * EventBus events so the other order lists reload, and it reloads itself when its own tag is
 * posted.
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
import com.ixsario.nqc.ui.LogisticsActivity;
import com.ixsario.nqc.ui.OrderActivity;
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

public class OrderListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OkHttpUtils.OkHttpListener,
		OrderAdapter.OnClickOrderListener {
	@BindView(R.id.orderList)
	ListView orderList;
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;
	Unbinder unbinder;
	private View view;
	private OrderAdapter adapter;
	/**
	 * Passed to the adapter in inintView and only ever cleared, appended to or removed from here,
	 * never reassigned.
	 */
	private List<OrderEntity> allList = new ArrayList<>();
	private OkHttpUtils okHttpUtils;
	/**
	 * The 1-based page last requested. onLoadMore increments it before sending, and a failed list
	 * request steps it back, so it ends on the last page that loaded.
	 */
	private int iPageIndex = 1;
	/**
	 * Row count the server reports with page 1. Load-more turns off once allList reaches it, and a
	 * delete lowers it by one.
	 */
	private int total;
	/**
	 * Row index of the latest button click. Dialog buttons and success read it after the click
	 * handler has returned.
	 */
	private int iAction;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view survives onDestroyView and is reused when the view is recreated. Only the
		// binding and the EventBus registration are redone, because onDestroyView undoes both, and
		// no new load is started.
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
		// Only this first load shows the loading dialog; refreshes rely on the refresh header
		// instead.
		getOrders(true, iPageIndex); //获取全部订单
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
		// Going back to page 1 makes success clear allList and read a fresh total before it adds
		// rows.
		iPageIndex = 1;
		getOrders(false, iPageIndex);
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// Example: with pages 1 and 2 loaded this requests page 3, and if that fails, success or
		// error sets the index back to 2.
		iPageIndex ++;
		getOrders(false, iPageIndex);
	}

	/**
	 * Posted by the unpaid-orders list after a cancel. It reloads from page 1 without the loading
	 * dialog.
	 */
	@Subscriber(tag = "SUBSCRIBER_REFRESH_ALL_ORDER_LIST")
	void onRefreshData(Object event) {
		iPageIndex = 1;
		getOrders(false, iPageIndex);
	}

	@Override
	public void leftAction(int iAction) {
		this.iAction = iAction;
		// The left button depends on iState: 1 asks to cancel, 3 opens logistics for the order ID,
		// and any other state does nothing.
		switch (allList.get(iAction).iState) {
			case 1: // 未付款left = 取消
				new AlertDialog(getActivity()).builder()
						.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						}).setPositiveButton("确认", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the field rather than the parameter, so it acts on the row stored
						// by the latest click.
						cancelOrder(allList.get(OrderListFragment.this.iAction).ID);
					}
				}).setMsg("\n是否取消该订单？\n").show();
				break;
			case 3://已发货left = 物流
				startActivity(new Intent(getActivity(), LogisticsActivity.class).putExtra("uOrderId", allList.get(iAction).ID));
				break;

			default:
				break;
		}
	}

	@Override
	public void rightAction(int iAction) {
		this.iAction = iAction;
		// The right button depends on iState: 1 pays by order number, 3 confirms receipt, 4 opens
		// the order screen by ID, 5 deletes, and any other state does nothing.
		switch (allList.get(iAction).iState) {
			case 1: // 未付款right = 付款
				startActivity(new Intent(getActivity(), PayActivity.class).putExtra("sOrderNo", allList.get(this.iAction).sOrderNo));
				break;
			case 4:
				startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("uOrderId", allList.get(iAction).ID));
				break;
			case 5: //right = 删除
				new AlertDialog(getActivity()).builder().setMsg("\n确认删除该订单？\n").setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).setPositiveButton("继续", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteOrder(allList.get(OrderListFragment.this.iAction).ID);
					}
				}).show();
				break;
			case 3: //right = 确认收货
				new AlertDialog(getActivity()).builder().setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).setPositiveButton("确认", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						completeOrder(allList.get(OrderListFragment.this.iAction).ID);
					}
				}).setMsg("\n是否确认收货？\n").show();
				break;
			default:
				break;
		}
	}


	/**
	 * 获取该用户的所有订单
	 */
	private void getOrders(boolean isShowLoading, int iPageIndex) {
		// If building or sending the request throws, the indicators are stopped here so
		// pull-to-refresh and load-more do not keep spinning.
		try {
			if (isShowLoading) {
				showLoading();
			}
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
			jsonObject.put("iType", 0); //0:全部
			jsonObject.put("iPageIndex", iPageIndex);
			// Request code 0 sends the response to the list branch of success.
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
			// Request code 1 sends the response to the cancel branch of success.
			okHttpUtils.okHttpPostAction(1, "app.CancelOrder", jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 完成订单
	 */
	private void completeOrder(String uOrderId) {
		try {
			showLoading();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uOrderId", uOrderId);
			// Request code 2 sends the response to the complete branch of success.
			okHttpUtils.okHttpPostAction(2, "app.CompleteOrder", jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除订单
	 */
	private void deleteOrder(String uOrderId) {
		try {
			showLoading();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uOrderId", uOrderId);
			// Request code 3 sends the response to the delete branch of success.
			okHttpUtils.okHttpPostAction(3, "app.DeleteOrder", jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void success(int requestCode, String response) {
		try {
			// Indicators are stopped before parsing, so they close even when the server reports
			// failure; the finally block stops them again.
			dismissLoading();
			refresh.finishRefresh();
			refresh.finishLoadMore();
			JSONObject jsonObject = new JSONObject(response);
			boolean res = jsonObject.getBoolean("success");
			if (!res) {
				// A rejected page request undoes the increment from onLoadMore. Page 1 is never
				// stepped below 1.
				if (requestCode == 0 && iPageIndex > 1) {
					iPageIndex--;
				}
				showToast(jsonObject.getString("message"));
				return;
			}
			switch (requestCode) {
				case 0: // 订单列表
					// Only page 1 clears the list and reads total; later pages are appended.
					if (iPageIndex == 1) {
						allList.clear();
						total = jsonObject.getJSONObject("data").getInt("total");
					}
					JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("rows");
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each row is mapped to an OrderEntity from its JSON text, and then its
						// OrderGoods array is mapped item by item and attached.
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
					// Example: if total is 25, load-more stays on while the list holds 10 or 20
					// rows and turns off at 25.
					if (allList.size() == total) {
						refresh.setEnableLoadMore(false);
					} else {
						refresh.setEnableLoadMore(true);
					}
					break;
				case 1: // 取消订单
					// A cancelled order stays in the list as state 5, whose right button deletes
					// it. The cancelled and unpaid lists are then told to reload.
					allList.get(iAction).iState = 5;
					adapter.notifyDataSetChanged();
					showToast(jsonObject.getString("message"));
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CANCEL_ORDER_LIST");
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_PAY_ORDER_LIST");
					break;
				case 2:// 完成订单
					// A completed order becomes state 4, and the shipped, completed and collected
					// lists are told to reload.
					allList.get(iAction).iState = 4;
					adapter.notifyDataSetChanged();
					showToast(jsonObject.getString("message"));
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_SEND_ORDER_LIST");
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_COMPLETE_ORDER_LIST");
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_COLLECT_ORDER_LIST");
					break;
				case 3:// 删除订单
					EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CANCEL_ORDER_LIST");
					// Lowering total along with removing the row keeps the size-versus-total
					// comparison in step.
					allList.remove(iAction);
					total--;
					adapter.notifyDataSetChanged();
					// Later pages shift up by one on the server, so while any remain the list
					// reloads from page 1; otherwise one order would be skipped.
					if (allList.size() < total) {
						iPageIndex = 1;
						getOrders(false, iPageIndex);
					}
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
		// Same page rollback as a rejected response, so the next load-more asks for the same page
		// again.
		if (requestCode == 0 && iPageIndex > 1) {
			iPageIndex--;
		}
		dismissLoading();
		refresh.finishLoadMore();
		refresh.finishRefresh();
		showToast(error);
	}

}
