/** Stand-in for the CSJ (Pangle) ad SDK's TTCustomController: what the app lets the SDK read (defaults: all allowed, no ids given). */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean alist() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public String getDevImei() { return null; }
    public String getDevOaid() { return null; }
}
