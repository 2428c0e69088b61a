/*
 * Contract for coordinating ad loaders. Implementations take slot state lists, answer readiness
 * and identity questions about loaders, and receive load, failure, close and show callbacks. They
 * also report named events and expose refresh, release and destroy for lifecycle control.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 广告加载器管理器接口
 */
public interface AdLoaderManager3 {
    /**
     * 更新广告列表
     * 
     * @param adList 新的广告状态列表
     */
    void updateAdList(List<AdSlotState> adList);
    
    /**
     * 判断广告是否准备就绪
     * 
     * @param loader 广告加载器
     * @return 如果广告准备就绪返回true
     */
    boolean isAdReady(AdLoader loader);
    boolean isCancelled();
    boolean isSameAd(AdLoader newAdLoader, AdLoader oldAdLoader);
    String getStatusText(AdLoader adLoader);
    void onAdLoaded(AdLoader adLoader, boolean fromCache);
    void onAdFailed(AdLoader adLoader, int code);
    void onAdError(String msg);
    void onAdClosed(AdLoader adLoader, boolean withReward);
    void onAdShown();
    void reportEvent(String name, String scene, String extra);
    void refresh();
    void release();
    void destroy();
}
