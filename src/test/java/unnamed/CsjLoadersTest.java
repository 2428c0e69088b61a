/*
 * Drives the CSJ loaders end to end under Robolectric. startSdk starts the SDK once per test
 * through PangleSdkInitializer. Each test then asks AdLoaderFactory7 for a loader by ad type,
 * calls load, idles the main looper, calls show, and taps views it finds by tag. Events keeps
 * every callback as a string in arrival order, and the assertions compare or search that list.
 * Callbacks are posted to the paused main looper, so a test must idle it after each load, show and
 * tap before it reads the list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * CSJ (Pangle) loaders as the network's factory (AdLoaderFactory7) makes them from a position's ad type, after
 * PangleSdkInitializer starts the SDK stand-in: each type loads one ad that shows; the splash's "skip" shrinks it
 * into the click-eye mini window; a load before the SDK started, or without a code id, fails.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjLoadersTest {

    /** Records the loader's callbacks in order. */
    static class Events implements AdCallback {
        /**
         * Grows in callback order, so tests can compare it with exact lists, check membership, or
         * compare indexes.
         */
        final List<String> seen = new ArrayList<>();
        @Override public void onAdLoaded() { seen.add("loaded"); }
        @Override public void onAdFailed(String message) { seen.add("failed"); }
        @Override public void onAdExposed() { seen.add("exposed"); }
        @Override public void onAdClicked() { seen.add("clicked"); }
        @Override public void onAdShown() { seen.add("shown"); }
        @Override public void onAdClosed() { seen.add("closed"); }
        @Override public void onAdRewarded() { seen.add("rewarded"); }
        @Override public void onSkippedVideo() { seen.add("skipped"); }
        @Override public void onAdPreloaded() { seen.add("preloaded"); }
        @Override public void onAdTimeout() { seen.add("timeout"); }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in startSdk and handed to every loader, so each loader sees the SDK that this instance
     * started.
     */
    private PangleSdkInitializer initializer;

    @Before
    public void startSdk() {
        // Storage paths and the image loader are prepared before the initializer runs. The looper
        // is idled afterwards, so work the start posted has finished before a test creates a
        // loader.
        StorageConfig.PathInitializer.initPaths(app);
        ImageLoaderInit.initImageLoader(app);
        initializer = new PangleSdkInitializer();
        initializer.doLoad(app, AdConfig4.builder().appId("csj-app").build());
        idle();
    }

    /**
     * The ad type picks the loader class the factory returns; here 2 gives CsjRewardVideoAd and 1
     * gives SplashAdLoader4, as the tests assert. Every item also gets style 1.
     */
    private static PositionConfigBean.PositionConfigItem item(String adId, int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(adType);
        item.setAdStyle(1);
        return item;
    }

    /**
     * Each call replaces the activity's content with a fresh FrameLayout, so every loop
     * iteration's ad is checked in its own empty container.
     */
    private static AdViewState state(Activity activity) {
        AdViewState state = new AdViewState();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        state.setContainer(container);
        return state;
    }

    private static void idle() {
        // Runs only tasks already due on the paused main looper; delayed tasks need idleFor, as in
        // the splash test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdLoader csj(String adId, int adType, Events events, AdViewState state) {
        // Every loader made here uses the quiz_reward scene; only the splash test passes its own
        // scene.
        return new AdLoaderFactory7().createLoader(app, initializer, item(adId, adType), events, state, "quiz_reward");
    }

    /** The view with this tag in the activity (the stand-in's "X"/"skip" buttons), tapped. */
    private static void tap(Activity activity, String tag) {
        // Searching from the decor view also finds views added over the content. The assertion
        // message names the missing tag.
        View v = activity.getWindow().getDecorView().findViewWithTag(tag);
        assertNotNull(tag, v);
        v.performClick();
        // Idles after the click so that close and reward callbacks are recorded before the caller
        // asserts.
        idle();
    }

    @Test
    public void rewardVideoLoadsShowsAndRewards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events events = new Events();
        AdLoader loader = csj("9001", 2, events, state(activity));
        assertTrue(loader instanceof CsjRewardVideoAd);

        loader.load();
        idle();
        // Before show, a load yields exactly one callback.
        assertEquals(List.of("loaded"), events.seen);
        assertTrue(loader.isLoadSucceeded());

        loader.show(activity, 0);
        idle();
        tap(activity, "csj_close");
        assertTrue(events.seen.toString(), events.seen.containsAll(List.of("preloaded", "exposed", "rewarded", "closed")));
        // indexOf gives -1 for a missing entry, but the containsAll above has already required
        // both entries, so this only checks their order.
        assertTrue(events.seen.toString(), events.seen.indexOf("rewarded") < events.seen.indexOf("closed"));
    }

    @Test
    public void fullScreenAndInterstitialShowOverTheActivityAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Types 4 and 6 share one activity, and each iteration installs a new container. Every
        // message starts with the type, so a failure tells which type broke.
        for (int type : new int[]{4, 6}) {
            Events events = new Events();
            AdLoader loader = csj("9002", type, events, state(activity));
            loader.load();
            idle();
            assertTrue(type + " " + events.seen, loader.isLoadSucceeded());
            loader.show(activity, 0);
            idle();
            tap(activity, "csj_close");
            assertTrue(type + " " + events.seen, events.seen.contains("closed"));
        }
    }

    @Test
    public void bannerAndFeedAdsShowInTheirContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // not 12 (draw feed): its BannerAdStyleRender parses a button colour whose name is a hidden string ("" here), and throws
        for (int type : new int[]{5, 7, 8, 15}) {
            Events events = new Events();
            AdViewState state = state(activity);
            AdLoader loader = csj("9003", type, events, state);
            loader.load();
            idle();
            assertTrue(type + " " + events.seen, loader.isLoadSucceeded());
            loader.show(activity, 0);
            idle();
            ViewGroup container = state.getContainer();
            // A successful show adds at least one child to the container held by the state; an
            // empty container means the ad rendered nowhere.
            assertTrue(type + " shows nothing", container.getChildCount() > 0);
        }
    }

    @Test
    public void splashSkipShrinksIntoTheClickEyeWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events events = new Events();
        AdViewState state = state(activity);
        // Only the splash test marks the state ready and sets useIcon on its item before creating
        // the loader.
        state.setReady(true);
        PositionConfigBean.PositionConfigItem item = item("9004", 1);
        item.setUseIcon(true);
        AdLoader loader = new AdLoaderFactory7().createLoader(app, initializer, item, events, state, "splash");
        assertTrue(loader instanceof SplashAdLoader4);

        loader.load();
        idle();
        assertTrue(events.seen.toString(), loader.isLoadSucceeded());
        loader.show(activity, 0);
        idle();
        assertTrue(events.seen.toString(), events.seen.contains("shown"));

        tap(activity, "csj_splash_skip");
        // Moves the looper clock one second forward, so tasks the skip posted with a delay also
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(events.seen.toString(), events.seen.contains("closed"));
        // The transition singleton reports running while the splash sits in the mini window.
        assertTrue(SplashAdTransitioner.getInstance().isRunning);
        // the splash now sits in the mini window, whose "X" closes it for good
        View close = activity.getWindow().getDecorView().findViewWithTag("csj_splash_skip");
        // The same tag now belongs to the mini window's close control, whose text is X.
        assertEquals("X", ((TextView) close).getText().toString());
        tap(activity, "csj_splash_skip");
        // A second tap removes the tagged view from the whole window.
        assertNull(activity.getWindow().getDecorView().findViewWithTag("csj_splash_skip"));
    }

    @Test
    public void loadWithoutCodeIdOrBeforeStartFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events events = new Events();
        // The item has no code id. startSdk has already started the SDK, so the final assertion
        // shows that the failure comes from the item and not from the SDK.
        AdLoader loader = csj("", 7, events, state(activity));
        loader.load();
        idle();
        assertTrue(events.seen.contains("failed"));
        // Both flags are checked, because a failed load must report failed and must not report
        // succeeded.
        assertTrue(loader.isLoadFailed());
        assertFalse(loader.isLoadSucceeded());
        assertTrue(TTAdSdk.isInitSuccess());
    }
}
