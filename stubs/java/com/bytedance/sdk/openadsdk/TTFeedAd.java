/** Stand-in for the CSJ (Pangle) ad SDK's TTFeedAd: a self-rendered feed ad ({@link TTNativeAd}). */
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(android.content.Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }
}
