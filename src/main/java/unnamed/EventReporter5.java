/*
 * Reports analytics events and plain request logs through BaseApiClient. reportEventAsync gives
 * sendEventSync to AsyncExecutor2.executeTimed. sendEventSync calls sendEvent, which passes the
 * name and params to the EventTracker2 instance for appContext. sendEvent can also be called
 * directly and then runs on the caller's thread. reportRequestLog builds a session with the
 * eventName argument as its URL, a no-retry Volley policy, null params and a success listener that
 * writes an info log, then sends it as a plain request.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class EventReporter5 extends BaseApiClient {

    public EventReporter5(Context context) {
        super(context);
    }

    public void reportEventAsync(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        // Returns without waiting. The lambda captures the params reference, so changes the caller
        // makes to that JSONObject before the task runs are seen by the task.
        AsyncExecutor2.executeTimed(() -> sendEventSync(eventName, params));
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742772L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

    }

    /**
     * Used only as the body of the background task; it adds nothing beyond sendEvent.
     */
    private void sendEventSync(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        sendEvent(eventName, params);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742772L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

    }

    /**
     * Looks up EventTracker2 by appContext on every call instead of keeping a reference.
     */
    public void sendEvent(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        EventTracker2.getInstance(appContext)
                .logEvent(eventName, params);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742772L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

    }

    /**
     * Decodes the base URL again on every call; nothing is cached.
     */
    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        byte[] urlData = new byte[0];
        byte[] urlMask = new byte[0];
        String baseUrl = StringDecoder.decode(urlData, urlMask);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742772L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

        return baseUrl;
    }

    public void reportRequestLog(String eventName) {
        long startTime = System.currentTimeMillis();
        createSession()
                .setUrl(eventName)
                .setRetryPolicy(new com.android.volley.DefaultRetryPolicy(com.android.volley.DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 1f))
                .setParams(null)
                .setSuccessListener(result -> {
                    long callbackStartTime = System.currentTimeMillis();
                    Logger.logInfo(null, StringDecoder.decode(new byte[0], new byte[0]));
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - callbackStartTime;
                    long threshold = 1701078742772L;
                    if (elapsed > threshold) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(elapsed);
                        byte[] suffixData = new byte[0];
                        byte[] suffixMask = new byte[0];
                        sb.append(StringDecoder.decode(suffixData, suffixMask));
                        System.out.println(sb.toString());
                    }

                })
                .build()
                .sendPlain();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742772L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

    }
}
