/*
 * Shows the details of one redeemed order whose code arrives as the "param" Intent extra. onCreate
 * binds the views, and inintView sets up the banner and goods list adapters and the scroll-driven
 * title bar. getData then posts a request with that code, and the reply comes back through the
 * success or error methods of OkHttpListener. success reads data.order, data.goodsInfo and
 * data.member into the text views, the banner image list and the goods list. It closes the screen
 * when the server reports failure or the reply cannot be parsed. inintView must run before getData
 * because it is what creates okHttpUtils.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.GoodsImgAdapter;
import com.ixsario.nqc.adapter.ORCOrderAdapter;
import com.ixsario.nqc.entity.GoodsEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.utils.Utils;
import com.ixsario.nqc.weight.NestedListView;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ORCOrderDetailsActy extends BaseActivity implements OkHttpUtils.OkHttpListener {
    @BindView(R.id.ivBack)
    ImageView       ivBack;
    @BindView(R.id.mRollPagerView)
    RollPagerView mRollPagerView;
    @BindView(R.id.goodsName)
    TextView      goodsName;
    @BindView(R.id.lisvGoods)
    NestedListView lisvGoods;
    @BindView(R.id.tvOrderNumber)
    TextView       tvOrderNumber;
    @BindView(R.id.tvUserName)
    TextView       tvUserName;
    @BindView(R.id.tvUserType)
    TextView       tvUserType;
    @BindView(R.id.tvUserCode)
    TextView       tvUserCode;
    @BindView(R.id.tvGoodsMoney)
    TextView       tvGoodsMoney;
    @BindView(R.id.tvDeliveryFee)
    TextView       tvDeliveryFee;
    @BindView(R.id.tvTotalMoney)
    TextView       tvTotalMoney;
    @BindView(R.id.tvOrderTime)
    TextView       tvOrderTime;
    @BindView(R.id.tvPaymentTime)
    TextView       tvPaymentTime;
    @BindView(R.id.tvDeliveryTime)
    TextView       tvDeliveryTime;
    @BindView(R.id.tvCompletionTime)
    TextView       tvCompletionTime;
    @BindView(R.id.rlCompletion)
    RelativeLayout rlCompletion;
    @BindView(R.id.nsView)
    NestedScrollView nsView;
    @BindView(R.id.titleBar)
    RelativeLayout   titleBar;

    private OkHttpUtils     okHttpUtils;
    private String          param;
    private GoodsImgAdapter goodsImgAdapter;
    /**
     * Banner image list handed to goodsImgAdapter; success always leaves it with the single goods
     * picture.
     */
    private List<String>      allList      = new ArrayList<>();
    private ORCOrderAdapter adapter;
    /**
     * Rows for lisvGoods, rebuilt from order.OrderGoods on each successful reply.
     */
    private List<GoodsEntity> goodsEntities = new ArrayList<>();

    /**
     * True while the title bar is hidden; it makes the fade-in start once per crossing of the
     * banner edge instead of on every scroll event.
     */
    private boolean isHide = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_orc_order_details);
        ButterKnife.bind(this);
        // Passed unchanged to getData as sCode.
        param = getIntent().getStringExtra("param");
        inintView();
        getData(param);
    }

    private void inintView() {
        //商品图片轮滑
        mRollPagerView.setPlayDelay(4000);
        // Uses the first element of AppUtils.getScreenHW. The banner height is set to 21/28 of it
        // with integer division, e.g. 1080 gives 1080 * 21 / 28 = 810 px.
        int h = AppUtils.getScreenHW(this)[0];
        // The cast requires the banner's parent to be a LinearLayout, or it throws
        // ClassCastException. The params object is changed in place before the first layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRollPagerView.getLayoutParams();
        layoutParams.height = h * 21 / 28;
        goodsImgAdapter = new GoodsImgAdapter(allList, this);
        mRollPagerView.setAdapter(goodsImgAdapter);
        adapter = new ORCOrderAdapter(this, goodsEntities);
        lisvGoods.setAdapter(adapter);
        nsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. Once the banner has scrolled fully out of
                // view, the floating back icon gives way to the title bar, which fades in over 500
                // ms only on the first event past the edge.
                if (i1 >= mRollPagerView.getHeight()){
                    ivBack.setVisibility(View.GONE);
                    if (isHide){
                        titleBar.setVisibility(View.VISIBLE);
                        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
                        alphaAnimation.setDuration(500);
                        titleBar.startAnimation(alphaAnimation);
                        isHide = false;
                    }
                }else {
                    // Scrolling back above the edge hides the bar at once without animation and
                    // re-arms isHide for the next fade.
                    titleBar.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                    isHide = true;
                }
            }
        });
        okHttpUtils = new OkHttpUtils(this, this);
    }

    /**
     * Both the title bar's back action and the floating ivBack icon close the screen.
     */
    @OnClick({R.id.backAction, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * 获取订单兑换订单详情
     */
    private void getData(String code) {
        try {
            if (!StringUtils.isLogin(this)) {
                return;
            }
            showLoading();
            JSONObject object = new JSONObject();
            object.put("sCode", code);
            object.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(0, "app.GetOrderQrCode", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int type, String data) {
        // type is not checked because this screen sends only request type 0.
        try {
            dismissLoading();
            JSONObject object = new JSONObject(data);
            // A success flag of false closes the screen and shows the server's message as a toast.
            if (!object.getBoolean("success")) {
                finish();
                showToast(object.getString("message"));
                return;
            }
            // Any missing key or wrong type in the get calls below throws JSONException, which the
            // catch at the end turns into an error toast and finish().
            JSONObject jsonObject = object.getJSONObject("data");
            JSONObject orderObject = jsonObject.getJSONObject("order");
            JSONObject goodsInfoObject = jsonObject.getJSONObject("goodsInfo");
            //商品
            allList.clear();
            allList.add(goodsInfoObject.getString("sPicture"));
            // allList was cleared just before the picture was added, so a repeated reply replaces
            // the banner image instead of adding to it.
            goodsImgAdapter.notifyDataSetChanged();
            //商品名称
            goodsName.setText(goodsInfoObject.getString("sGoodsName"));
            JSONObject memberObject = jsonObject.getJSONObject("member");
            //订单编号
            tvOrderNumber.setText(orderObject.getString("sOrderNo"));
            //会员姓名
            tvUserName.setText(memberObject.getString("sName"));
            //会员等级
            tvUserType.setText(Utils.getGrade(memberObject.getInt("iGrade")));
            //会员编号
            tvUserCode.setText(memberObject.getString("sCode"));
            //商品金额
            tvGoodsMoney.setText("¥" + StringUtils.doubleTwo(orderObject.getDouble("dGoodsPrice")));
            //运费
            tvDeliveryFee.setText("+¥" + StringUtils.doubleTwo(orderObject.getDouble("dExpress")));
            //订单总额
            tvTotalMoney.setText("¥" + StringUtils.doubleTwo(orderObject.getDouble("dPrice")));
            //订单时间
            String orderTime = orderObject.getString("dBookTime").replace("-", ".");
            // Dashes become dots and everything from the last colon on is cut, so a value shaped
            // "YYYY-MM-DD hh:mm:ss" shows as "YYYY.MM.DD hh:mm". With no colon, lastIndexOf gives
            // -1 and substring throws, which ends in the catch below.
            orderTime = orderTime.substring(0, orderTime.lastIndexOf(":"));
            tvOrderTime.setText(orderTime);
            //支付时间
            String paymentTime = orderObject.getString("dPayTime").replace("-", ".");
            // Same trimming as the order time.
            paymentTime = paymentTime.substring(0, paymentTime.lastIndexOf(":"));
            tvPaymentTime.setText(paymentTime);
            //发货时间
            String deliveryTime = orderObject.getString("dSendTime").replace("-", ".");
            // Same trimming as the order time.
            deliveryTime = deliveryTime.substring(0, deliveryTime.lastIndexOf(":"));
            tvDeliveryTime.setText(deliveryTime);
            //完成时间
            if (orderObject.getInt("iState") != 4) {
                // Only iState 4 shows the completion row and reads dCompleteTime. For any other
                // state the row is hidden, its text is cleared and dCompleteTime is never read.
                rlCompletion.setVisibility(View.GONE);
                tvCompletionTime.setText("");
            } else {
                rlCompletion.setVisibility(View.VISIBLE);
                String completionTime = orderObject.getString("dCompleteTime").replace("-", ".");
                completionTime = completionTime.substring(0, completionTime.lastIndexOf(":"));
                tvCompletionTime.setText(completionTime);
            }
            //兑换商品
            goodsEntities.clear();
            // Each array element is read back as a JSON string and mapped to a GoodsEntity.
            // goodsEntities was cleared just before, so the rows are replaced, not appended.
            JSONArray jsonArray = orderObject.getJSONArray("OrderGoods");
            for (int i = 0; i < jsonArray.length(); i++) {
                GoodsEntity goodsEntity = UtilJSONHelper.getSingleBean(jsonArray.getString(i), GoodsEntity.class);
                goodsEntities.add(goodsEntity);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("数据解析出错了，请联系管理员");
            finish();
        }
    }

    /**
     * On a transport failure the loading indicator is hidden and the message shown, but unlike a
     * failed reply the screen stays open.
     */
    @Override
    public void error(int type, String error) {
        dismissLoading();
        showToast(error);
    }
}
