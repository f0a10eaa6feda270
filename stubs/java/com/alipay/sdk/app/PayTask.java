// Stand-in for the Alipay SDK's PayTask (an outside pay service, not served): the pay flow is
// never reached, so payV2 answers "6001" (cancelled by the user), i.e. unpaid. Only a test may
// set another answer through answerFor.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String status = "6001";

    public PayTask(Activity activity) {
    }

    /** Tests only: the result status the next payments answer with. */
    public static void answerFor(String resultStatus) {
        status = resultStatus;
    }

    /**
     * Both arguments are ignored here; the Alipay SDK runs a payment for orderInfo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        return result;
    }
}
