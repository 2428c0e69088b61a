/*
 * One link in an ad click chain. It parses clickGuide as JSON, and if a particular field equals a
 * fixed decoded value, it opens the app's configured launch activity and reports the click as
 * handled. Any other value, and any parse failure, returns false so the click can move on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeepLinkHandler extends BaseAdChain {

    @Override
    public boolean canHandle(Context context, String clickGuide) {
        long t = System.currentTimeMillis();
        try {
            // Null input, input that is not JSON, or a failure in startActivity all land in the
            // catch block and return false.
            JSONObject gObj = new JSONObject(clickGuide);
            String jump = gObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if        (!TextUtils.isEmpty(jump) && jump.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // If the app config or its launch activity class is missing, nothing starts, but
                // the method still returns true, so the click counts as handled.
                if (AppCore.getConfig() != null && AppCore.getConfig().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, AppCore.getConfig().getLaunchActivityClass());
                    // Android requires NEW_TASK when startActivity is called from a Context that
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            // ignore
            return false;
        } finally {
            long dur = System.currentTimeMillis() - t;
            if (dur > 1701078742425L) System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
