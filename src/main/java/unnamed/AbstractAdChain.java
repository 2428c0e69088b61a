/*
 * Runs price-based selection over a linked chain of ad loaders starting at headLoader and hands
 * the winner to eventListener. Loader results enter through startLoader or handleLoader2 and,
 * depending on cacheEnabled, go to one of two handlers: handleLoader, which later runs
 * selectAndShowAd, or onLoaderResult, which later runs performLoad. Both selectors weigh the best
 * chain loader against a competing price taken from bestPrice, adContext or the currentLoader that
 * update delivers. Waiting bidding loaders are tracked in loaderStates with timeout messages on
 * loadHandler, and delayed restarts go on mainHandler. Once a result is dispatched, hasFailed is
 * set, so later passes only report the request until finishLoad clears it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import android.os.SystemClock;
import android.annotation.SuppressLint;
import java.util.Observable;




/**
 * Subclasses supply attachLoaders, which is called with the loader about to be handed out and with
 * currentLoader. update receives the Observable notifications that feed in prices and the
 * competing result.
 */
public abstract class AbstractAdChain extends AdChainNode implements Observer {
    /**
     * Matches the what code that addMessage posts and loadHandler tests, though both of those use
     * the literal 1 rather than this constant.
     */
    public static final int MSG_AD_LOADED = 1;
    public static final int INVALID_INDEX = -1;
    /**
     * Competing source. While autoReload is false, performLoad reads the primary and backup
     * loaders from its getRequest(). release() releases it too, and tryDisplayAd treats a null
     * value as one of its grounds to load the slot.
     */
    public AdChainNode adContext;
    /**
     * Set only by handleResult. It is true when the competing result was null or had no first
     * loader, and false when that first loader became currentLoader. When no chain winner is
     * picked, true leads to startLoading in both selectors.
     */
    public boolean adLoaded;
    /**
     * The AdChainLoader2 last passed to handleResult. requestLoad and tryDisplayAd check its
     * reportEnabled flag and its validateChain result before loading the slot.
     */
    public AdChainLoader2 adConfig;
    /**
     * Becomes true in handleResult once a competing result arrives. While it is false, performLoad
     * compares against adContext and may return undecided, selectAndShowAd needs bestPrice, and
     * onLoaderResult still runs selection. Once it is true, the later cases of onLoaderResult only
     * report bidding loaders.
     */
    public boolean autoReload;
    /**
     * First loader of the competing result, stored by handleResult. The chain must reach its price
     * to win (ties go to the chain), and it is adopted into this chain through adoptCurrentLoader
     * when it wins.
     */
    public AdLoader currentLoader;
    private AdLoader backupLoader;
    /**
     * Set when a winning chain loader is still a live bidder. attachLoader and the below-limit
     * path clear it. When it is true, performLoad polls the head and may park it as cachedLoader,
     * and requestLoad needs it except when bidding without an adConfig.
     */
    public boolean hasPendingCheck;
    /**
     * When true, the validateChain gates in performLoad, selectAndShowAd and requestLoad are
     * skipped. handleLoader2 also zeroes each loader's ecpm first, and handleLoader only reports
     * and calls loadIfNeeded.
     */
    public boolean bidding;
    /**
     * Set to true once a pass has dispatched a result or parked a competitor. While it is true,
     * performLoad and selectAndShowAd only report the request, and applyPriceFloor only records
     * the floor. finishLoad resets it to false.
     */
    public boolean hasFailed;
    /**
     * Private and only ever set to true, by finishLoad. From then on, performLoad starts with a
     * null bestLoader instead of calling selectBestLoader.
     */
    private boolean hasSecondary;
    /**
     * Set by both beginLoad overloads when their delayed post fires. It lets performLoad pass its
     * validateChain gate and makes onLoaderResult stop treating a late result from cachedLoader as
     * the decision.
     */
    public boolean isStarted;
    /**
     * Bidding competitor parked by performLoad or selectAndShowAd. beginLoad() later hands it to
     * finishLoad, and onLoaderResult gives its result a case of its own.
     */
    private AdLoader cachedLoader;
    /**
     * Private and only ever set to true, so the work in attachLoader runs at most once per
     * instance. It stays false if the chain was empty or selectLoader returned null, which lets a
     * later call retry.
     */
    private boolean chainAttached = false;
    /**
     * Carries the delayed beginLoad calls and the render task posted by onDestroy.
     * removeCallbacksAndMessages(null) on this handler cancels all of them whenever a result
     * settles the chain or the chain is released.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main looper. A what-1 message means a bidding loader's wait of overTime ran out,
     * so its loaderStates flag flips to TRUE. allLoadersReady then accepts that loader as settled,
     * and handleLoader uses the flag to route a late success.
     */
    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long currentTimeMillis = System.currentTimeMillis();
            // Only what code 1 is acted on; any other message falls through to the timing check.
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                // Goes through getLoaderFlags because loaderStates is private to the outer class.
                // handleLoader put this loader key as false just before addMessage posted the
                // message.
                AbstractAdChain.getLoaderFlags(AbstractAdChain.this).put(loader, Boolean.TRUE);
                Logger.logInfoWithFile(AbstractAdChain.this.logTag, AbstractAdChain.this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getController().getPlacementKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}), AbstractAdChain.this.enabled);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742316L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(currentTimeMillis2);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
        }
    };
    /**
     * Per-loader wait state for bidding loaders. An entry is absent when the loader is not
     * waiting, false while its overTime timeout is pending, and TRUE after the timeout fired.
     * handleLoader removes the entry once the loader reports, or when a timed-out loader succeeds
     * late.
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    /**
     * Price floor from the last onPriceReceived; -1 means none. In selectAndShowAd with autoReload
     * false, a floor of 2.0 lets a best loader at 2.5 proceed and makes a loader at 1.5 wait.
     */
    private double bestPrice = -1.0;
    public boolean hasBid = false;

    public AbstractAdChain(Page page) {
        super(page);
    }

    /**
     * Walks the loader chain: returns the first ready loader (other than the given one) whose price
     * beats the best finished-and-succeeded loader seen so far, or else that best loader.
     */
    private AdLoader findBestLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader2 = this.headLoader;
        AdLoader adLoader3 = null;
        if (adLoader2 == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742317L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(currentTimeMillis2);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
            return null;
        }
        while (true) {
            if (adLoader2 == null) {
                // Reaching the end returns the fallback, which stays null if nothing qualified.
                adLoader2 = adLoader3;
                break;
            }
            // The excluded loader is skipped for both tests, so a caller can ask for the strongest
            // rival of the loader it is pricing.
            if (adLoader2 != adLoader) {
                // A ready loader ends the walk at once only when its ecpm is non-null and either
                // no fallback exists yet or its price is strictly above the fallback's. For
                // example, with a fallback at 1.0, a ready loader at 1.0 is passed over, while one
                // at 1.2 is returned.
                if (adLoader2.isReady() && adLoader2.isReady()) {
                    Double d = adLoader2.ecpm;
                    if ((adLoader3 == null && d != null) || (d != null && d.doubleValue() > adLoader3.ecpm.doubleValue())) {
                        break;
                    }
                }
                // Only finished-and-succeeded loaders with a non-null ecpm become the fallback.
                // Ties keep the earlier loader, and a loader that is both ready and finished is
                // tested both ways.
                if (adLoader2.loadFinished && adLoader2.loadSucceeded) {
                    Double d2 = adLoader2.ecpm;
                    if ((adLoader3 == null && d2 != null) || (d2 != null && d2.doubleValue() > adLoader3.ecpm.doubleValue())) {
                        adLoader3 = adLoader2;
                    }
                }
            }
            adLoader2 = adLoader2.getNext();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1701078742317L) {
            PrintStream printStream2 = System.out;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(currentTimeMillis3);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream2.println(sb2.toString());
        }
        return adLoader2;
    }

    /**
     * True only when every loader in the chain has finished without success.
     */
    private boolean canRequestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = this.headLoader;
        // The walk returns false at the first loader that is ready, not yet finished, or
        // succeeded. A true result therefore needs every loader finished and failed, and an empty
        // chain also returns true. onLoaderResult uses this as its give-up test.
        while (adLoader != null) {
            if (adLoader.isReady() && adLoader.isReady() && adLoader.isReady()) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1701078742317L) {
                    PrintStream printStream2 = System.out;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(currentTimeMillis3);
                    sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    printStream2.println(sb2.toString());
                }
                return false;
            }
            if (adLoader.loadFinished) {
                if (adLoader.loadSucceeded) {
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis4 > 1701078742317L) {
                        PrintStream printStream3 = System.out;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(currentTimeMillis4);
                        sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        printStream3.println(sb3.toString());
                    }
                    return false;
                }
                adLoader = adLoader.getNext();
            } else {
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1701078742317L) {
                    PrintStream printStream4 = System.out;
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(currentTimeMillis5);
                    sb4.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    printStream4.println(sb4.toString());
                }
                return false;
            }
        }
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1701078742317L) {
            PrintStream printStream5 = System.out;
            StringBuilder sb5 = new StringBuilder();
            sb5.append(currentTimeMillis6);
            sb5.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream5.println(sb5.toString());
        }
        return true;
    }

    /**
     * Posted on mainHandler for overTime by performLoad after it parks a bidding competitor in
     * cachedLoader; any removeCallbacksAndMessages on mainHandler cancels it. It marks isStarted,
     * then finishLoad drops that loader and starts a new selection pass.
     */
    private void beginLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        this.isStarted = true;
        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        finishLoad(this.cachedLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742318L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
    }
    /**
     * Cap on the chain walks in isChainReady, findBestLoader() and allLoadersReady. Loaders past
     * the 25th are not examined, and reaching the cap logs a stack trace when logging is enabled.
     */
    private static final int MAX_LOAD_ATTEMPTS = 25;
    /**
     * Chain loader that lost to currentLoader in persistent mode while still available.
     * beginLoad(loader) fires for it after overTime, and onLoaderResult intercepts its result,
     * handing it to putLoader under groupName on success.
     */
    private AdLoader activeLoader;

    /**
     * Non-cache selection pass, run on BackgroundExecutor by scheduleLoading. It picks the best
     * chain loader, waits or decides against the request from adContext or against currentLoader,
     * and tells bidding loaders whether they won or lost. It may park a competitor for overTime;
     * otherwise it dispatches the head through notifyAdLoaded and sets hasFailed.
     */
    private void performLoad(){
        long startTime = System.currentTimeMillis();
        // After a dispatch, only currentLoader is dealt with. If it is not already this chain's
        // first loader, it is handed back to putLoader on its own chain under groupName, and that
        // chain's load controller reports the request.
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
                    if (this.currentLoader.getLoadController() != null) {
                        this.currentLoader.getLoadController().reportRequest(groupName); }
                }
            }

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742318L) {System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // Unless bidding or a timeout already fired, an invalid chain ends the pass here; a later
        // result has to reschedule it.
        if (!bidding && !isStarted && !validateChain()) {
            Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742318L) {System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        Logger.logInfo(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));

        AdLoader bestLoader;
        // Once finishLoad has set hasSecondary, the chain's own best is ignored and the pass falls
        // through to the no-winner branch further down.
        if (hasSecondary) {
            bestLoader = null;
        } else {
            bestLoader = selectBestLoader();
        }
        if (bestLoader == null) {
            Logger.logInfo(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
        }else {
            Logger.logInfo(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + bestLoader.getController()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm());
        }

        boolean isNewLoaderBetter = false;
        AdLoader betterLoader = null;
        // Before the competing result arrives, the pass continues only when the best loader can be
        // ranked against the primary and backup loaders from adContext. Otherwise it returns and
        // waits.
        if (!autoReload) {
            Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
            if (bestLoader != null && adContext != null) {
                AdChainResult fallbackResult = adContext.getRequest();
                AdLoader newLoader = fallbackResult.primary;
                AdLoader adLoader = fallbackResult.backup;
                double bestEcpm = bestLoader.getEcpm();
                if (newLoader != null) {
                    double newLoaderEcpm = newLoader.getEcpm();
                    Logger.logInfo(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + newLoader.getController()
                            + StringCipher.decode(new byte[]{}, new byte[]{}) + newLoaderEcpm);
                    // A best price at or above the primary decides at once and names the primary
                    // as betterLoader; for example, a best of 3.0 against a primary of 2.5.
                    if (bestEcpm >= newLoaderEcpm) {
                        Logger.logInfo(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                        isNewLoaderBetter = true;
                        betterLoader = newLoader;
                    } else if (!newLoader.loadFailed) {
                        if (adLoader == null) {
                            Logger.logInfo(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                            isNewLoaderBetter = true;
                            betterLoader = null;
                        } else {
                            double fallbackEcpm = adLoader.getEcpm();
                            Logger.logInfo(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + adLoader.getController()
                                    + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackEcpm);
                            if (bestEcpm >= fallbackEcpm) {
                                Logger.logInfo(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                                isNewLoaderBetter = true;
                                betterLoader = adLoader;
                            }
                        }
                    }
                } else if (adLoader != null) {
                    // With no primary, only the backup is compared, using the same at-or-above
                    // rule.
                    double fallbackEcpm = adLoader.getEcpm();
                    Logger.logInfo(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + adLoader.getController()
                            + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackEcpm);
                    if (bestEcpm >= fallbackEcpm) {
                        Logger.logInfo(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                        isNewLoaderBetter = true;
                        betterLoader = adLoader;
                    }
                }
            }

            // A null bestLoader or a null adContext leaves this false, so the pass ends here in
            // those cases as well.
            if (!isNewLoaderBetter) {
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1701078742318L) {System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));}
                return;
            }
        }
        AdLoader currentLoader;
        // Non-persistent slots always go to the competition block below. Persistent slots go there
        // only when no limit is set or the best loader meets the bid limit.
        if (bestLoader != null) {
            Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
            boolean shouldSkipCompetition = !adSlot.isPersistentMode();
            boolean shouldProcessPersistent = adSlot.isPersistentMode();

            final Double bidLimitEcpm = adSlot.getBidLimitEcpm();

            if (shouldProcessPersistent) {
                // True when a limit exists and the best price is under it, for example 0.8 against
                // 1.0. In that case the chain gives way to currentLoader.
                boolean meetsThreshold = bidLimitEcpm != null && bestLoader.getEcpm() < bidLimitEcpm;

                if (meetsThreshold) {
                    Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + bestLoader.sourceId
                            + StringCipher.decode(new byte[]{}, new byte[]{}) + this.adSlot.getBidLimitEcpm()
                            + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);

                    AdLoader temp = bestLoader;
                    // From bestLoader to the end of the chain, each bidding loader that is
                    // available, or cached and failed, is told that bestLoader won. Loaders ahead
                    // of bestLoader are not visited.
                    while (temp != null) {
                        if (temp.isBidding()) {
                            if (temp.isAvailable()) {
                                temp.onCompetitorWin(bestLoader);
                            } else if (temp.fromCache && temp.loadFailed) {
                                temp.onCompetitorWin(bestLoader);
                            }
                        }

                        temp = temp.getNext();
                    }

                    // Then clearHead(false) runs, filled is set, and currentLoader, if any, is
                    // adopted. shouldSkipCompetition stays false here, so the competition block
                    // below is skipped.
                    this.clearHead(false);
                    filled = true;
                    hasPendingCheck = false;

                    currentLoader = this.currentLoader;
                    if (currentLoader != null) {
                        adoptCurrentLoader();
                    }

                } else {
                    Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + this.adSlot.getBidLimitEcpm(), enabled);
                    shouldSkipCompetition = true;
                }
            }

            if (shouldSkipCompetition) {
                // With autoReload false this branch would need isNewLoaderBetter, which it
                // excludes. It is therefore taken only when autoReload is true and adLoaded is
                // false, and handleResult sets adLoaded false only together with a non-null
                // currentLoader.
                if (!isNewLoaderBetter && (!this.autoReload || !this.adLoaded)) {
                    Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                            + StringCipher.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getEcpm(), enabled);
                    // The chain loader wins at or above currentLoader, ties included. It is told
                    // the price it beat: the runner-up from findBestLoader(bestLoader) if that
                    // runner-up is above currentLoader, otherwise currentLoader. For example, best
                    // 3.0, current 2.0 and runner-up 2.5 pass the runner-up, while a runner-up at
                    // 1.5 passes currentLoader.
                    if (bestLoader.getEcpm() >= this.currentLoader.getEcpm()) {
                        Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                        betterLoader = this.findBestLoader(bestLoader);
                        AdLoader adLoader = this.currentLoader;
                        if (betterLoader != null && betterLoader.getEcpm() > this.currentLoader.getEcpm()) {
                            adLoader = betterLoader;
                        }
                        bestLoader.onCompetitorLose(adLoader);
                        // A winner that is still a live bidder sets hasPendingCheck. After
                        // attachLoader, the head may then be parked as cachedLoader instead of
                        // being dispatched.
                        if (bestLoader.isBidding() && bestLoader.isAvailable()) {
                            hasPendingCheck = true;
                        }

                        this.insertLoader(bestLoader);
                    } else {
                        Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                        // currentLoader wins here. In persistent mode with a limit that the best
                        // loader meets, the best loader is detached from the chain and told it
                        // lost with no rival, before currentLoader is adopted.
                        filled = true;
                        if (this.adSlot.isPersistentMode()) {
                            if (this.adSlot.getBidLimitEcpm() != null) {
                                if (bestLoader.getEcpm() >= this.adSlot.getBidLimitEcpm()) {
                                    Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{})
                                            + this.adSlot.getBidLimitEcpm(), enabled);
                                    this.debugLog.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                                    this.removeLoaderFromChain(bestLoader, false);
                                    bestLoader.onCompetitorLose(null);

                                    // If it is still available and has not failed, it becomes
                                    // activeLoader, gets a beginLoad(loader) timeout of overTime
                                    // and sets hasFailed, so later passes stop. If it is
                                    // unavailable but failed, it goes to putLoader under groupName
                                    // and is removed from the cache.
                                    if (bestLoader.isAvailable()) {
                                        if (!bestLoader.loadFailed) {
                                            this.hasFailed = true;
                                            this.activeLoader = bestLoader;
                                            AdLoader capturedLoader = bestLoader;
                                            this.mainHandler.postDelayed(() -> this.beginLoad(capturedLoader), overTime);
                                            ((AdCompetitionLoader) bestLoader).reportLoss();
                                        }
                                    } else if (bestLoader.loadFailed) {
                                        Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                                        this.putLoader(groupName, bestLoader);
                                        removeFromCache(bestLoader);
                                    }
                                }
                            }
                        }

                        currentLoader = this.currentLoader;
                        adoptCurrentLoader();
                    }
                } else {
                    if (isNewLoaderBetter) {
                        Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                    }

                    if (autoReload && adLoaded) {
                        Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                    }

                    // Reached when adContext decided the outcome, or when the competing result
                    // brought no loader. The best loader is told it lost to nextBest, its
                    // runner-up. The exception is a betterLoader that is cached, failed and priced
                    // above nextBest (or has no nextBest to compare with); then betterLoader is
                    // passed instead.
                    AdLoader nextBest = this.findBestLoader(bestLoader);
                    bestLoader.onCompetitorLose(betterLoader == null || !betterLoader.fromCache || !betterLoader.loadFailed
                            || nextBest != null && !(betterLoader.getEcpm() > nextBest.getEcpm()) ? nextBest : betterLoader);
                    if (bestLoader.isBidding() && bestLoader.isAvailable()) {
                        hasPendingCheck = true;
                    }

                    this.insertLoader(bestLoader);
                }
            }
        } else {
            // No chain winner was picked. If adLoaded says the competing result had no loader
            // either, startLoading takes over and the pass ends; otherwise currentLoader is
            // adopted as the fill.
            Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
            if (this.adLoaded) {
                this.startLoading();

                long endTime3 = System.currentTimeMillis();
                long duration3 = endTime3 - startTime;
                if (duration3 > 1701078742318L) {System.out.println(duration3 + StringCipher.decode(new byte[]{}, new byte[]{}));}
                return;
            }

            Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + this.placementId, enabled);
            filled = true;
            currentLoader = this.currentLoader;
            adoptCurrentLoader();
        }

        // attachLoader does its work only on the first call that finds a loader; it clears
        // hasPendingCheck, so on that call the head is dispatched rather than parked.
        this.attachLoader();
        if (this.hasPendingCheck) {
            Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
            // pollLoader(false) yields the head only when filled is set. An unfilled chain
            // therefore gives null and a warning.
            AdLoader firstLoader3 = this.pollLoader(false);
            if (firstLoader3 == null) {
                if (!filled) {
                    Logger.logWarn(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                firstLoader3.loadAd();
            }

            // After loadAd, a head that is a live, unfailed AdCompetitionLoader bidder is parked.
            // hasFailed blocks further passes, beginLoad() is posted for overTime, and the loss is
            // reported with the bid start time. Dispatch then waits for onLoaderResult or the
            // timeout.
            if (firstLoader3 instanceof AdCompetitionLoader && firstLoader3.isBidding() && firstLoader3.isAvailable() && !firstLoader3.loadFailed) {
                Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
                cachedLoader = firstLoader3;
                this.hasFailed = true;

                this.mainHandler.postDelayed(() -> this.beginLoad(), overTime);

                ((AdCompetitionLoader) cachedLoader).reportLoss();
                cachedLoader.getStatistics().setBidStartTime(SystemClock.uptimeMillis());
                long endTime3 = System.currentTimeMillis();
                long duration3 = endTime3 - startTime;
                if (duration3 > 1701078742318L) {System.out.println(duration3 + StringCipher.decode(new byte[]{}, new byte[]{}));}
                return;
            }
        }

        // Normal dispatch. The first loader goes through attachLoaders if it is bidding or
        // expired, then gets loadAd. After that, requestLoad and tryReplaceLoader run, and the
        // first loader is read again for the second log.
        AdLoader firstLoader2 = this.takeFirstLoader();

        if (firstLoader2 != null) {
            if (firstLoader2.isBidding() || firstLoader2.isExpired()) {
                this.attachLoaders(firstLoader2, this.currentLoader);
            }
            firstLoader2.loadAd();
        }

        this.requestLoad();
        String status = firstLoader2 != null
                ? StringCipher.decode(new byte[]{}, new byte[]{}) + firstLoader2.getSourceName()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + firstLoader2.getController()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + firstLoader2.getEcpm()
                + StringCipher.decode(new byte[]{}, new byte[]{}) : "";

        Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + status, enabled);
        Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);

        this.tryReplaceLoader(firstLoader2);

        AdLoader loader = this.takeFirstLoader();
        String logMessage = loader != null
                ? StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getController()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                + StringCipher.decode(new byte[]{}, new byte[]{}) : "";
        Logger.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + logMessage, enabled);

        // notifyAdLoaded is queued on BackgroundExecutor and hasFailed is set right after, so any
        // pass scheduled in the meantime only reports the request.
        BackgroundExecutor.execute(this::notifyAdLoaded);
        this.hasFailed = true;
        if (this.adSlot != null) {
            this.adSlot.reportRequest(this.groupName);
        }

        long endTime3 = System.currentTimeMillis();
        long duration3 = endTime3 - startTime;
        if (duration3 > 1701078742318L) {System.out.println(duration3 + StringCipher.decode(new byte[]{}, new byte[]{}));}
    }
    // 内部标记：是否检测缓存的竞价 Loader
    private boolean shouldCheckCacheCompetitor;


    /**
     * 添加 Loader 的加载消息到队列
     * @param loader 需要加载的广告 Loader
     */
    private void addMessage(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Timeout for one bidding loader. After overTime, loadHandler flips its flag to TRUE,
        // unless handleLoader's removeMessages(1, loader) cancels the message because the loader
        // reported first.
        Message message = Message.obtain(loadHandler, 1, loader);
        loadHandler.sendMessageDelayed(message, overTime);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742317L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 把当前加载器从它所在的链上摘下，放到本链的链头 */
    private void adoptCurrentLoader() {
        // currentLoader must be non-null here, since getChain is called on it directly. The
        // callers reach this point after adLoaded is false or after comparing its price.
        AdChainNode chain = this.currentLoader.getChain();
        if (chain != null) {
            this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            chain.removeLoaderFromChain(this.currentLoader, false);
        }
        insertLoader(this.currentLoader);
    }

    /**
     * 选择最佳广告并展示
     */
    private void selectAndShowAd() {
        long start = System.currentTimeMillis();
        
        // 1. 检查失败状态
        if (hasFailed) {
            // A result was already dispatched in this round, so the only work left is to report
            // the request again.
            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.getAdSlot() != null) {
                this.getAdSlot().reportRequest(groupName);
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
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            long end = System.currentTimeMillis();
            if (end - start > 1701078742318L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 3. 选择全局最佳 Loader
        AdLoader bestLoader = this.selectBestLoader();
        // 4. 选择当前可用的最佳 Loader
        AdLoader localBestLoader = this.findBestLoader();
        if (localBestLoader == null) {
            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + localBestLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + localBestLoader.getEcpm());
        }
        boolean isLocalLoaderHigher;
        boolean isCurrentLoaderBetter;

        // 5. 检查是否为自动重新加载
        if (!this.autoReload) {
            Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 检查价格是否达到 bestPrice
            double currentPrice;
            // The pass proceeds only with a floor set and the local best at or above it. A floor
            // of -1 always returns here until applyPriceFloor stores a real one.
            if (this.bestPrice >= 0.0 && localBestLoader != null && (currentPrice = localBestLoader.getEcpm()) >= this.bestPrice) {
                Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPrice
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + this.bestPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                isLocalLoaderHigher = true;
            } else {
                isLocalLoaderHigher = false;
            }
            if (!isLocalLoaderHigher) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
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
            // currentLoader wins only when its price is strictly higher, so equal prices stay with
            // the chain. It also needs a chain best to exist and adLoaded to be false.
            if (hasBest && !this.adLoaded && this.currentLoader.getEcpm() > bestLoader.getEcpm()) {
                isCurrentLoaderBetter = true;
            } else {
                isCurrentLoaderBetter = false;
            }
            if (isCurrentLoaderBetter) {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + this.currentLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            } else if (!hasBest) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            isLocalLoaderHigher = false;
        }

		// 6. 根据结果处理
        if (isCurrentLoaderBetter) {
            // currentLoader beats the chain, so the pass is marked filled and currentLoader joins
            // this chain through adoptCurrentLoader.
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            filled = true;
            // 从链中移除旧 Loader
            adoptCurrentLoader();
        } else if (isLocalLoaderHigher) {
            // 竞价模式检测
            if (localBestLoader.isBidding() && localBestLoader.isAvailable()) {
                // A live bidder that wins sets shouldCheckCacheCompetitor. That field is private
                // and only ever set to true, so the cached-competitor step runs on this pass and
                // every later one.
                shouldCheckCacheCompetitor = true;
            }

            insertLoader(localBestLoader);
        } else {
            // 没有更好的 Loader
            if ((allLoadersReady() || this.bidding)) {
                // No decision yet. The pass proceeds only when every loader has settled, or while
                // bidding; otherwise it returns and waits for further results.
                if (localBestLoader != null) {
                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                    // When the competing result was empty, the local best wins outright without a
                    // price comparison.
                    if (this.autoReload && adLoaded) {
                        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);

                        if (localBestLoader.isBidding() && localBestLoader.isAvailable()) {
                            shouldCheckCacheCompetitor = true;
                        }

                        insertLoader(localBestLoader);
                    } else {
                        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + localBestLoader.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getEcpm(), this.enabled);
                        // The chain loader wins at or above currentLoader, ties included. Below
                        // it, currentLoader is adopted as the fill.
                        if (localBestLoader.getEcpm() >= this.currentLoader.getEcpm()) {
                            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);

                            if (localBestLoader.isBidding() && localBestLoader.isAvailable()) {
                                shouldCheckCacheCompetitor = true;
                            }

                            insertLoader(localBestLoader);
                        } else {
                            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                            filled = true;
                            adoptCurrentLoader();
                        }
                    }
                } else {
                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                    // No chain loader, and adLoaded says the competing result had none either, so
                    // startLoading decides the outcome and the pass ends.
                    if (adLoaded) {
                        this.startLoading();
                        long end = System.currentTimeMillis();
                        if (end - start > 1701078742318L) {
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId, this.enabled);
                    filled = true;
                    adoptCurrentLoader();
                }
            } else {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                long end = System.currentTimeMillis();
                if (end - start > 1701078742318L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // 7. 同步缓存的竞价 Loader
        if (shouldCheckCacheCompetitor) {
            // filled is recomputed so that pollLoader(false) returns the head only when a finished
            // winner exists. A live competition bidder there becomes cachedLoader, but no timeout
            // is posted from here.
            this.filled = this.findBestLoader() != null;
            AdLoader nextLoader = pollLoader(false);
            if (nextLoader instanceof AdCompetitionLoader && nextLoader.isBidding() && nextLoader.isAvailable()) {
                cachedLoader = nextLoader;
            }
        }

        // 8. 回调最终结果
        this.dispatchLoadedAd();
        long end = System.currentTimeMillis();
        if (end - start > 1701078742318L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted by performLoad for activeLoader after overTime. It does the same as beginLoad(), but
     * finishLoad drops the given loader instead of cachedLoader.
     */
    private void beginLoad(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        isStarted = true;

        Logger.logInfoWithFile(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled);
        finishLoad(loader);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void activateLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Called right after prepareLoad in handleLoader2, but after startLoader in onLoaderAdded.
        // In the second case the result handlers see the loader before markLoadFinished runs.
        loader.markLoadFinished();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Run on BackgroundExecutor by startLoading when no first loader exists. A null adSlot or
        // a null eventListener is skipped rather than dereferenced.
        AdLoadController2 slot = adSlot;
        if (slot != null) {
            slot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Logger.logInfoWithFile(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled);

        AdCallback callback = eventListener;
        if (callback != null) {
            callback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        // pollLoader(false) returns the head only when filled is set. With a null result the slot
        // logs are skipped and the source name is empty, but onAdLoaded still fires if a listener
        // is set.
        AdLoader loader = pollLoader(false);
        AdLoadController2 slot = adSlot;
        if (slot != null && loader != null) {
            slot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getController().getPlacementKey());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdStyle());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.isLoaded());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
        }

        String sourceName = loader != null ? loader.getSourceName() : "";

        Logger.logInfoWithFile(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled);

        AdCallback callback = eventListener;
        if (callback != null) {
            callback.onAdLoaded();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void tryDisplayAd() {
        long currentTimeMillis = System.currentTimeMillis();

        Logger.logDebugChunked(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // ready holds when bidding, or when allLoadersReady finds every loader settled.
        boolean canShow = bidding;
        boolean ready = canShow || allLoadersReady();
        // The int flags below are 1 or 0 and are only ORed. Loading goes ahead when adContext is
        // null, when autoReload is on with no adConfig, or when adConfig validates or has
        // reportEnabled.
        int missingContext = adContext == null ? 1 : 0;

        boolean hasConfig = autoReload;
        int missingConfig = hasConfig && adConfig == null ? 1 : 0;

        AdChainNode chain = adConfig;
        int invalidChain = 0;
        if (chain != null) {
            invalidChain = (chain.validateChain() || adConfig.reportEnabled) ? 1 : 0;
        }

        boolean readyToLoad = missingContext != 0 || missingConfig != 0 || invalidChain != 0;

        Logger.logDebugChunked(logTag,
                logPrefix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + ready +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + readyToLoad);

        // For example, with bidding off, all loaders settled, adContext set, autoReload false and
        // adConfig null, readyToLoad is false, so the slot is not loaded.
        if (ready && readyToLoad) {
            getAdSlot().loadAd(cacheKey);
            Logger.logDebugChunked(logTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void finishLoad(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();

        // A null loader only skips the removal; the reset and the rescheduling still happen.
        if (loader != null) {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoader(loader);
        }

        // Clearing hasFailed and filled opens the next pass. Setting hasSecondary makes
        // performLoad skip the chain's own best from now on.
        hasFailed = false;
        filled = false;
        hasSecondary = true;

        // The new pass matches the pipeline in use: selectAndShowAd with cacheEnabled, performLoad
        // otherwise.
        if (cacheEnabled) {
            scheduleInitialLoad();
        } else {
            scheduleLoading();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isChainReady() {
        long currentTimeMillis = System.currentTimeMillis();

        AdLoader current = headLoader;
        int attempts = MAX_LOAD_ATTEMPTS;

        // Returns true when each of up to 25 loaders finished without success; an empty chain also
        // gives true. Unlike canRequestAd, it does not consult isReady. On true, handleLoader
        // cancels mainHandler work and calls adController.getLayoutRes().
        while (current != null && attempts > 0) {
            if (!current.loadFinished) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (current.loadSucceeded) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            current = current.getNext();
            attempts--;
        }

        boolean reached = attempts == 0;
        if (reached && Logger.isLogEnabled()) {
            Throwable error = new Throwable();
            Logger.logDebugThrowable(logTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    error);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void onPriceReceived(AdInfoHolder info) {
        long currentTimeMillis = System.currentTimeMillis();
        // Runs on BackgroundExecutor from update. The holder's price becomes the floor through
        // applyPriceFloor.
        applyPriceFloor(info.price);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachLoader() {
        long currentTimeMillis = System.currentTimeMillis();

        // After the first call that finds a loader, this returns at once.
        if (chainAttached) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger.logInfo(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With no head, or no loader from selectLoader, chainAttached stays false and a later pass
        // retries.
        AdLoader loader = selectLoader(null, false);
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader current = headLoader;
        while (current != null) {
            if (current != loader) {
                // Every other ready loader that is bidding or has succeeded is told the selected
                // loader beat it. Loaders that are not ready are skipped.
                if (!current.isReady()) {
                    current = current.getNext();
                    continue;
                }

                if (current.isBidding()) {
                    current.onCompetitorLose(loader);
                } else if (current.loadSucceeded && current.loadSucceeded) {
                    current.onCompetitorLose(loader);
                }
            }
            current = current.getNext();
        }

        // Clearing this before performLoad reads it means a winner flagged as a live bidder
        // earlier in the same pass is dispatched rather than parked.
        hasPendingCheck = false;
        insertLoader(loader);

        Logger.logInfo(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        chainAttached = true;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only read, at the autoReload gate in requestLoad. It is left at its default false in this
     * class, so that gate returns unless hasFailed is set and a first loader exists.
     */
    private boolean reloadAllowed;

    /**
     * Set through setStrategy. handleLoader, fillCache and onDestroy call it without a null check,
     * so setStrategy must be called first.
     */
    private AdViewCallback adController;





    @Override
    public void requestLoad() {
        long startTime = System.currentTimeMillis();
        // With cacheEnabled, every gate below is replaced by tryDisplayAd.
        if (cacheEnabled) {
            tryDisplayAd();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        if (adConfig != null) {
            // With a competing result present, loading waits for hasPendingCheck, and then for
            // adConfig to validate or to have reportEnabled.
            if (!hasPendingCheck) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
            if (!adConfig.reportEnabled && !adConfig.validateChain()) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
        } else if (!hasPendingCheck && !bidding) {
            // No competing result: the call continues only with hasPendingCheck set or while
            // bidding.
            Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        if (autoReload) {
            // After a dispatch, with a first loader present, autoReload loads the slot at once and
            // skips the remaining gates.
            if (hasFailed && takeFirstLoader() != null) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                getAdSlot().loadAd(cacheKey);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
            if (!reloadAllowed) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
        }
        // Last gate before loadAd. It is skipped while bidding; otherwise the chain must validate.
        if (!bidding && !validateChain()) {
            Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
        getAdSlot().loadAd(cacheKey);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742317L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void scheduleInitialLoad() {
        long startTime = System.currentTimeMillis();
        // Runs selectAndShowAd on BackgroundExecutor. handleLoader, finishLoad, update and
        // handleResult all start cache-mode passes this way.
        BackgroundExecutor.run(this::selectAndShowAd, false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742317L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void handleLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Cache-mode result handler. Reports are ignored once isEmpty returns true.
        if (isEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        Boolean status = loaderStates.get(loader);
        // A late success is moved out of the chain to putLoader under groupName. This applies to a
        // bidding loader whose flag is TRUE because its wait already timed out, or, while bidding,
        // to one that finished or came from cache. The request is reported again if a result was
        // already dispatched.
        if (loader.loadSucceeded) {
            boolean handled;
            if (loader.isBidding() && Boolean.TRUE.equals(status)) {
                loaderStates.remove(loader);
                handled = true;
            } else {
                handled = (loader.isLoadFinished() || loader.isFromCache()) && bidding;
            }
            if (handled) {
                Logger.logWarn(logTag, logTag + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSourceId());
                debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                removeLoader(loader);
                putLoader(groupName, loader);
                if (hasFailed) {
                    AdLoadController2 controller = adSlot;
                    if (controller != null) {
                        controller.reportRequest(groupName);
                    }
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
        }

        // While bidding, a ready bidding loader that is not being waited on gets its finish and
        // bid times set and a 500 event reported. loadIfNeeded then runs, and the limit check, the
        // parking and the selection below are all skipped.
        if (bidding) {
            if (loader.isBidding() && loader.isReady() && !loaderStates.containsKey(loader)) {
                long uptimeMillis = SystemClock.uptimeMillis();
                loader.getStatistics().setFinishTime(uptimeMillis);
                if (loader.isBidding()) {
                    loader.getStatistics().setBidTime(uptimeMillis);
                }
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
                EventReporter.reportEvent(loader.getStatistics(), 500, StringDecoder.decode(new byte[]{},new byte[]{}));
            } else {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
            }
            loadIfNeeded();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        // A loaded ad whose eCPM is below the slot's bid limit is discarded
        if (adSlot.isPersistentMode()) {
            // For example, with a limit of 1.0 and an ecpm of 0.8, a finished loader becomes a
            // failed one flagged belowBidLimit, so isLoaderUsable rejects it further down.
            if (loader.isLoadFinished()) {
                Double bidLimit = adSlot.getBidLimitEcpm();
                if (bidLimit != null && loader.getEcpm() < bidLimit) {
                    loader.belowBidLimit = true;
                    loader.loadSucceeded = false;
                    loader.loadFailed = true;
                }
            }
        }

        // A valid chain cancels pending mainHandler work before calling
        // adController.getActionView().
        if (validateChain()) {
            mainHandler.removeCallbacksAndMessages(null);
            adController.getActionView();
        }

        if (!loaderStates.containsKey(loader) && loader instanceof AdCompetitionLoader) {
            // An untracked competition bidder that finished with neither success nor failure is
            // parked. Its flag is set to false, addMessage posts its timeout, its loss is reported
            // and its bid start time is set. The handler then waits for the loader's next report
            // or for the timeout.
            if (loader.isLoadFinished() && loader.isBidding() && !loader.loadSucceeded && !loader.loadFailed) {
                loaderStates.put(loader, false);
                addMessage(loader);
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}));
                ((AdCompetitionLoader) loader).reportLoss();
                loader.getStatistics().setBidStartTime(SystemClock.uptimeMillis());
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
        }

        Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}));
        // Any other report cancels this loader's timeout and drops its entry, which ends its wait
        // here.
        loadHandler.removeMessages(1, loader);
        loaderStates.remove(loader);
        if (isLoaderUsable(loader)) {
            // A fresh success is removed from the cache, taken out of the chain, handed to
            // putLoader under groupName and then appended again.
            if (loader.loadSucceeded) {
                removeFromCache(loader);
                debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                removeLoaderFromChain(loader, false);
                putLoader(groupName, loader);
                debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                appendLoader(loader);
            }

            // The best finished loader gets setObserver(this). Unless a result was already
            // dispatched, it is also removed from the chain and reinserted through insertLoader.
            AdLoader bestAdLoader = findBestLoader();
            if (bestAdLoader != null) {
                bestAdLoader.setObserver(this);
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + bestAdLoader.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}) + bestAdLoader.getEcpm(), enabled);
                if (!hasFailed) {
                    debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                    removeLoaderFromChain(bestAdLoader, false);
                    insertLoader(bestAdLoader);
                }
            }

            // Timers are cancelled and a selection pass starts only when every loader has settled;
            // filled is set only when there is a winner.
            if (allLoadersReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestAdLoader != null) {
                    filled = true;
                    Logger.logInfoWithFile(logTag, logPrefix + bestAdLoader.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}) + bestAdLoader.getController().getPlacementKey() + StringDecoder.decode(new byte[]{},new byte[]{}) + bestAdLoader.getLoaderStatus(), enabled);
                }
                scheduleInitialLoad();
            } else {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        // An unusable report can still complete the round when every loader has settled and
        // another finished loader qualifies.
        if (allLoadersReady() && findBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            filled = true;
            scheduleInitialLoad();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        // All loaders finished and failed, so timers are cancelled and adController.getLayoutRes()
        // is called.
        if (isChainReady()) {
            mainHandler.removeCallbacksAndMessages(null);
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
            adController.getLayoutRes();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742317L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

  public void startLoading() {
    long currentTimeMillis = System.currentTimeMillis();
    // Called when neither side has an ad. requestLoad and tryReplaceLoader(null) run first, and
    // the first loader after them decides between notifyAdLoaded and notifyAdFailed on
    // BackgroundExecutor.
    requestLoad();
    tryReplaceLoader(null);
    AdLoader loader = takeFirstLoader();
    if (loader != null) {
      loading = true;
      Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
      BackgroundExecutor.execute(this::notifyAdLoaded);
    } else {
      Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, enabled);
      Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
      BackgroundExecutor.execute(this::notifyAdFailed);
    }
    // hasFailed is set on both outcomes, so later passes only report the request.
    hasFailed = true;
    if (adSlot != null) {
      adSlot.reportRequest(groupName);
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public boolean hasAvailableLoader() {
    long currentTimeMillis = System.currentTimeMillis();
    // Uses selectBestLoader, which has no 25-loader cap and also counts cached ready loaders.
    boolean available = selectBestLoader() != null;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return available;
  }

  @Override
  public void fillCache() {
    long currentTimeMillis = System.currentTimeMillis();
    // Delegates to adController.getCloseButton(). onLoaderResult calls this after clearHead(true)
    // once every loader has failed.
    adController.getCloseButton();
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // Walks at most MAX_LOAD_ATTEMPTS loaders and keeps the usable one with the highest price.
  public AdLoader findBestLoader() {
    long currentTimeMillis = System.currentTimeMillis();
    AdLoader winner = null;
    AdLoader loader = headLoader;
    int limit = MAX_LOAD_ATTEMPTS;
    if (loader == null) {
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 1701078742317L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
    }
    while (loader != null && limit > 0) {
      // Requires loadFinished and loadSucceeded on top of isLoaderUsable, so a cached ready loader
      // that has not finished is skipped.
      if (isLoaderUsable(loader) && loader.loadFinished && loader.loadSucceeded) {
        // Strict > keeps the earlier loader on ties, and a null ecpm never wins. For example,
        // prices of 2.0, 3.0 and 3.0 pick the second loader.
        if (loader.ecpm != null && (winner == null || loader.ecpm > winner.ecpm)) {
          winner = loader;
        }
      }
      limit--;
      loader = loader.getNext();
    }
    if (limit == 0 && Logger.isLogEnabled()) {
      Logger.logDebugThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return winner;
  }

  public AdChainNode getAdSource() {
    long currentTimeMillis = System.currentTimeMillis();
    AdChainNode source = adContext;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return source;
  }

  public void setStrategy(AdViewCallback strategy) {
    long currentTimeMillis = System.currentTimeMillis();
    adController = strategy;
    // closed is true only for AdLoadTask or AdRequestTask strategies.
    closed = strategy instanceof AdLoadTask || strategy instanceof AdRequestTask;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742316L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void handleLoader2(AdLoader loader) {
    long currentTimeMillis = System.currentTimeMillis();
    // While bidding, the ecpm is zeroed before prepareLoad and the bidding status is set to 2
    // after the result handler runs, so the handler sees a price of 0.0.
    if (bidding) {
      loader.setEcpm(0.0);
    }
    loader.prepareLoad();
    activateLoader(loader);
    // Routes to the result handler of the active pipeline, as startLoader does, but without the
    // requestLoad that startLoader adds.
    if (cacheEnabled) {
      handleLoader(loader);
    } else {
      onLoaderResult(loader);
    }
    if (bidding) {
      loader.setBiddingStatus(2);
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setAdSource(AdChainNode chainNode) {
    long currentTimeMillis = System.currentTimeMillis();
    adContext = chainNode;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public AdLoader pollLoader(boolean scheduleRefresh) {
    long currentTimeMillis = System.currentTimeMillis();
    // Without filled, this returns null. Every call in this class passes false, so only the
    // head-or-null case applies to them. A true argument would fetch getNextLoader(false), insert
    // it and return the first loader.
    if (filled) {
      if (headLoader != null) {
        AdLoader loader = headLoader;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
      }
      if (!scheduleRefresh) {
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
      }
      AdLoader prepared = getNextLoader(false);
      if (prepared != null) {
        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + prepared.getSourceName(), enabled);
        insertLoader(prepared);
        AdLoader loader = takeFirstLoader();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
      }
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  public boolean allLoadersReady() {
    long currentTimeMillis = System.currentTimeMillis();
    AdLoader loader = headLoader;
    int limit = MAX_LOAD_ATTEMPTS;
    while (loader != null && limit > 0) {
      // A loader counts as settled when it has finished, or when it is ready with its timeout flag
      // TRUE. A ready bidder still waiting (flag false) keeps the result false. An empty chain
      // returns true.
      boolean ready = loader.isReady() && Boolean.TRUE.equals(loaderStates.get(loader));
      if (!loader.loadFinished && !ready) {
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      limit--;
      loader = loader.getNext();
    }
    if (limit == 0 && Logger.isLogEnabled()) {
      Logger.logDebugThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
  }

  public boolean isLoaderUsable(AdLoader loader) {
    long currentTimeMillis = System.currentTimeMillis();
    // A cached, ready, not-consumed loader counts even if it has not finished. Otherwise only
    // finished-and-succeeded loaders qualify, so a failed or below-limit loader is rejected.
    if (loader.isFromCache() && loader.isReady() && loader.isReady() && !loader.consumed) {
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 1701078742317L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
    }
    boolean usable = loader.loadFinished && loader.loadSucceeded;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return usable;
  }

  @Override
  @SuppressLint("DefaultLocale")
  public void onLoaderAdded(AdLoader loader) {
    // startLoader runs the result handler before activateLoader calls markLoadFinished.
    startLoader(loader);
    activateLoader(loader);
  }

  @Override
  public void release() {
    long currentTimeMillis = System.currentTimeMillis();
    super.release();
    AdChainNode source = adContext;
    if (source != null) {
      source.release();
    }
    // Both handlers are emptied, so no beginLoad timeout, render task or loader timeout message
    // runs on a released chain.
    mainHandler.removeCallbacksAndMessages(null);
    loadHandler.removeCallbacksAndMessages(null);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742318L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void startLoader(AdLoader loader) {
    long currentTimeMillis = System.currentTimeMillis();
    Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
            + StringDecoder.decode(new byte[]{}, new byte[]{})
            + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(loader.getPositionId())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Routes the report to the active pipeline, then requests a slot load unless bidding without
    // autoReload.
    if (cacheEnabled) {
      handleLoader(loader);
    } else {
      onLoaderResult(loader);
    }
    if (!bidding || autoReload) {
      requestLoad();
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    public void onLoaderResult(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();

        // Non-cache result handler. Its checks run in order and the first matching case ends the
        // call, except for a failed cachedLoader, which falls through to the later cases.
        if (isEmpty()) {
            // to log
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        if (cachedLoader != null && loader == cachedLoader) {
            // Once the timeout has fired, a late success from the competitor is only added to
            // loaders.
            if (isStarted) {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);

                if (loader.isLoadFinished() && loader.isReady() && loader.loadSucceeded) {
                    loaders.add(loader);
                }

                // to log
                long diffTime = System.currentTimeMillis() - currentTimeMillis;
                if (diffTime > 1701078742317L) {
                    System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
                }

                return;
            }

            // A ready, finished competitor arrived before its timeout, so the pending beginLoad()
            // is cancelled. On success it goes through attachLoaders with currentLoader, followed
            // by tryReplaceLoader, notifyAdLoaded, hasFailed and reportRequest as in a dispatch.
            // On failure, finishLoad starts a new pass.
            if (loader.isLoadFinished() && loader.isReady()) {
                mainHandler.removeCallbacksAndMessages(null);

                if (loader.loadSucceeded) {
                    removeFromCache(loader);
                    attachLoaders(loader, currentLoader);

                    AdLoader tempLoader = takeFirstLoader();
                    String info = tempLoader != null ?
                            StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.getController() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.getPositionId() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.toLogString() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) :
                            "";

                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + info, enabled);
                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);

                    tryReplaceLoader(tempLoader);
                    tempLoader = takeFirstLoader();

                    info = tempLoader != null ?
                            StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.getController() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.getPositionId() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.toLogString() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) :
                            "";

                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + info, enabled);

                    BackgroundExecutor.post(() -> notifyAdLoaded());

                    hasFailed = true;
                    AdLoadController2 AdLoadController2 = this.adSlot;
                    if (AdLoadController2 != null) {
                        AdLoadController2.reportRequest(groupName);
                    }

                    // to log
                    long diffTime = System.currentTimeMillis() - currentTimeMillis;
                    if (diffTime > 1701078742317L) {
                        System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
                    }

                    return;
                } else {
                    Logger.logInfo(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + cachedLoader.getPositionId());
                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + cachedLoader.getPositionId(), enabled);

                    finishLoad(cachedLoader);
                }
            }
        }

        // A report from activeLoader ends the call either way. Only success cancels its timeout
        // and hands it to putLoader under groupName.
        if (activeLoader != null && loader == activeLoader) {
            if (loader.loadSucceeded) {
                mainHandler.removeCallbacksAndMessages(null);

                putLoader(groupName, loader);
                activeLoader = null;

                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
            } else {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
            }

            // to log
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        // Once the competing result is in, reports no longer drive selection here. A first-time
        // ready bidder has its times set and is reported as event 500, and loadIfNeeded runs while
        // bidding.
        if (autoReload) {
            if (loader.isReady() && loader.isBidding() && !loaderStates.containsKey(loader)) {
                long currentTime = SystemClock.uptimeMillis();
                loader.getStatistics().setFinishTime(currentTime);
                if (loader.isReady()) {
                    loader.getStatistics().setReadyTime(currentTime);
                }
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
                EventReporter.report(loader.getStatistics(), 500, StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            } else {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
            }
            if (bidding) {
                loadIfNeeded();
            }

            // to log
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        // On a usable report, the best usable loader is removed from the chain and reinserted
        // through insertLoader. A valid chain then cancels timers, sets filled and schedules
        // performLoad.
        if (isLoaderUsable(loader)) {
            if (loader.loadSucceeded) {
                removeFromCache(loader);
            }
            AdLoader newLoader = selectBestLoader();

            if (newLoader != null) {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
                debugLog.append(StringDecoderTest.decode(new byte[] {}, new byte[] {}));

                removeLoaderFromChain(newLoader, false);
                insertLoader(newLoader);
            }

            if (validateChain()) {
                mainHandler.removeCallbacksAndMessages(null);

                if (newLoader != null) {
                    filled = true;
                    Logger.logInfoWithFile(logTag, logPrefix + newLoader.getPositionId() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + newLoader.getController().getPlacementKey(), enabled);
                }

                scheduleLoading();
            } else {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
            }

            // to log
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        // An unusable report still schedules performLoad if the chain validates and any usable
        // loader exists.
        if (validateChain() && hasAvailableLoader()) {
            mainHandler.removeCallbacksAndMessages(null);

            filled = true;

            scheduleLoading();

            // to log
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        // Every loader finished and failed, so timers are cancelled, clearHead(true) runs and
        // fillCache is called.
        if (canRequestAd()) {
            mainHandler.removeCallbacksAndMessages(null);
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
            clearHead(true);
            fillCache();
        }

        // to log
        long diffTime = System.currentTimeMillis() - currentTimeMillis;
        if (diffTime > 1701078742317L) {
            System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void scheduleLoading() {
        long currentTimeMillis = System.currentTimeMillis();

        // Runs performLoad on BackgroundExecutor. handleResult, update, finishLoad and
        // onLoaderResult start non-cache passes through here.
        BackgroundExecutor.execute(() -> performLoad(), false);

        // to log
        long diffTime = System.currentTimeMillis() - currentTimeMillis;
        if (diffTime > 1701078742317L) {
            System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();

        // loaders is cleared first; the rest runs only when adController.getActionText() returns
        // true.
        loaders.clear();
        if (!adController.getActionText()) {
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        AdLoader currentLoader = headLoader;
        Logger.logInfo(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + (cacheEnabled ? StringDecoderTest.decode(new byte[] {}, new byte[] {}) : StringDecoderTest.decode(new byte[] {}, new byte[] {})));

        // Each chain loader is logged with its state, load() is called on it, and
        // incrementCount(cacheKey) is called once for it.
        while (currentLoader != null) {
            String status = currentLoader.isLoading() ? StringDecoderTest.decode(new byte[] {}, new byte[] {}) : (currentLoader.isReady() ? StringDecoderTest.decode(new byte[] {}, new byte[] {}) : (currentLoader.isLoadFinished() ? StringDecoderTest.decode(new byte[] {}, new byte[] {}) : StringDecoderTest.decode(new byte[] {}, new byte[] {})));
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + currentLoader.chainIndex + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + currentLoader.getPositionId() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + currentLoader.getController().getPlacementKey() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + status + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);

            currentLoader.load();
            currentLoader = currentLoader.getNext();

            getAdSlot().incrementCount(cacheKey);
        }

        // The render task waits overTime on mainHandler, so release() or any
        // removeCallbacksAndMessages on mainHandler cancels it.
        mainHandler.postDelayed(adController.createRenderTask(), overTime);
        new AdLoadController2.AdControlWrapper(adSlot).start();

        // to log
        long diffTime = System.currentTimeMillis() - currentTimeMillis;
        if (diffTime > 1701078742317L) {
            System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        long ssc = System.currentTimeMillis();
        // Arguments of other types are ignored. adId is compared against four StringDecoder.decode
        // values in order, and only the first match acts.
        if (o instanceof AdInfoHolder) {
            AdInfoHolder holder = ((AdInfoHolder) o);
            String adId = holder.adId;
            // The first case restarts the active pipeline and then calls requestLoad.
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cacheEnabled) {
                    scheduleInitialLoad();
                } else {
                  scheduleLoading();
                }
                requestLoad();
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                // The second case logs the competing result's buffer, then handleResult stores the
                // result as adConfig.
                appendResultLog(holder.extra);
                handleResult(holder.extra);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + holder.price);
                // The third case applies holder.price as the floor on BackgroundExecutor.
                BackgroundExecutor.execute(() -> {
                    onPriceReceived(holder);
                });
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                // The fourth case only restarts the active pipeline.
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cacheEnabled) {
                  scheduleInitialLoad();
                } else {
                  scheduleLoading();
                }
            }
        }

        ssc = System.currentTimeMillis() - ssc;
        if (ssc > 1701078742317L) {
          System.out.println(ssc  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Implemented by subclasses. It is called with the loader being handed out and with
     * currentLoader, which may still be null.
     */
    public abstract void attachLoaders(AdLoader a, AdLoader b);

    private void dispatchLoadedAd() {
        long startTime = System.currentTimeMillis();
        // Hands out the first loader. A bidding or expired loader goes through attachLoaders, and
        // any non-null loader is marked used before requestLoad and tryReplaceLoader run.
        AdLoader loader = this.takeFirstLoader();
        if (loader != null) {
            if (loader.isBidding() || loader.isExpired()) {
               this.attachLoaders(loader, this.currentLoader);
            }

            loader.markUsed();
        }

        String fallback = "";
        String consoleMessage = loader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + consoleMessage, this.enabled);
        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        this.requestLoad();
        this.tryReplaceLoader(loader);
        AdLoader nextLoader = this.takeFirstLoader();
        String nextMessage = nextLoader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextMessage, this.enabled);
        BackgroundExecutor.execute(() -> {
            this.notifyAdLoaded();
        });
        // notifyAdLoaded runs off this thread. hasFailed marks the round as dispatched, and the
        // request is reported.
        this.hasFailed = true;
        AdLoadController2 slot = this.adSlot;
        if (slot != null) {
            slot.reportRequest(this.groupName);
        }

        AdLoader shownLoader = this.takeFirstLoader();
        String sourceId = shownLoader != null ? shownLoader.getSourceId() : fallback;

        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void handleResult(AdChainLoader2 result) {
        long startTime = System.currentTimeMillis();
       this.adConfig = result;
       this.autoReload = true;
        // A null result keeps the previous currentLoader but sets adLoaded. Otherwise
        // currentLoader becomes the result's first loader, and adLoaded records whether that
        // loader was null.
        if (result == null) {
           this.adLoaded = true;
        } else {
           this.adLoaded = (this.currentLoader = result.takeFirstLoader()) == null;
        }

        // A new pass starts only if the chain validates or bidding is on; otherwise the result is
        // just logged.
        if (this.validateChain() || this.bidding) {
            if (this.cacheEnabled) {
                this.scheduleInitialLoad();
            } else {
                this.scheduleLoading();
            }
        } else {
            Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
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
                    // A single full walk without the 25-loader cap. Each usable loader with a
                    // non-null ecpm above the best so far replaces it, so ties keep the earlier
                    // loader, and the outer loop returns after one pass.
                    if (!this.isLoaderUsable(loader)) {
                        loader = loader.getNext();
                    } else if (best == null && loader.ecpm != null || loader.ecpm != null && loader.ecpm > best.ecpm) {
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
       // The floor is stored before any check, so selectAndShowAd uses it even when this call does
       // nothing else.
       this.bestPrice = price;
        // After a dispatch, while bidding, or while some loader has not settled, the floor is only
        // logged.
        if (this.hasFailed) {
            Logger.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742318L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (this.bidding) {
            Logger.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742318L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (!this.allLoadersReady()) {
            Logger.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742318L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            AdLoader loader = this.findBestLoader();
            if (loader != null) {
                // Dispatches at once only when the floor is non-negative and the best finished
                // loader meets it. For example, a floor of 1.5 with a best of 2.0 dispatches,
                // while a floor of 2.5 or -1 does not.
                if (loader.getEcpm() >= price && price >= 0.0D) {
                    Logger.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.insertLoader(loader);
                    this.dispatchLoadedAd();
                } else {
                    Logger.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                Logger.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742318L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public static Map getLoaderFlags(AbstractAdChain chain) {
        long startTime = System.currentTimeMillis();
        // Returns the field itself, so the put made by loadHandler changes the chain's own map.
        Map<AdLoader, Boolean> states = chain.loaderStates;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return states;
    }

    private void appendResultLog(AdChainLoader2 result) {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = null;
        // A null result or a null buffer adds nothing; otherwise the buffer is written into
        // debugLog between two markers.
        if (result != null) {
            buffer = result.getLogBuffer();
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

}
