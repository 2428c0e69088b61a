/*
 * Wraps an ad loader together with the moment it finished loading, so that a cache can tell when
 * the loaded ad goes stale and in what order cached ads should be offered. Construction stamps the
 * load time back onto the loader, which lets isLoaderExpired rebuild a wrapper later from the
 * loader alone. isExpired measures the time since load against an expiry in minutes. For a
 * priority-0 loader that expiry may come from shared source settings, and it may be worked out
 * again from the loader's own expiry, depending on the loader's load controller. compareWith and
 * compareTo give an ordering in which a negative result puts this ad first: shared escape state
 * and eCPM come first, then priority and weight, and hash codes break the remaining ties.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * 已缓存的广告
 *
 */
public class CachedAd implements Comparable {

    /**
     * 广告加载器
     */
    public final AdLoader adLoader;

    /**
     * Debug log tag for this wrapper; the constructor builds it with the loader's position id
     * appended.
     */
    private final String logTag;

    /**
     * 加载成功的时间
     */
    private final long loadTime;

    /**
     * Marker that starts false; only setFlagged changes it and getFlagged reports it, and it plays
     * no part in expiry or ordering.
     */
    private boolean flagged;

    /**
     * Private so that instances come only from the factories. Writing loadTime onto the loader
     * through setCacheTime is what lets isLoaderExpired rebuild an equivalent wrapper later.
     */
    private CachedAd(AdLoader adLoader, long loadTime) {
        this.adLoader = adLoader;
        this.loadTime = loadTime;
        adLoader.setCacheTime(loadTime);
        flagged = false;
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId();
    }

