package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器接口
 */
public interface AdLoaderListener {

    /**
     * 广告加载器优先级
     */
    int getPriority();

    /**
     * 是否可以显示广告
     *
     * @param adLoader 广告加载器
     */
    boolean canShow(AdLoader adLoader);

    /**
     * 广告加载回调
     *
     * @param adLoader 广告加载器
     */
    void onAdLoaded(AdLoader adLoader, boolean succeed);

    /**
     * 广告加载失败回调
     *
     * @param code 错误码
     */
    void onAdError(int code);

    /**
     * 广告渠道名字
     */
    String getChannelName();
}
