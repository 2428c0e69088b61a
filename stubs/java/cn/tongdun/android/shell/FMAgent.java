/** Stand-in for the Tongdun device-fingerprint SDK's FMAgent: makes the device "black box" locally from
 * what the device tells (Android id, build fields, screen), as a Base64 SHA-256 digest, hands it to the
 * option's callback after init, and answers it from onEvent. */
package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;

import cn.tongdun.android.shell.inter.FMCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class FMAgent {
    private static String blackBox;

    public static class Builder {
        private boolean production;
        private boolean installPackageList = true;
        private boolean sensor = true;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            this.installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            this.sensor = false;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, installPackageList, sensor, callback);
        }
    }

    /**
     * Only the option's callback is read here. Its production, package-list and sensor settings
     * change nothing, whereas the SDK uses them to choose its environment and what it collects.
     */
    public static void init(Context context, TDOption option) {
        String box = onEvent(context);
        if (option != null && option.callback != null) {
            option.callback.onEvent(box);
        }
    }

    public static synchronized String onEvent(Context context) {
        if (blackBox == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            String source = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                    + '|' + Build.MANUFACTURER + '|' + Build.MODEL + '|' + Build.FINGERPRINT
                    + '|' + dm.widthPixels + 'x' + dm.heightPixels;
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
                blackBox = Base64.encodeToString(digest, Base64.NO_WRAP);
            } catch (Exception e) {
                return "";
            }
        }
        return blackBox;
    }
}
