/*
 * Reads everything once in onCreate: the cancellation flag comes from the intent and the phone
 * number from shared preferences. onClick then acts only on those two cached fields. A phone
 * number saved while this screen is open is therefore neither shown nor dialled until the activity
 * is created again.
 */
package com.ixsario.nqc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ixsario.nqc.R;
import com.ixsario.nqc.utils.Utils;
import com.example.weight.utils.StringUtils;

/**
 * Contact us: shows the service phone that the home tab saved ("strServicePhone"), dials it, and
 * leads to the cancellation screen, forwarding the member's "iCancel" (1 = application under review).
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {
    private String strServicePhone;
    private int iCancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setTitleBar(R.color.d51f28);
        ((TextView) findViewById(R.id.titleName)).setText("联系我们");
        // Defaults to 0 when the launching intent carries no "iCancel" extra.
        iCancel = getIntent().getIntExtra("iCancel", 0);
        // The same string is put in the label here and later handed to Utils.callPhone, without
        // any check in between.
        strServicePhone = StringUtils.getStringSharedPreferences(this, "strServicePhone");
        ((TextView) findViewById(R.id.servicePhone)).setText(strServicePhone);
        findViewById(R.id.backAction).setOnClickListener(this);
        findViewById(R.id.callPhoneAction).setOnClickListener(this);
        findViewById(R.id.zhuXiaoAction).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backAction:
                finish();
                break;
            case R.id.callPhoneAction://拨打客服电话
                // Dials the value cached in onCreate, not a fresh read of the preference.
                Utils.callPhone(this, strServicePhone);
                break;
            case R.id.zhuXiaoAction://我要注销
                startActivity(new Intent(this, ZhuXiaoListActivity.class).putExtra("iCancel", iCancel));
                break;
        }
    }
}
