/** Stand-in for the GDT ad SDK (not served; ad services are not rebuilt): one plain native ad's
 * material. Bound to a container, it shows its creative there and reports the show; a tap on a
 * bound view clicks it. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData extends LiteAbstractAD implements IBidding {
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId) {
        super(posId);
        loaded = true;
    }

    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "A plain native ad";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    /** 1: an image ad (2 would be a video). */
    public int getAdPatternType() {
        return 1;
    }

    public boolean isAppAd() {
        return false;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        if (eventListener != null) {
            container.post(eventListener::onADExposed);
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaView.removeAllViews();
        mediaView.addView(plainView(mediaView.getContext(), posId));
        listener.onVideoInit();
        listener.onVideoReady();
    }

    /**
     * Empty in this stub, while the real SDK resumes the bound ad's video.
     */
    public void resume() {
    }
}
