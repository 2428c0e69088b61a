/**
 * Stand-in for the CSJ (Pangle) ad SDK's TTAdManager: makes the {@link TTAdNative} loaders and hands out
 * bidding tokens (one per request, naming the slot's code id and ad type; none without a code id).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class TTAdManager {
    private final AtomicInteger tokens = new AtomicInteger();

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Real tokens are opaque; this stub builds a readable one from the slot.
     */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        if (slot == null || TextUtils.isEmpty(slot.getCodeId())) {
            return null;
        }
        return "csj-" + slot.getCodeId() + "-" + adType + (express ? "-e-" : "-n-") + tokens.incrementAndGet();
    }
}
