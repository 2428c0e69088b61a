/** Stand-in for the GDT ad SDK (not served): the app facts a download ad must show. */
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private final String appName;

    NativeUnifiedADAppMiitInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns the app name in this stub, while the real SDK gives the developer's name.
     */
    public String getAuthorName() {
        return appName;
    }

    public String getVersionName() {
        return "1.0";
    }

    public String getPrivacyAgreement() {
        return "";
    }

    public String getPermissionsUrl() {
        return "";
    }
}
