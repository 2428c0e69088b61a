/** Stand-in for the GDT ad SDK (not served; ad services are not rebuilt): a plain banner that shows
 * its creative once loaded and attached to a window. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final UnifiedBannerADListener listener;
    private final Ad ad;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    /**
     * In this stub params and token are ignored, while the real SDK uses the token to load a
     * server-bid ad.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> params, String token) {
        super(activity);
        this.listener = listener;
        this.ad = new Ad(posId);
    }

    public void loadAD() {
        AdError error = ad.load();
        GDTAdSdk.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            removeAllViews();
            addView(LiteAbstractAD.plainView(getContext(), ad.posId()));
            setOnClickListener(v -> listener.onADClicked());
            listener.onADReceive();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            listener.onADExposure();
        }
    }

    /**
     * Empty in this stub, so the banner never refreshes, while the real SDK rotates the banner at
     * the given interval.
     */
    public void setRefresh(int seconds) {
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    @Override
    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    @Override
    public void sendLossNotification(int price, int reason, String winner) {
        ad.sendLossNotification(price, reason, winner);
    }

    public void destroy() {
        ad.destroy();
        removeAllViews();
    }

    private static final class Ad extends LiteAbstractAD {
        Ad(String posId) {
            super(posId);
        }

        AdError load() {
            AdError error = checkLoad();
            loaded = error == null;
            return error;
        }

        String posId() {
            return posId;
        }
    }
}
