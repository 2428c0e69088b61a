/** Stand-in for the GDT ad SDK (not served; ad services are not rebuilt): the base of a plain ad.
 * A loaded ad has a price (eCPM) and keeps the bidding result it is told. */
package com.qq.e.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD implements IBidding {
    /** The price of every plain ad, in cents per thousand shows. */
    public static final int PLAIN_ECPM = 100;
    protected final String posId;
    protected boolean loaded;
    protected Integer winPrice;
    protected Integer lossPrice;

    protected LiteAbstractAD(String posId) {
        this.posId = posId;
    }

    /** A load answers once the SDK is started and the placement is named; else an error (as the SDK does). */
    protected AdError checkLoad() {
        if (!GDTAdSdk.isInitialized()) {
            return new AdError(2003, "sdk not initialized");
        }
        if (posId == null || posId.isEmpty()) {
            return new AdError(4001, "empty placement id");
        }
        return null;
    }

    /**
     * Every loaded ad reports the same fixed price of 100 in this stub, while the real SDK reports
     * each ad's own bid price.
     */
    public int getECPM() {
        return loaded ? PLAIN_ECPM : -1;
    }

    public String getECPMLevel() {
        return loaded ? "A" : "";
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", posId + "-" + System.identityHashCode(this));
        return info;
    }

    /**
     * In this stub the win and loss notices are only stored, while the real SDK reports them to
     * the ad network.
     */
    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    @Override
    public void sendLossNotification(int price, int reason, String winner) {
        lossPrice = price;
    }

    /** The plain ad's creative: a coloured block with its placement named. */
    public static TextView plainView(Context context, String posId) {
        TextView view = new TextView(context);
        view.setText("GDT ad " + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1e, 0x5a, 0xa8));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        return view;
    }

    /** Shows the plain creative over the whole activity; a tap on it closes it. */
    public static void showOver(Activity activity, String posId, Runnable onClose) {
        TextView view = plainView(activity, posId);
        view.setOnClickListener(v -> {
            ((ViewGroup) v.getParent()).removeView(v);
            onClose.run();
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        loaded = false;
    }
}
