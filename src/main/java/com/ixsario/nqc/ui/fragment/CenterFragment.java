/*
 * Shows the signed-in member's account page: a header with avatar, name, grade and money totals,
 * and a grid of menu entries that open other screens. On each resume, and on each refresh event
 * from the bus, it sends GetMsgCount and GetMember requests through one OkHttpUtils. Replies come
 * back to success with a request code (0 member, 1 password check, 2 message count, 3 withdrawal
 * day) that picks the handling. The loaded member is kept in userEntity and drives the grid
 * contents, the recharge and withdrawal checks and where each grid item leads. A stored isOld flag
 * switches between a nine-item menu with the money rows hidden and a longer menu that depends on
 * the grade.
 */
package com.ixsario.nqc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.CenterAdapter;
import com.ixsario.nqc.entity.BankEntity;
import com.ixsario.nqc.entity.CenterItemEntity;
import com.ixsario.nqc.entity.UserEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.AddressListActivity;
import com.ixsario.nqc.ui.ApplyTeacherActivity;
import com.ixsario.nqc.ui.ChongZhiActivity;
import com.ixsario.nqc.ui.ContactUsActivity;
import com.ixsario.nqc.ui.FrozenActivity;
import com.ixsario.nqc.ui.HelpListActivity;
import com.ixsario.nqc.ui.JoinExplainActivity;
import com.ixsario.nqc.ui.LoginActivity;
import com.ixsario.nqc.ui.MessageListActivity;
import com.ixsario.nqc.ui.MyBoxActivity;
import com.ixsario.nqc.ui.MyCollectionActivity;
import com.ixsario.nqc.ui.MyHuoDongActivity;
import com.ixsario.nqc.ui.MyQrCodeActivity;
import com.ixsario.nqc.ui.MyTeamActivity;
import com.ixsario.nqc.ui.MyTutorActivity;
import com.ixsario.nqc.ui.MyTutorNoActivity;
import com.ixsario.nqc.ui.MyWalletActivity;
import com.ixsario.nqc.ui.OpinionListActivity;
import com.ixsario.nqc.ui.OrderManagerActivity;
import com.ixsario.nqc.ui.TiXianApplyActivity;
import com.ixsario.nqc.ui.TutorActivity;
import com.ixsario.nqc.ui.UserInfoActivity;
import com.ixsario.nqc.utils.MD5Utils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.utils.Utils;
import com.ixsario.nqc.weight.AlertDialog;
import com.ixsario.nqc.weight.PrintPwdDialog;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the HTTP listener, the grid click listener and the password dialog callback, so all
 * three kinds of result arrive on this fragment.
 */
