/*
 * Callback that receives a single JSONObject result through onJsonResult.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    void onJsonResult(JSONObject jSONObject);
}
