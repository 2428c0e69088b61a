/*
 * Declares the ad operations a host must supply: keyed SDK setup, interstitial loading, rewarded
 * video display and opening a payment page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface AdController3 extends ApplicationHolder {

    void init(Context context, String key);

    void loadInterstitial(Activity activity, boolean allowCache, AdCallback2 callback);

    void showRewardVideo(Activity activity, String key, String adPos, ICallback adCallback);

    void openPayPage(Context context, String url);
}
