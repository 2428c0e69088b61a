package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdController2 {

    /**
     * 加载广告
     *
     * @param loader   广告加载
     * @param callback 回调
     */
    void loadAd(AdLoader loader, AdResultCallback callback);

    /**
     * 展示广告
     *
     * @param callback 展示广告后回调
     */
    void showAd(AdResultCallback callback);

    /**
     * 获取控制器的状态
     *
     * @return 状态
     */
    int getState();

    interface AdResultCallback {
        void onResult(String json);
    }
}
