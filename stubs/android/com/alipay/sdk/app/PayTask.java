/*
 * A plain stand-in of the Alipay SDK's PayTask, written from the app's callers. No Alipay app or cashier
 * is here, so payV2 always answers as a payment the user cancelled: resultStatus "6001", nothing paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
