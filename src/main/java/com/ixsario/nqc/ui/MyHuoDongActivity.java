/*
 * Hosts two tab buttons that swap fragments in a frame, and a header action that checks whether
 * the member may apply to hold an activity. Tab presses restyle both buttons and ask
 * HuoDongTabFactory for the fragment to show, keeping the returned one in currentTab for the next
 * swap. The header action posts a validation request. On success the reply opens
 * ApplayHuoDongActivity; on failure the reply's numeric data picks a profile page, a tutor page, a
 * dialog leading to JoinExplainActivity, a toast, or the apply screen.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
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
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.fragment.BaseFragment;
import com.ixsario.nqc.ui.fragment.HuoDongTabFactory;
import com.ixsario.nqc.weight.AlertDialog;
import com.example.weight.utils.StringUtils;

import org.json.JSONObject;

public class MyHuoDongActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.huoDong1)
    Button huoDong1;
    @BindView(R.id.huoDong2)
    Button huoDong2;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tvRightAction)
    TextView tvRightAction;

    private HuoDongTabFactory tabFactory;
    /**
     * The fragment now shown; it is passed back to getInstanceByIndex so the factory knows what it
     * replaces.
     */
    BaseFragment currentTab;
    /**
     * ID of the last pressed tab button; it is only set in onViewClicked.
     */
    int checkedId;

    private OkHttpUtils okHttpUtils;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_huodong);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        tvRightAction.setVisibility(View.VISIBLE);
        tvRightAction.setText("申请自主活动");
        titleName.setText("我的活动");
        setTitleBar(R.color.d51f28);
        tabFactory = new HuoDongTabFactory(R.id.mFrameLayout, this);

        // Shows the huoDong1 tab at startup; currentTab is still null here.
        currentTab = tabFactory.getInstanceByIndex(
                R.id.huoDong1, currentTab);

        // The activity is the listener, so the validation reply arrives at success or error.
        okHttpUtils=new OkHttpUtils(this,this);;
    }

    @OnClick({R.id.backAction, R.id.huoDong1, R.id.huoDong2, R.id.tvRightAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.huoDong1:
                // The pressed button gets white text and its non-_k_ shape, the other gets d51f28
                // text and its _k_ shape; the huoDong2 case mirrors this.
                huoDong1.setTextColor(getResources().getColor(R.color.tv_white));
                huoDong1.setBackgroundResource(R.drawable.shape_red_left_10);
                huoDong2.setTextColor(getResources().getColor(R.color.d51f28));
                huoDong2.setBackgroundResource(R.drawable.shape_red_right_k_10);

                checkedId = huoDong1.getId();
                // The previous fragment is passed along so the factory can replace it in
                // mFrameLayout.
                currentTab = tabFactory.getInstanceByIndex(checkedId, currentTab);
                break;
            case R.id.huoDong2:
                huoDong1.setTextColor(getResources().getColor(R.color.d51f28));
                huoDong1.setBackgroundResource(R.drawable.shape_red_left_k_10);
                huoDong2.setTextColor(getResources().getColor(R.color.tv_white));
                huoDong2.setBackgroundResource(R.drawable.shape_red_right_10);
                checkedId = huoDong2.getId();
                currentTab = tabFactory.getInstanceByIndex(checkedId, currentTab);
                break;
            case R.id.tvRightAction:
                applyActivityValidate();
                break;

        }
    }


    /**
     * 申请自主活动校验
     */
    private void applyActivityValidate() {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("uMemberId", StringUtils.getUserId(this));
            object.put("sActivityId", "");
            // This is the only request sent here, so success does not look at the action code.
            okHttpUtils.okHttpPostAction(0, "app.ApplyActivityValidate", object);
        } catch (Exception e) {
            // The inner try means a failure while hiding the loading indicator is ignored.
            try {
                e.printStackTrace();
                dismissLoading();
            }catch (Exception ee){

            }
        }
    }

    @Override
    public void success(int action, String response) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success")) {
                startActivity(new Intent(this,ApplayHuoDongActivity.class));
            }else{
                showToast(object.getString("message"));
                // On failure data must be an int; if it is missing, getInt throws and the catch
                // only prints it, after the message toast has been shown.
                int state=object.getInt("data");
                // Codes map as: 1 opens UserInfoActivity, 2 opens MyTutorNoActivity with iGrade 2,
                // 3 and 4 show a dialog whose positive button opens JoinExplainActivity, 5 shows a
                // toast, and any other value opens the apply screen.
                if(state==1){
                    showToast(object.getString("message"));
                    startActivity(new Intent(this,UserInfoActivity.class));
                }else if(state==2){
                    showToast(object.getString("message"));
                    startActivity(new Intent(this,MyTutorNoActivity.class).putExtra("iGrade",2));
                } else if(state==3){
                    showToast(object.getString("message"));
                    // The cancel listener has an empty body, so this class takes no action when it
                    // is chosen.
                    new AlertDialog(this).builder()
                            .setMsg("抱歉，您未达到举办条件")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("去加盟", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MyHuoDongActivity.this, JoinExplainActivity.class));
                        }
                    }).show();
                }else if(state==4){
                    showToast(object.getString("message"));
                    new AlertDialog(this).builder()
                            .setMsg("抱歉，您未达到举办条件")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("去升级", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MyHuoDongActivity.this, JoinExplainActivity.class));
                        }
                    }).show();
                }else if(state==5){
                    showToast("您有未完成的活动，暂时无法申请");
                }else{
                    startActivity(new Intent(this,ApplayHuoDongActivity.class));
                }
            }
        } catch (Exception e) {
            // Parse failures are only printed; no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void error(int action, String message) {
        // A failed request hides the loading indicator and shows the message.
        dismissLoading();
        showToast(message);
    }
}
