/*
 * Holds one ad's data, its listener and a downloaded APK file so that a subclass can build a
 * dialog for the ad, and passes clicks, shows and installs on to the listener's chain and
 * strategy. The three setters must run before handleClick, downloadApk or reportShow, because
 * those methods read the fields directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

public abstract class AdActionHandler {
    public UpdateInfo adData;

    public AdRequestBuilder adListener;

    public File apkFile;


    public final void setAdData(UpdateInfo adData) {
        this.adData = adData;
    }

    public final void setAdListener(AdRequestBuilder adListener) {
        this.adListener = adListener;
    }


    public final void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }

    public abstract Dialog createDialog(Activity activity);


    public final void handleClick() {
        if (this.adListener.getChain() != null) {
            this.adListener.getChain().onLoaded(this.adData);
        }
        // This runs whether or not a chain is set, so every click is tracked by the ad's version
        // code.
        AdTracker2.track(this.adData.getVersionCode());
    }


    /**
     * Installs from the app-wide context, not from any activity, and passes the file's absolute
     * path together with the ad data.
     */
    public final void downloadApk() {
        this.adListener.getStrategy().install(ActivityTracker.getInstance().getAppContext(), this.apkFile.getAbsolutePath(), this.adData);
    }


    public final void reportShow() {
        if (this.adListener.getChain() != null) {
            this.adListener.getChain().onStart2();
        }
    }
}
