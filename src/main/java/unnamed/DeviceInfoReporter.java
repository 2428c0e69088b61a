/*
 * Static helpers that gather app and device fields into JSON objects and hand them to
 * EventTracker, plus small JSON merge and integer-selection utilities. reportDeviceInfo and
 * submitJson merge their object into EventTracker storage, while reportAppInfo sends its object
 * through logData. All JSON keys and several brand strings are produced at run time by
 * StringDecoder. The merge helpers catch their exceptions and drop them, so partial results stay
 * in the target.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoReporter {
    // Returns i2 when i is 0 or 2, otherwise i3.
    public static int firstIfModeZeroOrTwo(int i, int i2, int i3) {
        long start = System.currentTimeMillis();
        // Example: (1, 5, 9) returns 9 and (2, 5, 9) returns 5.
        if (i != 0 && i != 2) {
            i2 = i3;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i2;
    }

    // Returns i3 when i is 0 or 2, otherwise i2.
    public static int secondIfModeZeroOrTwo(int i, int i2, int i3) {
        long start = System.currentTimeMillis();
        // Example: (2, 5, 9) returns 9 and (3, 5, 9) returns 5.
        if (i == 0 || i == 2) {
            i2 = i3;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i2;
    }

    public static void reportDeviceInfo() {
        long start = System.currentTimeMillis();
        // Six entries are put, with flavor and system info each stored under two keys; a
        // JSONException stops at the failing put.
        JSONObject info = new JSONObject();
        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppCore.getFlavor());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppCore.getFlavor());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppCore.getSystemInfo());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppCore.getSystemInfo());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so storage can receive a partly filled object.
        EventTracker.getInstance().mergeIntoStorage(info);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNormalizedBrand() {
        long start = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer falls back to a decoded default; otherwise surrounding whitespace is
        // removed before matching.
        String brand = manufacturer == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : manufacturer.trim();
        try {
            // An empty brand skips mapping. Otherwise the first of three decoded names that
            // matches, ignoring case, replaces the brand with its decoded counterpart, and any
            // other value is returned trimmed.
            if (!TextUtils.isEmpty(brand)) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brand;
    }

    public static void copyJson(JSONObject jSONObject, JSONObject jSONObject2) {
        long start = System.currentTimeMillis();
        // A null source copies nothing and returns early.
        if (jSONObject == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742529L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Copies every source key into the target, overwriting equal keys; values are put by
        // reference, so nested objects are shared. A null target or a failing put is swallowed,
        // and keys already copied stay in place.
        try {
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String string = keys.next();
                jSONObject2.put(string, jSONObject.get(string));
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For each source key, removes the first target key equal to it ignoring case, then puts the
     * source value under the source spelling. Example: target {"Name":1} merged with source
     * {"name":2} becomes {"name":2}. An empty source key skips the removal but is still put.
     */
    public static void mergeJsonIgnoreCase(JSONObject jSONObject, JSONObject jSONObject2) {
        long start = System.currentTimeMillis();
        try {
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String string = keys.next();
                Iterator<String> keys2 = jSONObject2.keys();
                while (keys2.hasNext()) {
                    String string2 = keys2.next();
                    if (!TextUtils.isEmpty(string) && string.toLowerCase().equals(string2.toLowerCase())) {
                        jSONObject2.remove(string2);
                        break;
                    }
                }
                jSONObject2.put(string, jSONObject.get(string));
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void submitJson(JSONObject jSONObject) {
        long start = System.currentTimeMillis();
        EventTracker.getInstance().mergeIntoStorage(jSONObject);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAppInfo() {
        long start = System.currentTimeMillis();
        try {
            JSONObject info = new JSONObject();
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppCore.getFlavor());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppCore.getSystemInfo());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName());
            // Unlike reportDeviceInfo, these fields go through logData instead of the storage
            // merge, and a JSONException means nothing is sent.
            EventTracker.getInstance().logData(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
