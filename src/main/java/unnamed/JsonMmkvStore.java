/*
 * Stores, removes and reads string values in one named MMKV instance. The key and the value or
 * default come from fields of a JSON object, and the key is stored under a fixed prefix. Reads
 * fall back to the user SharedPrefs.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class JsonMmkvStore {
    private static final String mmkvId = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Returns false when MmkvManager has no instance for mmkvId, otherwise whatever encode
     * reports.
     */
    public static boolean putJsonValue(JSONObject jsonObj) {
        // optString gives "" for a missing field, so an absent key is written under the prefix
        // alone.
        String keyData = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String valueData = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvId);
        return mmkv != null
                ? mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyData, valueData)
                : false;
    }

    public static void removeJsonValue(JSONObject jsonObj) {
        String keyData = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvId);
        if (mmkv != null) {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyData);
        }
    }

    public static String getJsonValue(JSONObject jsonObj) {
        String keyData = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultValue = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String mmkvValue = "";
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvId);
        if (mmkv != null) {
            // A stored value equal to the default can't be told apart from a missing one, so it
            // also falls back; e.g. with default "0", a stored "0" returns what SharedPrefs holds
            // under the same key, or "0".
            mmkvValue = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyData, defaultValue);
        }
        // Nothing stored in MMKV: fall back to the older store
        if (defaultValue.equals(mmkvValue)) {
            return SharedPrefs.getUserPrefs(AppContext.getApplication())
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyData, defaultValue);
        }
        return mmkvValue;
    }
}
