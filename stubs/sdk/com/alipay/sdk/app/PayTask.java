/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by a registry): there is no Alipay here, so
 * every payment answers unpaid ("4000", the order was not paid). Only a test's own call may set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The answer payV2 gives; tests may set it. */
    public static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * Unlike the real PayTask, which runs Alipay's payment for orderInfo, this ignores orderInfo
     * and showLoading and answers at once with resultStatus.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
