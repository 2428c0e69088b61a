package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AbstractAdChain extends AdChainNode implements Observer
{
    private static final int MAX_LOAD_ATTEMPTS = 25;
    public boolean bidding;
    public boolean adLoaded;
    public boolean hasFailed;
    public boolean autoReload;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AdLoader currentLoader;
    public AdChainNode adContext;
    private boolean hasPendingCheck;
    private AdLoader cachedLoader;
    public boolean isStarted;
    private AdLoader activeLoader;

    private boolean hasSecondary;

    private void performLoad(){
        long startTime = System.currentTimeMillis();
        if (hasFailed) {
            if (this.currentLoader != null) {
                AdLoader firstLoader = this.takeFirstLoader();
                if (firstLoader != null && firstLoader == this.currentLoader) {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1701078742318L) {System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));}
                    return;
                }
                if (this.currentLoader.getChain() != null) {
                    this.currentLoader.getChain().putLoader(groupName, this.currentLoader);
                    if (this.currentLoader.getLoader() != null) {
                        this.currentLoader.getLoader().startLoading(groupName); }
                }
            }

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742318L) {System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        if (!bidding && !isStarted && !validateChain()) {
            Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742318L) {System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        Logger.logInfo(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));

        AdLoader bestLoader;
        if (hasSecondary) {
            bestLoader = null;
        } else {
            bestLoader = selectBestLoader();
        }
        if (bestLoader == null) {
            Logger.logInfo(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
        }else {
            Logger.logInfo(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdSource()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + bestLoader.getPrice());
        }

        boolean isNewLoaderBetter = false;
        AdLoader betterLoader = null;
        if (!autoReload) {
            Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
            if (bestLoader != null && adContext != null) {
                FallbackResult fallbackResult = adContext.getRequest();
                AdLoader newLoader = fallbackResult.loader;
                AdLoader adLoader = fallbackResult.fallbackLoader;
                double bestEcpm = bestLoader.getEcpm();
                if (newLoader != null) {
                    double newLoaderEcpm = newLoader.getEcpm();
                    Logger.logInfo(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + newLoader.getAdSource()
                            + StringCipher.decode(new byte[]{}, new byte[]{}) + newLoaderEcpm);
                    if (bestEcpm >= newLoaderEcpm) {
                        Logger.logInfo(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                        isNewLoaderBetter = true;
                        betterLoader = newLoader;
                    } else if (!newLoader.failed) {
                        if (adLoader == null) {
                            Logger.logInfo(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                            isNewLoaderBetter = true;
                            betterLoader = null;
                        } else {
                            double fallbackEcpm = adLoader.getEcpm();
                            Logger.logInfo(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + adLoader.getAdSource()
                                    + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackEcpm);
                            if (bestEcpm >= fallbackEcpm) {
                                Logger.logInfo(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                                isNewLoaderBetter = true;
                                betterLoader = adLoader;
                            }
                        }
                    }
                } else if (adLoader != null) {
                    double fallbackEcpm = adLoader.getEcpm();
                    Logger.logInfo(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + adLoader.getAdSource()
                            + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackEcpm);
                    if (bestEcpm >= fallbackEcpm) {
                        Logger.logInfo(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                        isNewLoaderBetter = true;
                        betterLoader = adLoader;
                    }
                }
            }

            if (!isNewLoaderBetter) {
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1701078742318L) {System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));}
                return;
            }
        }
        AdLoader currentLoader;
        AdChainNode chain;
        if (bestLoader != null) {
            Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
            boolean shouldSkipCompetition = !adSlot.isPersistentMode();
            boolean shouldProcessPersistent = adSlot.isPersistentMode();

            final Double bidLimitEcpm = adSlot.getBidLimitEcpm();

            if (shouldProcessPersistent) {
                boolean meetsThreshold = bidLimitEcpm != null && bestLoader.getPrice() < bidLimitEcpm;

                if (meetsThreshold) {
                    Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + bestLoader.sourceId
                            + StringCipher.decode(new byte[]{}, new byte[]{}) + this.adSlot.getBidLimitEcpm()
                            + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);

                    AdLoader temp = bestLoader;
                    while (temp != null) {
                        if (temp.isBidding()) {
                            if (temp.isAvailable()) {
                                temp.onCompetitorWin(bestLoader);
                            } else if (temp.cached && temp.failed) {
                                temp.onCompetitorWin(bestLoader);
                            }
                        }

                        temp = temp.getNext();
                    }

                    this.clearHead(false);
                    filled = true;
                    hasPendingCheck = false;

                    currentLoader = this.currentLoader;
                    if (currentLoader != null)
                    {
                        chain = this.currentLoader.getChain();
                        if (chain != null) {
                            this.isDebugEnabled.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                            chain.removeLoaderFromChain(this.currentLoader, false);
                        }

                        reportLoader(this.currentLoader);
                    }

                } else {
                    Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + this.adSlot.getBidLimitEcpm(), enabled);
                    shouldSkipCompetition = true;
                }
            }

            if (shouldSkipCompetition) {
                if (!isNewLoaderBetter && (!this.autoReload || !this.adLoaded)) {
                    Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + bestLoader.getPrice()
                            + StringCipher.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getPrice(), enabled);
                    if (bestLoader.getPrice() >= this.currentLoader.getPrice()) {
                        Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                        betterLoader = this.findBestLoader(bestLoader);
                        AdLoader adLoader = this.currentLoader;
                        if (betterLoader != null && betterLoader.getPrice() > this.currentLoader.getPrice()) {
                            adLoader = betterLoader;
                        }
                        bestLoader.onCompetitorLose(adLoader);
                        if (bestLoader.isBidding() && bestLoader.isAvailable()) {
                            hasPendingCheck = true;
                        }

                        this.reportLoader(bestLoader);
                    } else {
                        Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                        filled = true;
                        if (this.adSlot.isPersistentMode()) {
                            if (this.adSlot.getBidLimitEcpm() != null) {
                                if (bestLoader.getEcpm() >= this.adSlot.getBidLimitEcpm()) {
                                    Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{})
                                            + this.adSlot.getBidLimitEcpm(), enabled);
                                    this.isDebugEnabled.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                                    this.removeLoaderFromChain(bestLoader, false);
                                    bestLoader.onCompetitorLose(null);

                                    if (bestLoader.isAvailable()) {
                                        if (!bestLoader.failed) {
                                            this.hasFailed = true;
                                            this.activeLoader = bestLoader;
                                            AdLoader capturedLoader = bestLoader;
                                            this.mainHandler.postDelayed(() -> this.beginLoad(capturedLoader), delayMillis);
                                            ((AdCompetitionLoader) bestLoader).reportLoss();
                                        }
                                    } else if (bestLoader.failed) {
                                        Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                                        this.putLoader(groupName, bestLoader);
                                        removeFromCache(bestLoader);
                                    }
                                }
                            }
                        }

                        currentLoader = this.currentLoader;
                        if (currentLoader != null) {
                            chain = this.currentLoader.getChain();
                            if (chain != null) {
                                this.isDebugEnabled.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                                chain.removeLoaderFromChain(this.currentLoader, false);
                            }
                        }

                        reportLoader(this.currentLoader);
                    }
                } else {
                    if (isNewLoaderBetter) {
                        Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                    }

                    if (autoReload && adLoaded) {
                        Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                    }

                    AdLoader nextBest = this.findBestLoader(bestLoader);
                    bestLoader.onCompetitorLose(betterLoader == null || !betterLoader.cached || !betterLoader.failed
                            || nextBest != null && !(betterLoader.getPrice() > nextBest.getPrice()) ? nextBest : betterLoader);
                    if (bestLoader.isBidding() && bestLoader.isAvailable()) {
                        hasPendingCheck = true;
                    }

                    this.reportLoader(bestLoader);
                }
            }
        } else {
            Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
            if (this.adLoaded) {
                this.startLoading();

                long endTime3 = System.currentTimeMillis();
                long duration3 = endTime3 - startTime;
                if (duration3 > 1701078742318L) {System.out.println(duration3 + StringCipher.decode(new byte[]{}, new byte[]{}));}
                return;
            }

            Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + this.placementId, enabled);
            filled = true;
            currentLoader = this.currentLoader;
            if (currentLoader != null) {
                chain = this.currentLoader.getChain();
                if (chain != null) {
                    this.isDebugEnabled.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                    chain.removeLoaderFromChain(this.currentLoader, false);
                }
            }

            this.reportLoader(this.currentLoader);
        }

        this.attachLoader();
        if (this.hasPendingCheck) {
            Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
            AdLoader firstLoader3 = this.peekLoader();
            if (firstLoader3 == null) {
                if (!filled) {
                    Logger.logWarn(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                firstLoader3.loadAd();
            }

            if (firstLoader3 instanceof AdCompetitionLoader && firstLoader3.isBidding() && firstLoader3.isAvailable() && !firstLoader3.failed) {
                Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                cachedLoader = firstLoader3;
                this.hasFailed = true;

                this.mainHandler.postDelayed(() -> this.beginLoad(), delayMillis);

                ((AdCompetitionLoader) cachedLoader).reportLoss();
                cachedLoader.timeTracker.markStart(SystemClock.uptimeMillis());
                long endTime3 = System.currentTimeMillis();
                long duration3 = endTime3 - startTime;
                if (duration3 > 1701078742318L) {System.out.println(duration3 + StringCipher.decode(new byte[]{}, new byte[]{}));}
                return;
            }
        }

        AdLoader firstLoader2 = this.takeFirstLoader();

        if (firstLoader2 != null) {
            if (firstLoader2.isBidding() || firstLoader2.isExpired()) {
                this.attachLoaders(firstLoader2, this.currentLoader);
            }
            firstLoader2.loadAd();
        }

        this.requestLoad();
        String status = firstLoader2 != null
                ? StringCipher.decode(new byte[]{}, new byte[]{}) + firstLoader2.getLoaderName()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + firstLoader2.getAdSource()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + firstLoader2.getPrice()
                + StringCipher.decode(new byte[]{}, new byte[]{}) : "";

        Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + status, enabled);
        Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);

        this.stickyCurrentLoader(firstLoader2);

        AdLoader loader = this.takeFirstLoader();
        String logMessage = loader != null
                ? StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getAdSource()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getPrice()
                + StringCipher.decode(new byte[]{}, new byte[]{}) : "";
        Logger.logInfoWithFile(logInfo, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + logMessage, enabled);

        BackgroundExecutor.execute(this::notifyAdLoaded);
        this.hasFailed = true;
        if (this.adSlot != null) {
            this.adSlot.reportRequest(this.groupName);
        }

        long endTime3 = System.currentTimeMillis();
        long duration3 = endTime3 - startTime;
        if (duration3 > 1701078742318L) {System.out.println(duration3 + StringCipher.decode(new byte[]{}, new byte[]{}));}
    }
}
