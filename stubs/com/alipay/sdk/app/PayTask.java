// Stand-in for the Alipay SDK's payment task: never pays; every payment answers as cancelled by
// the user.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The resultStatus of a payment the user cancelled. */
    private static final String RESULT_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers the order as unpaid: resultStatus 6001 (user cancelled), a memo and no result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("memo", "用户取消支付");
        result.put("result", "");
        return result;
    }

    /** No loading view is ever shown, so there is none to dismiss. */
    public void dismissLoading() {
    }
}
