/*
 * Assembles device and app details for outgoing request payloads, and offers small string getters
 * that pick fixed decoded values. buildDeviceInfoJson gathers identifiers, values from the
 * AppInfoProvider obtained through ServiceLocator, and android.os.Build fields into one flat
 * JSONObject. attachDeviceInfo nests that object inside a caller's payload and passes the result
 * through wrapJsonObject. Most string getters first return HostConfig.getHost(null) when the
 * HostConfig.HOST_PROPERTY system property is non-empty, and otherwise choose by the provider's
 * getRetryCount. The class keeps no mutable fields, and most return paths time themselves and
 * print the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder {

    /**
     * Both status constants hold 0, so code comparing against either one behaves the same.
     */
    public static final int STATUS_NONE = 0;
    @Deprecated
    public static final int STATUS_NONE_LEGACY = 0;

    /**
     * Looks up the AppInfoProvider anew on every call rather than caching it. Callers dereference
     * the result straight away with no null check, so the provider must be registered before any
     * getter runs.
     */
    private static AppInfoProvider getDeviceConfig() {
        long startTime = System.currentTimeMillis();
        AppInfoProvider config = ServiceLocator.get(AppInfoProvider.class);
        // Elapsed time of the lookup in milliseconds; it is printed with a decoded suffix only
        // when it exceeds the threshold constant.
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1701078742893L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Returns one of four decoded constants chosen by getRetryCount: 0, 2, 3, or any other value
     * such as 1 or a negative number. Unlike most getters here, it has no HOST_PROPERTY override,
     * so the system property never changes its result.
     */
    public static String getDeviceIdentifier() {
        long startTime = System.currentTimeMillis();
        AppInfoProvider deviceConfig = getDeviceConfig();
        String identifier;
        // getRetryCount is called again in each else-if test, so a count of 3 triggers three calls
        // before its branch is chosen.
        if (deviceConfig.getRetryCount() == 0) {
            identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return identifier;
        } else if (deviceConfig.getRetryCount() == 2) {
            identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return identifier;
        } else if (deviceConfig.getRetryCount() == 3) {
            identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return identifier;
        } else {
            identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return identifier;
        }
    }

    /**
     * When the HOST_PROPERTY system property holds a non-empty value, the host from
     * HostConfig.getHost(null) is returned and the provider is never consulted. In that case no
     * timing is recorded. Otherwise it follows the same four-way choice on getRetryCount as
     * getDeviceIdentifier.
     */
    public static String getSecureIdentifier() {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats both an unset property (null) and an empty string as absent, so
        // only a non-empty value takes this early return.
        if (!TextUtils.isEmpty(System.getProperty(HostConfig.HOST_PROPERTY))) return HostConfig.getHost(null);
        AppInfoProvider deviceConfig = getDeviceConfig();
        String identifier;
        if (deviceConfig.getRetryCount() == 0) {
            identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return identifier;
        } else if (deviceConfig.getRetryCount() == 2) {
            identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return identifier;
        } else if (deviceConfig.getRetryCount() == 3) {
            identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return identifier;
        } else {
            identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return identifier;
        }
    }

    /**
     * Concatenates the three arguments and then appends one of two decoded fragments, chosen by
     * whether a decoded marker already occurs in them. It then appends another decoded fragment
     * and the current epoch milliseconds. Because of the timestamp, two calls with equal arguments
     * differ once the clock ticks. A null argument is appended as the text "null" by
     * StringBuilder.
     */
    public static String buildSignature(String paramStr1, String paramStr2, String paramStr3) {
        long startTime = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(paramStr1);
        stringBuilder.append(paramStr2);
        stringBuilder.append(paramStr3);
        // indexOf returns -1 only when the marker is absent from the concatenated arguments; that
        // case takes the first fragment, and any match takes the second.
        if (stringBuilder.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The timestamp is read here, after the fragments are appended, so it can be a millisecond
        // later than startTime.
        stringBuilder.append(System.currentTimeMillis());
        // The parameter is reused to hold the finished string; the caller's own string is not
        // affected.
        paramStr1 = stringBuilder.toString();
        long dur = (System.currentTimeMillis() - startTime);
        if (dur > 1701078742893L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramStr1;
    }

    /**
     * Same flow as getSecureIdentifier: the HOST_PROPERTY override is checked first, then one of
     * four decoded constants is chosen by getRetryCount.
     */
    public static String getMarketChannel() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(System.getProperty(HostConfig.HOST_PROPERTY))) return HostConfig.getHost(null);
        AppInfoProvider deviceConfig = getDeviceConfig();
        String channel;
        if (deviceConfig.getRetryCount() == 0) {
            channel = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        } else if (deviceConfig.getRetryCount() == 2) {
            channel = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        } else if (deviceConfig.getRetryCount() == 3) {
            channel = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        } else {
            channel = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
    }

    /**
     * Returns the child object stored under a decoded key, or null when the input is null.
     * optJSONObject also gives null when the key is missing or its value is not a JSON object, so
     * callers must handle null in all three cases.
     */
    @Nullable
    public static JSONObject getNestedJsonObject(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        JSONObject res;
        if (jsonObject == null) {
            res = null;
        } else {
            res = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long dur = (System.currentTimeMillis() - startTime);
        if (dur > 1701078742893L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Same override-then-branch flow as getSecureIdentifier; a non-empty HOST_PROPERTY makes it
     * return the host instead of a serial.
     */
    public static String getDeviceSerial() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(System.getProperty(HostConfig.HOST_PROPERTY))) return HostConfig.getHost(null);
        AppInfoProvider deviceConfig = getDeviceConfig();
        String serial;
        if (deviceConfig.getRetryCount() == 0) {
            serial = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return serial;
        } else if (deviceConfig.getRetryCount() == 2) {
            serial = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return serial;
        } else if (deviceConfig.getRetryCount() == 3) {
            serial = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return serial;
        } else {
            serial = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return serial;
        }
    }

    /**
     * Adds the result of buildDeviceInfoJson under a decoded key to the caller's object, so the
     * argument itself is modified. It then returns that object wrapped by wrapJsonObject. The
     * argument must be non-null: a NullPointerException from put is not caught by the
     * JSONException handler.
     */
    public static JSONObject attachDeviceInfo(JSONObject jsonObject, Context context) {
        long startTime = System.currentTimeMillis();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfoJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The wrapper normally holds the caller's object as a nested value, not a copy of its
        // keys.
        JSONObject wrapJsonObject = wrapJsonObject(jsonObject);
        long dur = (System.currentTimeMillis() - startTime);
        if (dur > 1701078742893L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapJsonObject;
    }

    /**
     * Prefers the region string from the provider and falls back to DeviceInfo2.getDeviceId only
     * when region is null or empty. For example, a region of "" leads to the DeviceInfo2 lookup.
     * Here the provider comes straight from ServiceLocator rather than through getDeviceConfig, so
     * that lookup is not timed separately.
     */
    public static String getDeviceId(Context paramContext) {
        long startTime = System.currentTimeMillis();
        String region = ServiceLocator.get(AppInfoProvider.class).getRegion();
        if (TextUtils.isEmpty(region)) {
            region = DeviceInfo2.getDeviceId(paramContext);
        }
        long dur = (System.currentTimeMillis() - startTime);
        if (dur > 1701078742894L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return region;
    }

    /**
     * Same override-then-branch flow as the other identifier getters, keyed on getRetryCount
     * values 0, 2, 3 and everything else.
     */
    public static String getUniqueId() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(System.getProperty(HostConfig.HOST_PROPERTY))) return HostConfig.getHost(null);
        AppInfoProvider deviceConfig = getDeviceConfig();
        String uniqueId;
        if (deviceConfig.getRetryCount() == 0) {
            uniqueId = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return uniqueId;
        } else if (deviceConfig.getRetryCount() == 2) {
            uniqueId = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return uniqueId;
        } else if (deviceConfig.getRetryCount() == 3) {
            uniqueId = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return uniqueId;
        } else {
            uniqueId = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return uniqueId;
        }
    }

    /**
     * Same override-then-branch flow; the HOST_PROPERTY check comes before any provider access.
     */
    public static String getDeviceToken() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(System.getProperty(HostConfig.HOST_PROPERTY))) return HostConfig.getHost(null);
        AppInfoProvider deviceConfig = getDeviceConfig();
        String token;
        if (deviceConfig.getRetryCount() == 0) {
            token = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return token;
        } else if (deviceConfig.getRetryCount() == 2) {
            token = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return token;
        } else if (deviceConfig.getRetryCount() == 3) {
            token = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return token;
        } else {
            token = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return token;
        }
    }

    /**
     * Places the argument under a decoded key in a fresh object. The return type does not reveal
     * which shape came back. On success the caller gets the new wrapper, and on any exception the
     * original object itself is returned.
     */
    public static JSONObject wrapJsonObject(JSONObject paramJSONObject) {
        long startTime = System.currentTimeMillis();
        JSONObject wrapperObj = new JSONObject();
        try {
            wrapperObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramJSONObject);
            // The parameter is rebound only after put succeeds, which is what makes the failure
            // path fall through to the unwrapped argument.
            paramJSONObject = wrapperObj;
        } catch (Exception e) {
            // on failure the original object is returned unwrapped
        }
        long dur = (System.currentTimeMillis() - startTime);
        if (dur > 1701078742893L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramJSONObject;
    }

    /**
     * Places the array under a decoded key in a fresh object and always returns that object. On
     * failure it is empty rather than null, so callers cannot tell a failure apart from success by
     * a null check.
     */
    public static JSONObject wrapJsonArray(JSONArray jsonArray) {
        long startTime = System.currentTimeMillis();
        JSONObject wrapperObj = new JSONObject();
        try {
            wrapperObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
        } catch (Exception e) {
            // on failure an empty object is returned
        }
        long dur = (System.currentTimeMillis() - startTime);
        if (dur > 1701078742893L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapperObj;
    }

    /**
     * Builds a flat object of device, app and user fields. A null context returns an empty object.
     * Inner try blocks around the identifier, IMEI and brand let a failure there skip only those
     * keys. Any exception from the remaining puts jumps to the outer catch, which keeps the keys
     * already added and drops the rest. A null deviceConfig throws on its first use inside the
     * try, so the result stays empty.
     */
    public static JSONObject buildDeviceInfoJson(Context context) {
        long startTime = System.currentTimeMillis();
        JSONObject deviceInfo = new JSONObject();
        AppInfoProvider deviceConfig = ServiceLocator.get(AppInfoProvider.class);
        // userApi may be null; it is checked before use further down, unlike deviceConfig.
        UserApi userApi = ServiceLocator.get(UserApi.class);
        if (context != null) {
            try {
                String identifier;
                // When location is allowed, a decoded constant is used as the identifier.
                // Otherwise it falls back from region to DeviceInfo2.getDeviceId, as in
                // getDeviceId.
                if (deviceConfig.isLocationAllowed()) {
                    identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    identifier = deviceConfig.getRegion();
                    if (TextUtils.isEmpty(identifier)) {
                        identifier = DeviceInfo2.getDeviceId(context);
                    }
                }
                try {
                    // The same identifier is stored twice: once through StringCrypto2.encrypt and
                    // once through Convert.encode. An empty identifier stores "" under both keys
                    // instead of passing it to either encoder.
                    String encryptedIdentifier = !TextUtils.isEmpty(identifier) ? StringCrypto2.encrypt(identifier) : "";
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedIdentifier);
                    String legacyIdentifier = !TextUtils.isEmpty(identifier) ? Convert.encode(identifier) : "";
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), legacyIdentifier);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The IMEI gets its own try, so a failure here still lets the config and Build
                    // fields below be added.
                    String imei = DeviceInfo2.getImei(context);
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), !TextUtils.isEmpty(imei) ? StringCrypto2.encrypt(imei) : "");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Both the key and the value here are decoded constants, so this entry does not
                // depend on the device.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Provider values are put as returned. If a getter returns null, put with a null
                // value removes the key rather than storing a JSON null.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceConfig.getProductId());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceConfig.getChannelId());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceConfig.getActivityChannel());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceConfig.getSdkVersionName());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceConfig.getSDKVersionCode());
                // The version name is looked up for this app's own package, taken from the
                // context.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils3.getVersionName(context, context.getPackageName()));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceConfig.getSessionId());
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceConfig.getEnvironment());
                try {
                    String brand = deviceConfig.getBrand();
                    // An empty or null brand adds no key at all, unlike the identifier and IMEI,
                    // which store "" instead.
                    if (!TextUtils.isEmpty(brand)) {
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringCrypto2.encrypt(brand));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                String secretKey = deviceConfig.getSecret();
                // The secret is URL-encoded with a decoded charset name. An unsupported charset
                // throws UnsupportedEncodingException, which the outer catch handles, so none of
                // the later keys are added.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(secretKey) ? "" : URLEncoder.encode(secretKey, StringDecoder.decode(new byte[]{}, new byte[]{})));
                // These Build fields describe the hardware and OS release and need no permission
                // or provider.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                // getLanguage is called twice, once for the test and once for the value; the key
                // is added only when the first call gives non-empty text.
                if (!TextUtils.isEmpty(deviceConfig.getLanguage())) {
                    deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceConfig.getLanguage());
                }
                // The user id is added only when both the UserApi service and its current UserInfo
                // exist, so payloads from users who are not signed in simply lack that key.
                if (userApi != null) {
                    UserInfo userInfo = userApi.getUserInfo();
                    if (userInfo != null) {
                        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.getUserId());
                    }
                }
                // The provider's package name is stored separately from context.getPackageName
                // above; the two may differ.
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceConfig.getPackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long dur = (System.currentTimeMillis() - startTime);
        if (dur > 1701078742893L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceInfo;
    }

    /**
     * Chooses one of four decoded constants by getRetryCount. Like getDeviceIdentifier, it has no
     * HOST_PROPERTY override and always consults the provider.
     */
    public static String getRequestToken() {
        long startTime = System.currentTimeMillis();
        AppInfoProvider deviceConfig = getDeviceConfig();
        String requestToken;
        if (deviceConfig.getRetryCount() == 0) {
            requestToken = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requestToken;
        } else if (deviceConfig.getRetryCount() == 2) {
            requestToken = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requestToken;
        } else if (deviceConfig.getRetryCount() == 3) {
            requestToken = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requestToken;
        } else {
            requestToken = StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = (System.currentTimeMillis() - startTime);
            if (dur > 1701078742893L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requestToken;
        }
    }
}
