/*
 * Picks the backend host string: a non-empty app.host system property wins; otherwise test mode
 * takes a value from StringDecoder and normal mode uses ConfigValues.setting47.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The app's own backend host. It comes from a setting: the system property {@code app.host}
 * (for example {@code http://127.0.0.1:8765}, the stand-in backend), else the code's own host.
 * The request URLs of ConfigProvider/DeviceInfoBuilder2 start with it (getSourceId), and so do
 * BaseApiClient's while it is set (DeviceInfoBuilder's hosts).
 */
public class HostConfig {

    public static final String HOST_PROPERTY = "app.host";

    private HostConfig() {
    }

    public static String getHost(Context context) {
        // An empty property counts as unset, so the fallback applies.
        String host = System.getProperty(HOST_PROPERTY);
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        return isTestMode() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ConfigValues.setting47;
    }

    /**
     * Test mode follows DebugSwitch.isDebug.
     */
    public static boolean isTestMode() {
        return DebugSwitch.isDebug();
    }
}
