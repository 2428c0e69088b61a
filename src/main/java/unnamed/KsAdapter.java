/*
 * Connects the KsAdSDK advertising library to the AbstractAdController base. doLoad reads the app
 * id, key, web key, name and debug flag from the AdConfig4. If no app id is set, it takes the
 * first entry of a configured string list. It then initialises the SDK and calls markLoaded;
 * without an id it logs an error and leaves the controller unloaded. reportStatus passes the
 * personal-recommendation switch to both the base class and the SDK. The remaining overrides give
 * fixed answers: only formats 1 and 2 are allowed, and isReady is always false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class KsAdapter extends AbstractAdController {
    @Override
    public void reportStatus(boolean enabled) {
        long startTime = System.currentTimeMillis();
        try {
            // If the base class call throws, the SDK flag is left unchanged.
            super.reportStatus(enabled);
            KsAdSDK.setPersonalRecommend(enabled);
        } finally {
            // Each method in this class times its body this way and prints the elapsed
            // milliseconds only when they exceed the fixed constant.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742671L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void doLoad(Context context, AdConfig4 appConfig2) {
        long startTime = System.currentTimeMillis();
        try {
            // Used only as the key for the fallback list of app ids.
            String adPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            String appId = appConfig2.getAppId();
            String appKey = appConfig2.getAppKey();
            String appWebKey = appConfig2.getAppWebKey();
            // TextUtils.isEmpty treats null and "" alike. For example, getAppId() returning ""
            // with the list ["id1", "id2"] yields "id1". A null or empty list leaves appId empty,
            // and the next check then stops the load.
            if (TextUtils.isEmpty(appId)) {
                List<String> ids = appConfig2.getStringList(adPrefix);
                if (ids != null && ids.size() > 0) {
                    appId = ids.get(0);
                }
            }
            // Returning here skips both SDK init and markLoaded, so the controller stays unloaded;
            // the finally block still runs.
            if (TextUtils.isEmpty(appId)) {
                Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // A null key or web key is passed as an empty string rather than null. Notifications
            // are always enabled, and the debug flag follows the config.
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(appId)
                    .appName(appConfig2.getAppName())
                    .showNotification(true)
                    .debug(appConfig2.isDebug())
                    .appKey(appKey != null ? appKey : "")
                    .appWebKey(appWebKey != null ? appWebKey : "").
                            customController(new KsCustomController() {

                                        // The custom controller hands the SDK identifiers from the
                                        // app's own helpers: the Android id from
                                        // DeviceInfo2.getDeviceId, the IMEI from
                                        // DeviceInfo2.getImei and the OAID from AppCore's store.
                                        // The two device getters use the context passed to doLoad.
                                        @Override
                                        public String getAndroidId() {
                                            long startTime = System.currentTimeMillis();
                                            try {
                                                return DeviceInfo2.getDeviceId(context);
                                            } finally {
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1701078742687L) {
                                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                            }
                                        }

                                        @Override
                                        public String getImei() {
                                            long startTime = System.currentTimeMillis();
                                            try {
                                                return DeviceInfo2.getImei(context);
                                            } finally {
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1701078742687L) {
                                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                            }
                                        }

                                        @Override
                                        public String getOaid() {
                                            long startTime = System.currentTimeMillis();
                                            try {
                                                return AppCore.getStore().getOaid();
                                            } finally {
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1701078742687L) {
                                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                            }
                                        }

                                        // The three capability queries, reading installed
                                        // packages, using the OAID and using phone state, all
                                        // answer false regardless of config or device.
                                        @Override
                                        public boolean canReadInstalledPackages() {
                                            long startTime = System.currentTimeMillis();
                                            try {
                                                return false;
                                            } finally {
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1701078742687L) {
                                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                            }
                                        }

                                        @Override
                                        public boolean canUseOaid() {
                                            long startTime = System.currentTimeMillis();
                                            try {
                                                return false;
                                            } finally {
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1701078742687L) {
                                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                            }
                                        }

                                        @Override
                                        public boolean canUsePhoneState() {
                                            long startTime = System.currentTimeMillis();
                                            try {
                                                return false;
                                            } finally {
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1701078742687L) {
                                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                            }
                                        }
                                    }
                            ).build()
            );

            // Reached only after KsAdSDK.init returns. An exception from init skips markLoaded and
            // propagates to the caller once the finally block has run.
            this.markLoaded();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742671L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        try {
            // The same fixed string is returned on every call, whatever the config.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742671L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean isAllowedAt(int format) {
        long startTime = System.currentTimeMillis();
        try {
            // Only format codes 1 and 2 are accepted; 0, 3 or any other value returns false.
            return format == 1 || format == 2;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742671L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean isReady(int format) {
        long startTime = System.currentTimeMillis();
        try {
            // Readiness is reported as false for every format, even after markLoaded.
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742671L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
