/*
 * Loads a CSJ splash ad through the bytedance ad SDK, forwards its life-cycle events to the shared
 * adCallback, and shows it in the container held by viewState. onLossReported starts the load with
 * the slot from buildAdSlot; only onSplashRenderSuccess stores the ad in splashAd, and
 * getLoadedAd, getAdData and showAd all read that field, so they see null or do nothing until a
 * render has succeeded. When useIcon is set, showAd also registers a ClickEyeCallback and fills
 * the SplashAdTransitioner singleton with the splash view, its screen position, the decor size and
 * a target small-window size. The singleton's isRunning flag links the parts: ClickEyeCallback
 * sets it when the small window is ready, and onSplashAdClose reads it to decide whether to clear
 * the cache itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * CSJ splash ad loader. With the icon option enabled, the shown splash can
 * shrink into a click-eye window.
 */
public class SplashAdLoader4 extends CsjAdSource {

    /**
     * Set only in onSplashRenderSuccess and never reset here, so after a successful render it
     * keeps pointing at that ad for showAd, getLoadedAd and getAdData.
     */
    public CSJSplashAd splashAd;
    /**
     * Assigned in showAd, only in icon mode and only when the splash view exists.
     */
    public ClickEyeCallback clickEyeHolder;
    /**
     * Stays null until showAd runs in icon mode; updateClickEyeState does nothing while it is
     * null.
     */
    public SplashAdTransitioner clickEyeManager;
    /**
     * Read once at construction from the position config; it picks both the slot builder path and
     * whether showAd prepares the small window.
     */
    public final boolean useIcon;

    public SplashAdLoader4(Context context,
                           AbstractAdController runtimeCache,
                           PositionConfigBean.PositionConfigItem positionItem,
                           AdCallback loadListener,
                           AdViewState adView,
                           String adTag) {
        super(context, runtimeCache, positionItem, loadListener, adView, adTag);
        this.useIcon = positionItem.isUseIcon();
    }

