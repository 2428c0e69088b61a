package unnamed;

/**
 * @discription 广告监听回调
 */
public interface AdCallback2 {

    /**
     * 广告加载完成时的回调接口
     *
     * @param pmp 传递广告持有者对象的接口
     */
    void onAdLoaded(TextHolder pmp);

    /**
     * 广告加载失败时的回调接口
     *
     * @param s 广告加载失败时传递的字符串信息
     */
    void onAdFailed(String s);
}
