/*
 * Encodes a unit id into a two-part key: a slot from 1 to 8 taken from its last character and a
 * checksum bucket from 1 to 100 taken from its last three hex characters. findToken goes the other
 * way, producing a timestamped token whose tail yields the same slot and bucket.
 * containsCurrentSlot checks a key against the slot of the device id.
 */
package unnamed;

import android.text.TextUtils;

public class CacheKeyUtils {
    public static final int INVALID = -1;

    /**
     * Joins slotOfKey and checksum with the decoded separator that findToken and
     * containsCurrentSlot split on.
     */
    public static String buildKey(String unitId) {
        int slot = slotOfKey(unitId);
        int checksum = checksum(unitId);

        return slot + StringDecoder.decode(new byte[] { }, new byte[] { }) + checksum;
    }

    public static int checksum(String token) {
        try {
            if (TextUtils.isEmpty(token) || token.length() < 3) {
                return 1;
            }

            char c1 = token.charAt(token.length() - 3);
            char c2 = token.charAt(token.length() - 2);
            char c3 = token.charAt(token.length() - 1);
            int v1 = hexValue(c1);
            int v2 = hexValue(c2);
            int v3 = hexValue(c3);
            // Three hex digits span 0 to 4095, so dividing by 41 gives buckets 1 to 100. For "abc"
            // the digits 10, 11 and 12 give 2748, and 2748 / 41 = 67, so the result is 68.
            return 1 + (256 * v1 + 16 * v2 + v3) / 41;
        } catch (Exception ignore) {
        }
        return  1;
    }
    public static int slotOf(char hexChar) {
        try {
            // Characters below 'a' keep their raw code, so '7' (55) gives 1 + 55 % 8 = 8, while
            // 'c' becomes 12 and gives 5.
            int value = hexChar < 97 ? hexChar : (hexChar - 87);
            return 1 + value % 8;
        } catch (Exception ignore) {
        }

        return 1;
    }

    public static String findToken(String keyInfo) {
        try {
            String[] parts = keyInfo.split(StringDecoder.decode(new byte[] { }, new byte[] { }));
            int slot = Integer.parseInt(parts[0]);
            int checksum = Integer.parseInt(parts[1]);
            // Bucket n covers the values (n-1)*41 through (n-1)*41+40. For slot 5 and bucket 68,
            // the scan starts at 2747 ("abb", slot 4) and stops at 2748 ("abc", slot 5).
            int i1 = (checksum - 1) * 41, i2 = i1 + 41 - 1;
            for (int i = i1; i <= i2; i++) {
                String hexStr = String.format("%03x", i);
                int charSlot = slotOf(hexStr.charAt(hexStr.length() - 1));
                if (charSlot == slot) {
                    return System.currentTimeMillis() + hexStr;
                }
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    public static int currentSlot() {
        String slotToken = DeviceInfoBuilder2.getDeviceId(AppUtils4.getApplication());
        if (TextUtils.isEmpty(slotToken) || slotToken.length() < 1) {
            return INVALID;
        }
        return slotOf(slotToken.charAt(slotToken.length() - 1));
    }

    public static int slotOfKey(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId) || adUnitId.length() < 1) {
            // 777 lies outside the 1 to 8 slot range, so an empty id never equals a slot from
            // currentSlot.
            return 777;
        }
        return slotOf(adUnitId.charAt(adUnitId.length() - 1));
    }

    public static boolean containsCurrentSlot(String keyInfo) {
        if (TextUtils.isEmpty(keyInfo)) {
            return false;
        }

        String current = String.valueOf(currentSlot());
        try {
            String[] parts = keyInfo.split(StringDecoder.decode(new byte[] { }, new byte[] { }));
            for (String part : parts) {
                if (current.equals(part)) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    public static int hexValue(char hexChar) {
        try {
            int value = hexChar < 97 ? hexChar : (hexChar - 87);
            return value % 16;
        } catch (Exception ignore) {
        }
        return 1;
    }
}
