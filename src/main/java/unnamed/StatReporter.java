/*
 * Turns a batch of Stat records into one JSON payload and passes it to a callback. The start time
 * is fixed when the reporter is built, so every batch it sends carries the same reference point.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatReporter {
    private final long startTime;
    private final JsonCallback callback;

    public StatReporter(JsonCallback callback) {
        this.callback = callback;
        // elapsedRealtime counts from boot and is not changed by wall-clock adjustments.
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void report(List<Stat> toReport) {
        long callStart = System.currentTimeMillis();

        // An empty or null batch returns early, so the callback never sees an empty upload.
        if (toReport == null || toReport.isEmpty()) {
            long elapsed = System.currentTimeMillis() - callStart;
            if (elapsed > 1701078742774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject allJson = StatHelper.buildUploadPayload(toReport, startTime);
        // If building the payload yields null, nothing is reported, so the callback only ever
        // receives a non-null object.
        if (allJson == null) {
            long elapsed = System.currentTimeMillis() - callStart;
            if (elapsed > 1701078742774L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        callback.onJsonResult(allJson);

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
