/*
 * Records analytics events, sending each as JSON through JsonRequestManager or holding it in
 * memory until the privacy gate in PrivacyPolicyManager opens. Every public entry point funnels
 * into dispatchEvent, which checks that gate on each call: while it reports enabled, events go
 * into pendingEvents; otherwise the event name picks one of three send paths. The first path
 * builds a payload from the cached device properties, the persisted ConfigRepository JSON, the
 * caller's data and network details. initialize(false) fills in the device properties and replays
 * the queue. The persisted JSON is only read or written while holding the storage object's lock.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance is used, reached through getInstance; the private constructor keeps other code
 * from creating more.
 */
public class EventTracker implements ComponentManager.IEventTracker {
    private static final String TAG = StringDecoder.decode(new
            byte[]{}, new byte[]{});

    /**
     * Holder idiom: INSTANCE is built when this class is first loaded, and the JVM's class
     * initialization makes that creation run once even if several threads ask at the same time.
     */
    public static class InstanceHolder {

        private static final EventTracker INSTANCE = new
                EventTracker();

        private InstanceHolder() {
        }

        public static EventTracker get() {
            long startTime = System.currentTimeMillis();
            long endTime;
            final EventTracker instance = INSTANCE;
            if ((endTime = System.currentTimeMillis() -
                    startTime) > 1701078742530L) {
                System.out.println(endTime + StringDecoder.decode(new
                        byte[]{}, new byte[]{}));
            }
            ;
            return instance;
        }
    }

    /**
     * One event held back while the privacy gate is enabled. It keeps the three arguments of
     * dispatchEvent so that initialize can pass them to trackEvent again unchanged.
     */
    public class PendingEvent {

        public String type;

        public String key;

        public JSONObject data;

        public PendingEvent(String type, String key, JSONObject data) {
            this.type = type;
            this.key = key;
            this.data = data;
        }
    }

    public interface EventKeys {

        String EVENT_START = StringDecoder.decode(new
                byte[]{}, new byte[]{});

        String EVENT_SEND = StringDecoder.decode(new
                byte[]{}, new byte[]{});

        String EVENT_FLUSH = StringDecoder.decode(new
                byte[]{}, new byte[]{});
    }

    /**
     * Unmodifiable map built by collectDeviceInfo. It stays null until either the constructor or
     * initialize(false) runs with the gate not enabled.
     */
    private Map<String, Object> deviceInfo;

    /**
     * Created on the first queued event, so it is null when nothing has been queued; initialize
     * checks for that.
     */
    private List<PendingEvent> pendingEvents;

    private String deviceId = null;

    /**
     * Persisted JSON that is merged into full events. Every access synchronizes on this object, so
     * each read-modify-write in removeKey and mergeIntoStorage runs as one step.
     */
    private final ConfigRepository storage;

    /**
     * Supplies the stored date string that matchesDate compares with the current day.
     */
    private final TimedStorage preferences;

    /**
     * Created lazily by matchesDate and reused after that.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Runs when InstanceHolder is loaded, so the application from AppCore must already be there.
     * If the gate is enabled at that moment, deviceId and deviceInfo stay null until
     * initialize(false).
     */
    private EventTracker() {
        if (!PrivacyPolicyManager.getInstance().isEnabled()) {
            deviceId = DeviceInfo2.getDeviceId(AppCore.getApplication());
            deviceInfo = collectDeviceInfo();
        }
        storage = new ConfigRepository();
        preferences = new TimedStorage();
    }

