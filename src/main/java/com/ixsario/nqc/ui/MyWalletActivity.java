/*
 * Shows the signed-in user's wallet totals and five tabs of detail lists, and starts the recharge
 * and withdrawal flows. Every server call goes through one OkHttpUtils instance, and each reply
 * comes back to success or error with a request code: 0 is wallet totals, 1 is draw-password
 * check, 2 is member info and 3 is the withdrawal-day check. The member reply fills userEntity,
 * which the recharge and withdrawal clicks then check. Two TitleLayout bars share currenct, and
 * the second bar is shown once the page scrolls past the header. Pull-to-refresh and load-more are
 * sent to the current tab's fragment as EventBus posts.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.BankEntity;
import com.ixsario.nqc.entity.UserEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.fragment.BaseFragment;
import com.ixsario.nqc.ui.fragment.DetailsTabFactory;
import com.ixsario.nqc.utils.MD5Utils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.AlertDialog;
import com.ixsario.nqc.weight.ObservableScrollView;
import com.ixsario.nqc.weight.PrintPwdDialog;
import com.ixsario.nqc.weight.ScrollViewListener;
import com.example.weight.movetitlebar.TitleLayout;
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

/**
 * Listens for the password dialog, HTTP replies, refresh and load-more gestures and scroll
 * changes, all handled on this one activity.
 */
public class MyWalletActivity extends BaseActivity implements PrintPwdDialog.OnClickPassPwdListener, OkHttpUtils.OkHttpListener, OnLoadMoreListener, OnRefreshListener, ScrollViewListener {

