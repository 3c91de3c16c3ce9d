/*
 * Collects the details of a self-organized activity application (name, start and end times, region
 * plus street address, head count) and posts them to the server. Taps arrive through
 * onViewClicked: the time labels open a picker that writes startTime or endTime depending on
 * isStartTime, the address label opens a region dialog that reports back through commentAddress,
 * and the minus and plus buttons adjust iPerson. Submitting validates the fields, may ask for
 * confirmation through shotDialo, then calls applyActivity, whose network reply comes back to
 * success or error. On success a refresh event is posted and the screen closes.
 */
package com.ixsario.nqc.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.ixsario.nqc.R;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.Utils;
import com.ixsario.nqc.weight.AlertDialog;
import com.ixsario.nqc.weight.wheel.AddressAlertDialogUtil;
import com.ixsario.nqc.weight.wheel.UtilDialogAddress;
import com.example.weight.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Serves as both the address dialog callback and the HTTP listener, so results of both land in
 * this instance's shared fields.
 */
public class ApplayHuoDongActivity extends BaseActivity implements AddressAlertDialogUtil.AddressCallback, OkHttpUtils.OkHttpListener {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tvHdName)
    EditText tvHdName;
    @BindView(R.id.tvStartTimeAction)
    TextView tvStartTimeAction;
    @BindView(R.id.tvEndTimeAction)
    TextView tvEndTimeAction;
    @BindView(R.id.tvHdAddress)
    TextView tvHdAddress;

    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etPeople)
    EditText etPeople;

    private boolean isStartTime; //点击日期事件 true：开始时间   false：结束时间
    /**
     * Holds the last formatted picker value; it starts from Utils.getNowDay() and is overwritten
     * each time a time is picked.
     */
    private String data = Utils.getNowDay();
    /**
     * Both stay null until the user picks a time, so the submit check rejects the form until then.
     */
    private String startTime, endTime;
    private String sProvinces, sCity, sCounty, sAddress;  //合成后的详细地址

    private AddressAlertDialogUtil addressAlertDialogUtil;
    private UtilDialogAddress utilDialogAddress;

    /**
     * Starts at 1, is kept in step with etPeople by the text watcher, and is reread from the field
     * before the minus step and before submitting.
     */
    private int iPerson = 1;
    private String activityName;

    private OkHttpUtils okHttpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must finish before inintView
        // touches the views.
        setContentView(R.layout.activity_applay_huodong);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        titleName.setText("申请自主活动");
        setTitleBar(R.color.d51f28);
        // Passing this as the callback routes the chosen region to commentAddress and a cancel to
        // addressCancel.
        addressAlertDialogUtil = new AddressAlertDialogUtil(this, "", this);
        utilDialogAddress = new UtilDialogAddress(addressAlertDialogUtil);
        // builder has to run here, before any tap on tvHdAddress calls showDialog.
        utilDialogAddress.builder(this);

        // Replies to requests posted through this instance arrive in success or error.
        okHttpUtils = new OkHttpUtils(this, this);

        etPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    iPerson = 0;
                } else {
                    iPerson = Integer.parseInt(s.toString());
                }
            }
        });
    }

    @OnClick({R.id.backAction, R.id.tvStartTimeAction, R.id.tvEndTimeAction, R.id.tvHdAddress, R.id.ivJianAction, R.id.ivJiaAction, R.id.btnApplayAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.tvStartTimeAction:
                isStartTime = true;
                showSelectTimeDialog();
                break;
            case R.id.tvEndTimeAction:
                isStartTime = false;
                showSelectTimeDialog();
                break;
            case R.id.tvHdAddress:
                utilDialogAddress.showDialog();
                break;
            case R.id.ivJianAction: {
                // The field is reread so typed values count; at 1 or below the minus does nothing,
                // e.g. 3 becomes 2 while 1 stays 1.
                iPerson = StringUtils.isEmpty(etPeople.getText().toString().trim()) ? 0 : Integer.parseInt(etPeople.getText().toString().trim());
                if (iPerson <= 1) {
                    break;
                }
                iPerson--;
                etPeople.setText(iPerson + "");
            }
            break;
            case R.id.ivJiaAction:
                // Uses iPerson as last set by the watcher, so an empty field (0) becomes 1.
                iPerson++;
                etPeople.setText(iPerson + "");
                break;
            case R.id.btnApplayAction:
                sAddress = etAddress.getText().toString();
                activityName = tvHdName.getText().toString();
                iPerson = StringUtils.isEmpty(etPeople.getText().toString().trim()) ? 0 : Integer.parseInt(etPeople.getText().toString().trim());
                // Needs a name, a street address, both times and a picked region; sCity and
                // sCounty are not checked on their own.
                if (!StringUtils.isEmpty(activityName) && !StringUtils.isEmpty(sAddress) && !StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime) && !StringUtils.isEmpty(sAddress) && !StringUtils.isEmpty(sProvinces)) {
                    // Times are stored with dots, so they are turned into dash form before
                    // comparing; a false result shows the start-before-end message.
                    if (Utils.compare_date(endTime.replace(".", "-"), startTime.replace(".", "-"))) {
                        if (iPerson > 0) {
                            // If either Utils check on the two times returns true, the user is
                            // asked to confirm instead of submitting straight away.
                            if (Utils.lessThan(startTime, endTime, 2)) {
                                shotDialo();
                                return;
                            }
                            if (Utils.greaterThan(startTime, endTime, 5)) {
                                shotDialo();
                                return;
                            }
                            // The full address is the region parts joined with no separator,
                            // followed by the street text.
                            applyActivity(startTime, endTime, sProvinces + sCity + sCounty + sAddress, iPerson + "", activityName);

                        } else {
                            showToast("参加人数必须大于0");
                        }
                    } else {
                        showToast("开始时间必须小于结束时间");
                    }
                } else {
                    showToast("请填写完整信息");
                }
                break;
        }
    }

    private void showSelectTimeDialog() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The year and month markers become dots and the day, hour and minute markers are
                // dropped, which is why the submit check swaps dots for dashes.
                data = Utils.getTime(date);
                data = data.replace("年", ".");
                data = data.replace("月", ".");
                data = data.replace("日", "");
                data = data.replace("时", "");
                data = data.replace("分", "");
                // isStartTime, set by the tapped label just before the picker opened, decides
                // which time and which label get the value.
                if (isStartTime) {
                    startTime = data;
                    tvStartTimeAction.setText(startTime);

                } else {
                    endTime = data;
                    tvEndTimeAction.setText(endTime);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("取消").setSubmitText("确定")
                .setContentSize(16)
                .setTitleSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.d51f28))
                .setCancelColor(getResources().getColor(R.color.tv_6a6a6a))
                .setRangDate(Utils.getNowTime(), Utils.getOldDate(3650))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();
        Calendar cal = Calendar.getInstance();

        pvTime.setDate(cal);
        pvTime.show();
    }

    /**
     * Shown when the chosen times fail a duration check; only the continue button submits, using
     * the field values current at that moment.
     */
    private void shotDialo() {
        new AlertDialog(this).builder()
                .setMsg("\n您申请的活动时间不合规，提交后可能会被后台拒绝，是否继续？\n")
                .setCancelable(true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    // Cancel sends no request.
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("继续", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyActivity(startTime, endTime, sProvinces + sCity + sCounty + sAddress, iPerson + "", activityName);
                    }
                }).show();
    }

    @Override
    public void commentAddress(String address) {
        try {
            utilDialogAddress.closeDialog();
            tvHdAddress.setText(address.replace("-", "、"));
            sProvinces = address.split("-")[0];
            sCity = address.split("-")[1];
            sCounty = address.split("-")[2];
        } catch (Exception e) {

        }
    }

    @Override
    public void addressCancel() {
        utilDialogAddress.closeDialog();
    }

    private void applyActivity(String sBeginTime, String sEndTime, String sAddress, String iPerson, String sActivityName) {
        try {
            // The indicator is dismissed in success or error once a reply arrives, or in the catch
            // below if building the request fails.
            showLoading();
            JSONObject object = new JSONObject();
            object.put("sBeginTime", sBeginTime);
            object.put("sEndTime", sEndTime);
            object.put("sAddress", sAddress);
            object.put("iPerson", iPerson);
            object.put("sActivityId", "");
            object.put("sActivityName", sActivityName);
            object.put("uMemberId", StringUtils.getUserId(this));
            // Tag 0 is the only tag used here, so success and error do not check it.
            okHttpUtils.okHttpPostAction(0, "app.ApplyActivity", object);

        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void success(int tag, String content) {
        try {
            // Dismissed first so the indicator closes even if the reply cannot be parsed; in that
            // case the exception is dropped and the screen stays open.
            dismissLoading();
            JSONObject result = new JSONObject(content);
            boolean success = result.getBoolean("success");
            // The server's message is shown whatever success is; only a true result goes on.
            if (!success) {
                showToast(result.getString("message"));
                return;
            }
            showToast(result.getString("message"));
            // Subscribers to this tag get the event before the screen closes.
            EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_JUBANFRAGMENT");
            finish();
        } catch (Exception e) {

        }
    }

    @Override
    public void error(int tag, String exceptionInfo) {
        dismissLoading();
        // The exception text from OkHttpUtils is shown as is.
        showToast(exceptionInfo);
    }
}
