// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): no payment service can be reached, so every payment
// answers unpaid (resultStatus 6001, cancelled). Only a test may set the answer of the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String UNPAID = "6001";
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus of the next payV2 call (e.g. "9000"); later calls answer unpaid again. */
    public static synchronized void answerNextPayWith(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus != null ? nextResultStatus : UNPAID;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", UNPAID.equals(status) ? "用户中途取消" : "");
        return result;
    }
}