    /**
     * Central routing step. The callbacks are used only by the two posting branches; the
     * full-event branch ignores them. A JSONException is printed and the event is dropped. An
     * event name that matches none of the three decoded names sends nothing.
     */
    private void dispatchEvent(String eventName, String eventKey, JSONObject
            eventData, final ApiCallbacks.SuccessCallback<JSONObject>
            onSuccess, final ApiCallbacks.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        long endTime;
        // While the gate is enabled nothing goes out. The event is kept so that initialize can
        // send it later.
        if (PrivacyPolicyManager.getInstance().isEnabled()) {
            queueEvent(eventName, eventKey, eventData);
            if ((endTime = System.currentTimeMillis() - startTime) > 1701078742530L) {
                System.out.println(endTime + StringDecoder.decode(new
                        byte[]{}, new byte[]{}));
            }
            ;
            return;
        }
        try {
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(eventName)) {
                // Layers are applied in this order: device properties first, then the persisted
                // config, then the caller's eventData.
                JSONObject completeEventData = new JSONObject
                        (deviceInfo);
                synchronized (storage) {
                    DeviceInfoReporter.copyJson(storage.getConfigJson(),
                            completeEventData);
                }
                DeviceInfoReporter.copyJson(eventData,
                        completeEventData);
                // The network description is stored twice: once as a boolean that tells whether it
                // equals one decoded value, and once as the raw string.
                final String networkConnectionType = NetworkTypeUtils.describeNetwork(AppCore.getApplication());
                completeEventData.put(StringDecoder.decode(new
                        byte[]{}, new byte[]{}),
                        networkConnectionType.equals(StringDecoder.decode(new
                                byte[]{}, new byte[]{})));
                completeEventData.put(StringDecoder.decode(new
                        byte[]{}, new byte[]{}),
                        networkConnectionType);
                // Adds the boolean from matchesDate for the current time. It is true when no date
                // is stored or when the stored date equals today formatted with dateFormat.
                final long currentTime = System.currentTimeMillis();
                completeEventData.put(StringDecoder.decode(new
                        byte[]{}, new byte[]{}),
                        matchesDate(currentTime));
                // The value is replaced from deviceInfo only when both the assembled payload and
                // deviceInfo have the key. If either lacks it, the payload keeps whatever an
                // earlier layer put there.
                if (completeEventData.has(StringDecoder.decode(new
                        byte[]{}, new byte[]{})) &&
                        deviceInfo.containsKey(StringDecoder.decode(new
                                byte[]{}, new byte[]{}))) {
                    completeEventData.put(StringDecoder.decode(new
                            byte[]{}, new byte[]{}),
                            deviceInfo.get(StringDecoder.decode(new
                                    byte[]{}, new byte[]{})));
                }
                JsonRequestManager.getInstance().requestData(eventKey, completeEventData);
            } else {
                // Non-full events carry only a copy of the caller's data. Device properties and
                // the stored config are left out.
                final JSONObject payload = new JSONObject();
                DeviceInfoReporter.copyJson(eventData, payload);
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(eventName)) {
                    JsonRequestManager.getInstance().postJsonWithCallbacks(payload,
                            onSuccess, onError);
                } else if (StringDecoder.decode(new
                        byte[]{}, new byte[]{}).equals(eventName)) {
                    JsonRequestManager.getInstance().postJson(payload,
                            onSuccess, onError);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        if ((endTime = System.currentTimeMillis() - startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
    }

    /**
     * Shorthand for dispatchEvent without callbacks. The queue replay in initialize uses it too.
     */
    private void trackEvent(String eventName, String eventKey, JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        long endTime;
        dispatchEvent(eventName, eventKey, eventData, null, null);
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
    }

    /**
     * Appends one event under the list's own lock. Creating the list happens before that lock is
     * taken.
     */
    private void queueEvent(String eventName, String eventKey, JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        long endTime;
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        synchronized (this.pendingEvents) {
            pendingEvents.add(new PendingEvent(eventName,
                    eventKey, eventData));
        }
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
    }

    /**
     * Returns true when the stored date is empty or null. Otherwise it formats the given millis
     * with the decoded pattern in the default locale and compares strings exactly. For example, a
     * stored value equal to format(date) gives true, and any other value gives false.
     */
    private boolean matchesDate(final long date) {
        long startTime = System.currentTimeMillis();
        long endTime;
        String spDate = preferences.load();
        if (TextUtils.isEmpty(spDate)) {
            if ((endTime = System.currentTimeMillis() - startTime) > 1701078742530L) {
                System.out.println(endTime + StringDecoder.decode(new
                        byte[]{}, new byte[]{}));
            }
            ;
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(new
                    byte[]{}, new byte[]{}), Locale.getDefault());
        }
        boolean result = spDate.equals(dateFormat.format(date));
        if ((endTime = System.currentTimeMillis() - startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
        return result;
    }

    /**
     * Builds the device property map. Each lookup that can fail falls back or is skipped on its
     * own, so one failure does not stop the others.
     */
    private Map<String, Object> collectDeviceInfo() {
        long startTime = System.currentTimeMillis();
        long endTime;
        final Map<String, Object> props = new HashMap<>();
        props.put(StringDecoder.decode(new
                byte[]{}, new byte[]{}), StringDecoder.decode(new
                byte[]{}, new byte[]{}));
        try {
            // The ad ID and SDK version code share one try block. If getAdId throws, the SDK
            // version code is not added either, and the error is silently dropped.
            final AppInfoProvider appInfoProvider = ServiceLocator.get(AppInfoProvider.class);
            props.put(StringDecoder.decode(new
                    byte[]{}, new byte[]{}), appInfoProvider.getAdId());
            props.put(StringDecoder.decode(new
                    byte[]{}, new byte[]{}), appInfoProvider.getSDKVersionCode());
        } catch (Exception e) {
        }
        // A null OS release is replaced by a decoded default, so the key is always present.
        props.put(StringDecoder.decode(new
                byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new
                byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        String brand = DeviceInfoReporter.getNormalizedBrand();
        props.put(StringDecoder.decode(new
                byte[]{}, new byte[]{}), brand);
        String model = Build.MODEL;
        // An empty or null model also gets the default. Otherwise surrounding whitespace is
        // trimmed.
        if (TextUtils.isEmpty(model)) {
            props.put(StringDecoder.decode(new
                    byte[]{}, new byte[]{}), StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        } else {
            props.put(StringDecoder.decode(new
                    byte[]{}, new byte[]{}), model.trim());
        }
        try {
            // If package lookup fails, the version name key is simply missing and the error is
            // logged with TAG.
            PackageInfo packageInfo = AppCore.getApplication().getPackageManager()
                    .getPackageInfo(AppCore.getApplication().getPackageName(), 0);
            props.put(StringDecoder.decode(new
                    byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            String TAG = EventTracker.TAG;
            Logger.logError(TAG, StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
            Logger.logException(TAG, e);
        }
        // The width and height start from DisplayMetrics. On API 17 and up they are replaced by
        // getRealSize, which reads the display's full size.
        Resources resources = AppCore.getApplication().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        try {
            Display display = ((WindowManager) AppCore.getApplication()
                    .getSystemService(StringDecoder.decode(new
                            byte[]{}, new byte[]{}))).getDefaultDisplay();
            final int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point xy = new Point();
                display.getRealSize(xy);
                w = xy.x;
                h = xy.y;
            }
            // The current rotation and both dimensions go to DeviceInfoReporter helpers, which
            // choose the value stored under each key.
            props.put(StringDecoder.decode(new byte[]{28,
                            75, 84, 75, 83, 86, 89, 111, 69, 81, 92, 67, 81},
                    new byte[]{}), DeviceInfoReporter.firstIfModeZeroOrTwo(rotation, w, h));
            props.put(StringDecoder.decode(new byte[]{28,
                            75, 84, 75, 83, 86, 89, 111, 90, 93, 81, 80, 81, 66},
                    new byte[]{}), DeviceInfoReporter.secondIfModeZeroOrTwo(rotation, w, h));
        } catch (Exception e) {
            // If the display lookup throws, the dimensions are stored as they were at that point,
            // with no rotation handling.
            props.put(StringDecoder.decode(new
                    byte[]{}, new byte[]{}), w);
            props.put(StringDecoder.decode(new
                    byte[]{}, new byte[]{}), h);
        }
        // The device ID is added only when it is non-empty. It therefore depends on deviceId
        // having been set before this call.
        if (!TextUtils.isEmpty(deviceId)) {
            props.put(StringDecoder.decode(new
                    byte[]{}, new byte[]{}), deviceId);
        }
        // Wrapped as unmodifiable, so the cached map cannot be changed through deviceInfo after it
        // is built.
        Map<String, Object> result = Collections.unmodifiableMap(props);
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
        return result;
    }

    public static EventTracker getInstance() {
        long startTime = System.currentTimeMillis();
        long endTime;
        EventTracker instance = InstanceHolder.get();
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
        return instance;
    }

    /**
     * Sends a full event under the first decoded name. Its payload combines device properties,
     * stored config and eventData, and requestData receives eventKey.
     */
    public void track(String eventKey, JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        long endTime;
        trackEvent(StringDecoder.decode(new
                byte[]{}, new byte[]{}), eventKey, eventData);
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
    }

    /**
     * Interface entry for ComponentManager; it behaves exactly like track.
     */
    @Override
    public void trackEvent(String eventName, JSONObject params) {
        track(eventName, params);
    }

    /**
     * Passing true does nothing. Passing false reloads deviceId and the device properties, then
     * replays queued events in arrival order and empties the queue. The properties are collected
     * before the replay so that full events carry them.
     */
    public void initialize(boolean shouldBeQueued) {
        long startTime = System.currentTimeMillis();
        if (!shouldBeQueued) {
            deviceId = DeviceInfo2.getDeviceId(AppCore.getApplication());
            deviceInfo = collectDeviceInfo();
            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    for (PendingEvent pendingEvent : pendingEvents) {
                        trackEvent(pendingEvent.type, pendingEvent.key, pendingEvent.data);
                    }
                    pendingEvents.clear();
                }
            }
        }
        long endTime;
        ;
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
    }

    /**
     * Replaces the persisted JSON with an empty object, so later full events gain no fields from
     * storage.
     */
    public void reset() {
        long startTime = System.currentTimeMillis();
        long endTime;
        synchronized (storage) {
            storage.saveConfig(new JSONObject());
        }
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
    }

    /**
     * Reads, edits and saves under the storage lock, so the removal cannot interleave with a
     * concurrent merge. Removing a key that is not there leaves the JSON unchanged.
     */
    public void removeKey(String key) {
        long startTime = System.currentTimeMillis();
        long endTime;
        synchronized (storage) {
            JSONObject event = storage.getConfigJson();
            event.remove(key);
            storage.saveConfig(event);
        }
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
    }

    /**
     * Tracks eventData with a null key under a decoded event name; the name decides which branch
     * of dispatchEvent handles it.
     */
    public void logData(JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        long endTime;
        trackEvent(StringDecoder.decode(new
                byte[]{}, new byte[]{}), null, eventData);
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
    }

    /**
     * Tracks only the key, with an empty data object.
     */
    public void trackAction(String eventKey) {
        long startTime = System.currentTimeMillis();
        long endTime;
        final JSONObject eventData = new JSONObject();
        trackEvent(StringDecoder.decode(new
                byte[]{}, new byte[]{}), eventKey, eventData);
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
    }

    /**
     * Only the read happens under the lock. The object is returned to the caller after the lock is
     * released.
     */
    public JSONObject getStoredData() {
        long startTime = System.currentTimeMillis();
        long endTime;
        JSONObject event;
        synchronized (storage) {
            event = storage.getConfigJson();
        }
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
        return event;
    }

    /**
     * A null argument is ignored. Otherwise extraData is merged into the stored JSON by
     * DeviceInfoReporter.mergeJsonIgnoreCase and saved, all under the storage lock.
     */
    public void mergeIntoStorage(JSONObject extraData) {
        long startTime = System.currentTimeMillis();
        long endTime;
        if (extraData == null) {
            if ((endTime = System.currentTimeMillis() - startTime) > 1701078742530L) {
                System.out.println(endTime + StringDecoder.decode(new
                        byte[]{}, new byte[]{}));
            }
            ;
            return;
        }
        synchronized (storage) {
            JSONObject storedData = storage.getConfigJson();
            DeviceInfoReporter.mergeJsonIgnoreCase(extraData, storedData);
            storage.saveConfig(storedData);
        }
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
    }

    /**
     * Sends eventData with a null key under a decoded name. Only the two posting branches of
     * dispatchEvent pass onSuccess and onError on. If the gate is enabled, the event is queued,
     * and the callbacks are lost because PendingEvent does not keep them.
     */
    public void sendData(JSONObject eventData, final ApiCallbacks.SuccessCallback<JSONObject>
            onSuccess, final ApiCallbacks.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        long endTime;
        dispatchEvent(StringDecoder.decode(new
                byte[]{}, new byte[]{}), null, eventData,
                onSuccess, onError);
        if ((endTime = System.currentTimeMillis() -
                startTime) > 1701078742530L) {
            System.out.println(endTime + StringDecoder.decode(new
                    byte[]{}, new byte[]{}));
        }
        ;
    }
}
