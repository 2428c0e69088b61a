/*
 * Caches a JSON config under a key made by encrypting a decoded storage key with encryptWithToken.
 * Result handling and flushing are passed straight to the parent class.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class JsonStore extends AbstractJsonRequester {

    private final static String storageKey = AdjustUtils.decode(new byte[]{}, new byte[]{});

    public JsonStore(Context context) {
        super(context);
    }

    @Override
    public void onJsonResult(JSONObject configJson) {
        super.onJsonResult(configJson);
    }

    @Override
    public void flush() {
        super.flush();
    }

    @Override
    public String getCacheKey() {
        return encryptWithToken(storageKey);
    }
}
