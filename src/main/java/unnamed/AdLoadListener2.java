package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告load监听类
 */
public interface AdLoadListener2 {

    /**
     * 广告加载成功
     *
     * @param loader 广告loader
     */
    void onLoadReady(AdLoader loader);

    /**
     * 广告加载失败
     */
    void onLoadFailed();
}
