/*
 * Extends the banner ad view so that, once ad data is bound, the view returned by getMediaView is
 * shown and acts as a close button. A click detaches the ad's root view, and also its parent when
 * the parent's class name matches one of four decoded names. It then tells the ad's listener that
 * the ad closed and reports the click to the SensorsData tracker.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class NativeAdView3 extends BannerAdView3 {

    public NativeAdView3(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public void setNativeDate(final BaseAdPresenter<?> adData) {
        long circuitBreaker = System.currentTimeMillis();
        super.setNativeDate(adData);
        View closeView = getMediaView();
        // The click handler is attached only when both the ad data and the view exist. Otherwise
        // the view keeps whatever visibility and click handling it had before.
        if (adData != null && closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleAdClick(adData, view);
                }
            });
        }
        long circuitBreaker2 = System.currentTimeMillis() - circuitBreaker;
        if (circuitBreaker2 > 1701078742506L) {
            System.out.println((circuitBreaker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void handleAdClick(final BaseAdPresenter<?> adData, View view) {
        long circuitBreaker = System.currentTimeMillis();
        // The parent is read before rootView is detached. Exceptions from the class check and from
        // each removal are swallowed, so the listener below still runs.
        ViewGroup parentView = (ViewGroup) rootView.getParent();
        if (parentView != null) {
            try {
                String className = parentView.getClass().getName();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className)) {
                    ViewUtils.removeFromParent(parentView);
                }
            } catch (Exception e) {
            }
        }
        try {
            ViewUtils.removeFromParent(rootView);
        } catch (Exception e) {
        }
        // adData is non-null here, because the click handler is attached only when adData is
        // non-null.
        AdCallback listener = adData.getAdListener();
        if (listener != null) {
            listener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long circuitBreaker2 = System.currentTimeMillis() - circuitBreaker;
        if (circuitBreaker2 > 1701078742506L) {
            System.out.println((circuitBreaker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
