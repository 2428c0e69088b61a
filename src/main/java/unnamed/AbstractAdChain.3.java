package unnamed;
import android.os.Message;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

/**
 * 抽象广告链
 * 负责在广告链中选择最佳 Loader 并回调结果
 */
public abstract class AbstractAdChain extends AdChainNode implements Observer {
    private static final int DEFAULT_VALUE = 25;

    public AdLoader currentLoader;
    public boolean bidding;
    public boolean adLoaded;
    public boolean hasFailed;
    public boolean autoReload;
    // 内部标记：是否检测缓存的竞价 Loader
    private boolean shouldCheckCacheCompetitor;
    // 内部缓存：缓存的加载器（竞价模式）
    private AdLoader cacheLoader;

    private double stickyPrice = -1;

    /**
     * 添加 Loader 的加载消息到队列
     * @param loader 需要加载的广告 Loader
     */
    private void addMessage(AdLoader loader) {
        long start = System.currentTimeMillis();
        Message message = Message.obtain(loadHandler, 1, loader);
        loadHandler.sendMessageDelayed(message, loadDelay);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742317L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 选择最佳广告并展示
     */
    private void selectAndShowAd() {
        long start = System.currentTimeMillis();
        
        // 1. 检查失败状态
        if (hasFailed) {
            Logger.logInfo(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.getAdSlot() != null) {
                this.getAdSlot().markGroup(groupName);
            }
            long end = System.currentTimeMillis();
            if (end - start > 1701078742318L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 2. 检查链状态是否仍然有效
        if (this.bidding) {
            // 竞价模式下跳过链状态校验
        } else if (!validateChain()) {
            Logger.logInfoWithFile(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            long end = System.currentTimeMillis();
            if (end - start > 1701078742318L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger.logInfo(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 3. 选择全局最佳 Loader
        AdLoader bestLoader = this.selectBestLoader();
        // 4. 选择当前可用的最佳 Loader
        AdLoader localBestLoader = this.findBestLoader();
        if (localBestLoader == null) {
            Logger.logInfo(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logInfo(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + localBestLoader.getLoaderName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + localBestLoader.getPrice());
        }
        boolean isLocalLoaderHigher;
        boolean isCurrentLoaderBetter;

        // 5. 检查是否为自动重新加载
        if (!this.autoReload) {
            Logger.logDebugChunked(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 检查价格是否达到 stickyPrice
            double currentPrice;
            if (this.stickyPrice >= 0.0 && localBestLoader != null && (currentPrice = localBestLoader.getPrice()) >= this.stickyPrice) {
                Logger.logInfo(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPrice
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + this.stickyPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                isLocalLoaderHigher = true;
            } else {
                isLocalLoaderHigher = false;
            }
            if (!isLocalLoaderHigher) {
                Logger.logDebugChunked(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1701078742318L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            isCurrentLoaderBetter = false;
        } else {
            // 自动重新加载模式
            boolean hasBest = bestLoader != null;
            if (hasBest && !this.adLoaded && this.currentLoader.getBidPrice() > bestLoader.getPrice()) {
                isCurrentLoaderBetter = true;
            } else {
                isCurrentLoaderBetter = false;
            }
            if (isCurrentLoaderBetter) {
                Logger.logInfoWithFile(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + this.currentLoader.getBidPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPrice()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            } else if (!hasBest) {
                Logger.logDebugChunked(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            isLocalLoaderHigher = false;
        }

		// 6. 根据结果处理
        if (isCurrentLoaderBetter) {
            Logger.logInfoWithFile(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getBidPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            filled = true;
            // 从链中移除旧 Loader
            AdChainNode chain = currentLoader.getChain();
            if (chain != null) {
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                chain.removeLoaderFromChain(currentLoader, false);
            }
            insertLoader(currentLoader);
        } else if (isLocalLoaderHigher) {
            // 竞价模式检测
            if (localBestLoader.isCompetitive() && localBestLoader.isAvailable()) {
                shouldCheckCacheCompetitor = true;
            }

            insertLoader(localBestLoader);
        } else {
            // 没有更好的 Loader
            if ((allLoadersReady() || this.bidding)) {
                if (localBestLoader != null) {
                    Logger.logInfoWithFile(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                    if (this.autoReload && adLoaded) {
                        Logger.logInfoWithFile(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);

                        if (localBestLoader.isCompetitive() && localBestLoader.isAvailable()) {
                            shouldCheckCacheCompetitor = true;
                        }

                        insertLoader(localBestLoader);
                    } else {
                        Logger.logInfoWithFile(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + localBestLoader.getPrice()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getPrice(), this.enabled);
                        if (localBestLoader.getPrice() >= this.currentLoader.getPrice()) {
                            Logger.logInfoWithFile(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);

                            if (localBestLoader.isCompetitive() && localBestLoader.isAvailable()) {
                                shouldCheckCacheCompetitor = true;
                            }

                            insertLoader(localBestLoader);
                        } else {
                            Logger.logInfoWithFile(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                            filled = true;
                            if (this.currentLoader != null) {
                                AdChainNode chain = this.currentLoader.getChain();
                                if (chain != null) {
                                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    chain.removeLoaderFromChain(this.currentLoader, false);
                                }
                            }
                            insertLoader(this.currentLoader);
                        }
                    }
                } else {
                    Logger.logInfoWithFile(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                    if (adLoaded) {
                        this.startLoading();
                        long end = System.currentTimeMillis();
                        if (end - start > 1701078742318L) {
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    Logger.logInfoWithFile(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId, this.enabled);
                    filled = true;
                    if (this.currentLoader != null) {
                        AdChainNode chain = this.currentLoader.getChain();
                        if (chain != null) {
                            this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            chain.removeLoaderFromChain(this.currentLoader, false);
                        }
                    }
                    insertLoader(this.currentLoader);
                }
            } else {
                Logger.logInfoWithFile(TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                long end = System.currentTimeMillis();
                if (end - start > 1701078742318L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // 7. 同步缓存的竞价 Loader
        if (shouldCheckCacheCompetitor) {
            this.filled = this.findBestLoader() != null;
            AdLoader nextLoader = peekLoader();
            if (nextLoader instanceof AdCompetitionLoader && nextLoader.isCompetitive() && nextLoader.isAvailable()) {
                cacheLoader = nextLoader;
            }
        }

        // 8. 回调最终结果
        this.callbackFinalAd();
        long end = System.currentTimeMillis();
        if (end - start > 1701078742318L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
