/*
 * Implements AdController2, and only loadAd does real work: for a loader whose ad type is 6 or 4,
 * it passes the loader's eCPM to RevenueTracker.dispatchDecimal and forwards the price it gets
 * back to the callback as a string. showAd does nothing apart from timing itself, and getState
 * always reports 7. Each method prints its elapsed time only when that time is above a fixed
 * threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 对类型为 6 或 4 的广告加载器获取价格并回调
 */
public class BidPriceLoader implements AdController2 {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void loadAd(AdLoader adLoader, AdResultCallback callback) {
        long startTime = System.currentTimeMillis();

        // A null loader returns without calling the callback, so callers must not wait on a result
        // in this case.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742422L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        int type = adLoader.getAdType();
        // For any other type, the callback is never invoked.
        if (type == 6
                || type == 4) {


            RevenueTracker.getInstance().dispatchDecimal(adLoader.getEcpm(),
                    bidPrice -> {
                        long callbackStartTime = System.currentTimeMillis();

                        String processTag = adLoader.getLogTag();
                        Logger.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + processTag);
                        Logger.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice.toString());
                        callback.onResult(bidPrice.toString());

                        long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                        if (callbackElapsed > 1701078742422L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742422L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(AdResultCallback callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742422L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getState() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742422L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A fixed 7, whatever has been loaded.
        return 7;
    }

}
