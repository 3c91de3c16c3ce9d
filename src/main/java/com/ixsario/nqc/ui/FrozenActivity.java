/*
 * On creation the screen binds its views, attaches an adapter over allList and requests the member
 * record. success rebuilds allList with six freeze amounts in a fixed order and refreshes the
 * adapter; error only hides the spinner and shows the message. The item-click handler relies on
 * that order, because the row position indexes SCREENS directly. Adding, removing or reordering a
 * row in success therefore means changing SCREENS in the same way.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.FrozenAdapter;
import com.ixsario.nqc.entity.FrozenEntity;
import com.ixsario.nqc.entity.UserEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.example.weight.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Frozen money by kind, from the member's freeze fields (app.GetMember). Each row opens the screen that
 * lists that kind; the rows and SCREENS keep the same order.
 */
public class FrozenActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, AdapterView.OnItemClickListener {
    /**
     * Indexed by row position, so it needs one entry for each of the six rows built in success, in
     * the same order.
     */
    private static final Class<?>[] SCREENS = {RecommendActivity.class, RecommendActivity.class, AgentActivity.class,
            TransportActivity.class, HuoDongZhiDaoActivity.class, RechargeActivity.class};

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.list)
    ListView list;
    private OkHttpUtils okHttpUtils;
    private FrozenAdapter adapter;
    private List<FrozenEntity> allList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frozen);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("冻结金额");
        setTitleBar(R.color.d51f28);
        // allList is empty until the member request returns, so the list starts with no rows.
        adapter = new FrozenAdapter(this, allList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        okHttpUtils = new OkHttpUtils(this, this);
        // Relies on okHttpUtils having been created on the line above.
        getMember();
    }

    @OnClick(R.id.backAction)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Example: position 3 is the 走货收入 row and opens TransportActivity.
        Intent intent = new Intent(this, SCREENS[position]);
        // RecommendActivity: type 0 direct, 1 indirect recommendation.
        if (position < 2) {
            // Only rows 0 and 1 share a screen, so only they need the extra to tell them apart.
            intent.putExtra("type", position);
        }
        startActivity(intent);
    }

    private void getMember() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            // Uses request code 0; success ignores the code because this screen sends only this
            // one request.
            okHttpUtils.okHttpPostAction(0, "app.GetMember", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            // Hides the spinner here because no request went out, so no callback will arrive to
            // hide it.
            dismissLoading();
        }
    }

    @Override
    public void success(int what, String json) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(json);
            // A failure reported by the server shows its message and leaves the previous rows in
            // place.
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
                return;
            }
            UserEntity user = UtilJSONHelper.getSingleBean(jsonObject.getJSONObject("data").getString("member"), UserEntity.class);
            // The headline shows dFreeze as the server sends it; the six rows come from separate
            // fields and are not added up here.
            totalMoney.setText("总冻结金额：¥" + StringUtils.doubleTwo(user.dFreeze));
            // Clearing before adding keeps exactly six rows, however many times the member record
            // is loaded.
            allList.clear();
            allList.add(new FrozenEntity("直接推荐奖", user.dDirectFreezeMoney));
            allList.add(new FrozenEntity("间接推荐奖", user.dUnDirectFreezeMoney));
            allList.add(new FrozenEntity("获取代理费", user.dGainAgencyFeeFreezeMoney));
            allList.add(new FrozenEntity("走货收入", user.dProfitFreezeMoney));
            allList.add(new FrozenEntity("活动指导费", user.dGuidanceFreezeMoney));
            allList.add(new FrozenEntity("充值金额", user.dRechargeFreezeMoney));
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int what, String msg) {
        dismissLoading();
        showToast(msg);
    }
}
