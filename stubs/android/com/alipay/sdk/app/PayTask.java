/*
 * A plain stand-in of the Alipay SDK's PayTask, written from the app's callers. No Alipay app or cashier
 * is here, so payV2 always answers as a payment the user cancelled: resultStatus "6001", nothing paid.
 *
 * Test-only hook: a test may set PayTask.testAnswer to the resultStatus that payV2 should answer (for
 * example "9000", paid). The default, null, means unpaid. The app never sets it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static volatile String testAnswer = null;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testAnswer;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status == null ? "6001" : status);
        result.put("result", "");
        result.put("memo", status == null ? "用户中途取消" : "");
        return result;
    }
}
