/** Stand-in for the CSJ (Pangle) ad SDK's TTDrawFeedAd: a full-page ("draw") feed ad; keeps whether its video may be interrupted. */
package com.bytedance.sdk.openadsdk;

public class TTDrawFeedAd extends TTFeedAd {
    private boolean canInterruptVideoPlay;

    TTDrawFeedAd(android.content.Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setCanInterruptVideoPlay(boolean can) {
        canInterruptVideoPlay = can;
    }

    public boolean isCanInterruptVideoPlay() {
        return canInterruptVideoPlay;
    }
}
