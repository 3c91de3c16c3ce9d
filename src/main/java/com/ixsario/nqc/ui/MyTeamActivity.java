/*
 * Shows the member's team screen. Two buttons switch the fragment that TeamTabFactory places in
 * mFrameLayout, and the screen opens on the direct-team tab. Each tap passes the current fragment
 * to the factory and stores the fragment it returns. A method subscribed to the refresh tag writes
 * the team total into the header.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.ui.fragment.BaseFragment;
import com.ixsario.nqc.ui.fragment.TeamTabFactory;

import org.simple.eventbus.Subscriber;

public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.totalPeople)
    TextView totalPeople;
    @BindView(R.id.directTeam)
    Button directTeam;
    @BindView(R.id.indirectTeam)
    Button indirectTeam;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    /**
     * ID of the last tapped team button. It stays 0 until the first tap, because the opening tab
     * is chosen without setting it.
     */
    int checkedId;
    /**
     * Fragment currently shown. It is handed to the factory on each switch and replaced by the
     * factory's result.
     */
    BaseFragment currentTab;
    private TeamTabFactory tabFactory;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        inintView();
    }


    private void inintView() {
        titleName.setText("我的团队");
        setTitleBar(R.color.d51f28);
        tabFactory = new TeamTabFactory(R.id.mFrameLayout,this);
        // On first use currentTab is still null, so the factory gets no previous fragment.
        currentTab = tabFactory.getInstanceByIndex(R.id.directTeam, currentTab);
    }

    @OnClick({R.id.backAction, R.id.directTeam, R.id.indirectTeam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.directTeam:
                // The selected button gets white text and the filled background, and the other
                // gets the brand red text and the other background style; the indirect case below
                // reverses this.
                directTeam.setTextColor(getResources().getColor(R.color.tv_white));
                directTeam.setBackgroundResource(R.drawable.shape_red_left_10);
                indirectTeam.setTextColor(getResources().getColor(R.color.d51f28));
                indirectTeam.setBackgroundResource(R.drawable.shape_red_right_k_10);
                checkedId = directTeam.getId();
                currentTab = tabFactory.getInstanceByIndex(checkedId, currentTab);
                break;
            case R.id.indirectTeam:
                directTeam.setTextColor(getResources().getColor(R.color.d51f28));
                directTeam.setBackgroundResource(R.drawable.shape_red_left_k_10);
                indirectTeam.setTextColor(getResources().getColor(R.color.tv_white));
                indirectTeam.setBackgroundResource(R.drawable.shape_red_right_10);
                checkedId = indirectTeam.getId();
                currentTab = tabFactory.getInstanceByIndex(checkedId, currentTab);
                break;
        }
    }

    /**
     * Receives the count posted under this tag and shows it after the fixed label text.
     */
    @Subscriber(tag = "SUBSCRIBER_REFRESH_MYTEAMACTIVITY")
    void setTotalPeolle(int count){
        totalPeople.setText("团队总人数" + count);
    }
}
