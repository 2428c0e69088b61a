/*
 * Builds an AdLoader for a position only when the controller's placement id matches one fixed
 * decoded value, compared without regard to case. For any other id it logs an error and returns
 * null. Matching requests go to AdLoaderFactory3, and the result is logged as info if a loader is
 * returned or as a warning if it is null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PositionAdLoaderFactory implements AdLoaderFactory4 {

    @Override
    public AdLoader createLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem positionItem, AdCallback callback, AdViewState viewState, String source) {
        long startTime = System.currentTimeMillis();
        // Starts as an empty string rather than null, so a null controller cannot make the
        // equalsIgnoreCase call below throw.
        String placementId = "";
        if (controller != null) {
            placementId = controller.getPlacementId();
        }
        // -1 marks a missing position item in the log output; the value is logged but never
        // checked here.
        int adType = -1;
        if (positionItem != null) {
            adType = positionItem.getAdType();
        }
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{});
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        if (!placementId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742702L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A null result from the delegate is logged with the ad type and passed back to the caller
        // unchanged.
        AdLoader loader = AdLoaderFactory3.createLoader(context, controller, positionItem, callback, viewState, source);
        if (loader != null) {
            Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742702L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
