/*
 * Builds JSON payloads that describe the device and app for outgoing requests, plus string tokens
 * and wrapper objects that carry them. buildDeviceInfo assembles a new object on each call unless
 * setFallbackEnabled(true) sends it to buildCachedDeviceInfo. That method keeps one static
 * JSONObject whose fixed fields are filled on the first call and whose changing fields are
 * refreshed on each call, then returns a copy. Both builders hash a string made of
 * ConfigValues.setting43, the device id when requested, and the same timestamp they store, and put
 * the lowercased hash in the object. The token helpers join a prefix from getSourceId, detectBrand
 * or getDefaultTag with a path, an id, a flag digit and the current time.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder2 {
    /**
     * Created lazily by buildCachedDeviceInfo and then changed in place on each of its calls under
     * the class lock; it stays null until a call with a non-null context.
     */
    private static JSONObject cachedInfo;
    /**
     * Encoded device id, reused across cached builds; clearCachedId resets it to "" so the next
     * cached build with a non-empty id encodes again.
     */
    private static String cachedId;
    /**
     * Read at the top of buildDeviceInfo; when true, every builder that goes through
     * buildDeviceInfo returns the cached result instead.
     */
    private static boolean fallbackEnabled = false;
    private static StringBuilder sharedBuilder;

    /**
     * The extra id field needs both flags, so includeTimestamp on its own adds nothing. With
     * includeDeviceId false the id is left out of both the payload and the signature input. A null
     * context returns an empty object. A JSONException stops the filling and returns the fields
     * added so far; other exceptions from the providers propagate to the caller.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean includeTimestamp, boolean includeDeviceId) {
        if (fallbackEnabled) {
            return buildCachedDeviceInfo(context, includeTimestamp, includeDeviceId);
        }
        long startTime = SystemClock.elapsedRealtime();
        JSONObject info = new JSONObject();
        if (context != null) {
            try {
                // In release builds this is ConfigValues.setting10; with the debug switch on it is
                // the int held by AppSettingsStore.
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), getPlatformCode());
                if (includeTimestamp && includeDeviceId) {
                    info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), getDeviceId(context));
                }
                if (includeDeviceId) {
                    try {
                        // The encoder comes from the device id provider; the catch takes any
                        // Exception, not only JSON errors.
                        info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), ComponentManager.Companion.getInstance().getDeviceIdProvider().encode(getDeviceId(context)));
                    } catch (Exception unused) {
                        // fall back to the plain id when encoding fails
                        info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), getDeviceId(context));
                    }
                }
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), Build.MODEL);
                // Version code and name are looked up for this app's own package name.
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), AppUtils2.getVersionCode(context, context.getPackageName()));
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), AppUtils2.getVersionName(context, context.getPackageName()));
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), ChannelReader.getChannel(context));
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), ComponentManager.Companion.getInstance().getInfoProvider().getPrimaryId());
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), Build.VERSION.SDK_INT);
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), Build.VERSION.RELEASE);
                // Four constant -1 values, written in the same way as in the cached path.
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), -1);
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), -1);
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), -1);
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), -1);
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), StringDecoderNative1.decode(new byte[0], new byte[0]));
                // Read once so that the payload field and the signature input hold the same value.
                String setting = ConfigValues.setting43;
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), setting);
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), DeviceUtils.getTimeZoneName());
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), DeviceUtils.getTimeZoneId());
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), DeviceInfo.getCountryCode(context));
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), getProviderId());
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), DeviceInfo.getNetworkType(context));
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), Build.MANUFACTURER);
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), DeviceInfo.getChannel(context));
                // The mdid info may be null; OAID and CDID are each added only when non-null, so
                // those fields can be absent rather than null.
                MdidInfoBean mdidInfo = ComponentManager.Companion.getInstance().getDeviceIdProvider().getMdidInfo();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), mdidInfo.getOaid());
                    }
                    if (mdidInfo.getCdid() != null) {
                        info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), mdidInfo.getCdid());
                    }
                }
                // Display info comes from the application's resources, not from the passed
                // context.
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), ResourceUtils3.getInstance().getDisplayInfo(AppUtils4.getApplication().getResources()));
                // One timestamp is used for both the stored field and the signature, so a receiver
                // can match the two.
                long currentTimeMillis = System.currentTimeMillis();
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), currentTimeMillis);
                // Signature input order: a constant, setting43, a constant, the device id only
                // when includeDeviceId is true, a constant, the timestamp, then two more
                // constants.
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoderNative1.decode(new byte[0], new byte[0])).append(setting).append(StringDecoderNative1.decode(new byte[0], new byte[0]));
                if (includeDeviceId) {
                    sb.append(getDeviceId(context));
                }
                // request signature: md5 over the key, device id and timestamp
                String sign = HashUtils.hashString(sb.append(StringDecoderNative1.decode(new byte[0], new byte[0])).append(currentTimeMillis).append(StringDecoderNative1.decode(new byte[0], new byte[0])).append(StringDecoderNative1.decode(new byte[0], new byte[0])).toString()).toLowerCase();
                info.put(StringDecoderNative1.decode(new byte[0], new byte[0]), sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StringDecoderNative1.decode(new byte[0], new byte[0]);
        StringDecoderNative1.decode(new byte[0], new byte[0]);
        String elapsedMessage = StringDecoderNative1.decode(new byte[0], new byte[0]) + (SystemClock.elapsedRealtime() - startTime);
        return info;
    }

    /**
     * In debug builds a non-empty override read from MediaStoreProperties wins. Otherwise the
     * Android id is returned only when the AppSettingsStore flag is true, and "" when it is false.
     */
    public static String getDeviceId(Context context) {
        if (DebugSwitch.isEnabled()) {
            String value = MediaStoreProperties.getInstance().get(StringDecoderNative1.decode(new byte[0], new byte[0]), null);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return AppSettingsStore.getInstance().readFlagOrFalse() ? DeviceInfo.getAndroidId(context) : "";
    }

    public static String getProviderId() {
        return ComponentManager.Companion.getInstance().getInfoProvider().getProviderId();
    }

    /**
     * synchronized on the class, so calls to this method do not interleave their changes to
     * cachedInfo and cachedId. A null context skips all filling and returns a copy of the existing
     * cache, or an empty object when nothing is cached yet.
     */
    public static synchronized JSONObject buildCachedDeviceInfo(Context context, boolean includeTimestamp, boolean includeDeviceId) {
        long startTime = SystemClock.elapsedRealtime();
        if (context != null) {
            try {
                // static values are filled once and reused
                if (cachedInfo == null) {
                    JSONObject newInfo = new JSONObject();
                    // The field is set before it is filled, and later calls skip this block
                    // whenever cachedInfo is non-null. Whatever was put before a JSONException is
                    // therefore what stays cached.
                    cachedInfo = newInfo;
                    newInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), getPlatformCode());
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), Build.MODEL);
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), AppUtils2.getVersionCode(context, context.getPackageName()));
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), AppUtils2.getVersionName(context, context.getPackageName()));
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), ChannelReader.getChannel(context));
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), Build.VERSION.SDK_INT);
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), Build.VERSION.RELEASE);
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), -1);
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), -1);
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), -1);
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), -1);
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), StringDecoderNative1.decode(new byte[0], new byte[0]));
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), ConfigValues.setting43);
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), DeviceUtils.getTimeZoneName());
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), DeviceUtils.getTimeZoneId());
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), DeviceInfo.getCountryCode(context));
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), Build.MANUFACTURER);
                }
                // Removing before the conditional put keeps a value written by an earlier call
                // that passed both flags from staying in the object when this call leaves the
                // field out.
                cachedInfo.remove(StringDecoderNative1.decode(new byte[0], new byte[0]));
                if (includeTimestamp && includeDeviceId) {
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), getDeviceId(context));
                }
                cachedInfo.remove(StringDecoderNative1.decode(new byte[0], new byte[0]));
                if (includeDeviceId) {
                    String deviceId = getDeviceId(context);
                    try {
                        // Encoding happens only while cachedId is empty and the current id is
                        // non-empty; after that, every call reuses the first encoded value even if
                        // getDeviceId changes.
                        if (TextUtils.isEmpty(cachedId) && !TextUtils.isEmpty(deviceId)) {
                            cachedId = ComponentManager.Companion.getInstance().getDeviceIdProvider().encode(deviceId);
                        }
                        cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), cachedId);
                    } catch (Exception unused) {
                        cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), deviceId);
                    }
                }
                // Primary id and provider id are fetched only while their field is empty, so the
                // first non-empty value is kept for the life of the process.
                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoderNative1.decode(new byte[0], new byte[0]), ""))) {
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), ComponentManager.Companion.getInstance().getInfoProvider().getPrimaryId());
                }
                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoderNative1.decode(new byte[0], new byte[0]), ""))) {
                    cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), getProviderId());
                }
                // Network type and channel can change between calls, so each is removed and put
                // again on every build.
                cachedInfo.remove(StringDecoderNative1.decode(new byte[0], new byte[0]));
                cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), DeviceInfo.getNetworkType(context));
                cachedInfo.remove(StringDecoderNative1.decode(new byte[0], new byte[0]));
                cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), DeviceInfo.getChannel(context));
                // OAID and CDID are only overwritten, never removed first, so an earlier value
                // stays in the cache when the provider now returns null.
                MdidInfoBean mdidInfo = ComponentManager.Companion.getInstance().getDeviceIdProvider().getMdidInfo();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), mdidInfo.getOaid());
                    }
                    if (mdidInfo.getCdid() != null) {
                        cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), mdidInfo.getCdid());
                    }
                }
                cachedInfo.remove(StringDecoderNative1.decode(new byte[0], new byte[0]));
                cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), ResourceUtils3.getInstance().getDisplayInfo(AppUtils4.getApplication().getResources()));
                long currentTimeMillis = System.currentTimeMillis();
                // The timestamp field is refreshed, and the same value feeds the signature below.
                cachedInfo.remove(StringDecoderNative1.decode(new byte[0], new byte[0]));
                cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), currentTimeMillis);
                // Same signature scheme as buildDeviceInfo, except that one constant follows the
                // timestamp here where buildDeviceInfo appends two.
                StringBuilder sb = new StringBuilder(StringDecoderNative1.decode(new byte[0], new byte[0]) + ConfigValues.setting43 + StringDecoderNative1.decode(new byte[0], new byte[0]));
                if (includeDeviceId) {
                    sb.append(getDeviceId(context));
                }
                String sign = HashUtils.hashString(sb.append(StringDecoderNative1.decode(new byte[0], new byte[0])).append(currentTimeMillis).append(StringDecoderNative1.decode(new byte[0], new byte[0])).toString()).toLowerCase();
                cachedInfo.put(StringDecoderNative1.decode(new byte[0], new byte[0]), sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long endTime = SystemClock.elapsedRealtime();
        JSONObject copy;
        try {
            // hand out a copy so callers cannot modify the cache
            copy = new JSONObject(cachedInfo == null ? "{}" : cachedInfo.toString());
        } catch (JSONException unused) {
            // If the copy cannot be parsed, the live cached object itself is returned, so a
            // caller's changes would reach the cache.
            return cachedInfo;
        }
        StringDecoderNative1.decode(new byte[0], new byte[0]);
        StringDecoderNative1.decode(new byte[0], new byte[0]);
        String elapsedMessage = StringDecoderNative1.decode(new byte[0], new byte[0]) + (endTime - startTime);
        return copy;
    }

    /**
     * Switches buildDeviceInfo and every wrapper built on it between the fresh and the cached
     * builder.
     */
    public static void setFallbackEnabled(boolean enabled) {
        DeviceInfoBuilder2.fallbackEnabled = enabled;
    }

    /**
     * Order: prefix, path, two constants, id, a constant, 0 when flag is true or 1 when false, a
     * constant, the literal "0", a constant, then the current millis. For example, id 7 with flag
     * true gives prefix+path+c+c+"7"+c+"0"+c+"0"+c+millis. Each call differs by the time part.
     */
    public static String buildTimestampedToken(int id, String path, String prefix, boolean flag) {
        return prefix + path + StringDecoderNative1.decode(new byte[0], new byte[0]) + StringDecoderNative1.decode(new byte[0], new byte[0]) + id + StringDecoderNative1.decode(new byte[0], new byte[0]) + (flag ? 0 : 1) + StringDecoderNative1.decode(new byte[0], new byte[0]) + "0" + StringDecoderNative1.decode(new byte[0], new byte[0]) + System.currentTimeMillis();
    }

    public static String buildTokenWithAlias(int id, String path, boolean flag) {
        // The prefix comes from detectBrand, which reads the stored value only when flag is true.
        return buildTimestampedToken(id, path, detectBrand(flag), flag);
    }

    public static String buildPrefixedKey(String path, boolean flag) {
        // With flag false the prefix is always HostConfig.getHost(null); with true it is the
        // stored PrefsStore value when non-empty.
        return getSourceId(flag) + path;
    }

    public static boolean hasDefaultSource() {
        // True when the source id, chosen by the debug switch, equals one fixed constant.
        return getSourceId(DebugSwitch.isEnabled()).equals(StringDecoderNative1.decode(new byte[0], new byte[0]));
    }

    public static JSONObject buildFullDeviceInfo(Context context) {
        // Wraps a payload that includes the device id, with includeTimestamp false, so the extra
        // id field is left out.
        return buildWrappedDeviceInfo(context, true);
    }

    public static String buildTokenWithTime(int id, String path) {
        // The source is picked by the debug switch; unlike buildTimestampedToken there is no flag
        // digit and no literal "0".
        return getSourceId(DebugSwitch.isEnabled()) + path + StringDecoderNative1.decode(new byte[0], new byte[0]) + StringDecoderNative1.decode(new byte[0], new byte[0]) + id + StringDecoderNative1.decode(new byte[0], new byte[0]) + StringDecoderNative1.decode(new byte[0], new byte[0]) + System.currentTimeMillis();
    }

    public static String buildTokenWithFlag(int id, String path, boolean flag) {
        return buildTimestampedToken(id, path, getSourceId(flag), flag);
    }

    public static JSONObject buildDeviceInfoWithId(Context context, boolean includeTimestamp) {
        // Always includes the device id; includeTimestamp only controls the extra id field.
        return buildDeviceInfo(context, includeTimestamp, true);
    }

    public static boolean isSameSource() {
        // Same comparison shape as hasDefaultSource, against its own constant.
        return getSourceId(DebugSwitch.isEnabled()).equals(StringDecoderNative1.decode(new byte[0], new byte[0]));
    }

    public static void clearCachedId() {
        // Sets "" rather than null; the cached builder treats both as empty and encodes again.
        cachedId = "";
    }

    /**
     * With useStored true the stored value is read, and one particular constant value is swapped
     * for another. Any empty result, including every call with useStored false, falls back to
     * ConfigValues.setting47.
     */
    public static String getSafeDeviceId(boolean useStored) {
        String value;
        if (useStored) {
            value = PrefsStore.getInstance().getValue();
            if (StringDecoderNative1.decode(new byte[0], new byte[0]).equals(value)) {
                value = StringDecoderNative1.decode(new byte[0], new byte[0]);
            }
        } else {
            value = "";
        }
        if (!value.isEmpty()) {
            return value;
        }
        return ConfigValues.setting47;
    }

    /**
     * The stored value is tested against three substrings in order and the first match picks the
     * result. An empty stored value, no match, or useStored false all give ConfigValues.setting48.
     */
    public static String detectBrand(boolean useStored) {
        if (useStored) {
            String value = PrefsStore.getInstance().getValue();
            if (!value.isEmpty()) {
                return value.contains(StringDecoderNative1.decode(new byte[0], new byte[0])) ? StringDecoderNative1.decode(new byte[0], new byte[0]) : value.contains(StringDecoderNative1.decode(new byte[0], new byte[0])) ? StringDecoderNative1.decode(new byte[0], new byte[0]) : value.contains(StringDecoderNative1.decode(new byte[0], new byte[0])) ? StringDecoderNative1.decode(new byte[0], new byte[0]) : ConfigValues.setting48;
            }
        }
        return ConfigValues.setting48;
    }

    public static String buildSignedToken(String prefix, String path, String suffix, boolean flag) {
        // Unlike buildTimestampedToken the suffix comes before the path, and there is no numeric
        // id.
        return prefix + suffix + path + StringDecoderNative1.decode(new byte[0], new byte[0]) + (flag ? 0 : 1) + StringDecoderNative1.decode(new byte[0], new byte[0]) + "0" + StringDecoderNative1.decode(new byte[0], new byte[0]) + System.currentTimeMillis();
    }

    /**
     * Wraps data with an int 0 and the flag digit (0 for true, 1 for false); if any put throws,
     * data is returned unwrapped.
     */
    public static JsonObject buildRequestConfig(JsonObject data, boolean flag) {
        JsonObject wrapper = new JsonObject();
        try {
            wrapper.putInt(StringDecoderNative1.decode(new byte[0], new byte[0]), 0);
            wrapper.putInt(StringDecoderNative1.decode(new byte[0], new byte[0]), flag ? 0 : 1);
            wrapper.putObject(StringDecoderNative1.decode(new byte[0], new byte[0]), data);
            return wrapper;
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

    public static String appendTimestamp(String url) {
        // A null url is returned as null, and a url that already contains the marker constant is
        // returned unchanged, so repeated calls do not stack timestamps. Otherwise the separator
        // and the current millis are appended.
        if (url == null || url.contains(StringDecoderNative1.decode(new byte[0], new byte[0]))) {
            return url;
        }
        return url + StringDecoderNative1.decode(new byte[0], new byte[0]) + System.currentTimeMillis();
    }

    public static String getDefaultTag(boolean flag) {
        // The flag is ignored; every call returns the same constant.
        return StringDecoderNative1.decode(new byte[0], new byte[0]);
    }

    public static String buildTokenWithId(String path, String suffix, boolean flag) {
        // The prefix comes from getSourceId(flag), and the suffix goes ahead of the path in
        // buildSignedToken.
        return buildSignedToken(getSourceId(flag), path, suffix, flag);
    }

    public static JSONObject buildWrappedDeviceInfo(Context context, boolean includeDeviceId) {
        JSONObject wrapper = new JSONObject();
        try {
            // The payload is built with includeTimestamp false and sits under one field of the
            // wrapper. On a JSONException the wrapper is returned empty.
            wrapper.put(StringDecoderNative1.decode(new byte[0], new byte[0]), buildDeviceInfo(context, false, includeDeviceId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapper;
    }

    /**
     * Does the same as buildRequestConfig for org.json objects: 0, a flag digit, then the data,
     * and on failure it returns the bare data.
     */
    public static JSONObject wrapJsonObject(JSONObject data, boolean flag) {
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoderNative1.decode(new byte[0], new byte[0]), 0);
            wrapper.put(StringDecoderNative1.decode(new byte[0], new byte[0]), flag ? 0 : 1);
            wrapper.put(StringDecoderNative1.decode(new byte[0], new byte[0]), data);
            return wrapper;
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

    public static int getPlatformCode() {
        return !DebugSwitch.isEnabled() ? ConfigValues.setting10 : AppSettingsStore.getInstance().getStoredIntOrDefault();
    }

    public static boolean hasNoSource() {
        // Same comparison shape as the two checks above, against its own constant.
        return getSourceId(DebugSwitch.isEnabled()).equals(StringDecoderNative1.decode(new byte[0], new byte[0]));
    }

    public static String buildTokenWithLabel(int id, String path, boolean flag) {
        // The prefix is getDefaultTag's constant, which does not change with flag; flag still sets
        // the digit.
        return buildTimestampedToken(id, path, getDefaultTag(flag), flag);
    }

    public static JSONObject buildBasicDeviceInfo(Context context) {
        return buildDeviceInfoWithId(context, false);
    }

    public static String getSourceId(boolean useStored) {
        // HostConfig.getHost(null) is the fallback both when useStored is false and when the
        // stored value is empty.
        if (!useStored) {
            return HostConfig.getHost(null);
        }
        String value = PrefsStore.getInstance().getValue();
        return !value.isEmpty() ? value : HostConfig.getHost(null);
    }
}