    private OkHttpUtils okHttpUtils;

    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.balanceMoney)
    TextView balanceMoney;

    //当前显示的Fragment
    private BaseFragment currentTab;
    //管理器
    private DetailsTabFactory factory;

    @BindView(R.id.mTitleLayout)
    TitleLayout mTitleLayout;
    /**
     * Index of the selected tab, 0 to 4. It starts at 0 to match the fragment created in
     * inintView, and it picks the EventBus tag in onLoadMore and onRefresh.
     */
    int currenct = 0;//当前项

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    //标题栏
    @BindView(R.id.mTitleLayout1)
    TitleLayout mTitleLayout1;

    /**
     * Stays 0 until the window first gains focus, so before that any positive scroll shows the
     * second title bar.
     */
    private int iHeight = 0;//头部的高度

    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;

    @BindView(R.id.ll)
    View topView;

    /**
     * Null until the first GetMember reply succeeds. Each later reply replaces it.
     */
    private UserEntity userEntity;

    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.llTotalMoney)
    LinearLayout llTotalMoney;

    @BindView(R.id.llDongJieMoney)
    LinearLayout llDongJieMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        inintView();
    }
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.llTop)
    LinearLayout llTop;//头部的view
    private void inintView() {
        titleName.setText("我的钱包");
        setTitleBar(R.color.d51f28);

        //如果是老版本，总收入和冻结金额不显示
        if (StringUtils.getIsOld(this)){
            llTotalMoney.setVisibility(View.GONE);
            llDongJieMoney.setVisibility(View.GONE);
        }else{
            llTotalMoney.setVisibility(View.VISIBLE);
            llDongJieMoney.setVisibility(View.VISIBLE);
        }

        scrollView.setScrollViewListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));

        okHttpUtils = new OkHttpUtils(MyWalletActivity.this,MyWalletActivity.this);
        factory = new DetailsTabFactory(R.id.mFrameLayout, this);
        // The factory gets the outgoing tab (null here on first use) and returns the one now
        // shown.
        currentTab = factory.getInstanceByIndex(0, currentTab);

        mTitleLayout.addTitles(new String[]{"收入明细","余额明细","提现明细","充值明细","名下冻结金额明细"});
        mTitleLayout.setListener(new TitleLayout.OnMoveTitleBarClickListener() {
            @Override
            public void onMoveTitleBarClick(int index) {
                // A click on the tab that is already selected does nothing, so the fragment is not
                // swapped again.
                if (currenct==index){return;}
                currenct = index;
                // Both bars are updated so the header bar and the second bar always show the same
                // selection.
                mTitleLayout.setCurrentTitle(index);
                mTitleLayout1.setCurrentTitle(index);
                currentTab = factory.getInstanceByIndex(index, currentTab);

                //折叠和展开
                if (index==0||index==1){
                    llTitle.setVisibility(View.VISIBLE);
                }else{
                    llTitle.setVisibility(View.GONE);
                }
            }
        });

        mTitleLayout1.addTitles(new String[]{"收入明细","余额明细","提现明细","充值明细","名下冻结金额明细"});
        // Same handler as the first bar. This is the second bar that onScrollChanged shows once
        // the header is scrolled off.
        mTitleLayout1.setListener(new TitleLayout.OnMoveTitleBarClickListener() {
            @Override
            public void onMoveTitleBarClick(int index) {
                if (currenct==index){return;}
                currenct = index;
                mTitleLayout.setCurrentTitle(index);
                mTitleLayout1.setCurrentTitle(index);
                currentTab = factory.getInstanceByIndex(index, currentTab);
                //折叠和展开
                if (index==0||index==1){
                    llTitle.setVisibility(View.VISIBLE);
                }else{
                    llTitle.setVisibility(View.GONE);
                }
            }
        });

        // Both requests go out together, and their replies may arrive in either order. Each is
        // told apart in success by its request code.
        getWallet();//获取钱包信息
        getMember(StringUtils.getUserId(this));//获取用户信息
    }

    @BindView(R.id.tvYiTiXianMoney)
    TextView tvYiTiXianMoney;
    @BindView(R.id.tvChongZhiMoney)
    TextView tvChongZhiMoney;
    @BindView(R.id.tvZhiDaoMoney)
    TextView tvZhiDaoMoney;

    @OnClick({R.id.backAction,R.id.btnTiXianAction,R.id.btnChognZhiAction,R.id.llDongJieMoney})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.backAction:
                finish();
                break;
            case R.id.llDongJieMoney:
                startActivity(new Intent(this,FrozenActivity.class));
                break;
            case R.id.btnChognZhiAction://充值
                //如果不是代理
                if (userEntity!=null&&userEntity.iGrade<3){
                    new AlertDialog(this).builder()
                            .setMsg("\n您还不是代理，暂时无法充值！\n")
                            .setPositiveButton("我要加盟", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MyWalletActivity.this,JoinExplainActivity.class));
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                    return;
                }
                startActivity(new Intent(MyWalletActivity.this,ChongZhiActivity.class));
                break;
            case R.id.btnTiXianAction://提现
                // Withdrawal clicks are ignored until the member reply has set userEntity.
                if (userEntity==null) return;
                // The combined case is checked first so that a user missing both gets one message
                // naming both. The two single checks below only run when one item is present.
                if (userEntity.bankEntities.size()==0&& StringUtils.isEmpty(userEntity.sDrawPassWord)){
                    showToast("请设置提现密码并填写提现账户");
                    startActivity(new Intent(this,UserInfoActivity.class));
                    return;
                }
                if (userEntity.bankEntities.size()==0){
                    showToast("请填写提现账户");
                    startActivity(new Intent(this,UserInfoActivity.class));
                    return;
                }
                if (StringUtils.isEmpty(userEntity.sDrawPassWord)){
                    showToast("请设置提现密码");
                    startActivity(new Intent(this,UserInfoActivity.class));
                    return;
                }
                // The GetCashDay reply decides between opening the apply screen and showing a
                // dialog.
                getCashDay();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes are only known after layout, so the header height is read on focus gain and read
        // again each time focus returns.
        if (hasFocus){
            iHeight = llTop.getHeight();
        }
    }

    /**************************刷新钱包数据*********************************/
    @Subscriber(tag = "SUBSCRIBER_REFRESH_MYWALLET_LOADMORE")
    void refreshData(Object obj){
        // Reloads only the wallet totals. The posted object is ignored.
        getWallet();
    }

    @Subscriber(tag = "SUBSCRIBER_REFRESH_MYWALLET_USERINFO")
    void refreshUserInfo(Object obj){
        getMember(StringUtils.getUserId(this));
    }

    /**************************停止刷新*********************************/
    @Subscriber(tag = "SUBSCRIBER_CLOASE_MYWALLET_LOADMORE")
    void claseLoadMore(Object obj){
        // Lets a fragment stop both refresh animations once its own load finishes. The null check
        // covers a call made after the views are unbound.
        if (refresh!=null){
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
    }


    /**
     * 上拉加载，更多数据
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The tag order here must match the title order given to both bars. true asks the tab's
        // fragment for more rows.
        switch (currenct){
            case 0:
                EventBus.getDefault().post(true,"IncomeDetailsFragment");//收入明细
                break;
            case 1:
                EventBus.getDefault().post(true,"BalanceDetailsFragment");//余额明细
                break;
            case 2:
                EventBus.getDefault().post(true,"TiXianDetailsFragment");//提现明细
                break;
            case 3:
                EventBus.getDefault().post(true,"RechargeFragment");//充值明细
                break;
            case 4:
                EventBus.getDefault().post(true,"FreezingAmountFragment");//冻结金额明细
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reloads the totals as well as the current tab. false, rather than true, tells
        // the fragment this is a refresh and not a load-more.
        getWallet();

        switch (currenct){
            case 0:
                EventBus.getDefault().post(false,"IncomeDetailsFragment");//收入明细
                break;
            case 1:
                EventBus.getDefault().post(false,"BalanceDetailsFragment");//余额明细
                break;
            case 2:
                EventBus.getDefault().post(false,"TiXianDetailsFragment");//提现明细
                break;
            case 3:
                EventBus.getDefault().post(false,"RechargeFragment");//充值明细
                break;
            case 4:
                EventBus.getDefault().post(false,"FreezingAmountFragment");//冻结金额明细
                break;
        }
    }

    /**********************************滚动控件*************************************/
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Example: with iHeight 600, y 601 shows the second bar and y 600 hides it.
        if (y>iHeight){
            mTitleLayout1.setVisibility(View.VISIBLE);
        }else{
            mTitleLayout1.setVisibility(View.GONE);
        }
    }

    @Override
    public void addPassWordComfirm(String passWord) {
        // The password is hashed with MD5 inside drawPwdValiDate before it is sent.
        drawPwdValiDate(StringUtils.getUserId(this),passWord);//提现密码验证
    }

    /**
     * 获取钱包信息
     */
    private void getWallet(){
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            // Request code 0 routes the reply to the wallet case in success.
            okHttpUtils.okHttpPostAction(0,"app.GetWallet", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提现密码验证
     * @param memberId
     * @param passWord
     */
    private void drawPwdValiDate(String memberId,String passWord){
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId",memberId);
            object.put("sPwd", MD5Utils.MD5(passWord));
            // Code 1: a successful check opens the withdrawal apply screen.
            okHttpUtils.okHttpPostAction(1,"app.DrawPwdValiDate", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     * @param memberId
     */
    private void getMember(String memberId){
        // No loading indicator is shown here, unlike the other requests. dismissLoading still runs
        // in success and error.
        try {
            JSONObject object = new JSONObject();
            object.put("uMemberId",memberId);
            okHttpUtils.okHttpPostAction(2,"app.GetMember", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提现提醒
     */
    private void getCashDay(){
        try {
            showLoading();
            JSONObject object = new JSONObject();
            // The body is empty, so the server's reply does not depend on the member.
            okHttpUtils.okHttpPostAction(3,"app.GetCashDay", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int requestCode, String response) {
        try {
            // The loading indicator and both refresh animations are cleared for every reply before
            // it is parsed, including failures.
            dismissLoading();
            refresh.finishLoadMore();
            refresh.finishRefresh();
            JSONObject jsonObject = new JSONObject(response);
            // A failure with codes 0 to 2 shows the server message as a toast. A failure with code
            // 3 is handled next, as a dialog.
            if (!jsonObject.getBoolean("success")&&requestCode!=3){
                showToast(jsonObject.getString("message"));
                return;
            }
            // When the day check fails, the server message is shown in red and the apply screen is
            // not opened.
            if (!jsonObject.getBoolean("success")&&requestCode==3){
                new AlertDialog(this).builder()
                        .setMsgColor(getResources().getColor(R.color.d51f28))
                        .setMsg(jsonObject.getString("message"))
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                return;
            }
            switch (requestCode){
                case 0://获取钱包信息
                    // Each amount is formatted by StringUtils.doubleTwo. A missing key throws, the
                    // outer catch absorbs it, and the fields after it keep their old text.
                    totalMoney.setText(StringUtils.doubleTwo(
                            jsonObject.getJSONObject("data").getDouble("dIncome")));//总收入金额
                    balanceMoney.setText(StringUtils.doubleTwo(
                            jsonObject.getJSONObject("data").getDouble("dBalance")));//余额
                    tvYiTiXianMoney.setText(StringUtils.doubleTwo(
                            jsonObject.getJSONObject("data").getDouble("dDrawCashMoney")));//已提现金额
                    tvChongZhiMoney.setText(StringUtils.doubleTwo(
                            jsonObject.getJSONObject("data").getDouble("dRechargeMoney")));//充值金额
                    tvZhiDaoMoney.setText(StringUtils.doubleTwo(
                            jsonObject.getJSONObject("data").getDouble("dFreezeGainMoney")));//冻结收益金额
                    break;
                case 1://提现密码验证
                    startActivity(new Intent(this,TiXianApplyActivity.class));
                    break;
                case 2://获取用户信息
                    // The member object is parsed from its JSON string, but its Accounts array is
                    // parsed element by element into BankEntity. An empty array gives an empty
                    // list, which the withdrawal check treats as no account.
                    UserEntity member = UtilJSONHelper.getSingleBean(jsonObject.getJSONObject("data").getString("member"),UserEntity.class);
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONObject("member").getJSONArray("Accounts");
                    List<BankEntity> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(UtilJSONHelper.getSingleBean(jsonArray.getString(i), BankEntity.class));
                    }
                    member.bankEntities = list;
                    // userEntity is assigned only after bankEntities is attached, so click
                    // handlers never see a member without its account list.
                    userEntity = member;
                    break;
                case 3:
                    // A successful day check opens the apply screen directly, as code 1 does.
                    startActivity(new Intent(this,TiXianApplyActivity.class));
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void error(int requestCode, String msg) {
        // Network failures reset the same spinners as success and show the message as a toast.
        showToast(msg);
        refresh.finishLoadMore();
        refresh.finishRefresh();
        dismissLoading();
    }
}
