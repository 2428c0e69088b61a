/** Stand-in for the Baidu Mobads SDK's BDAdConfig: keeps the app id (appsid) and name; init() starts the plain ad network (loads without an appsid get no ad). */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private final Context context;
    private final String appsid;
    private final String appName;

    private BDAdConfig(Context context, String appsid, String appName) {
        this.context = context;
        this.appsid = appsid;
        this.appName = appName;
    }

    public void init() {
        StandinAds.init(context, appsid, appName);
    }

    public static class Builder {
        private String appsid;
        private String appName;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, appsid, appName);
        }
    }
}
