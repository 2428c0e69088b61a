/*
 * Builds Baidu loaders through DefaultAdLoaderFactory for several ad types, loads and shows each
 * in a Robolectric activity, and reads the callback names recorded in events. setUp must start
 * AppCore, the image loader and the SDK initializer before any loader is made. After each load or
 * show, the test runs the main looper so that posted callbacks arrive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Baidu ads: the registered factory (DefaultAdLoaderFactory, through AdLoaderFactory) makes each ad type's loader from a
 * position config item; the loader loads from the SDK (stand-in) and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdsTest {

    private Activity activity;
    private FrameLayout container;
    /**
     * Callback names in the order they arrive; JUnit makes a new test instance for each test, so
     * each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AdConfig4 config = AdConfig4.builder().appSid("baidu-app").build();
        AppCore.init(RuntimeEnvironment.getApplication(), config);
        // the app's start sets up the image loader (ImageLoaderInit); a default one stands for it here
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        // Starts the SDK with the same config passed to AppCore.init.
        AdSdkInitializer adapter = new AdSdkInitializer();
        adapter.doLoad(RuntimeEnvironment.getApplication(), config);
    }

    private AdLoader loader(int adType, String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId(adId);
        // The container is where a native ad is placed when shown.
        AdViewState state = new AdViewState();
        state.setContainer(container);
        AdCallback callback = new AdCallback() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdExposed() { events.add("exposed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdRewarded() { events.add("rewarded"); }
            @Override public void onSkippedVideo() { events.add("skipped"); }
            // onAdPreloaded is recorded as impression, which the show tests look for.
            @Override public void onAdPreloaded() { events.add("impression"); }
            @Override public void onAdTimeout() { events.add("timeout"); }
        };
        // The type in the item picks the loader class; the position name is test, and a fresh
        // AdSdkInitializer serves as the controller.
        return new DefaultAdLoaderFactory().createLoader(activity, new AdSdkInitializer(), item, callback, state, "test");
    }

    private void idle() {
        // Runs every task queued on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeFeedLoadsAndShowsInItsContainer() {
        AdLoader feed = loader(3, "feed-1");
        // Type 3 maps to the native feed loader.
        assertTrue(feed instanceof BaiduNativeAd);
        feed.load();
        idle();
        assertTrue(events.toString(), events.contains("loaded"));
        feed.show(activity, 0);
        idle();
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void rewardVideoLoadsShowsAndRewards() {
        AdLoader reward = loader(8, "reward-1");
        // Type 8 maps to the reward video loader.
        assertTrue(reward instanceof BaiduRewardVideoLoader);
        reward.load();
        idle();
        assertTrue(events.toString(), events.contains("loaded"));

        reward.show(activity, 0);
        idle();
        assertTrue(events.contains("impression"));
        // Four seconds of main-looper time let delayed work run; a plain idle does not reach the
        // reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(events.toString(), events.contains("shown"));   // the loader reports the verified reward as onAdShown
    }

    @Test
    public void interstitialLoadsAndShowsOverTheActivity() {
        AdLoader interstitial = loader(4, "inter-1");
        // Type 4 maps to the interstitial loader.
        assertTrue(interstitial instanceof ExpressInterstitialAdapter);
        interstitial.load();
        idle();
        assertTrue(events.toString(), events.contains("loaded"));
        // The interstitial is expected to add exactly one view to the activity's content frame.
        int before = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
        interstitial.show(activity, 0);
        idle();
        assertEquals(before + 1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertTrue(events.contains("impression"));
    }

    @Test
    public void loadWithoutPlacementFailsAndPassesOn() {
        // Type 10 with an empty ad id: the load fails and the loader keeps that state.
        AdLoader feed = loader(10, "");
        feed.load();
        idle();
        assertTrue(events.toString(), events.contains("failed"));
        assertTrue(feed.isLoadFailed());
    }

    @Test
    public void everyMappedTypeMakesALoader() {
        // Types 2 to 15 must each make some loader; the loader's class is not checked.
        for (int type = 2; type <= 15; type++) {
            assertNotNull("type " + type, loader(type, "p" + type));
        }
    }
}
