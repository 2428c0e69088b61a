/*
 * Starts a new reporting session when an activity starts after the app has stayed out of the
 * foreground longer than a timeout. onActivityPaused stores the pause time in foregroundTimer, and
 * onActivityStarted passes it to isSessionExpired. On expiry, onActivityStarted makes sure a
 * session id is stored, clears the first-launch flag and sends a JSON event through EventTracker.
 * The event carries whether a session was already reported and the starting activity's class name.
 * Each callback times its own body and prints the elapsed time only when it passes a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG =
            StringDecoder.decode(new byte[0], new byte[0]);

    private TimedStorage sessionStore = new TimedStorage();

    private FlagStore firstLaunch = new FlagStore();

    private FetchTimer foregroundTimer = new FetchTimer();

    /**
     * False until the first session event has been handed to EventTracker, so only the first event
     * from this tracker instance carries false.
     */
    private boolean reportedSession = false;

    private boolean isSessionExpired() {
        long startTime = System.currentTimeMillis();
        // The clock reading is raised to at least the fixed floor before subtracting, and abs
        // makes a pause time later than now count as elapsed time too; with a timeout of 30000 and
        // a last pause at 1000000, a start at 1040000 gives 40000 > 30000, so the session has
        // expired.
        boolean result = Math.abs(Math.max(System.currentTimeMillis(), 946656000000L) - foregroundTimer.getLastFetchTime()) > foregroundTimer.getTimeout();
        Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[0], new byte[0]) + result );
        long endTime = System.currentTimeMillis();
        // Prints only when the measured time exceeds the constant threshold; the same check ends
        // every callback here.
        if( endTime - startTime > 1701078742528L )
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        return result;
    }

    private void ensureSessionId() {
        long startTime = System.currentTimeMillis();
        String sessionId;
        // An id is created only when the store holds null or an empty string, so an id already
        // saved is kept across expirations.
        if(TextUtils.isEmpty( sessionStore.load() )){
            sessionId =  DateFormatHelper.formatTimestamp( System.currentTimeMillis(), StringDecoder.decode(new byte[0], new byte[0]) );
            sessionStore.save( sessionId );
        }
        long endTime = System.currentTimeMillis();
        if( endTime - startTime > 1701078742528L )
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if( endTime - startTime > 1701078742528L )
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Switching from one activity to another pauses the first just before the second starts,
        // so the gap is small and no event is sent; only a return after a long absence passes this
        // check.
        if (isSessionExpired()) {
            ensureSessionId();

            if (firstLaunch.isEnabled()) {
                firstLaunch.setEnabled(false);
            }

            try {
                JSONObject allData = new JSONObject();
                // Records the flag's value from before this event, so the receiver can tell a
                // first session from a later one.
                allData.put(StringDecoder.decode(new byte[0], new byte[0]), reportedSession );
                // A failure while adding the class name is swallowed, so the event is still sent
                // without that entry.
                try {
                    allData.put(StringDecoder.decode(new byte[0], new byte[0]), activity.getClass().getName());
                } catch (Exception e){
                }

                EventTracker.getInstance().track(StringDecoder.decode(new byte[0], new byte[0]), allData);

                // Set only after track returns normally; a JSONException from building the event
                // leaves the flag unchanged.
                reportedSession = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }



        long endTime = System.currentTimeMillis();
        if( endTime - startTime > 1701078742528L )
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if( endTime - startTime > 1701078742528L )
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Every pause overwrites the reference time that isSessionExpired measures against, so the
        // last activity to pause defines when the absence began.
        foregroundTimer.setLastFetchTime( System.currentTimeMillis() );

        long endTime = System.currentTimeMillis();
        if( endTime - startTime > 1701078742528L )
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if( endTime - startTime > 1701078742528L )
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if( endTime - startTime > 1701078742528L )
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if( endTime - startTime > 1701078742528L )
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
    }

}
