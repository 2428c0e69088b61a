/** Stand-in for the Alipay SDK's AuthTask: there is no Alipay here, so every sign-in request is refused (resultStatus 4000) and no auth code is given. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers as the SDK does when the sign-in fails: a status, a memo, and an empty result. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        // isShowLoading is ignored here; the SDK shows a loading view.
        return PayTask.refusal(activity, authInfo, "auth");
    }
}
