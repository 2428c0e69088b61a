/** Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so every payment is refused (resultStatus 4000) and stays unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The status the SDK gives for a failed order. */
    static final String STATUS_REFUSED = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowLoading) {
        return refusal(activity, orderInfo, "pay");
    }

    /**
     * This is a fixed word, where the Alipay SDK gives its own version.
     */
    public String getVersion() {
        return "stand-in";
    }

    static Map<String, String> refusal(Activity activity, String request, String kind) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_REFUSED);
        String reason = activity == null ? "no activity" : (request == null || request.isEmpty() ? "empty request" : "Alipay is not available");
        result.put("memo", kind + " refused: " + reason);
        result.put("result", "");
        return result;
    }
}
