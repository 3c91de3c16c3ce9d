/*
 * Collects a time range, a region plus street address and a head count for one activity, checks
 * them, and posts them as an apply request. Clicks arrive through onViewClicked. The time picker
 * writes startTime or endTime depending on isStartTime, and the region dialog calls back into
 * commentAddress to fill the province, city and county fields. The people field is mirrored into
 * iPerson by a text watcher and by the plus and minus buttons. Submission goes through
 * applyActivity, either directly or after the user confirms a warning dialog, and the server reply
 * comes back through success or error, each of which dismisses the loading indicator.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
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

public class ApplayActivity extends BaseActivity implements AddressAlertDialogUtil.AddressCallback, OkHttpUtils.OkHttpListener {

    @BindView(R.id.titleName)
    TextView titleName;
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


    /**
     * Head count sent as iPerson; it starts at 1 and is reread from etPeople before minus and
     * before submit, so the text field is what counts.
     */
    private int iPerson = 1;
    private String sAddress;
    /**
     * Set just before the picker opens; onTimeSelect reads it to decide whether startTime or
     * endTime receives the chosen value.
     */
    private boolean isStartTime;
    /**
     * Scratch holder for the picker's formatted result, overwritten on each selection.
     */
    private String data = Utils.getNowDay();
    /**
     * Both stay null until picked, which makes the submit check reject the form.
     */
    private String startTime, endTime;
    private AddressAlertDialogUtil addressAlertDialogUtil;
    private UtilDialogAddress utilDialogAddress;
    private OkHttpUtils okHttpUtils;
    /**
     * Read from the launching Intent's "sActivityId" extra and sent back unchanged in the request.
     */
    private String sActivityId;
    /**
     * The region parts are set together by commentAddress from one picked region; submit checks
     * only sProvinces for presence.
     */
    private String sCity;
    private String sCounty;
    private String sProvinces;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applay);
        ButterKnife.bind(this);
        inintView();
    }

    /**
     * Order matters: the address util gets this activity as its callback before UtilDialogAddress
     * wraps it and builds its dialog, and okHttpUtils reports back to this activity's success and
     * error methods.
     */
    private void inintView() {
        titleName.setText("申请活动");
        setTitleBar(R.color.d51f28);
        sActivityId = getIntent().getStringExtra("sActivityId");
        addressAlertDialogUtil = new AddressAlertDialogUtil(this, "", this);
        utilDialogAddress = new UtilDialogAddress(addressAlertDialogUtil);
        utilDialogAddress.builder(this);
        okHttpUtils = new OkHttpUtils(this, this);
        etPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field sets the count to 0, which submit then rejects; non-empty
                // text is parsed as a decimal integer.
                if (StringUtils.isEmpty(editable.toString())) {
                    iPerson = 0;
                } else {
                    iPerson = Integer.parseInt(editable.toString());
                }
            }
        });
    }

    @OnClick({R.id.btnApplayAction, R.id.tvStartTimeAction, R.id.tvEndTimeAction, R.id.tvHdAddress, R.id.backAction, R.id.ivJianAction, R.id.ivJiaAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.tvStartTimeAction:
                // The flag must be set before the picker shows, because the picker callback reads
                // it only when a time is chosen.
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

            case R.id.ivJianAction:
                // Minus rereads the field first so typed edits are honoured; at 1 or below it
                // returns unchanged. For example, "3" becomes 2, while "1" stays 1.
                iPerson = StringUtils.isEmpty(etPeople.getText().toString().trim()) ? 0 : Integer.parseInt(etPeople.getText().toString().trim());
                if (iPerson <= 1) {
                    return;
                }
                iPerson--;
                etPeople.setText("" + iPerson);
                break;

            case R.id.ivJiaAction:
                // Plus increments the cached count with no upper bound and writes it back, which
                // fires the watcher and reparses the same value.
                iPerson++;
                etPeople.setText("" + iPerson);
                break;
            case R.id.btnApplayAction:
                // Checks run in order: required fields; end after start as judged by
                // Utils.compare_date on the dotted strings with dots turned into dashes; positive
                // head count; then the two Utils range checks.
                sAddress = etAddress.getText().toString();
                iPerson = StringUtils.isEmpty(etPeople.getText().toString().trim()) ? 0 : Integer.parseInt(etPeople.getText().toString().trim());
                if (StringUtils.isEmpty(sAddress) || StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)
                        || StringUtils.isEmpty(sAddress) || StringUtils.isEmpty(sProvinces)) {
                    showToast("请填写完整信息");
                    return;
                }
                if (!Utils.compare_date(endTime.replace(".", "-"), startTime.replace(".", "-"))) {
                    showToast("开始时间必须小于结束时间");
                    return;
                }
                if (iPerson <= 0) {
                    showToast("参加人数必须大于0");
                    return;
                }

                // When Utils.lessThan with 2 or Utils.greaterThan with 5 returns true for the
                // pair, a warning dialog opens instead, and the user can still submit from it.
                if (Utils.lessThan(startTime, endTime, 2)) {
                    shotDialo();
                    return;
                }
                if (Utils.greaterThan(startTime, endTime, 5)) {
                    shotDialo();
                    return;
                }

                // The address sent is the province, city, county and street text joined with no
                // separator.
                applyActivity(startTime, endTime, sProvinces + sCity + sCounty + sAddress, iPerson + "", sActivityId);

                break;
        }
    }

    @Override
    public void commentAddress(String address) {
        // Expects a dash-separated string with at least three parts. For example, "A-B-C" is shown
        // as "A、B、C" and sets province A, city B and county C. With fewer parts the split throws
        // inside the try, and any fields already assigned keep their new values.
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
        // Cancel only closes the dialog, so any previously picked region stays.
        utilDialogAddress.closeDialog();
    }

    /**
     * 获取时间
     */
    private void showSelectTimeDialog() {

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker's date is formatted by Utils.getTime, then the year and month marks
                // become dots and the day, hour and minute marks are dropped. That dotted form is
                // stored in startTime or endTime and shown in the matching label.
                data = Utils.getTime(date);
                data = data.replace("年", ".").replace("月", ".").replace("日", "").replace("时", "").replace("分", "");
                if (isStartTime) {
                    startTime = data;
                    tvStartTimeAction.setText(startTime);
                } else {
                    endTime = data;
                    tvEndTimeAction.setText(endTime);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)//默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(16)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.d51f28))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.tv_6a6a6a))//取消按钮文字颜色
                .setRangDate(Utils.getNowTime(), Utils.getOldDate(3650))
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(true)
                .build();
        // The picker opens on the current moment each time, not on a previously chosen value.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }


    /**
     * Shown for time ranges flagged by the Utils range checks; cancel does nothing, and continue
     * submits with the field values current at that moment.
     */
    private void shotDialo() {
        new AlertDialog(this).builder()
                .setMsg("\n您申请的活动时间不合规，提交后可能会被后台拒绝，是否继续？\n")
                .setCancelable(true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setPositiveButton("继续", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        applyActivity(startTime, endTime, sProvinces + sCity + sCounty + sAddress, iPerson + "", sActivityId);
                    }
                })
                .show();
    }

    /**
     * Builds a JSON body with begin and end times, the combined address, the count as a string,
     * the activity id, an empty name and the user id from StringUtils.getUserId, and posts it as
     * request code 0 to "app.ApplyActivity". Loading is shown first and is dismissed here only if
     * building or posting throws; otherwise success or error dismisses it.
     */
    private void applyActivity(String startTime, String endTime, String sAddress, String iPerson, String sActivityId) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put("sBeginTime", startTime);
            object.put("sEndTime", endTime);
            object.put("sAddress", sAddress);
            object.put("iPerson", iPerson);
            object.put("sActivityId", sActivityId);
            object.put("sActivityName","");
            object.put("uMemberId", StringUtils.getUserId(this));
            okHttpUtils.okHttpPostAction(0, "app.ApplyActivity", object);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }

    }

    @Override
    public void success(int i, String response) {
        try {
            dismissLoading();
            JSONObject object = new JSONObject(response);
            // A true "success" field opens a dialog. One button opens the activity list and
            // finishes this screen; the other opens MainActivity and posts 0 under the
            // "SUBSCRIBER_MAIN_TABLE" tag on the default EventBus without finishing. Otherwise the
            // server's "message" is shown as a toast.
            if (object.getBoolean("success")) {
                new AlertDialog(this).builder()
                        .setNegativeButton("查看活动", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(ApplayActivity.this, MyHuoDongActivity.class));
                                finish();
                            }
                        })
                        .setPositiveButton("去首页", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(ApplayActivity.this, MainActivity.class));
                                EventBus.getDefault().post(0, "SUBSCRIBER_MAIN_TABLE");
                            }
                        })
                        .setMsg("\n提交成功，等待后台审核！\n")
                        .show();
            } else {
                showToast(object.getString("message"));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void error(int i, String throwable) {
        // Transport failures hide the loading indicator and show the listener's text as a toast.
        dismissLoading();
        showToast(throwable);
    }
}
