/*
 * Non-bidding node of the ad chain. isBiddingEnabled reports false, and showing goes through
 * CascadeAdLoader's waterfall. hasPending walks this node's loaders, discarding stale ones until
 * it finds one that can still be shown, and falls back to the parent chain when none is left.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 自动化策略下不竞价的广告链节点：按策略给出的顺序加载（竞价的同类节点是 TimedAdController）。
 */
public class ConfigAdLoader extends AbstractSplashAdLoader {

    public ConfigAdLoader(Page page, PositionConfigBean config) {
        super(page, config);
        // The log prefix is built from the context and the page description, so log lines can be
        // matched to the page that owns this loader.
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.context
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + page.getDescription()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isBiddingEnabled() {
        return false;
    }

    /** 不竞价：像瀑布流一样展示链上已加载的广告 */
    @Override
    public void showAd(Activity activity, int position) {
        CascadeAdLoader.doShow(this, activity, position);
    }

    /** 瀑布流式的“还有可展示的广告”：当前加载器用过或过期就换下一个，链上没有再问父链 */
    @Override
    public boolean hasPending() {
        AdLoader pendingLoader = getNextLoader2(true);
        if (pendingLoader != null) {
            // A loader is stale when it was consumed, came from cache or is bidding, and has also
            // been shown or has expired according to CachedAd. A fresh loader makes the method
            // return true right away.
            if ((pendingLoader.isConsumed() || pendingLoader.isFromCache() || pendingLoader.isBidding())
                    && (pendingLoader.isShown() || CachedAd.isLoaderExpired(pendingLoader))) {
                // The replacement is asked for with the same bidding flag as the stale loader.
                // Swapping it in and recursing repeats the test on the new loader. If there is no
                // replacement, false is returned without asking the parent.
                AdLoader next = getNextLoader(pendingLoader.isBidding());
                if (next != null) {
                    removeLoader(pendingLoader);
                    insertLoader(next);
                    return hasPending();
                }
                return false;
            }
            return true;
        }
        return parent != null && parent.hasPending();
    }
}
