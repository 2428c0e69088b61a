/*
 * Turns ad load stats, records, sessions, errors and key-value pairs into JSON events and hands
 * them to SensorsAnalytics.trackEvent. Every static report goes through send, which serialises the
 * bean with fastjson via toJson, appends the given key-value pairs and this device's client_id,
 * then calls reportJson. The client id is made once, kept in user prefs and cached in a volatile
 * field shared by all callers. Instances only serve report(String), which forwards an H5 component
 * event as it is.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * 统计上报入口：把广告加载统计（AdLoadStats）、统计记录、错误信息等转成 JSON 事件，
 * 经 SensorsAnalytics 上报（广告核心的 AppCore.sendStatistics 经 SdkBridge 也到这里）。
 * 实例是一次 H5 组件请求的事件回写：report(String) 把事件交出去。
 */
public class EventReporter {
    /** 广告配置日志的默认标签。 */
    public static final String defaultLabel = "AdConfig";

    /**
     * Event names passed to SensorsAnalytics; ad stats, records, errors, key-value pairs and H5
     * component events each go under their own one.
     */
    private static final String EVENT_AD = "ad_event";
    private static final String EVENT_RECORD = "ad_record";
    private static final String EVENT_ERROR = "ad_error";
    private static final String EVENT_KEY_VALUE = "ad_key_value";
    private static final String EVENT_COMPONENT = "h5_component_event";
    /**
     * User-prefs key the client id is stored under; changing it makes every device create a new
     * id.
     */
    private static final String PREFS_KEY_CLIENT_ID = "event_client_id";

    /**
     * Volatile so the double-checked lazy load in getClientId publishes a fully set id to other
     * threads.
     */
    private static volatile String clientId;

    /** 本机的上报客户端 ID（首次生成后保存）。 */
    public static String getClientId() {
        // Double-checked locking: the lock is only taken until the id is set, so later calls
        // return the cached value without touching prefs.
        if (clientId == null) {
            synchronized (EventReporter.class) {
                if (clientId == null) {
                    SharedPrefs prefs = SharedPrefs.getUserPrefs(AppInfo.getApplication());
                    String id = prefs.getString(PREFS_KEY_CLIENT_ID, null);
                    // A missing or empty stored id counts as absent, so a new random UUID is made
                    // and saved before use; later launches read it back.
                    if (TextUtils.isEmpty(id)) {
                        id = UUID.randomUUID().toString();
                        prefs.putString(PREFS_KEY_CLIENT_ID, id);
                    }
                    clientId = id;
                }
            }
        }
        return clientId;
    }

    /** 事件上报：名字 + JSON 内容。 */
    public static void reportJson(String eventName, JSONObject json) {
        SensorsAnalytics.trackEvent(eventName, json);
    }

    /**
     * Gives an empty object for null or a failed conversion, so send always has an object to fill;
     * a JSONObject is returned as is, so the pairs send adds are written into the caller's own
     * object.
     */
    private static JSONObject toJson(Object bean) {
        if (bean == null) {
            return new JSONObject();
        }
        if (bean instanceof JSONObject) {
            return (JSONObject) bean;
        }
        try {
            // Goes through fastjson text and back, so only what fastjson serialises ends up in the
            // event.
            return new JSONObject(JSON.toJSONString(bean));
        } catch (JSONException | RuntimeException e) {
            return new JSONObject();
        }
    }

