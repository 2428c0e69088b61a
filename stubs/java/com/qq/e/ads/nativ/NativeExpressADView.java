/** Stand-in for the GDT ad SDK (not served; ad services are not rebuilt): a plain express ad's
 * view; render draws its creative and reports success. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final Ad ad;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.ad = new Ad(posId);
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        addView(LiteAbstractAD.plainView(getContext(), ad.posId()));
        setOnClickListener(v -> listener.onADClicked(this));
        listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }

    public AdData getBoundData() {
        return ad;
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

    private static final class Ad extends LiteAbstractAD implements AdData {
        Ad(String posId) {
            super(posId);
            loaded = true;
        }

        String posId() {
            return posId;
        }
    }
}
