/** Stand-in for the GDT ad SDK (not served; ad services are not rebuilt): a plain reward video.
 * Shown over the activity, it plays through at once and rewards its verified user; a tap closes it. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends LiteAbstractAD {
    private final Context context;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    /**
     * In this stub volumeOn and token are ignored, while in the real SDK volumeOn sets whether the
     * video plays with sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        AdError error = checkLoad();
        GDTAdSdk.post(() -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        showAD(context instanceof Activity ? (Activity) context : com.qq.e.comm.managers.GDTAdSdk.currentActivity());
    }

    public void showAD(Activity activity) {
        if (!loaded || shown || activity == null) {
            listener.onError(new AdError(5002, "ad not ready"));
            return;
        }
        shown = true;
        showOver(activity, posId, listener::onADClose);
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", posId + "-" + System.identityHashCode(this));
        if (options != null) {
            reward.put("userId", options.userId);
            reward.put("customData", options.customData);
        }
        listener.onReward(reward);
    }
}
