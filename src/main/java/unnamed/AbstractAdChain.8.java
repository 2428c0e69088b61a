package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observable;
import java.util.Observer;

public abstract class AbstractAdChain extends AdChainNode implements Observer {

    @Override
    public void update(Observable observable, Object o) {
        long ssc = System.currentTimeMillis();
        if (o instanceof AdInfoHolder) {
            AdInfoHolder holder = ((AdInfoHolder) o);
            String adId = holder.adId;
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cacheEnabled) {
                    scheduleInitialLoad();
                } else {
                  scheduleLoading();
                }
                requestLoad();
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                appendResultLog(holder.extra);
                handleResult(holder.extra);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.price);
                BackgroundExecutor.execute(() -> {
                    onPriceReceived(holder);
                });
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cacheEnabled) {
                  scheduleInitialLoad();
                } else {
                  scheduleLoading();
                }
            }
        }

        ssc = System.currentTimeMillis() - ssc;
        if (ssc > 1701078742317L) {
          System.out.println(ssc  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void attachLoaders(AdLoader a, AdLoader b);
}
