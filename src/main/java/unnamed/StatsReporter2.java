/*
 * Collects analytics events from app code, builds JSONObject payloads for them with keys from
 * StringDecoder, and sends most of them through report. report either queues an event in an
 * in-memory pending list or passes it to an EventReporter5 store, depending on
 * AppInfoProvider.isLocationAllowed; flushEvents later replays that list through report and
 * flushes EventTracker2. The ad tracking methods skip this path and call the EventReporter4
 * singleton directly. The class is used as a process-wide singleton through getInstance, and a
 * static pendingSource value lets one caller tag the next reportWithPendingSource event. Every
 * method other than the constructors times itself and prints the elapsed milliseconds only when
 * they exceed a fixed constant threshold.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter2 {
    /**
     * Single shared instance, created lazily by getInstance and never replaced afterwards.
     */
    private static StatsReporter2 instance;
    /**
     * Holds the application context rather than the caller's context, so an Activity passed to
     * getInstance is not kept alive by the singleton.
     */
    private Context appContext;
    /**
     * Receives every event that report does not queue, and also receives the URLs built by
     * reportDailyUrl.
     */
    private EventReporter5 eventStore;
    /**
     * Stays null until the first event is queued; flushEvents checks for null before replaying, so
     * a flush with nothing queued only flushes EventTracker2.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * Queued event: the event name and its payload as they were passed to report, kept until
     * flushEvents replays them.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject params;
        public PendingEvent(String eventName, JSONObject params) {
            this.eventName = eventName;
            this.params = params;
        }
    }

    /**
     * Builds the EventReporter5 store from the application context, so the store and the singleton
     * share that context.
     */
    private StatsReporter2(Context context) {
        appContext = context.getApplicationContext();
        eventStore = new EventReporter5(appContext);
    }

    /**
     * Creates the instance on the first call, checking again under the class lock so that two
     * threads racing here build only one; on later calls the context argument is ignored.
     */
    public static StatsReporter2 getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StatsReporter2.class) {
                if (instance == null) {
                    instance = new StatsReporter2(context);
                }
            }
        }
        StatsReporter2 result = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Creates the pending list on first use and appends to it, so events are replayed later in the
     * order they were queued.
     */
    private void addPendingEvent(String eventName, JSONObject params) {
        long start = System.currentTimeMillis();
        if (pendingEvents == null) pendingEvents = new ArrayList<>();
        pendingEvents.add(new PendingEvent(eventName, params));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Compares only the DAY_OF_YEAR field of the given timestamp with that of the current time,
     * both read in the default time zone.
     */
    private boolean isSameDay(long timestamp) {
        long start = System.currentTimeMillis();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timestamp);
        Calendar now = Calendar.getInstance();
        boolean same = target.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return same;
    }

    /**
     * Parses raw as a JSON object, takes the nested object under a fixed key (creating and
     * attaching it if absent), writes typeId and tag into it and returns the serialized root. For
     * example, raw "{}" comes back as a root holding one nested object with the two values. Any
     * exception, such as invalid or null raw, prints the stack trace and returns raw unchanged.
     */
    public static String appendToJson(String raw, String typeId, String tag) {
        long start = System.currentTimeMillis();
        String result;
        try {
            JSONObject root = new JSONObject(raw);
            JSONObject match = root.optJSONObject(
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // The new nested object is attached to root before it is filled, so the puts below
            // land inside root's serialized output.
            if (match == null) {
                match = new JSONObject();
                root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), match
                );
            }
            match.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeId);
            match.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            result = root.toString();
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return raw;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Compares code against three decoded strings in order and returns the first match; no match
     * gives ADN.other. The decoded string is the receiver of equals, so a null code gives other
     * rather than an exception.
     */
    private UROIAdEnum.ADN parseAdn(String code) {
        long start = System.currentTimeMillis();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return UROIAdEnum.ADN.bytedance_pangle;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return UROIAdEnum.ADN.gdt;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return UROIAdEnum.ADN.baidu;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return UROIAdEnum.ADN.other;
    }

    /**
     * Sends a fixed-name event with null params; the null is passed on unchanged to the queue or
     * to the store.
     */
    public void reportLaunch() {
        long start = System.currentTimeMillis();
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both puts use fixed decoded values, and a failing put only prints its stack trace, so
     * reportJson still runs with whatever was stored.
     */
    public void reportInit() {
        long start = System.currentTimeMillis();
        JSONObject p = new JSONObject();
        try {
            p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes to AppInfoProvider.reportJson rather than report, so this event is never held in
        // the pending list.
        ServiceLocator.get(AppInfoProvider.class)
                .reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), p);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does work only when shouldSend is false: it replays each queued event through report in
     * insertion order, clears the list, then flushes EventTracker2. With shouldSend true nothing
     * is replayed or flushed.
     */
    public void flushEvents(boolean shouldSend) {
        long start = System.currentTimeMillis();
        if (!shouldSend) {
            if (pendingEvents != null) {
                for (PendingEvent pe : pendingEvents) report(pe.eventName, pe.params);
                pendingEvents.clear();
            }
            EventTracker2.getInstance(appContext).flush();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null or empty value drops the event entirely; desc and type are added only when non-empty,
     * so the payload holds one, two or three keys.
     */
    public void reportEvent(String type, String value, String desc) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(value)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            if (!TextUtils.isEmpty(desc)) obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
            if (!TextUtils.isEmpty(type)) obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            report(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) { e.printStackTrace(); }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With the org.json library, put with a null value stores nothing for that key, so a null
     * value yields an empty payload that is still reported.
     */
    public void reportValue(String value) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            report(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) { e.printStackTrace(); }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * report is called outside the try, so the event goes out even if a put fails, carrying
     * whatever keys were stored before the failure.
     */
    public void reportPair(String k, String v) {
        long start = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), k);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
        } catch (JSONException e) { e.printStackTrace(); }
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A non-null extra is used as the payload itself, so the caller's object gains the type key
     * and is the same instance that may sit in the pending list.
     */
    public void reportWithExtras(String type, JSONObject extra) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = extra == null ? new JSONObject() : extra;
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            report(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) { e.printStackTrace(); }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * type is stored as a JSON number, and a null value or adn leaves its key out, as put with
     * null stores nothing; desc is added only when non-empty.
     */
    public void reportAdEvent(int type, String value, String adn, String desc) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adn);
            if (!TextUtils.isEmpty(desc))
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
            report(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) { e.printStackTrace(); }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void reportKey(String key) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            report(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) { e.printStackTrace(); }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Calls EventReporter4 directly, skipping report, so this event is never queued by the
     * isLocationAllowed check.
     */
    public void trackAd(String adn, String action, String adId, int adType, @Nullable Map<String, Object> extra) {
        long start = System.currentTimeMillis();
        EventReporter4.getInstance(appContext).reportEventType3(adn, action, adId, adType, extra);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Direct call to the six-argument reportEventType1 overload; like the other EventReporter4
     * calls, it does not pass through the pending list.
     */
    public void trackAdEvent(TextWrapper action, String adn, String adId, int adType, @Nullable Map<String, Object> extra, Map<String, Object> env) {
        long start = System.currentTimeMillis();
        EventReporter4.getInstance(appContext).reportEventType1(action, adn, adId, adType, extra, env);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Has no effect besides the timing check shared by every method.
     */
    public void doNothing() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each call builds a new loader from LoaderFactory and installs it as EventTracker2's filter,
     * replacing the one set before.
     */
    public void syncConfig() {
        long start = System.currentTimeMillis();
        EventTracker2.getInstance(appContext).setFilter(new LoaderFactory().createLoader());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes all five arguments unchanged to EventReporter4.sendWithCallbacks, skipping report.
     */
    public void trackCustom(int type, String category, String action, String id, String extra) {
        long start = System.currentTimeMillis();
        EventReporter4.getInstance(appContext).sendWithCallbacks(type, category, action, id, extra);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Routing point for most events: when AppInfoProvider reports isLocationAllowed as true, the
     * event is appended to the pending list and waits for flushEvents; otherwise it goes straight
     * to eventStore.sendEvent.
     */
    public void report(String eventName, JSONObject params) {
        long start = System.currentTimeMillis();
        if (ServiceLocator.get(AppInfoProvider.class).isLocationAllowed()) {
            addPendingEvent(eventName, params);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        eventStore.sendEvent(eventName, params);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * value is stored as a JSON number, not a string, next to the key under a second fixed key.
     */
    public void reportLong(String key, long value) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            report(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) { e.printStackTrace(); }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * name must not be null: getText on null throws NullPointerException, which the JSONException
     * handler does not catch. req is added only when positive, so 0 or -1 leaves that key out.
     */
    public void reportAdRequest(int adType, TextWrapper name, String adn, String position, long req, Map<String, Object> extra) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name.getText());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adn);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
            // With no user info the city value is null, and put with null stores nothing, so the
            // payload then has no city key.
            UserInfo user = ServiceLocator.get(UserApi.class).getUserInfo();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), user != null ? user.getCurrentCity() : null);
            if (req > 0) obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), req);
            // Entries of extra are written last, so an entry whose key equals one of the fixed
            // keys overwrites that fixed value.
            if (extra != null) {
                for (Map.Entry<String, Object> e : extra.entrySet()) obj.put(e.getKey(), e.getValue());
            }
            report(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) { e.printStackTrace(); }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unlike the other helpers, key is used as the event name itself. A null map is reported with
     * null params, and any exception while building the JSONObject from the map is printed and the
     * event is dropped.
     */
    public void reportMap(String key, Map<?, ?> map) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = map == null ? null : new JSONObject(map);
            report(key, obj);
        } catch (Exception e) { e.printStackTrace(); }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A non-null obj is changed in place by adding name to it, so the caller's object and the
     * reported payload are one instance.
     */
    public void reportJson(String name, JSONObject obj) {
        long start = System.currentTimeMillis();
        try {
            JSONObject n = obj == null ? new JSONObject() : obj;
            n.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            report(StringDecoder.decode(new byte[]{}, new byte[]{}), n);
        } catch (JSONException e) { e.printStackTrace(); }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports only when baseUrl is non-empty, ts is positive and ts falls on the current day of
     * the year; each failed check logs a warning and returns.
     */
    public void reportDailyUrl(String baseUrl, long ts) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(baseUrl) || ts <= 0) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!isSameDay(ts)) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Two query parameters are appended: one fixed decoded pair and the current time in
        // milliseconds, which is taken when the URL is built rather than from ts.
        Uri.Builder b = Uri.parse(baseUrl).buildUpon();
        b.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        b.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        String out = b.build().toString();
        Logger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + out);
        // The finished URL goes to eventStore.reportRequestLog rather than through report, so it
        // is never queued.
        eventStore.reportRequestLog(out);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The same JSONObject is given to report and then to InstanceProvider.onEvent, so both receive
     * one shared instance; payload is added only when non-empty.
     */
    public void reportAndDispatch(String eventName, String payload) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            if (!TextUtils.isEmpty(payload))
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            report(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
            InstanceProvider.getInstance().onEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) { e.printStackTrace(); }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Attaches pendingSource when it is non-empty and then sets it to null, so a source set once
     * is attached to at most one following event.
     */
    public void reportWithPendingSource(String name) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            if (!TextUtils.isEmpty(pendingSource)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingSource);
                pendingSource = null;
            }
            report(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
            InstanceProvider.getInstance().onEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) { e.printStackTrace(); }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Calls the six-argument reportEventType0 overload with env, skipping report.
     */
    public void reportAdLoad(TextWrapper action, String adn, String adId, int adType, @Nullable Map<String, Object> extra, Map<String, Object> env) {
        long start = System.currentTimeMillis();
        EventReporter4.getInstance(appContext).reportEventType0(action, adn, adId, adType, extra, env);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores src in the static field, where the next reportWithPendingSource call reads and clears
     * it; this does not need an instance to exist.
     */
    public static void setPendingSource(String src) {
        long start = System.currentTimeMillis();
        pendingSource = src;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Volatile, so a value set on one thread is visible to the thread that later calls
     * reportWithPendingSource.
     */
    private static volatile String pendingSource;

    /**
     * Calls the five-argument reportEventType0 overload, which takes no env map, unlike
     * reportAdLoad.
     */
    public void trackAdImpression(TextWrapper action, String adn, String adId, int adType, @Nullable Map<String, Object> extra) {
        long start = System.currentTimeMillis();
        EventReporter4.getInstance(appContext).reportEventType0(action, adn, adId, adType, extra);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Calls the five-argument reportEventType1 overload, which takes no env map, unlike
     * trackAdEvent.
     */
    public void trackAdClick(TextWrapper action, String adn, String adId, int adType, @Nullable Map<String, Object> extra) {
        long start = System.currentTimeMillis();
        EventReporter4.getInstance(appContext).reportEventType1(action, adn, adId, adType, extra);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742771L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
