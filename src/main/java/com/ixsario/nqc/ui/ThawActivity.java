/*
 * Connects MyBoxActivity's views to its fields and sends clicks on the back, apply-join and
 * extract buttons to the activity's single onViewClicked, which tells them apart by view id. The
 * three clicked views are held in fields only so unbind can detach their listeners again. unbind
 * nulls every bound field and the target, and a second call throws.
 */
package com.ixsario.nqc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.TutorEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.example.weight.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 技术指导费解冻: a tutor asks to thaw the guidance fee frozen for the client in the "uClientId"
 * extra. Request 0 reloads the tutor's clients to show this one, request 1 sends the thaw
 * application; success tells TutorActivity to reload and closes the screen.
 */
public class ThawActivity extends BaseActivity implements OkHttpUtils.OkHttpListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.leval)
    TextView leval;
    @BindView(R.id.thawAction)
    Button thawAction;
    /**
     * Created in inintView with this activity as its listener, before the first request is sent.
     */
    private OkHttpUtils okHttpUtils;
    /**
     * Matched against each ClientList entry and sent with the thaw request; null if the launching
     * intent had no such extra, in which case no entry matches.
     */
    private String uClientId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thaw);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("技术指导费解冻");
        setTitleBar(R.color.d51f28);
        // Read before getTutorInfo runs, so the reply handler has an id to match.
        uClientId = getIntent().getStringExtra("uClientId");
        okHttpUtils = new OkHttpUtils(this, this);
        getTutorInfo();
    }

    /**
     * Both ids route here and the switch on the view id picks the action.
     */
    @OnClick({R.id.backAction, R.id.thawAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.thawAction:
                applyThaw();
                break;
        }
    }

    /**
     * Fills the card from one ClientList entry; Glide shows the default head while loading or when
     * the image fails, and crops it to a circle.
     */
    private void setValues(TutorEntity entity) {
        Glide.with(this).load(entity.sHeadImg).apply(new RequestOptions().placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default).circleCrop()).into(userIcon);
        userName.setText(entity.sName);
        userPhone.setText(entity.sPhone);
        leval.setText(entity.sGradeName);
        // Same rule as the client row: a client in another state than 0 has a thaw under review.
        if (entity.iState != 0) {
            thawAction.setText("审核中");
            thawAction.setBackgroundResource(R.drawable.shape_eeee_20);
            // Disabling the button keeps a second application from being sent while one is
            // pending.
            thawAction.setEnabled(false);
        }
    }

    /**
     * Requests the signed-in member's data; the reply's ClientList is searched for uClientId. A
     * failure while building the JSON hides the loading view so it does not stay up.
     */
    private void getTutorInfo() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(0, "app.GetTutorInfo", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Sends both the member id and the client id; the reply comes back to success with what = 1.
     */
    private void applyThaw() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uMemberId", StringUtils.getUserId(this));
            jsonObject.put("uClientId", uClientId);
            okHttpUtils.okHttpPostAction(1, "app.ApplyThaw", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int what, String result) {
        try {
            dismissLoading();
            JSONObject jsonObject = new JSONObject(result);
            // A reply with success false shows the server message and runs neither case.
            if (!jsonObject.getBoolean("success")) {
                showToast(jsonObject.getString("message"));
                return;
            }
            switch (what) {
                case 0:
                    JSONArray clients = jsonObject.getJSONObject("data").getJSONArray("ClientList");
                    // Scans the whole list: if several entries share the ID the last one fills the
                    // card, and with no match the card stays empty and the button stays enabled.
                    for (int i = 0; i < clients.length(); i++) {
                        TutorEntity entity = UtilJSONHelper.getSingleBean(clients.getString(i), TutorEntity.class);
                        if (entity.ID.equals(uClientId)) {
                            setValues(entity);
                        }
                    }
                    break;
                case 1:
                    showToast(jsonObject.getString("message"));
                    // Posts under this tag so a subscriber registered for it can reload before
                    // this screen closes.
                    EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_TUTORACTIVITY");
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(int what, String error) {
        dismissLoading();
        showToast(error);
    }
}
