// Stand-in for the Alipay SDK (com.alipay.sdk.app), not served by Maven Central: a billing
// service that is not here, so no payment is ever made.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Never pays: always answers resultStatus "6001" (cancelled, not paid) with a memo saying so,
     * and an empty result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "Not paid: no Alipay service is available here (order info of "
                + (orderInfo == null ? 0 : orderInfo.length()) + " chars was not sent).");
        result.put("result", "");
        return result;
    }
}
