/*
 * Callback run once a loader has loaded, given both the loader and its AdSourceHolder.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** 广告加载完成后的处理策略（AdLoadStrategyFactory 创建）。 */
public interface AdLoadCallback {

    void onAdLoaded(AdSourceHolder adSourceHolder, AdLoader adLoader);
}
