/** Stand-in for the Kuaishou ad SDK's KsCustomController: the app's answers about which device data the SDK may read. */
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canReadLocation() { return false; }
    public boolean canUsePhoneState() { return false; }
    public boolean canUseOaid() { return false; }
    public boolean canUseMacAddress() { return false; }
    public boolean canReadInstalledPackages() { return false; }
    public String getAndroidId() { return null; }
    public String getImei() { return null; }
    public String getOaid() { return null; }
}
