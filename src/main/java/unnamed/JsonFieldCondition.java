/*
 * Chain step that accepts a JSON string only when one named field is present, non-empty and equal
 * to a fixed value; StringDecoder supplies both the field name and the expected value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonFieldCondition extends BaseAdChain {

    @Override
    public boolean canHandle(Context context, String json) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String field = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString gives an empty string for a missing field, so the isEmpty check makes an
            // absent field fail the test.
            return !TextUtils.isEmpty(field) && field.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON is reported as not handled rather than thrown to the caller.
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
