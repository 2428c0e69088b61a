/*
 * Overrides onEvent so that events given to this provider are not processed. The only work is
 * timing its own empty body and printing that duration past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class TrackEventListener extends BaseServiceProvider {

    @Override
    public void onEvent(Context context, String eventName, JSONObject eventParams) {
        // The context, event name and parameters are all ignored.
        long time1=System.currentTimeMillis();
        long time2=System.currentTimeMillis();
        long spendTime=time2-time1;
        if (spendTime>1701078742782L){
            String time=""+spendTime;
            time=time + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(time);
        }
    }


}
