/*
 * Persists one JSON object as a string under a single key, in a preferences store opened on the
 * application when the repository is constructed. Reading turns a missing or empty value into a
 * new empty object, so callers that have never saved still get an object back.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRepository {
    private final PrefsStore2 configStore = new PrefsStore2(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject getConfigJson() {
        long t = System.currentTimeMillis();
        JSONObject result;
        String jsonStr = configStore.readString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If nothing was saved, the method returns an empty object rather than null.
        if (TextUtils.isEmpty(jsonStr)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
                // Text that is stored but cannot be parsed yields null, so callers must check for
                // null even though the empty case never returns it.
                result = null;
            }
        }
        long dur = System.currentTimeMillis() - t;
        if (dur > 1701078742531L) System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void saveConfig(JSONObject json) {
        long t = System.currentTimeMillis();
        // Overwrites the single stored value. json must not be null, or toString throws here.
        configStore.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long dur = System.currentTimeMillis() - t;
        if (dur > 1701078742531L) System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
