/*
 * Builds an AdRecord for one request on a slot: it is named after the slot, labelled with the
 * request kind and stamped with the start time.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 为广告位的一次请求建 AdRecord：按请求方式（预加载 / 兜底池 / 普通）记下来源与开始时间。
 */
public final class AdRecordFactory {
    public static final String KIND_PRELOAD = "preload";
    public static final String KIND_FLAGGED = "pool";
    public static final String KIND_DEFAULT = "default";

    private AdRecordFactory() {
    }

    public static AdRecord createPreloadRecord(String slotId) {
        return create(slotId, KIND_PRELOAD);
    }

    public static AdRecord createFlaggedRecord(String slotId) {
        return create(slotId, KIND_FLAGGED);
    }

    public static AdRecord createDefaultRecord(String slotId) {
        return create(slotId, KIND_DEFAULT);
    }

    private static AdRecord create(String slotId, String kind) {
        AdRecord record = new AdRecord();
        record.setName(slotId);
        record.setLabel(kind);
        // uptimeMillis counts from boot and stops during deep sleep, so it can be compared only
        // with other uptime readings, not with wall-clock time.
        record.setTimestamp(SystemClock.uptimeMillis());
        return record;
    }
}