    /**
     * Pairs are read as key, value, key, value; keys go through String.valueOf, and an odd last
     * element has no value and is skipped.
     */
    private static void send(String eventName, Object bean, Object... pairs) {
        JSONObject json = toJson(bean);
        try {
            // For example ("code", 3, "message", null) adds code=3; a null value removes the key
            // in org.json, so message is absent from the event.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                json.put(String.valueOf(pairs[i]), pairs[i + 1]);
            }
            // Added after the pairs, so a pair named client_id is always overwritten.
            json.put("client_id", getClientId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportJson(eventName, json);
    }

    /** 一次加载的统计与事件码、说明。 */
    public static void report(AdLoadStats stats, int code, String message) {
        // Fields of stats plus code and message, under the ad event name.
        send(EVENT_AD, stats, "code", code, "message", message);
    }

    public static void reportEvent(AdLoadStats stats, int code, String message) {
        report(stats, code, message);
    }

    public static void reportWithCode(AdLoadStats stats, int code) {
        send(EVENT_AD, stats, "code", code);
    }

    /**
     * Same as reportWithCode, but the number goes under "stage" instead of "code".
     */
    public static void reportWithCode2(AdLoadStats stats, int code) {
        send(EVENT_AD, stats, "stage", code);
    }

    public static void reportWithCode2(String positionId, int code) {
        // No stats object here; the event carries only position_id, stage and client_id.
        send(EVENT_AD, null, "position_id", positionId, "stage", code);
    }

    /** 竞价结果：是否胜出、价格。 */
    public static void reportRecord(AdLoadStats stats, boolean win, int price) {
        send(EVENT_AD, stats, "win", win, "price", price);
    }

    /** 请求的应答：统计、请求参数、事件码、说明。 */
    public static void reportResponse(AdLoadStats stats, Object statParams, int code, String message) {
        // The params are converted to their own nested object; a null statParams leaves the params
        // key out.
        send(EVENT_AD, stats, "params", statParams == null ? null : toJson(statParams), "code", code, "message", message);
    }

    /** 一条统计记录。 */
    public static void report(Object record) {
        send(EVENT_RECORD, record);
    }

    /** 一条统计记录，附带接口应答、事件码、说明。 */
    public static void report(Object record, Object response, int code, String message) {
        // The response is nested as its own object; null leaves the key out.
        send(EVENT_RECORD, record, "response", response == null ? null : toJson(response), "code", code, "message", message);
    }

    /** 一条统计记录与它所在广告位会话的状态。 */
    public static void reportStatus(Object record, Object session) {
        // The "kind" value tells the record events apart; this one nests the session under
        // "session".
        send(EVENT_RECORD, record, "kind", "status", "session", session == null ? null : toJson(session));
    }

    /** 广告位一次请求会话的状态。 */
    public static void reportSession(Object session) {
        send(EVENT_RECORD, session, "kind", "session");
    }

    /**
     * Same shape as reportSession, but marked with kind session_record.
     */
    public static void sendRecord(Object session) {
        send(EVENT_RECORD, session, "kind", "session_record");
    }

    /** 把广告位配置里的限额（竞价 eCPM 下限、目标填充数）写进记录。 */
    public static void fillPositionLimits(TaskRecord record, com.talratra.guang.adcore.ad.data.PositionConfigBean config) {
        // A null record or config leaves the record unchanged.
        if (record == null || config == null) {
            return;
        }
        record.setEcpmLimit(config.getBidEcpmLimit());
        // The fill target number from the config is what goes into setPosition.
        record.setPosition(config.getFillAdTargetNum());
    }

    public static void reportState(Object record) {
        send(EVENT_RECORD, record, "kind", "state");
    }

    public static void reportSummary(Object record) {
        send(EVENT_RECORD, record, "kind", "summary");
    }

    public static void reportDetailed2(Object record) {
        send(EVENT_RECORD, record, "kind", "detail");
    }

    public static void logTiming(Object record) {
        send(EVENT_RECORD, record, "kind", "timing");
    }

    /** 记录与各段时长：开始（或上次同步）时刻、现在（开机时长）、耗时。 */
    public static void reportFullDetail(Object record, long startTime, long uptime, long duration) {
        send(EVENT_RECORD, record, "kind", "full", "start_time", startTime, "uptime", uptime, "duration", duration);
    }

    /** 错误信息。 */
    public static void reportModel(Object errorInfo) {
        send(EVENT_ERROR, errorInfo);
    }

    public static void reportKeyValue(String key, String value) {
        // Bare key-value event without a bean; the int overload stores the key as a number, not as
        // text.
        send(EVENT_KEY_VALUE, null, "key", key, "value", value);
    }

    public static void reportKeyValue(int key, String value) {
        send(EVENT_KEY_VALUE, null, "key", key, "value", value);
    }

    /** JSON 的每一项作为 Intent 的字符串参数。 */
    public static void putJsonExtra(Intent intent, JSONObject data) {
        // A null intent or data adds nothing.
        if (intent == null || data == null) {
            return;
        }
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString writes every value as text, so 5 becomes "5" and a nested object becomes
            // its JSON string.
            intent.putExtra(key, data.optString(key));
        }
    }

    public static void putStringExtras(Intent intent, String key, String value) {
        if (intent != null) {
            intent.putExtra(key, value);
        }
    }

    /** H5 组件事件的回写。 */
    public void report(String event) {
        // Text that is not valid JSON is still reported, as an empty object.
        JSONObject json;
        try {
            json = new JSONObject(event);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        reportJson(EVENT_COMPONENT, json);
    }
}
