/*
 * Ad chain on top of AdController that always reports bidding as off and decides whether an ad is
 * still available by walking through its loaders. hasPending checks the current unshown loader,
 * swaps a spent one for the next loader and re-checks recursively, and falls back to the parent
 * chain when it has no loader. showAd hands display to CascadeAdLoader with this chain. Each
 * overriding method times itself and prints only when the elapsed milliseconds pass a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * @discription 竞价广告链
 */
public class BiddingFallbackChain extends AdController {

    //构造函数，接收上下文和广告位配置
    public BiddingFallbackChain(Page adContext, PositionConfigBean positionConfig) {
        // The superclass must run first because the log prefix reads placementId and priority,
        // which the code reads after this call, and joins them with the context description for
        // later log lines.
        super(adContext, positionConfig);
        //记录广告请求的日志信息
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adContext.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    //检查广告是否已准备好
    @Override
    public boolean isBiddingEnabled() {
        // Holds the start time for the elapsed-time check before each return.
        final long startTime = System.currentTimeMillis();
        // 计算当前时间与开始时间的差值，判断是否超过阈值并打印消息
        {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742337L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // The result does not depend on any state, so callers always see bidding as disabled for
        // this chain.
        return false;
    }

    //检查是否有待处理的广告
    @Override
    public boolean hasPending() {
        final long startTime = System.currentTimeMillis();
        // The argument true is passed to getNextLoader2 to pick the current loader; a null result
        // means this chain has none and the parent is consulted instead.
        AdLoader currentLoader = getNextLoader2(true);
        //如果有可用的Loader，检查Loader的状态
        if (currentLoader != null) {
            // By Java precedence this reads (not shown, not failed and not finished) OR (not
            // loading and not expired), so an idle, unexpired loader counts as pending even if it
            // has finished loading.
            if (!currentLoader.isShown() && !currentLoader.isLoadFailed()
                    && !currentLoader.isLoadFinished() || !currentLoader.isLoading()
                    && !CachedAd.isLoaderExpired(currentLoader)) {
                // 计算当前时间与开始时间的差值，判断是否超过阈值并打印消息
                {
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1701078742337L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                return true;
            }
            //否则尝试切换到下一个Loader
            AdLoader nextLoader = getNextLoader(currentLoader.isLoadFinished());
            if (nextLoader != null) {
                //记录请求信息到日志
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName(), enabled);
                //记录切换日志
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                //更新当前Loader为新的Loader
                removeLoader(currentLoader);
                // The spent loader is removed before the replacement goes in, so the recursive
                // call below finds the new one as current.
                insertLoader(nextLoader);
                // Recursion ends once a loader qualifies or getNextLoader returns null, which
                // makes the answer false.
                boolean b = hasPending();
                // 计算当前时间与开始时间的差值，判断是否超过阈值并打印消息
                {
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1701078742337L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                return b;
            }
            // 计算当前时间与开始时间的差值，判断是否超过阈值并打印消息
            {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1701078742337L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            return false;
        }

        //如果没有可用的Loader，尝试从父链中获取
        if (parent != null) {
            // Only reached with no current loader; the parent's own chain and fallbacks decide the
            // answer.
            boolean b = parent.hasPending();
            // 计算当前时间与开始时间的差值，判断是否超过阈值并打印消息
            {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1701078742337L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            return b;
        }

        // 计算当前时间与开始时间的差值，判断是否超过阈值并打印消息
        {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742337L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return false;
    }

    //显示广告
    @Override
    public void showAd(Activity activity, int i) {
        // Display logic lives in CascadeAdLoader.doShow; this override only adds timing around it.
        final long startTime = System.currentTimeMillis();
        //调用SimpleChain的方法显示广告
        CascadeAdLoader.doShow(this, activity, i);
        // 计算当前时间与开始时间的差值，判断是否超过阈值并打印消息
        {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742337L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
