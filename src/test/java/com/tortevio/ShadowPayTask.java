package com.tortevio;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;
import java.util.Map;

/**
 * Tests only: while a test sets {@link #paid}, the Alipay cashier answers that the payment went through ("9000").
 * Otherwise the stand-in in stubs/ answers, and it always answers unpaid.
 */
@Implements(PayTask.class)
public class ShadowPayTask {
    static boolean paid;

    @RealObject
    private PayTask real;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (!paid) return reflector(PayTaskReflector.class, real).payV2(orderInfo, showPayLoading);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showPayLoading);
    }
}
