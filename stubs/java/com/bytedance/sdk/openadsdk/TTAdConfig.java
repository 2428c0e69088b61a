/** Stand-in for the CSJ (Pangle) ad SDK's TTAdConfig: the init settings the app gives, kept as given. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;
    private String appName;
    private boolean useTextureView;
    private int titleBarTheme;
    private boolean allowShowNotify;
    private boolean debug;
    private int[] directDownloadNetworkType = new int[0];
    private boolean supportMultiProcess;
    private TTCustomController customController;
    private String data;

    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public boolean isUseTextureView() { return useTextureView; }
    public int getTitleBarTheme() { return titleBarTheme; }
    public boolean isAllowShowNotify() { return allowShowNotify; }
    public boolean isDebug() { return debug; }
    public int[] getDirectDownloadNetworkType() { return directDownloadNetworkType.clone(); }
    public boolean isSupportMultiProcess() { return supportMultiProcess; }
    public TTCustomController getCustomController() { return customController; }
    public String getData() { return data; }

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String appId) { c.appId = appId; return this; }
        public Builder appName(String appName) { c.appName = appName; return this; }
        public Builder useTextureView(boolean v) { c.useTextureView = v; return this; }
        public Builder titleBarTheme(int theme) { c.titleBarTheme = theme; return this; }
        public Builder allowShowNotify(boolean v) { c.allowShowNotify = v; return this; }
        public Builder debug(boolean v) { c.debug = v; return this; }
        public Builder directDownloadNetworkType(int... types) { c.directDownloadNetworkType = types == null ? new int[0] : types.clone(); return this; }
        public Builder supportMultiProcess(boolean v) { c.supportMultiProcess = v; return this; }
        public Builder customController(TTCustomController controller) { c.customController = controller; return this; }
        public Builder data(String data) { c.data = data; return this; }

        /**
         * Returns the one config this Builder writes into, so later setter calls still change it
         * and every build() gives the same object, unlike the CSJ SDK, whose build() makes a new
         * TTAdConfig.
         */
        public TTAdConfig build() { return c; }
    }
}
