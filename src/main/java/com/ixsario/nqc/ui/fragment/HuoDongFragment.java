/*
 * Shows one activity's banner images and figures and lets a logged-in user apply to hold it. On
 * first view creation it binds the views and posts app.GetActivityDetail for
 * HuoDongActivity.uActivityId; success with type 0 stores the parsed HuoDongEntity, fills the
 * views and posts its sContent to HuoDongDetailsFragment over EventBus. Tapping tvConnection posts
 * app.ApplyActivityValidate as type 1, whose reply either opens ApplayActivity or is mapped by
 * verificationLeval to a prompt. huoDongEntity is shared by both requests, so applying does
 * nothing until the detail reply has arrived.
 */
package com.ixsario.nqc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.HuoDongImgAdaptper;
import com.ixsario.nqc.entity.HuoDongEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.ui.ApplayActivity;
import com.ixsario.nqc.ui.ApplyUpFradeActivity;
import com.ixsario.nqc.ui.HuoDongActivity;
import com.ixsario.nqc.ui.JsonInActivity;
import com.ixsario.nqc.ui.LoginActivity;
import com.ixsario.nqc.ui.MyTutorNoActivity;
import com.ixsario.nqc.ui.UserInfoActivity;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.ixsario.nqc.weight.AlertDialog;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;
import com.jude.rollviewpager.RollPagerView;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class HuoDongFragment extends BaseFragment implements OkHttpUtils.OkHttpListener {

    @BindView(R.id.mRollPagerView)
    RollPagerView mRollPagerView;
    @BindView(R.id.hdLeval)
    TextView hdLeval;
    @BindView(R.id.hdName)
    TextView hdName;
    @BindView(R.id.hdNum)
    TextView hdNum;
    @BindView(R.id.hdPersonNum)
    TextView hdPersonNum;
    @BindView(R.id.hdArea)
    TextView hdArea;

    private View view;
    Unbinder unbinder;
    /**
     * Built once with this fragment as listener; its request type number, 0 or 1, tells success
     * which reply it is handling.
     */
    private OkHttpUtils okHttpUtils;
    private HuoDongImgAdaptper adaptper;
    private String[] imgUrls;
    //活动实体类
    private HuoDongEntity huoDongEntity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call; later calls return the cached
        // view and send no new detail request.
        if(null == view){
            view = inflater.inflate(R.layout.fragment_huodong,container,false);
            inintView(view);
        }
        return view;
    }

    private void inintView(View view) {
        unbinder = ButterKnife.bind(this,view);

        okHttpUtils = new OkHttpUtils(this,getActivity());

        mRollPagerView.setPlayDelay(3000);
        //设置宽高比
        LinearLayout.LayoutParams proImage = (LinearLayout.LayoutParams) mRollPagerView.getLayoutParams();
        // The banner height is derived from the first value of AppUtils.getScreenHW scaled by
        // 21/28 in integer arithmetic: 1080 gives 1080*21 = 22680, then /28 = 810.
        proImage.height = ((AppUtils.getScreenHW(getActivity())[0])*21)/28;
        //请求数据
        getActivityDetail(HuoDongActivity.uActivityId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.tvConnection)
    public void onViewClicked() {
        // 申请活动 验证登录
        if(StringUtils.isLogin(getActivity())){
            // Before the detail reply has set huoDongEntity, the tap is ignored, since the
            // validation request needs its ID.
            if(huoDongEntity == null) return;
            applyActivityValidate(StringUtils.getUserId(getActivity()),huoDongEntity.ID);
        }else{
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }
    }

    /**
     * 赋值
     * @param huoDongEntity
     */
    private void setValues(HuoDongEntity huoDongEntity){
        if (huoDongEntity == null) return;
        // An exception partway through is swallowed, so the views after the failing step keep
        // their previous text.
        try {
            //详情
            EventBus.getDefault().post(huoDongEntity.sContent,"SUBSCRIBER_HUODONG_DETAILS");
            //设置轮播
            if(!StringUtils.isEmpty(huoDongEntity.sBannerImg)&&huoDongEntity.sBannerImg.contains(",")){
                // A comma list such as "a.jpg,b.jpg" gives two banner URLs; a single non-empty
                // value becomes a one-element array, and otherwise an empty array is used.
                imgUrls = huoDongEntity.sBannerImg.split(",");
            } else if (!StringUtils.isEmpty(huoDongEntity.sBannerImg)) {
                imgUrls = new String[]{huoDongEntity.sBannerImg};
            }else {
                imgUrls = new String[]{};
            }

            // A new adapter is created on each detail reply, replacing any earlier banner
            // contents.
            adaptper = new HuoDongImgAdaptper(imgUrls,getActivity());
            mRollPagerView.setAdapter(adaptper);
            // 活动名称
            hdName.setText(huoDongEntity.sName);
            // 申请数
            hdNum.setText(huoDongEntity.iCount+"");
            // 活动人数
            hdPersonNum.setText(huoDongEntity.iPerson+"");
            // 活动面积
            hdArea.setText(huoDongEntity.iArea+"m²");
            // 门槛（等级）
            hdLeval.setText(huoDongEntity.sMinLevel);
        } catch (Exception e) {

        }
    }

    /**
     * 验证举办条件
     * @param iCode
     */
    private void verificationLeval(int iCode){
        // Maps the validation code from type 1: 1 and 2 toast and open the matching screen, 3 and
        // 4 show a dialog whose positive button opens the join or upgrade screen, 5 only toasts,
        // and any other value does nothing.
        switch (iCode){
            case 1:
                // 完善个人信息
                showToast("请先完善个人信息");
                startActivity(new Intent(getActivity(),UserInfoActivity.class));

                break;
            case 2:
                // 申请导师
                showToast("请先申请导师");
                startActivity(new Intent(getActivity(),MyTutorNoActivity.class));
                break;
            case 3:
                // 加盟
                new AlertDialog(getActivity()).builder()
                        .setMsg("抱歉，您未达到举办条件")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("去加盟", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(),JsonInActivity.class));
                            }
                        }).show();

                break;
            case 4:
                // 升级
                new AlertDialog(getActivity()).builder()
                        .setMsg("抱歉，您未达到举办条件")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("去升级", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(),ApplyUpFradeActivity.class));
                            }
                        }).show();

                break;
            case 5:
                // 有活动
                showToast("您有未完成的活动，暂时无法申请");
                break;

            default:break;
        }
    }

    /**
     * 获取活动详情
     */
    private void getActivityDetail(String uActivityId){
        try {
            showLoading();
            JSONObject body = new JSONObject();
            body.put("uActivityId",uActivityId);
            // Request type 0; its reply is handled in success. If building the body throws, the
            // loading indicator is dismissed here since no reply will follow.
            okHttpUtils.okHttpPostAction(0,"app.GetActivityDetail",body);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 申请活动前验证条件
     */
    private void applyActivityValidate(String uMemberId,String sActivityId){
        try {
            showLoading();
            JSONObject body = new JSONObject();
            body.put("uMemberId",uMemberId);
            body.put("sActivityId",sActivityId);
            // Request type 1, carrying the member id and the activity ID.
            okHttpUtils.okHttpPostAction(1,"app.ApplyActivityValidate",body);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }

    }

    @Override
    public void success(int type, String json) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(json);
            // An unsuccessful reply is shown as a toast and ends handling for type 0; for type 1
            // it still proceeds to read data.
            if (!jsonObject.getBoolean("success") && type != 1) {
                showToast(jsonObject.getString("message"));
                return;
            }
            switch (type){
                case 0:
                    huoDongEntity = UtilJSONHelper.getSingleBean(jsonObject.getString("data"), HuoDongEntity.class);
                    setValues(huoDongEntity);
                    break;
                case 1:
                    // Empty data means the checks passed and ApplayActivity is opened with the
                    // activity ID; otherwise data is read as an int code, and a non-numeric value
                    // lands in the catch as 数据异常.
                    if(StringUtils.isEmpty(jsonObject.getString("data"))){
                        // 申请活动
                        startActivity(new Intent(getActivity(),ApplayActivity.class).putExtra("sActivityId",huoDongEntity.ID));
                        break;
                    }
                    verificationLeval(jsonObject.getInt("data"));
                    break;
                default:break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("数据异常");
        }
    }

    @Override
    public void error(int type, String message) {
        // Failures only dismiss the loading indicator; no message is shown and huoDongEntity keeps
        // its previous value.
        dismissLoading();
    }
}
