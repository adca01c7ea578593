// Stand-in for the Alipay SDK's PayTask (payment SDK, not served): payment answers unpaid (resultStatus 6001,
// cancelled). Only a test's own call may make the next payment answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** 只供测试调用：下一次支付答复已支付 */
    public static void answerPaidForTest() {
        paidForTest = true;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTest ? "" : "Alipay unavailable (stand-in): not paid");
        paidForTest = false;
        return result;
    }
}