    @Override
    public void onLossReported() {
        // Starts the load: the request uses the same slot builder as getBidToken, and 5000 is the
        // SDK load timeout in milliseconds.
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        createAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ad is stored before onAdLoaded fires, so a listener that calls getLoadedAd
                // or showAd from inside that callback already finds it.
                SplashAdLoader4.this.splashAd = splashAd;
                // The SDK's media extra info goes to handleServerParams before load success is
                // reported.
                handleServerParams(splashAd.getMediaExtraInfo());
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                // Only interaction type 4 gets an AdDownloadTracker attached as download listener.
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new AdDownloadTracker());
                }
                // The show/click/close listener is attached at render time, before showAd can put
                // the view on screen.
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback != null) {
                            adCallback.onAdShown();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742806L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback != null) {
                            adCallback.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742806L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        // The click-eye state is logged first, while isRunning still holds the
                        // value the close is judged by.
                        updateClickEyeState(SplashAdLoader4.this);
                        // closeType 2 and 4 report onAdExposed before onAdClosed; every other
                        // value, including unknown ones, reports only onAdClosed.
                        if (closeType == 1) {
                            Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adCallback != null) {
                                adCallback.onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adCallback != null) {
                                adCallback.onAdExposed();
                                adCallback.onAdClosed();
                            }
                        } else if (closeType == 3) {
                            Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adCallback != null) {
                                adCallback.onAdClosed();
                            }
                        } else {
                            if (adCallback != null) {
                                adCallback.onAdClosed();
                            }
                        }
                        SplashAdTransitioner clickEyeManager = SplashAdTransitioner.getInstance();
                        boolean isClickEyeRunning = clickEyeManager.isRunning;
                        // In icon mode the cache is cleared here only when no small window is
                        // running; while isRunning is true the cached view is still in use and
                        // onSplashClickEyeClose clears it instead.
                        if (useIcon && !isClickEyeRunning) {
                            SplashAdTransitioner.getInstance().clearCache();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742806L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                long startTime = System.currentTimeMillis();
                // Render failure and load failure share one path: prepareLoad runs first, then
                // onLoadFailed gets the SDK error code and message joined into one string.
                prepareLoad();
                onLoadFailed(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadSuccess() {
                // Nothing is reported on load success; the ad is announced only once it has
                // rendered, in onSplashRenderSuccess.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                long startTime = System.currentTimeMillis();
                // Same failure handling as onSplashRenderFail, for a load that failed before any
                // ad object existed.
                prepareLoad();
                onLoadFailed(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getLoadedAd() {
        long startTime = System.currentTimeMillis();
        // Returns null until onSplashRenderSuccess has stored an ad.
        CSJSplashAd splashAd = this.splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAd;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token is requested for the same slot a real load would use, so icon mode and bid
        // admission apply here too.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Reads an internal JSON object of the loaded splash ad via reflection.
     */
    @Override
    public Object getAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks two fields deep into the ad object and calls a no-argument method on the result,
        // casting its return to JSONObject; it needs a rendered splashAd, and any failure of the
        // reflective lookups or the cast goes to the caller, hence the throws Throwable.
        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * Shows the splash in the container; in icon mode also prepares the click-eye window.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a rendered ad, a viewState or a container the call returns without showing
        // anything or telling the caller.
        if (splashAd != null) {
            AdViewState viewState = this.viewState;
            if (viewState != null && viewState.getContainer() != null) {
                // The splash is shown first, because the small-window setup below reads the view
                // this call puts in place.
                splashAd.showSplashView(this.viewState.getContainer());
                if (useIcon) {
                    Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    CSJSplashAd splashAd = this.splashAd;
                    View splashView = splashAd.getSplashView();
                    // A null splash view skips the whole small-window setup, leaving
                    // clickEyeHolder and clickEyeManager as they were.
                    if (splashView != null) {
                        // Whether the small window may animate later is fixed now from
                        // viewState.isReady() and kept in the callback.
                        splashAd.setSplashClickEyeListener(clickEyeHolder = new ClickEyeCallback(activity, splashAd,
                                this.viewState.getContainer(), splashView, this.viewState.isReady()));
                        // The transitioner is one shared instance, so each setup replaces the ad,
                        // view and sizes a previous splash left there.
                        SplashAdTransitioner manager = SplashAdTransitioner.getInstance();
                        clickEyeManager = manager;
                        View decorView = activity.getWindow().getDecorView();
                        // A SoftReference lets the ad be collected under memory pressure, which is
                        // why it is checked for null again below.
                        manager.cachedAd = new SoftReference<>(splashAd);
                        manager.cachedView = splashView;
                        // getLocationOnScreen writes the view's x and y into the transitioner's
                        // location array.
                        splashView.getLocationOnScreen(manager.location);
                        // The decor view's size is kept as the full-size container size.
                        manager.defaultContainerWidth = decorView.getWidth();
                        manager.defaultContainerHeight = decorView.getHeight();
                        Context appContext = AppConfig3.getApplication();
                        // min is the short side of the display, e.g. 1080 for a 1080x2340 screen;
                        // the fallback below then gives width round(1080*0.3)=324 and height
                        // round(324*16/9.0)=576 px.
                        int min = Math.min(appContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                                appContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                        SoftReference<CSJSplashAd> reference = manager.cachedAd;
                        // When the SDK supplies a small-window size, index 0 is the width and
                        // index 1 the height in dp, each turned into pixels through
                        // ViewUtils3.dpToPx.
                        if (reference != null && reference.get() != null
                                && manager.cachedAd.get().getSplashClickEyeSizeToDp() != null) {
                            manager.targetWidth = ViewUtils3.dpToPx(appContext,
                                    manager.cachedAd.get().getSplashClickEyeSizeToDp()[0]);
                            manager.targetHeight = ViewUtils3.dpToPx(appContext,
                                    manager.cachedAd.get().getSplashClickEyeSizeToDp()[1]);
                        } else {
                            // Default click-eye size: 30% of the short screen side, 9:16 aspect
                            manager.targetHeight = Math.round((manager.targetWidth = Math.round(min * 0.3F)) * 16 / 9.0F);
                        }
                    }
                } else {
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the splash slot; in icon mode it is sized to the container.
     */
    public final AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot;
        // Outside icon mode the base class slot is used unchanged.
        if (useIcon) {
            // 1080x1920 stays as the accepted size only when the container is null.
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup container = viewState.getContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // A container that has not been laid out yet reports 0 width or height, so the app
                // screen size is used in its place.
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // The bid payload is added only when non-empty, so an empty or null bidAdm gives a
            // plain, non-bid request.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }

            // The base class hook runs after the size and bid are set, just before the slot is
            // built.
            configureSlotBuilder(builder);
            adSlot = builder.build();
        } else {
            adSlot = super.buildAdSlot();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always SPLASH, whether or not icon mode is on.
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Handles the click-eye window callbacks of a shown splash ad.
     */
    public static class ClickEyeCallback implements CSJSplashAd.SplashClickEyeListener {

        /**
         * Copied from viewState.isReady() when showAd creates the callback; when false, the small
         * window is never animated in.
         */
        public boolean clickEyeEnabled = false;
        /**
         * Held softly so this callback does not keep the activity alive; a collected activity
         * stops the animation in onSplashClickEyeReadyToShow.
         */
        public SoftReference<Activity> activityRef;
        public CSJSplashAd splashAd;
        public ViewGroup container;
        public View splashView;

        public ClickEyeCallback(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean clickEyeEnabled) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.clickEyeEnabled = clickEyeEnabled;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            long startTime = System.currentTimeMillis();
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // isRunning is set before the checks below, so it turns true even when the activity is
            // gone or the animation is skipped; onSplashAdClose then leaves the cache for
            // onSplashClickEyeClose to clear.
            SplashAdTransitioner.getInstance().isRunning = true;
            if (activityRef.get() != null) {
                if (this.splashAd != null && container != null && clickEyeEnabled) {
                    // The animation moves the saved splash view into the saved container, with a
                    // SplashAdCallback built around this callback and the ad the SDK passed in.
                    SplashAdTransitioner.getInstance().animateIntoContainer(splashView, container, new SplashAdCallback(this, splashAd));
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742826L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashAdTransitioner manager = SplashAdTransitioner.getInstance();
            boolean isRunning = manager.isRunning;
            // Closing the small window clears the transitioner's cache whatever isRunning holds.
            manager.clearCache();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742826L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            // A click on the small window is only logged; click reporting to adCallback happens in
            // onSplashAdClick.
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742826L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Called from onSplashAdClose before the close callbacks; it only logs and never changes
     * state.
     */
    public static void updateClickEyeState(SplashAdLoader4 loader) {
        long startTime = System.currentTimeMillis();
        boolean useIcon = loader.useIcon;
        SplashAdTransitioner clickEyeManager;
        // In icon mode before showAd has set clickEyeManager, neither branch runs and nothing is
        // logged.
        if (useIcon && (clickEyeManager = loader.clickEyeManager) != null) {
            boolean isRunning = clickEyeManager.isRunning;
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + isRunning;
            Logger.logWarn(null, msg);
            // Only debug builds show a toast, and only when the small window is not running.
            if (AppConfig3.isDebug() && !isRunning) {
                Toast.makeText(loader.context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            // Outside icon mode there is no small window, so only a debug log is written.
            Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
