package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). There is no Alipay client or
 * account behind it, so no payment is ever made: payV2 answers resultStatus 6001 (the payment was
 * not completed, cancelled by the user), never 9000 (paid). Called off the main thread, like the
 * real one.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the order described by orderInfo; the answer holds resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("resultStatus", "6001");
        answer.put("memo", "Payment not completed");
        answer.put("result", "");
        return answer;
    }
}
