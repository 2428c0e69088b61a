/*
 * Holds the latest details that networks report about a loaded ad in one static, thread-safe map
 * keyed by field name. Each setter or record method stores under its own fixed key, so a later
 * call overwrites an earlier one and only the most recent value of each field survives. get reads
 * a value back by that key. There is one shared copy per process, not one per ad.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps what the networks tell about the last loaded ad (advertiser, app, bid details), by field, for reports and debugging. */
public final class AdInfoTracker {
    /**
     * ConcurrentHashMap lets ad callbacks on different threads write while reports read, without
     * explicit locking.
     */
    private static final Map<String, String> INFO = new ConcurrentHashMap<>();

    private AdInfoTracker() {
    }

    /**
     * ConcurrentHashMap rejects null values, so a null clears the field instead of throwing; a
     * later get then returns null, just as for a field that was never set.
     */
    private static void put(String key, String value) {
        if (value == null) {
            INFO.remove(key);
        } else {
            INFO.put(key, value);
        }
    }

    /** The kept value of a field (the setter's name without "set"/"record"), or null. */
    public static String get(String key) {
        // Keys are the literal strings used by the setters: setAppName stores under "AppName" and
        // recordBidExtra under "BidExtra".
        return INFO.get(key);
    }

    public static void setFirstValue(String v) { put("FirstValue", v); }
    public static void setSecondValue(String v) { put("SecondValue", v); }
    public static void setThirdValue(String v) { put("ThirdValue", v); }
    public static void setFourthValue(String v) { put("FourthValue", v); }
    public static void setFifthValue(String v) { put("FifthValue", v); }
    public static void setRecordInfo(String v) { put("RecordInfo", v); }
    public static void setAppName(String v) { put("AppName", v); }
    public static void setCorporationName(String v) { put("CorporationName", v); }
    public static void setPackageName(String v) { put("PackageName", v); }
    public static void setDescription(String v) { put("Description", v); }
    public static void setExtraData(String v) { put("ExtraData", v); }
    public static void setRequestId(String v) { put("RequestId", v); }
    public static void setTitle(String v) { put("Title", v); }
    public static void setAdSource(String v) { put("AdSource", v); }
    public static void recordAdClassName(String v) { put("AdClassName", v); }
    public static void recordInnerBuyInfo(String v) { put("InnerBuyInfo", v); }
    public static void recordInnerBuyExtra(String v) { put("InnerBuyExtra", v); }
    public static void recordInnerBuyDetail(String v) { put("InnerBuyDetail", v); }
    public static void recordBidExtra(String v) { put("BidExtra", v); }
    public static void recordBidDetail(String v) { put("BidDetail", v); }
    public static void recordServerWinPrice(String v) { put("ServerWinPrice", v); }
    public static void recordServerLossPrice(String v) { put("ServerLossPrice", v); }
}
