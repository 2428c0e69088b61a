/*
 * Turns a successful API response into an AdInfoDetail, emits a session event, then looks up the
 * device id and either hands the details to the configured loader or applies them at once. Control
 * runs from onSuccess to handleResponse, then through the AccountStore callback to processBid, and
 * on to BidCallback and ResultNotifyRunnable, all sharing one AdInfoDetail.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class BidResponseHandler implements ApiCallbacks.SuccessCallback {
    public final UserSessionManager2 manager;

    public BidResponseHandler(UserSessionManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object json) {
        long startTime = System.currentTimeMillis();
        // The cast assumes the payload is an org.json JSONObject; any other type throws
        // ClassCastException here.
        handleResponse((JSONObject) json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742452L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void handleResponse(JSONObject json) {
        long startTime = System.currentTimeMillis();
        Logger.logDebugChunked(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + json);

        AdInfoDetail adInfo = ConfigParser.parseRemoteConfig(json);
        // This overwrites whatever minVersion the parser set.
        adInfo.minVersion = 200;

        String adId = adInfo.userId;
        boolean loadAd = adInfo.loggedIn;
        // The event carries the parsed loggedIn value, because it is emitted before the device id
        // lookup can set that value to true.
        UserSessionManager2.emitSessionEvent(manager, StringCipher.decrypt(new byte[]{}, new byte[]{}),
                adId, loadAd, adInfo.userLevel, adInfo.premium);

        // The lookup answers through a callback, so processBid may run after this method returns;
        // the lambda keeps adInfo for that call.
        AccountStore.getInstance().fetch(AppCore.getApplication().getApplicationContext(), deviceId -> processBid(adInfo, deviceId));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742452L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private void processBid(AdInfoDetail adInfo, String deviceId) {
        long startTime = System.currentTimeMillis();
        // A null or empty id leaves loggedIn as parsed, and a non-empty id forces it to true.
        if (!TextUtils.isEmpty(deviceId)) {
            adInfo.loggedIn = true;
        }
        // With a loader, the result comes back through BidCallback. Without one, the account is
        // applied at once with a null result.
        if (AppCore.getConfig().getConfigLoader() != null) {
            AppCore.getConfig().getConfigLoader().load(adInfo, new BidCallback(this, adInfo));
        } else {
            UserSessionManager2.emitApplyAccount(manager, adInfo, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742452L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
