/*
 * Keeps one placement's ad chain: a head loader plus a queue of loaders for the group named by
 * groupName, and reorders them so the head can still show an ad. attachLoaders puts a new loader
 * at the head and sends the old head back to the group queue. hasPending keeps swapping an
 * unusable head for the next group loader until one passes its check or none is left. showAd picks
 * or replaces the head, chooses a playable loader either by comparison or through loadChain, then
 * shows a proxy or reports a failure event. The loaders, filled, debugLog, groupName and adSlot
 * fields it uses come from AbstractAdChain.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdChainLoader extends AbstractAdChain {

    // 构建ChainLoader
    public AdChainLoader(Page page) {
        super(page);
        // logPrefix joins placementId, the page description and priority, and every log line this
        // chain writes starts with it.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + page.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 将使用广告加载器加载的广告添加到广告链中
     *
     * @param chainHead   广告链使用的广告加载器
     * @param loaderChain 使用广告加载器加载的广告
     */
    @Override
    public void attachLoaders(AdLoader loaderChain, AdLoader chainHead) {
        // Each public method times itself this way and prints the duration only when it passes the
        // fixed threshold below, so normal runs print nothing.
        long startTime = System.currentTimeMillis();
        // 若广告链播放的广告加载器不为null
        if (chainHead != null) {
            // 若广告加载器已经在广告链中，将广告从广告链中删除
            if (chainHead.getChain() != null) {
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // chainHead is detached from whatever chain now holds it before it may be put back
                // in the group queue.
                chainHead.getChain().removeLoader(chainHead);
            }
            // 广告加载器的广告没有显示，将当前广告加载器添加到分组中
            if (!chainHead.isShown()) {
                // Only a loader whose ad has not been shown goes back into the queue. A shown one
                // is dropped from both the chain and the queue.
                putLoader(groupName, chainHead);
            }
        }
        // 广告加载器的广告没有显示，将当前广告加载器加载的广告插入到广告链头
        if (!loaderChain.isShown()) {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Any existing entry for loaderChain is removed before it is added to the group queue
            // and inserted as the new head.
            removeLoader(loaderChain);
            putLoader(groupName, loaderChain);
            // 将广告加载器加入广告链头
            insertLoader(loaderChain);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is compared with this fixed constant, and output happens only above it.
        if (elapsed > 1701078742338L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // 检测广告链是否有广告加载器具备播放广告的能力
    @Override
    public boolean hasPending() {
        long startTime = System.currentTimeMillis();
        // 获取广告链中的广告加载器
        AdLoader headLoader = pollLoader(false);
        // When the chain has no head, pending stays false.
        boolean pending = false;
        // 广告加载器不为null
        if (headLoader != null) {
            // 若广告加载器已经播放广告、广告加载器加载失败或已结束
            if ((headLoader.isShown() || headLoader.isLoadFailed() || headLoader.isLoadFinished()) &&
                    (headLoader.isLoading() || CachedAd.isLoaderExpired(headLoader))) {
                // 从当前分组中查找广告加载器
                AdLoader groupLoader = getNextLoader(headLoader.isLoadFinished());
                // 没有获取到广告加载器
                if (groupLoader == null) {
                    pending = false;
                } else {
                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + groupLoader.getSourceName(), enabled);
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 将广告加载器从广告链中删除
                    removeLoader(headLoader);
                    //将广告加载器加载的广告插入到广告链头
                    insertLoader(groupLoader);
                    // 再次执行hasPending方法
                    pending = hasPending();
                }
            } else {
                pending = true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742338L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 返回是否有广告加载器具备有广告的能力
        return pending;
    }

    /**
     * showAd resolves the head first, swaps out a busy or expired head through recursion, and then
     * branches on cacheEnabled to choose playableLoader before showing it.
     */
    @Override
    public void showAd(Activity activity, int i) {
        long startTime = System.currentTimeMillis();
        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // 获取广告链中第一个广告加载器
        AdLoader chainHead = pollLoader(false);
        // When the chain is empty, the head falls back to the first loader from
        // AdLoaderSelector.loadBestAds. Success sets filled, and failure leads to the 500/509
        // branch at the end.
        if (chainHead == null) {
            // 获取当前分组中最优的广告加载器
            AdLoader[] bestLoaders =
                    AdLoaderSelector.loadBestAds(placementId, AdChainLoader.this.adSlot, null, true, false);
            if (bestLoaders.length > 0) {
                // 存在最优的广告加载器，获取到这个广告加载器赋给chainHead
                chainHead = bestLoaders[0];
            }
            if (chainHead != null) {
                // 设置当前广告链广告填充的标记
                filled = true;
                // 将这个广告加载器插入到广告链头
                insertLoader(chainHead);
            } else {
                Logger.logError(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // 从分组队列中取第一个广告加载器
        AdLoader cooperativeLoader = loaders.size() > 0 ? loaders.get(0) : null;
        // 可以获取到充当广告链头的广告加载器
        if (chainHead != null) {
            // 设置广告加载器的广告链
            chainHead.setChain(this);
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            // 是否正在加载广告
            boolean isLoading = chainHead.isLoading();
            // 广告加载器是否已经过期
            boolean isLoaderExpired = CachedAd.isLoaderExpired(chainHead);
            // 正在加载，或者广告加载器已经过期
            if (isLoading || isLoaderExpired) {
                String loadingFailedMsg = isLoading ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logInfoWithFile(logTag, logPrefix + loadingFailedMsg + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        chainHead.getSourceName(), enabled);
                // A queued loader is preferred as the replacement. Only if there is none is the
                // head removed and the next loader polled from the group.
                if (cooperativeLoader != null) {
                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cooperativeLoader.getSourceName(), enabled);
                } else {
                    // 移除已过期或正在加载的广告加载器
                    removeLoader(chainHead);
                    // 从分组中取出广告加载器
                    cooperativeLoader = pollNextLoader(chainHead.isLoadFinished(), true);
                    // If the poll hands back the same busy head, it is discarded, so the recursive
                    // call below never retries that head.
                    if (cooperativeLoader == chainHead) {
                        cooperativeLoader = null;
                    }
                    if (cooperativeLoader != null) {
                        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cooperativeLoader.getSourceName(), enabled);
                    }
                }
                // With no replacement, the head gets a fail reason and listeners receive event 503
                // carrying loadingFailedMsg.
                if (cooperativeLoader == null) {
                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                    chainHead.setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadingFailedMsg);
                    // 回调广告链中的广告事件回调监听器
                    dispatchEvent(new ItemInfo(503, loadingFailedMsg));
                } else {
                    // 将从分组中查找到的广告加载器插入到广告链头
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeLoaderFromChain(chainHead, false);
                    insertLoader(cooperativeLoader);
                    // The recursion ends once a head is neither loading nor expired, or once no
                    // replacement exists.
                    showAd(activity, i);
                }
                // 方法计时
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742338L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // This return skips the selection and show steps, which already ran in the
                // recursive call or do not apply after a 503.
                return;
            }

            Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + chainHead.getSourceName());
            // 获取当前广告加载器是否有缓存广告
            boolean hasCachedAd = AdLoaderCache3.isAvailable(chainHead);
            AdLoader playableLoader;
            // 是否没有使用广告缓存
            if (!cacheEnabled) {
                // If compareLoaders ranks the head below the queued loader (a negative result),
                // the queued loader is moved to the head and becomes chainHead.
                if (compareLoaders(chainHead, cooperativeLoader) < 0) {
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 将合作的广告加载器的广告插到广告链头
                    removeLoader(cooperativeLoader);
                    insertLoader(cooperativeLoader);
                    chainHead = cooperativeLoader;
                }

                // 选择可以播放的广告加载器
                playableLoader = selectLoader(chainHead, hasCachedAd);
                // 有可以播放的广告加载器
                if (playableLoader != null) {
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 将广告加载器从广告链上移除
                    removeLoader(chainHead);
                    // The chosen loader takes the head, and the old head is re-queued and its
                    // request reported only when its ad was not shown.
                    insertLoader(playableLoader);
                    // 当前广告没有展示
                    if (!chainHead.isShown()) {
                        // 将广告链上的广告加载器的广告插到广告加载器队列上
                        putLoader(groupName, chainHead);
                        // 上报请求
                        getAdSlot().reportRequest(groupName);
                    }
                    Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + playableLoader.getController()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + chainHead.getController()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdLoaderCache3.isStillValid(chainHead)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 标记为未填充
                    filled = false;
                    // 上报广告
                    EventReporter.reportWithCode2(chainHead.getStatistics(), 1);
                    // 当前广告没有显示
                    if (!chainHead.isShown()) {
                        putLoader(groupName, chainHead);
                        getAdSlot().reportRequest(groupName);
                    } else {
                        Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        chainHead.destroy();
                    }
                    // 回调广告事件监听器
                    if (eventListener != null) {
                        eventListener.setClickListener(new ItemInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742338L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // With no alternative and an invalid head, the head itself is shown.
                    playableLoader = chainHead;
                }
            } else {
                // 从广告链中选择广告加载器
                AdLoader[] cooperativeLoaders = loadChain(chainHead, hasCachedAd);
                playableLoader = cooperativeLoaders[0];
                // 正在加载广告的广告加载器
                AdLoader loadingAdLoader = cooperativeLoaders[1];
                // 当前可以找到能够播放广告的广告加载器
                if (playableLoader != null) {
                    // 当前广告加载器广告已经显示
                    if (chainHead.isShown()) {
                        // A shown head is destroyed before removal, and because it was shown it is
                        // not re-queued below.
                        chainHead.destroy();
                    }
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 将当前广告加载器的广告从广告链上移除
                    removeLoader(chainHead);
                    // 插入能够播放广告的广告
                    insertLoader(playableLoader);

                    // 当前广告没有显示
                    if (!chainHead.isShown()) {
                        // 将当前广告链头的广告加载器添加到分组中的广告加载器队列中
                        putLoader(groupName, chainHead);
                        getAdSlot().reportRequest(groupName);
                    }
                    // The displaced head is reported with code 1 only while it is still valid.
                    if (AdLoaderCache3.isStillValid(chainHead)) {
                        EventReporter.reportWithCode2(chainHead.getStatistics(), 1);
                    }
                    Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + playableLoader.getController()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + chainHead.getController()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdLoaderCache3.isStillValid(chainHead)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    filled = false;
                    // 上报广告
                    EventReporter.reportWithCode2(chainHead.getStatistics(), 1);
                    if (!chainHead.isShown()) {
                        putLoader(groupName, chainHead);
                        getAdSlot().reportRequest(groupName);
                    } else {
                        Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        chainHead.destroy();
                    }
                    if (eventListener != null) {
                        eventListener.setClickListener(new ItemInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742338L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    playableLoader = chainHead;
                }

                // 使用广告并发控制
                AdLoadController2 AdLoadController2 = this.adSlot;
                // When the slot controller exists and isBelowBidLimit is false, showAdWithBackup
                // gets the playable, head and loading loaders. The same check is repeated below,
                // so on this path the proxy show also runs.
                if (AdLoadController2 != null && !AdLoadController2.isBelowBidLimit(null, playableLoader)) {
                    // 展示广告
                    AdLoaderUtils.showAdWithBackup(playableLoader, chainHead, loadingAdLoader);
                }
            }
            // 使用广告并发控制
            AdLoadController2 AdLoadController2 = this.adSlot;
            // When the controller exists and isBelowBidLimit is false, a proxy wired with the
            // activity, slot, strategy, cacheKey and eventListener is shown. Otherwise
            // playableLoader is only reported.
            if (AdLoadController2 != null && !AdLoadController2.isBelowBidLimit(null, playableLoader)) {
                // 创建要展示的广告加载器
                AdLoader createAdLoader = playableLoader.createProxy(activity, getAdSlot(), strategy, cacheKey, eventListener);
                // 创造的广告加载器添加到广告链上
                createAdLoader.setChain(this);
                // 展示创造的广告加载器
                createAdLoader.show(activity, i);
            } else {
                // 上报展示
                reportLoaderEvent(playableLoader);
            }
        } else {
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            // 广告填充
            filled = false;
            int code;
            String message;
            // Without any head, the event code is 509 when the slot reports ready for cacheKey and
            // 500 otherwise. Either way filled is cleared.
            if (getAdSlot().isSlotReady(cacheKey)) {
                code = 509;
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                code = 500;
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            dispatchEvent(new ItemInfo(code, message));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742338L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