public class CenterFragment extends BaseFragment implements OkHttpUtils.OkHttpListener, AdapterView.OnItemClickListener, PrintPwdDialog.OnClickPassPwdListener {
    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userLeval)
    TextView userLeval;
    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.yueMoney)
    TextView yueMoney;
    @BindView(R.id.centerItem)
    NoScrollGridView centerItem;
    @BindView(R.id.dongJieMoney)
    TextView dongJieMoney;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    private CenterAdapter adapter;
    /**
     * Menu items for the grid; getItemData clears and refills this same list each time and hands
     * it to a new CenterAdapter.
     */
    private List<CenterItemEntity> allList = new ArrayList<>();
    @BindView(R.id.llTotalMoney)
    LinearLayout llTotalMoney;
    @BindView(R.id.llDongJieMoney)
    LinearLayout llDongJieMoney;
    /**
     * Last member parsed from a GetMember reply, with bankEntities filled from its Accounts array;
     * null until the first reply succeeds and never reset here, so click handlers must cope with
     * null before then.
     */
    private UserEntity userEntity;
    /**
     * One client per view, built in inintView with this fragment as listener; the integer passed
     * to okHttpPostAction comes back as what in success and error.
     */
    private OkHttpUtils okHttpUtils;
    /**
     * Unread message count from the last GetMsgCount reply, 0 until then; it is copied into each
     * menu item when the grid is built, so a new value only shows after the next getItemData.
     */
    private int msgNum = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center, container, false);
        // Binding must come before inintView, which touches the bound llTotalMoney, llDongJieMoney
        // and centerItem.
        unbinder = ButterKnife.bind(this, view);
        inintView();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every return to this page, so counts and balances reflect changes
        // made on other screens; getMember skips when no user id is stored.
        getMsgCount();
        getMember(StringUtils.getUserId(getActivity()));
        llTop.setFocusableInTouchMode(true);
        llTop.setFocusable(true);//把焦点给父布局
    }

    private void inintView() {
        // Registers for the two refresh tags below; paired with unregister in onDestroyView so
        // each view lifetime registers once.
        EventBus.getDefault().register(this);
        okHttpUtils = new OkHttpUtils(this, getActivity());
        centerItem.setOnItemClickListener(this);
        // Sets the money rows from the stored flag right away, before any member data arrives;
        // setValues repeats the same choice on each member load.
        if (StringUtils.getIsOld(getActivity())) {
            llTotalMoney.setVisibility(View.GONE);
            llDongJieMoney.setVisibility(View.GONE);
        } else {
            llTotalMoney.setVisibility(View.VISIBLE);
            llDongJieMoney.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops refresh events from starting requests whose replies
        // would write to released views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Any event posted with this tag reloads the message count; the payload is ignored.
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_MESSAGE")
    void onRefreshMsg(Object message) {
        getMsgCount();
    }

    /**
     * Any event with this tag refetches the member, whose reply redraws the header and rebuilds
     * the grid through setValues; the payload is ignored.
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_CENTER")
    void onRefreshCenter(Object center) {
        getMember(StringUtils.getUserId(getActivity()));
    }

    @OnClick({R.id.tiXianAction, R.id.exitApp, R.id.userIcon, R.id.llDongJieMoney, R.id.chongZhiAction})
    public void onViewClicked(View view) {
        // Every button here first needs a stored user id; with none, the login screen opens and
        // nothing else runs.
        if (StringUtils.isEmpty(StringUtils.getUserId(getActivity()))) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.chongZhiAction:
                // Without a loaded member the tap only starts a GetMember request; the user has to
                // tap again once it arrives.
                if (userEntity == null) {
                    getMember(StringUtils.getUserId(getActivity()));
                    break;
                }
                // Recharge is open to grade 3 and up; grade 2, for example, gets the dialog whose
                // positive button opens the join explanation, while the cancel handler is empty.
                if (userEntity.iGrade >= 3) {
                    startActivity(new Intent(getActivity(), ChongZhiActivity.class));
                } else {
                    new AlertDialog(getActivity()).builder()
                            .setMsg("\n您还不是代理，暂时无法充值！\n")
                            .setPositiveButton("我要加盟", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(getActivity(), JoinExplainActivity.class));
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                }
                break;
            case R.id.userIcon:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.llDongJieMoney:
                startActivity(new Intent(getActivity(), FrozenActivity.class));
                break;
            case R.id.exitApp:
                // Runs Utils.exitRefreshData before opening login; this fragment's userEntity is
                // not cleared here.
                Utils.exitRefreshData(getActivity());
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tiXianAction://提现
                // Checks run in order: a missing member is refetched, then a missing account and
                // password together, then each alone, each case sending the user to
                // UserInfoActivity. Only with at least one bank entry and a non-empty draw
                // password does getCashDay run, and its reply opens the withdrawal form.
                // bankEntities is always set before userEntity is assigned, so size() is reached
                // only on a filled list.
                if (userEntity == null) {
                    getMember(StringUtils.getUserId(getActivity()));
                } else if (userEntity.bankEntities.size() == 0 && StringUtils.isEmpty(userEntity.sDrawPassWord)) {
                    showToast("请设置提现密码并填写提现账户");
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else if (userEntity.bankEntities.size() == 0) {
                    showToast("请填写提现账户");
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else if (StringUtils.isEmpty(userEntity.sDrawPassWord)) {
                    showToast("请设置提现密码");
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else {
                    getCashDay();
                }
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions must match the order getItemData adds items under the same flag. This grid can
        // be built while userEntity is still null, because a message-count reply rebuilds it
        // without reading the member, so the contact entry falls back to opening without the
        // iCancel extra.
        if (StringUtils.getIsOld(getActivity())) {
            switch (i) {
                case 0://我的订单
                    startActivity(new Intent(getActivity(), OrderManagerActivity.class));
                    break;
                case 1://个人信息
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    break;
                case 2://我的钱包
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                    break;
                case 3://我的收藏
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                    break;
                case 4://地址
                    startActivity(new Intent(getActivity(), AddressListActivity.class));
                    break;
                case 5://消息中心
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                    break;
                case 6://帮助中心
                    startActivity(new Intent(getActivity(), HelpListActivity.class));
                    break;
                case 7://意见反馈
                    startActivity(new Intent(getActivity(), OpinionListActivity.class));
                    break;
                case 8://联系我们
                    if (userEntity == null) {
                        startActivity(new Intent(getActivity(), ContactUsActivity.class));
                        break;
                    }
                    startActivity(new Intent(getActivity(), ContactUsActivity.class).putExtra("iCancel", userEntity.iCancel));
                    break;
            }
        } else {
            // This layout reads userEntity without a null check. Its grid only gets an adapter
            // once getItemData receives a non-null member, because building it reads entity.iGrade
            // before setAdapter.
            switch (i) {
                case 0://我的订单
                    startActivity(new Intent(getActivity(), OrderManagerActivity.class));
                    break;
                case 1://个人信息
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    break;
                case 2://我的套盒
                    startActivity(new Intent(getActivity(), MyBoxActivity.class).putExtra("iGrade", userEntity.iGrade));
                    break;
                case 3://我的钱包
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                    break;
                case 4://成为导师
                    // bTutor false opens the application form with the grade; true opens the tutor
                    // screen.
                    if (!userEntity.bTutor) {
                        startActivity(new Intent(getActivity(), ApplyTeacherActivity.class).putExtra("iGrade", userEntity.iGrade));
                    } else {
                        startActivity(new Intent(getActivity(), TutorActivity.class));
                    }
                    break;
                // Case labels follow the sixteen-item list built for grades 1 to 4. Grade 5 has no
                // join/upgrade entry, so from position 5 on each item sits one slot earlier, and
                // each iGrade == 5 branch opens what the next label names. For example, position 6
                // at grade 5 shows the team item and opens MyTeamActivity.
                case 5://我要加盟
                    if (userEntity.iGrade == 5) {
                        // A tutor id equal to the guid string resource sends the user to
                        // MyTutorNoActivity, any other id to MyTutorActivity; uTutorID must be
                        // non-null here.
                        if (userEntity.uTutorID.equals(getResources().getString(R.string.guid))) {
                            startActivity(new Intent(getActivity(), MyTutorNoActivity.class).putExtra("iGrade", userEntity.iGrade));
                        } else {
                            startActivity(new Intent(getActivity(), MyTutorActivity.class));
                        }
                    } else {
                        // Other grades open the join explanation here whether the item reads join
                        // (grades 1-2) or upgrade (grades 3-4).
                        startActivity(new Intent(getActivity(), JoinExplainActivity.class));
                    }
                    break;
                case 6://我的导师
                    if (userEntity.iGrade == 5) {
                        startActivity(new Intent(getActivity(), MyTeamActivity.class));
                    } else {
                        if (userEntity.uTutorID.equals(getResources().getString(R.string.guid))) {
                            startActivity(new Intent(getActivity(), MyTutorNoActivity.class).putExtra("iGrade", userEntity.iGrade));
                        } else {
                            startActivity(new Intent(getActivity(), MyTutorActivity.class));
                        }
                    }
                    break;
                case 7://我的团队
                    if (userEntity.iGrade == 5) {
                        startActivity(new Intent(getActivity(), MyQrCodeActivity.class).putExtra("iGrade", userEntity.iGrade));
                    } else {
                        startActivity(new Intent(getActivity(), MyTeamActivity.class));
                    }
                    break;
                case 8://我的二维码
                    if (userEntity.iGrade == 5) {
                        startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MyQrCodeActivity.class).putExtra("iGrade", userEntity.iGrade));
                    }
                    break;
                case 9://我的收藏
                    if (userEntity.iGrade == 5) {
                        startActivity(new Intent(getActivity(), AddressListActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                    }
                    break;
                case 10://收货信息
                    if (userEntity.iGrade == 5) {
                        startActivity(new Intent(getActivity(), MyHuoDongActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), AddressListActivity.class));
                    }
                    break;
                case 11://我的活动
                    if (userEntity.iGrade == 5) {
                        startActivity(new Intent(getActivity(), MessageListActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MyHuoDongActivity.class));
                    }
                    break;
                case 12://消息中心
                    if (userEntity.iGrade == 5) {
                        startActivity(new Intent(getActivity(), HelpListActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), MessageListActivity.class));
                    }
                    break;
                case 13://帮助中心
                    if (userEntity.iGrade == 5) {
                        startActivity(new Intent(getActivity(), OpinionListActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), HelpListActivity.class));
                    }
                    break;
                case 14://意见反馈
                    if (userEntity.iGrade == 5) {
                        startActivity(new Intent(getActivity(), ContactUsActivity.class).putExtra("iCancel", userEntity.iCancel));
                    } else {
                        startActivity(new Intent(getActivity(), OpinionListActivity.class));
                    }
                    break;
                case 15://联系我们
                    // Position 15 exists only when the join/upgrade item was added, which
                    // getItemData does for grades 1 to 4.
                    startActivity(new Intent(getActivity(), ContactUsActivity.class).putExtra("iCancel", userEntity.iCancel));
                    break;
            }
        }
    }

    /**
     * PrintPwdDialog hands the entered password here; it is checked on the server against the
     * stored user id, and a success reply opens the withdrawal form.
     */
    @Override
    public void addPassWordComfirm(String pwd) {
        drawPwdValiDate(StringUtils.getUserId(getActivity()), pwd);
    }

    private void getItemData(UserEntity entity) {
        // Clearing first keeps repeated calls from stacking items; calls come from every member
        // load and every message-count reply.
        allList.clear();
        if (StringUtils.getIsOld(getActivity())) {
            allList.add(new CenterItemEntity("我的订单", R.mipmap.center1, msgNum));
            allList.add(new CenterItemEntity("个人信息", R.mipmap.center2, msgNum));
            allList.add(new CenterItemEntity("我的钱包", R.mipmap.center4, msgNum));
            allList.add(new CenterItemEntity("我的收藏", R.mipmap.center10, msgNum));
            allList.add(new CenterItemEntity("收货信息", R.mipmap.center11, msgNum));
            allList.add(new CenterItemEntity("消息中心", R.mipmap.center13, msgNum));
            allList.add(new CenterItemEntity("帮助中心", R.mipmap.center14, msgNum));
            allList.add(new CenterItemEntity("意见反馈", R.mipmap.center15, msgNum));
            allList.add(new CenterItemEntity("联系我们", R.mipmap.center16, msgNum));
        } else {
            allList.add(new CenterItemEntity("我的订单", R.mipmap.center1, msgNum));
            allList.add(new CenterItemEntity("个人信息", R.mipmap.center2, msgNum));
            allList.add(new CenterItemEntity("我的套盒", R.mipmap.center3, msgNum));
            allList.add(new CenterItemEntity("我的钱包", R.mipmap.center4, msgNum));
            allList.add(new CenterItemEntity("成为导师", R.mipmap.center5, msgNum));
            // Only grades 1-4 get this fifth-slot entry. Any other grade, such as 5, gets a
            // fifteen-item list, and the grade-5 branches in onItemClick account for the shift.
            if (entity.iGrade == 1 || entity.iGrade == 2) {
                allList.add(new CenterItemEntity("我要加盟", R.mipmap.center66, msgNum));
            } else if (entity.iGrade == 3 || entity.iGrade == 4) {
                allList.add(new CenterItemEntity("我要升级", R.mipmap.center66, msgNum));
            }
            allList.add(new CenterItemEntity("我的导师", R.mipmap.center7, msgNum));
            allList.add(new CenterItemEntity("我的团队", R.mipmap.center8, msgNum));
            allList.add(new CenterItemEntity("我的二维码", R.mipmap.center9, msgNum));
            allList.add(new CenterItemEntity("我的收藏", R.mipmap.center10, msgNum));
            allList.add(new CenterItemEntity("收货信息", R.mipmap.center11, msgNum));
            allList.add(new CenterItemEntity("我的活动", R.mipmap.center12, msgNum));
            allList.add(new CenterItemEntity("消息中心", R.mipmap.center13, msgNum));
            allList.add(new CenterItemEntity("帮助中心", R.mipmap.center14, msgNum));
            allList.add(new CenterItemEntity("意见反馈", R.mipmap.center15, msgNum));
            allList.add(new CenterItemEntity("联系我们", R.mipmap.center16, msgNum));
        }
        // Every item carries the same msgNum; how it is shown is left to CenterAdapter, which is
        // rebuilt and reset on the grid on every call.
        adapter = new CenterAdapter(getActivity(), getActivity(), allList);
        centerItem.setAdapter(adapter);
    }

    private void setValues(UserEntity entity) {
        // Any exception is swallowed, so a failure midway leaves only the fields set before it.
        try {
            // Visibility is reapplied on every load so a flag changed since inintView takes
            // effect.
            if (StringUtils.getIsOld(getActivity())) {
                llTotalMoney.setVisibility(View.GONE);
                llDongJieMoney.setVisibility(View.GONE);
            } else {
                llTotalMoney.setVisibility(View.VISIBLE);
                llDongJieMoney.setVisibility(View.VISIBLE);
            }
            // A null member leaves the header as it was; only the visibility above is updated.
            if (entity == null) {
                return;
            }
            // iState 0 and iCancel 2 each show a toast, run exitRefreshData and open login,
            // returning before anything is saved or displayed.
            if (entity.iState == 0) {
                showToast("您的账号已被冻结！");
                Utils.exitRefreshData(getActivity());
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            if (entity.iCancel == 2) {
                showToast("您的账号已被注销！");
                Utils.exitRefreshData(getActivity());
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }

            // Grade is stored as text, e.g. 3 becomes "3", together with phone and name through
            // StringUtils.
            StringUtils.saveUserGrade(getActivity(), entity.iGrade + "");
            StringUtils.saveUserPhone(getActivity(), entity.sPhone);
            getItemData(entity);
            Glide.with(getActivity()).load(entity.sHeadImg).apply(new RequestOptions().placeholder(R.mipmap.head_default).error(R.mipmap.head_default).circleCrop()).into(userIcon);
            // An empty nickname falls back to the phone number.
            userName.setText(StringUtils.isEmpty(entity.sNickName) ? entity.sPhone : entity.sNickName);
            StringUtils.saveUserName(getActivity(), entity.sName);
            userLeval.setText(entity.sGradeName);
            totalMoney.setText(StringUtils.doubleTwo(entity.dIncome));
            yueMoney.setText(StringUtils.doubleTwo(entity.dBalance));
            dongJieMoney.setText(StringUtils.doubleTwo(entity.dFreezeGainMoney));
        } catch (Exception e) {

        }
    }

    /**
     * 获取个人信息
     */
    private void getMember(String uMemberId) {
        try {
            // The guard reads the stored id, not the argument, so a request is sent only when some
            // user id is stored; code 0 routes the reply to the member branch of success.
            if (StringUtils.isEmpty(StringUtils.getUserId(getActivity()))) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", uMemberId);
            okHttpUtils.okHttpPostAction(0, "app.GetMember", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息数量
     */
    private void getMsgCount() {
        try {
            // Skips silently when not logged in; code 2 routes the reply to the message-count
            // branch, which also rebuilds the grid.
            if (!StringUtils.isLogin(getActivity())) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(getActivity()));
            okHttpUtils.okHttpPostAction(2, "app.GetMsgCount", jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    private void drawPwdValiDate(String memberId, String passWord) {
        try {
            // Shows the loading indicator, which success or error dismisses; the password is sent
            // only as MD5Utils.MD5 of the entered text, and code 1 opens the withdrawal form on
            // success.
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", memberId);
            jsonObject.put("sPwd", MD5Utils.MD5(passWord));
            okHttpUtils.okHttpPostAction(1, "app.DrawPwdValiDate", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCashDay() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            // The request body is empty, so the server's answer alone decides whether the
            // withdrawal form opens; code 3 gets its own failure dialog in success.
            okHttpUtils.okHttpPostAction(3, "app.GetCashDay", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(int what, String details) {
        // Parse errors, missing fields or an exception from a branch are all swallowed, leaving
        // the page as far as it got.
        try {
            // Dismissed for every reply, including the two requests that never showed loading.
            dismissLoading();
            JSONObject jsonObject = new JSONObject(details);
            // A failed reply with any code but 3 only shows its message as a toast. Code 3
            // failures instead get a dialog in the d51f28 colour with a single acknowledge button,
            // so the reason stays on screen.
            if (!jsonObject.getBoolean("success") && what != 3) {
                showToast(jsonObject.getString("message"));
                return;
            }
            if (!jsonObject.getBoolean("success") && what == 3) {
                new AlertDialog(getActivity()).builder()
                        .setMsgColor(getActivity().getResources().getColor(R.color.d51f28))
                        .setMsg(jsonObject.getString("message"))
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                return;
            }
            switch (what) {
                case 0://获取个人信息
                    // The member object is read twice: once as a whole into UserEntity and once
                    // for its Accounts array, with each entry becoming a BankEntity. An empty
                    // array gives an empty list, which the withdrawal checks treat as no account.
                    UserEntity member = UtilJSONHelper.getSingleBean(jsonObject.getJSONObject("data").getString("member"), UserEntity.class);
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONObject("member").getJSONArray("Accounts");
                    List<BankEntity> entityList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        entityList.add(UtilJSONHelper.getSingleBean(jsonArray.getString(i), BankEntity.class));
                    }
                    member.bankEntities = entityList;
                    // userEntity is replaced only after bankEntities is set, so click handlers
                    // never see a member without that list.
                    userEntity = member;
                    setValues(userEntity);
                    break;
                case 1://提现密码验证
                    startActivity(new Intent(getActivity(), TiXianApplyActivity.class));
                    break;
                case 2://消息数量
                    // The count is read from data as an int and the grid is rebuilt with whatever
                    // member is loaded; in the grade-dependent layout a null member makes
                    // getItemData throw, and the catch swallows it.
                    msgNum = jsonObject.getInt("data");
                    getItemData(userEntity);
                    break;
                case 3://提现日
                    startActivity(new Intent(getActivity(), TiXianApplyActivity.class));
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void error(int what, String details) {
        dismissLoading();
        // A reply can arrive after the fragment has left its activity, and then the toast is
        // skipped; loading is dismissed either way.
        if (getActivity() == null) return;
        showToast(details);
    }
}
