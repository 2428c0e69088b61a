/*
 * Acts as one handler in a BaseAdChain. It parses an ad JSON string and, when its type field
 * matches the web-page value, opens YGSdkWebActivity with the ad's settings copied into intent
 * extras. canHandle both tests and acts. It returns true only after the activity has been started.
 * It returns false for a non-matching type, a missing data object, or any exception while parsing
 * or launching. Extras are read with opt calls, so absent keys yield empty strings, 0 or the
 * stated default booleans rather than errors.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

public class WebPageJumpHandler extends BaseAdChain {

    @Override
    public boolean canHandle(Context context, String adDataJson) {
        // Taken before parsing, so the measured time covers parsing, building the intent and
        // launching the activity.
        long startTime =System.currentTimeMillis();
        boolean success=false;
        try {
            // Malformed JSON throws here and is caught below, leaving the result false.
            JSONObject json = new JSONObject(adDataJson);
            String type = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            JSONObject data = json.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
            // The type must be non-empty and equal the expected value, and the data object must
            // exist; otherwise nothing is launched and false is returned.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{},new byte[]{})) && data!=null){
                // optInt gives 0 when the id is absent or not numeric.
                int adId = data.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
                Intent targetIntent = new Intent();
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),adId);
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                // Read once because the same URL is stored under three keys: here, further down,
                // and through EventReporter.
                String normalUrl = data.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),normalUrl);
                // The second optBoolean argument is the value used when the key is absent, so each
                // flag keeps its own default of true or false.
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true));
                String mediaUrl = data.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                String ctaText = data.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),mediaUrl);
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),ctaText);
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),normalUrl);
                // Needed because the context may not be an Activity, and starting an activity from
                // a non-Activity context requires a new task.
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no default given, a missing key yields false.
                targetIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),data.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{})));
                // The whole data object is passed on, in addition to the individual extras already
                // set.
                EventReporter.putJsonExtra(targetIntent,data);
                EventReporter.putStringExtras(targetIntent,StringDecoder.decode(new byte[]{},new byte[]{}),normalUrl);
                targetIntent.setClass(context,YGSdkWebActivity.class);
                // A failure to start, such as ActivityNotFoundException, is caught below and
                // leaves success false.
                context.startActivity(targetIntent);


                // Set only after startActivity returns, so true means the launch was actually
                // requested.
                success = true;
            }
        }catch (Exception e){
            // Every exception is swallowed after printing its stack trace, so callers see only a
            // false result.
            e.printStackTrace();
        }
        long endTime =System.currentTimeMillis();
        long duration=endTime - startTime;
        // The elapsed time is printed only when it exceeds this fixed threshold; otherwise the
        // measurement has no effect.
        if(duration>1701078742425L){
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return success;
    }

}
