package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告链抽象基类，管理广告加载器的加载与回调。
 */
public abstract class AdChain extends BaseAdChain implements Observer {

    private static final int MAX_LOAD_ATTEMPTS = 25;

    public boolean adLoaded;
    public boolean bidding;
    public LoadResult adConfig;
    public AdLoader currentLoader;
    public boolean hasFailed;
    public boolean autoReload;
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private double bestPrice = -1.0;

    private void dispatchLoadedAd() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.takeFirstLoader();
        if (loader != null) {
            if (loader.needsAttach() || loader.needsReattach()) {
               this.attachLoaders(loader, this.currentLoader);
            }

            loader.markUsed();
        }

        String fallback = "";
        String consoleMessage = loader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + consoleMessage, this.enabled);
        Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        this.requestLoad();
        this.tryReplaceLoader(loader);
        AdLoader nextLoader = this.takeFirstLoader();
        String nextMessage = nextLoader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextMessage, this.enabled);
        BackgroundExecutor.execute(() -> {
            this.notifyLoadedWithDetails();
        });
        this.hasFailed = true;
        AdSlot slot = this.adSlot;
        if (slot != null) {
            slot.onLoaded(this.groupName);
        }

        AdLoader shownLoader = this.takeFirstLoader();
        String sourceId = shownLoader != null ? shownLoader.getSourceId() : fallback;

        Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void handleResult(LoadResult result) {
        long startTime = System.currentTimeMillis();
       this.adConfig = result;
       this.autoReload = true;
        if (result == null) {
           this.adLoaded = true;
        } else {
           this.adLoaded = (this.currentLoader = result.getFirstLoader()) == null;
        }

        if (this.validateChain() || this.bidding) {
            if (this.cacheEnabled) {
                this.scheduleInitialLoad();
            } else {
                this.scheduleLoading();
            }
        } else {
            Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private AdLoader selectBestLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.headLoader;
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            AdLoader best = null;

            while (true) {
                // 选出可用且出价最高的加载器
                while (loader != null) {
                    if (!this.isLoaderUsable(loader)) {
                        loader = loader.getNext();
                    } else if (best == null && loader.bidPrice != null || loader.bidPrice != null && loader.bidPrice > best.bidPrice) {
                        best = loader;
                        loader = loader.getNext();
                    } else {
                        loader = loader.getNext();
                    }
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return best;
            }
        }
    }

    private void applyPriceFloor(double price) {
        long startTime = System.currentTimeMillis();
       this.bestPrice = price;
        if (this.hasFailed) {
            Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742318L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (this.bidding) {
            Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742318L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (!this.allLoadersReady()) {
            Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742318L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            AdLoader loader = this.findBestLoader();
            if (loader != null) {
                if (loader.getEcpm() >= price && price >= 0.0D) {
                    Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.insertLoader(loader);
                    this.dispatchLoadedAd();
                } else {
                    Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742318L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public static Map getLoaderFlags(AdChain chain) {
        long startTime = System.currentTimeMillis();
        Map<AdLoader, Boolean> states = chain.loaderStates;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return states;
    }

    private void appendResultLog(LoadResult result) {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = null;
        if (result != null) {
            buffer = result.getLog();
        }

        if (buffer != null) {
           this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
           this.debugLog.append(buffer);
           this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void notifyAdLoaded2() {
        long startTime = System.currentTimeMillis();
        if (this.adSlot != null) {
            AdLoader loader = this.takeFirstLoader();
            if (loader != null) {
               this.adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceType());
               this.adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType());
               this.adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStyleType());
               this.adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adSlot.isLoaded());
               this.adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId());
            }
        }

        if (this.eventListener != null) {
            AdLoader loader = this.takeFirstLoader();
            String sourceId = loader != null ? loader.getSourceId() : "";

            Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
           this.eventListener.onAdLoaded();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