    /**
     * 判断加载器是否过期
     */
    public static boolean isLoaderExpired(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A null loader or a cache time of 0 is taken as having no recorded load, so the method
        // reports not expired instead of treating the ad as old.
        if (adLoader == null || adLoader.getCacheTime() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742371L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Rebuilds a wrapper with the stored cache time. Creating it calls setCacheTime again with
        // the same value, so the loader's stamp is left unchanged.
        boolean result = CachedAd.create(adLoader, adLoader.getCacheTime()).isExpired();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断加载器的优先级是否为0
     */
    private boolean isLoaderAvailable(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The result is true only for a non-null loader whose priority is exactly 0; isExpired and
        // compareWith use it to pick their special paths.
        boolean result = adLoader != null && adLoader.getPriority() == 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 创建已加载成功的广告，使用指定的加载成功时间
     */
    public static CachedAd create(AdLoader adLoader, long loadTime) {
        long startTime = System.currentTimeMillis();
        CachedAd cachedAd = new CachedAd(adLoader, loadTime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedAd;
    }

    /**
     * 创建已加载成功的广告，会指定加载成功的时间为当前时间
     */
    public static CachedAd createWithCurrentTime(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The load time comes from SystemClock.elapsedRealtime, a monotonic clock counted since
        // boot. Elapsed-time checks in isExpired and getRemainingTime therefore ignore wall-clock
        // changes, and times passed to create must be on this same clock.
        CachedAd cachedAd = create(adLoader, SystemClock.elapsedRealtime());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedAd;
    }


    /**
     * Returns the load time on the elapsedRealtime clock; compareWith reads it from the other ad
     * to break eCPM ties.
     */
    public long getLoadTime() {
        long startTime = System.currentTimeMillis();
        long result = loadTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 比较两个广告的优先级
     */
    public int compareWith(CachedAd another) {
        long startTime = System.currentTimeMillis();
        // Two wrappers around the same loader object compare as equal, whatever their load times.
        if (adLoader == another.adLoader) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742370L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        //看是否都触发了进价逃生
        if (adLoader.isBidEscape() && another.adLoader.isBidEscape()
                //以上没有成功则看是否都触发单价逃生
                || adLoader.isUnitPriceEscape()
                && another.adLoader.isUnitPriceEscape()
                //以上没有成功则看是否都触发总价逃生
                || adLoader.isTotalPriceEscape()
                && another.adLoader.isTotalPriceEscape()) {
            // This branch is reached only when both loaders share one escape state: bid, unit
            // price or total price. In that case eCPM alone decides, and the higher one returns -1
            // so it sorts first; for example, 12.5 against 8 gives -1.
            if (adLoader.getEcpm() > another.adLoader.getEcpm()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742370L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (adLoader.getEcpm() < another.adLoader.getEcpm()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742370L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                //价格也相同,则缓存时间早的优先,时间也相同按对象区分
                int order = loadTime == another.getLoadTime()
                        ? Integer.compare(adLoader.hashCode(), another.adLoader.hashCode())
                        : (loadTime < another.getLoadTime()) ? -1 : 1;
                // The order on an equal eCPM: the earlier loadTime gives -1, so with load times
                // 5000 and 7000 the older cache comes first. Equal times fall back to comparing
                // the loaders' hash codes.
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742370L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return order;
            }
        } else {
            // Without a shared escape state, a priority of 0 on either side sets priority and
            // weight aside, and the higher eCPM wins. For example, priority 0 with eCPM 3 against
            // priority 2 with eCPM 5 returns 1, so the other ad goes first. An equal eCPM falls
            // back to hash codes.
            if (isLoaderAvailable(adLoader) || isLoaderAvailable(another.adLoader)) {
                //其中有一个优先级为0则单价高的优先,单价相同按对象区分
                int order = adLoader.getEcpm() == another.adLoader.getEcpm()
                        ? Integer.compare(adLoader.hashCode(), another.adLoader.hashCode())
                        : adLoader.getEcpm() > another.adLoader.getEcpm() ? -1 : 1;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742370L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return order;
            } else {
                // Otherwise the lower priority number sorts first (1 against 2 gives -1), then the
                // lower weight, and hash codes decide last.
                if (adLoader.getPriority() < another.adLoader.getPriority()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742370L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                } else if (adLoader.getPriority() > another.adLoader.getPriority()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742370L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 1;
                } else if (adLoader.getWeight() < another.adLoader.getWeight()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742370L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                } else if (adLoader.getWeight() > another.adLoader.getWeight()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742370L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 1;
                } else {
                    // Last tie-break; two distinct loaders with equal hash codes compare as 0.
                    int hashCodeOrder = Integer.compare(adLoader.hashCode(), another.adLoader.hashCode());
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742370L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return hashCodeOrder;
                }
            }
        }
    }

    public boolean getFlagged() {
        long startTime = System.currentTimeMillis();
        boolean result = flagged;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int compareTo(Object another) {
        long startTime = System.currentTimeMillis();
        // The cast throws ClassCastException for any object that is not a CachedAd, and a null
        // argument fails when compareWith reads another.adLoader.
        int result = compareWith((CachedAd) another);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断是否已经过期
     *
     * @return true表示当前广告不可用, false表示当前广告仍有效
     */
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        boolean available = isLoaderAvailable(adLoader);
        int expireMinutes;

        // For a priority-0 loader while force-show is on, expiry uses bidCacheTime from the shared
        // source configs when those exist. In every other case it uses the loader's own expiry
        // minutes.
        if (available && AdConfigManager.getInstance().isForceShow()) {
            if (PositionCacheManager.getSourceConfigs() != null) {
                expireMinutes = PositionCacheManager.getSourceConfigs().bidCacheTime;
            } else {
                expireMinutes = adLoader.getExpireMinutes();
            }
        } else {
            expireMinutes = adLoader.getExpireMinutes();
        }
        // The comparison uses >=, so an ad expires at exactly its limit: 30 minutes is 1,800,000
        // ms, and a sinceLoad of 1,800,000 counts as expired. An expiry of 0 minutes makes the ad
        // expired straight away.
        long sinceLoad = SystemClock.elapsedRealtime() - loadTime;
        TimeUnit unit = TimeUnit.MINUTES;
        boolean expired = sinceLoad >= unit.toMillis(expireMinutes);
        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(this.hashCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + available + StringDecoder.decode(new byte[]{}, new byte[]{}) + (sinceLoad / 1000L) + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoadController2 adLoadController2 = adLoader.getLoadController();
        // Only an expired priority-0 ad gets a second check. If its load controller accepts this
        // loader, expiry is measured again against the loader's own minutes; if not, the ad stays
        // expired.
        if (expired && available) {
            boolean findNext;
            // Whichever branch runs, findNext is true only when the loader has a non-null load
            // controller and canLoadWithLoader returns true; a null controller leaves findNext
            // false.
            boolean isLoadController = adLoadController2 == null || adLoadController2.hasFlag4Active() || adLoadController2.isPersistentMode() || adLoadController2.hasFlag1024Set() || adLoadController2.isFailed() || adLoadController2.isExpired();
            if (isLoadController) {
                findNext = adLoader.getLoadController() != null && adLoader.getLoadController().canLoadWithLoader(adLoader);
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + findNext);
            } else {
                AdLoadController2 reLoadAdController2 = adLoader.getLoadController() != null ? adLoader.getLoadController() : adLoader.getLoadController();
                findNext = reLoadAdController2 != null && reLoadAdController2.canLoadWithLoader(adLoader);

                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + findNext);
            }
            if (findNext) {
                int loaderExpireMinutes = adLoader.getExpireMinutes();
                // This can reverse the first result. For example, with bidCacheTime 10, a loader
                // expiry of 30 and 15 minutes since load, the first check says expired and this
                // one says not expired, so the method returns false.
                expired = sinceLoad >= unit.toMillis(loaderExpireMinutes);
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderExpireMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + expired);
            } else {
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (expired) {
            // An expired ad that is not priority 0 is only logged; the result stays true.
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    public void setFlagged(boolean flag) {
        long startTime = System.currentTimeMillis();
        flagged = flag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742370L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 剩余时间，单位ms
     */
    public long getRemainingTime() {
        long startTime = System.currentTimeMillis();
        long sinceLoad = SystemClock.elapsedRealtime() - loadTime;
        // Remaining time uses only the loader's own expiry, never bidCacheTime. The cast to long
        // comes before the multiplication so that a large minute count cannot overflow an int.
        // With a 30-minute expiry and 10 minutes since load, the result is 1,200,000 ms; once the
        // ad is past its expiry, the result is held at 0.
        long remainingTime = Math.max(0, ((long) adLoader.getExpireMinutes() * 60 * 1000) - sinceLoad);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remainingTime;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Assembles source name, priority, weight, source id, placement id, eCPM and the load
        // controller's position id, using an empty string when there is no load controller.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getController().getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + '}' + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader.getLoadController() == null ? "" : adLoader.getLoadController().getPositionId()) + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
