/*
 * Shows one order's details, fetched by the id passed in the launching intent, and offers actions
 * whose meaning depends on the order's state code. inintView sets up the goods adapter and starts
 * the detail request. Every request goes through okHttpUtils with a request code (0 detail, 1
 * cancel, 2 complete, 3 delete), and success uses that code to pick its handling. A detail
 * response fills allList and orderDetailEntity, then openAction rebuilds the visible goods and
 * setValues fills the texts and visibilities. Cancel and complete reload the detail and post
 * refresh tags for the order lists, while delete posts tags and closes the screen.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.OrderDetialGoodsAdapter;
import com.ixsario.nqc.entity.CommentEntity;
import com.ixsario.nqc.entity.OrderDetailEntity;
import com.ixsario.nqc.entity.OrderDetailGoodsEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.AlertDialog;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.ListInScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements OkHttpListener so the success and error callbacks of every request made here arrive
 * in this class, told apart only by the request code.
 */
public class OrderActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.sendType)
    TextView sendType;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.goodsList)
    ListInScrollView goodsList;
    @BindView(R.id.tvMoreAction)
    TextView tvMoreAction;
    @BindView(R.id.tvGoodsMoney)
    TextView tvGoodsMoney;
    @BindView(R.id.tvPieSongMoney)
    TextView tvPieSongMoney;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;
    @BindView(R.id.tvXiaDanTime)
    TextView tvXiaDanTime;
    @BindView(R.id.tvFuKuanTime)
    TextView tvFuKuanTime;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.tvFaHuoTime)
    TextView tvFaHuoTime;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.tvWanChengTime)
    TextView tvWanChengTime;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.tvCancelTime)
    TextView tvCancelTime;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.btnLeftAction)
    Button btnLeftAction;
    @BindView(R.id.btnRighttAction)
    Button btnRighttAction;

    private OkHttpUtils okHttpUtils;

    private OrderDetialGoodsAdapter adapter;

    /**
     * Order id from the intent extra, reused for every reload; cancel, complete and delete send
     * orderDetailEntity.ID instead.
     */
    private String uOrderId;

    /**
     * Set only by a successful code-0 response; onViewClicked reads its iState and ID directly, so
     * the bottom buttons depend on it having loaded.
     */
    private OrderDetailEntity orderDetailEntity;
    /**
     * allList holds every goods line from the last detail response; goodsEntities is the list the
     * adapter was built on, so openAction must refill this same instance rather than replace it.
     */
    private List<OrderDetailGoodsEntity> allList = new ArrayList<>(), goodsEntities = new ArrayList<>();

    /**
     * Icons drawn under tvMoreAction: drawableOpen while collapsed, drawableClose while expanded.
     */
    private Drawable drawableOpen, drawableClose;

    /**
     * Expanded or collapsed state of the goods list; success passes it back into openAction, so a
     * reload keeps the current state.
     */
    private boolean isOpen = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("订单详情");
        setTitleBar(R.color.d51f28);

        uOrderId = getIntent().getStringExtra("uOrderId");

        drawableOpen = getResources().getDrawable(R.mipmap.down1);
        drawableClose = getResources().getDrawable(R.mipmap.up);
        // The adapter starts on the empty goodsEntities and shows rows only after openAction fills
        // it.
        adapter = new OrderDetialGoodsAdapter(this, goodsEntities);
        goodsList.setAdapter(adapter);

        // Must be created before getOrderDeatil, which posts through it.
        okHttpUtils = new OkHttpUtils(this, this);
        getOrderDeatil(uOrderId);
    }

    /**
     * One handler for four views; the two bottom buttons branch on iState, so each button's action
     * matches the label setValues gave it for that state.
     */
    @OnClick({R.id.backAction, R.id.btnLeftAction, R.id.btnRighttAction, R.id.tvMoreAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.btnLeftAction:
                // State 1 asks for confirmation and then cancels; state 3 opens logistics with the
                // order ID; other states do nothing.
                if (orderDetailEntity.iState == 1) {
                    new AlertDialog(this).builder()
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrder(orderDetailEntity.ID);
                                }
                            })
                            .setMsg("\n是否取消该订单？\n")
                            .show();

                } else if (orderDetailEntity.iState == 3) {
                    startActivity(new Intent(this, LogisticsActivity.class)
                            .putExtra("uOrderId", orderDetailEntity.ID));
                }
                break;
            case R.id.btnRighttAction:
                // State 1 opens payment by order number, state 3 confirms receipt after a dialog,
                // and state 5 deletes with no dialog.
                if (orderDetailEntity.iState == 1) {
                    startActivity(new Intent(this, PayActivity.class)
                            .putExtra("sOrderNo", orderDetailEntity.sOrderNo));
                } else if (orderDetailEntity.iState == 3) {
                    new AlertDialog(this).builder()
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    completeOrder(orderDetailEntity.ID);
                                }
                            })
                            .setMsg("\n是否确认收货？\n")
                            .show();
                } else if (orderDetailEntity.iState == 5) {
                    deleteOrder(orderDetailEntity.ID);
                }
                break;
            case R.id.tvMoreAction:
                // Flips the flag, then openAction redraws the goods and the toggle to match.
                isOpen = !isOpen;
                openAction(isOpen);
                break;
        }
    }

    /**
     * Reloads the details for the intent's order id when an event with this tag is posted.
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_ORDERDETAIL")
    void onRefresh(Object object) {
        getOrderDeatil(uOrderId);
    }

    /**
     * Copies orderDetailEntity into the views. Any exception inside ends the method silently, so
     * the views after the failing line keep their old values.
     */
    private void setValues() {
        try {
            if (orderDetailEntity == null) {
                return;
            }

            tvOrderNum.setText("订单编号：" + orderDetailEntity.sOrderNo);
            tvUserName.setText(orderDetailEntity.sConsignee);
            tvUserPhone.setText(orderDetailEntity.sTel);
            tvAddress.setText("收货地址：" + orderDetailEntity.sAddress);
            tvGoodsMoney.setText("¥" + StringUtils.doubleTwo(orderDetailEntity.dGoodsPrice));
            // The total goes through Html.fromHtml so its currency sign is drawn smaller than the
            // amount.
            tvTotalMoney.setText(Html.fromHtml("<small>¥ </small>" + StringUtils.doubleTwo(orderDetailEntity.dPrice)));
            // Dispatch type 1 shows the cash-on-delivery label; every other value shows the
            // online-payment label.
            sendType.setText(orderDetailEntity.iDispatchingType == 1 ? "配送到付" : "在线支付");

            if (orderDetailEntity.iDispatchingType == 2 && orderDetailEntity.iExpressPayType == 2) {
                tvPieSongMoney.setText("+¥" + StringUtils.doubleTwo(orderDetailEntity.dExpress));
            } else {
                tvPieSongMoney.setText("+¥" + StringUtils.doubleTwo(orderDetailEntity.dExpress));
            }

            tvRemarks.setText(StringUtils.isEmpty(orderDetailEntity.sRemark) ? "" : orderDetailEntity.sRemark);

            // The replace keeps the length, so cutting at the original length minus 3 drops the
            // last three characters; a time ending in ':45' loses its seconds. This field has no
            // empty check, so a null or shorter value throws here and ends setValues.
            tvXiaDanTime.setText(orderDetailEntity.dBookTime.replace("-", ".").substring(0, orderDetailEntity.dBookTime.length() - 3));

            // Later timestamps are written only when present; whether their rows show is decided
            // by the state switch below.
            if (!StringUtils.isEmpty(orderDetailEntity.dPayTime)) {
                tvFuKuanTime.setText(orderDetailEntity.dPayTime.replace("-", ".").substring(0, orderDetailEntity.dPayTime.length() - 3));
            }
            if (!StringUtils.isEmpty(orderDetailEntity.dSendTime)) {
                tvFaHuoTime.setText(orderDetailEntity.dSendTime.replace("-", ".").substring(0, orderDetailEntity.dSendTime.length() - 3));
            }
            if (!StringUtils.isEmpty(orderDetailEntity.dCompleteTime)) {
                tvWanChengTime.setText(orderDetailEntity.dCompleteTime.replace("-", ".").substring(0, orderDetailEntity.dCompleteTime.length() - 3));
            }
            if (!StringUtils.isEmpty(orderDetailEntity.dCancelTime)) {
                tvCancelTime.setText(orderDetailEntity.dCancelTime.replace("-", ".").substring(0, orderDetailEntity.dCancelTime.length() - 3));
            }

            // Each state shows the timestamp rows up to its stage (rl2, then rl3, then rl4, with
            // rl5 only for state 5) and sets the bottom bar. These rows are only ever made visible
            // here; codes outside 1 to 5 leave the state text and bar unchanged.
            switch (orderDetailEntity.iState) {
                case 1:
                    tvOrderState.setText("待付款");

                    llBottom.setVisibility(View.VISIBLE);
                    btnLeftAction.setText("取消订单");
                    btnRighttAction.setText("去支付");
                    break;
                case 2:
                    tvOrderState.setText("待发货");

                    llBottom.setVisibility(View.GONE);

                    rl2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvOrderState.setText("待收货");

                    llBottom.setVisibility(View.VISIBLE);
                    btnLeftAction.setText("查看物流");
                    btnRighttAction.setText("确认收货");

                    rl2.setVisibility(View.VISIBLE);
                    rl3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tvOrderState.setText("已完成");

                    llBottom.setVisibility(View.GONE);

                    rl2.setVisibility(View.VISIBLE);
                    rl3.setVisibility(View.VISIBLE);
                    rl4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    tvOrderState.setText("已取消");

                    // Only the right button stays for cancelled orders, relabelled for deletion,
                    // which onViewClicked maps to deleteOrder.
                    rl5.setVisibility(View.VISIBLE);

                    llBottom.setVisibility(View.VISIBLE);
                    btnRighttAction.setText("删除订单");
                    btnLeftAction.setVisibility(View.GONE);
                    break;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds goodsEntities from allList and updates the toggle's label and icon. The toggle
     * shows only with more than two goods. With 5 goods, collapsed shows items 0 and 1 and
     * expanded shows all 5. With 1 good the addAll branch runs. With exactly 2 the else branch
     * runs and still shows both.
     */
    private void openAction(boolean isOpen) {
        goodsEntities.clear();
        if (isOpen) {
            tvMoreAction.setText("收起");
            tvMoreAction.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableClose);
        } else {
            tvMoreAction.setText("展开更多");
            tvMoreAction.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableOpen);
        }

        if (allList.size() > 2) {
            tvMoreAction.setVisibility(View.VISIBLE);
        } else {
            tvMoreAction.setVisibility(View.GONE);
        }

        // Collapsed: show only the first two goods
        if (isOpen || allList.size() < 2) {
            goodsEntities.addAll(allList);
        } else {
            goodsEntities.add(allList.get(0));
            goodsEntities.add(allList.get(1));
        }
        // Needed because the adapter reads goodsEntities directly; without it the list keeps
        // drawing the old rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts request code 0. The loading indicator shown here is hidden in success or error, or
     * right away if building the request throws.
     */
    private void getOrderDeatil(String uOrderId) {
        try {
            showLoading();

            JSONObject object = new JSONObject();
            object.put("uOrderId", uOrderId);

            okHttpUtils.okHttpPostAction(0, "app.GetOrderDeatil", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Request code 1; a true success flag reloads the details and posts refresh tags to the all,
     * pay and cancel lists.
     */
    private void cancelOrder(String uOrderId) {
        try {
            showLoading();

            JSONObject object = new JSONObject();
            object.put("uOrderId", uOrderId);

            okHttpUtils.okHttpPostAction(1, "app.CancelOrder", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 2; a true success flag reloads the details and refreshes the all, complete,
     * collect and send lists.
     */
    private void completeOrder(String uOrderId) {
        try {
            showLoading();

            JSONObject object = new JSONObject();
            object.put("uOrderId", uOrderId);

            okHttpUtils.okHttpPostAction(2, "app.CompleteOrder", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 3; a true success flag refreshes the all and cancel lists and closes this
     * screen.
     */
    private void deleteOrder(String uOrderId) {
        try {
            showLoading();

            JSONObject object = new JSONObject();
            object.put("uOrderId", uOrderId);

            okHttpUtils.okHttpPostAction(3, "app.DeleteOrder", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides loading first, then acts only when the response's success flag is true and otherwise
     * toasts its message. A parse error is printed, and the screen keeps what it showed before.
     */
    @Override
    public void success(int requestCode, String result) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(result);
            boolean success = object.getBoolean("success");
            if (success) {
                JSONArray jsonArray = null;
                switch (requestCode) {
                    case 0:
                        // Cleared first so a reload replaces the goods instead of appending to
                        // them.
                        allList.clear();
                        orderDetailEntity = UtilJSONHelper.getSingleBean(object.getString("data"), OrderDetailEntity.class);
                        // The same data object is read twice, once as the order entity and once
                        // for its OrderGoods array.
                        jsonArray = object.getJSONObject("data").getJSONArray("OrderGoods");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            OrderDetailGoodsEntity entity = UtilJSONHelper.getSingleBean(jsonArray.getString(i), OrderDetailGoodsEntity.class);
                            // Each goods line is given the order's state and its own parsed
                            // Comment object.
                            entity.iState = orderDetailEntity.iState;
                            entity.entity = UtilJSONHelper.getSingleBean(jsonArray.getJSONObject(i).getString("Comment"), CommentEntity.class);
                            allList.add(entity);
                        }

                        // Must run after allList is filled, because openAction copies from it.
                        openAction(isOpen);

                        setValues();
                        break;
                    case 1:
                        // Reloads so the screen shows the new state, then tells the affected order
                        // lists to refresh.
                        getOrderDeatil(uOrderId);

                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ALL_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_PAY_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CANCEL_ORDER_LIST");
                        break;
                    case 2:
                        getOrderDeatil(uOrderId);

                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ALL_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_COMPLETE_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_COLLECT_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_SEND_ORDER_LIST");
                        break;
                    case 3:
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_ALL_ORDER_LIST");
                        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_CANCEL_ORDER_LIST");

                        // The order is gone, so the screen closes instead of reloading.
                        finish();
                        break;
                }
            } else {
                showToast(object.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failed request, whatever its code, hides loading and toasts the error text.
     */
    @Override
    public void error(int requestCode, String error) {
        dismissLoading();
        showToast(error);
    }
}
