/** Stand-in for the CSJ (Pangle) ad SDK's TTAdDislike: the "not interested" callback of express ads. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
