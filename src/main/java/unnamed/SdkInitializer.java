/*
 * Supplies ad SDK configuration from inside the application delegate. The channel value is the
 * current city of the user returned by UserApi through ServiceLocator. Screen width and battery
 * level report -1, and the tracking query answers only through the error callback. setApplication
 * forwards to the base delegate.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class SdkInitializer extends BaseApplicationDelegate implements ConfigProvider3 {

    @Override
    public String getChannel() {
         long startTime = System.currentTimeMillis();
        // ServiceLocator must be able to supply a UserApi; if it returns no user, the method
        // returns null instead of a channel.
        UserInfo user = ServiceLocator.get(UserApi.class).getUserInfo();
        if (user != null) {
            String currentCity = user.getCurrentCity();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742491L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The city string is returned unchanged as the channel, so it can itself be null.
            return currentCity;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getScreenWidth(Context context) {
         long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns -1 instead of a measured width, so callers must not treat the value as a pixel
        // count.
        return -1;
    }

    @Override
    public int getBatteryLevel(Context context) {
         long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns -1 instead of reading the battery.
        return -1;
    }

    @Override
    public void queryTrackingEnabled(Context context, ResultCallback3<Boolean> callback) {
         long startTime = System.currentTimeMillis();
        // A null callback is skipped, so nothing is delivered and no exception is thrown.
        if (callback != null) {
            // The query never succeeds; onError is its only outcome.
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
         long startTime = System.currentTimeMillis();
        // Only the base class handles the Application; this override adds no setup of its own.
        super.setApplication(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
