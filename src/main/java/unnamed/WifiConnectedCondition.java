/*
 * Filter that asks for a dialog only when the active network is not Wi-Fi. shouldShowDialog stores
 * the result of its check in a field, and the two other overrides read that field, so they reflect
 * the most recent check. Before the first check the field is false, so both overrides return true.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WifiConnectedCondition extends ItemFilter {
    private boolean isWifiActive;

    @Override
    public boolean shouldShowDialog(UpdateInfo info) {
        boolean isWifiConnected = isWifiConnected();
        // Kept so isListenerEnabled and isDialogDisabled answer from this same check instead of
        // querying the network again.
        isWifiActive = isWifiConnected;
        return !isWifiConnected;
    }

    private boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                ActivityTracker.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, meaning no connection at all, counts as not Wi-Fi.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() &&
                activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public boolean isListenerEnabled() {
        return !isWifiActive;
    }

    @Override
    public boolean isDialogDisabled() {
        return !isWifiActive;
    }
}
