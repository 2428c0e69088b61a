/*
 * Builds and converts statistics records for a local cache and its upload. createStat wraps an
 * event name and JSON parameters in a Stat that is stamped with a new id and a ServerClock2 time
 * and marked as not uploaded. parseStringList rebuilds Stats from a cached JSON array through
 * createStat, and buildUploadPayload packs a list of Stats into one JSON object. The two handler
 * factories start a named HandlerThread and return a Handler bound to its looper.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatHelper {

    /**
     * Create a callback handler thread
     */
    @NonNull
    public static Handler createHandlerWithCallback(@NonNull String tag, @Nullable Handler.Callback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call starts a new thread that keeps running until its looper is quit, so the caller
        // owns it through handler.getLooper().
        HandlerThread thread = new HandlerThread(tag);
        thread.start();
        // getLooper() blocks until the started thread has prepared its looper, which is why
        // start() must come first. With a null callback, posted Runnables still run, and plain
        // messages go to Handler.handleMessage.
        Handler handler = new Handler(thread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed only when it exceeds this fixed threshold, and every method
        // here ends with the same check.
        if (elapsed > 1701078742772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Create a processing thread, the logic of which is all implemented by the caller
     */
    @NonNull
    public static Handler createHandler(@NonNull String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        Handler handler = createHandlerWithCallback(tag, null);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Create a stat record in the local cache format
     */
    @NonNull
    public static Stat createStat(String eventName, JSONObject param) {
        long currentTimeMillis = System.currentTimeMillis();
        Stat stat = new Stat();
        // Every Stat gets a fresh IdGenerator id. buildUploadPayload later sends this id both as
        // the event's own id and inside its parameters.
        stat.sessionId = IdGenerator.generateUniqueId();
        stat.eventName = eventName;
        // Parameters are stored as JSON text. A null param becomes the empty string, which
        // buildUploadPayload turns back into an empty object.
        stat.content = param == null ? "" : param.toString();
        // The cache time comes from the same ServerClock2 call that buildUploadPayload uses to
        // compute each record's age.
        stat.statCacheTime = ServerClock2.currentTime();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    /**
     * Parse cached upload data back into stat records
     */
    @Nullable
    public static List<Stat> parseStringList(JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null input and a missing or empty array all return null rather than an empty list, so
        // callers must check for null.
        if (json == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742772L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array == null || array.length() == 0) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742772L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<Stat> result = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // Each element is rebuilt through createStat, so it receives a new sessionId and the
            // current cache time instead of values from the cached data.
            JSONObject event = array.optJSONObject(i);
            result.add(createStat(event.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    event.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Generate uploaded data
     */
    @Nullable
    public static JSONObject buildUploadPayload(List<Stat> stats, long uploadTime) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        JSONArray eventList = new JSONArray();
        try {
            // One server time and one batch id are taken per call, and every event in the payload
            // shares them.
            long currentTime = ServerClock2.currentTime();
            String sessionId = IdGenerator.generateUniqueId();
            for (Stat stat : stats) {
                JSONObject event = new JSONObject();
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                // A JSONException raised while parsing the stored content ends the whole loop, not
                // just this record.
                JSONObject params = TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uploadTime);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
                // This is the record's age: a Stat cached at 1,000 and sent when the server clock
                // reads 61,000 reports 60,000, in ServerClock2's unit.
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime - stat.statCacheTime);
                eventList.put(event);
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventList);
        } catch (JSONException e) {
            logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // After a JSONException the event list is never put, so payload stays empty, this check
        // fails and the method returns null. An empty stats list still yields a payload holding an
        // empty array.
        if (payload.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742772L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return payload;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Error log hook; the message itself is not printed
     */
    public static void logError(String message) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
