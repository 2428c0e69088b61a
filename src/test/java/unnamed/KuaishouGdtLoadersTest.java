package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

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

import unnamed.CsjLoadersTest.Events;

/**
 * Kuaishou and GDT loaders as the networks' factories make them (AdLoaderFactory6; GDT's reward loader) after their
 * initializers (KsAdapter, GdtSdkInitializer) start the SDK stand-ins: a load answers with one ad that shows, with the
 * callbacks in the network's order; a placement the network refuses fails the load.
 */
@RunWith(RobolectricTestRunner.class)
public class KuaishouGdtLoadersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static PositionConfigBean.PositionConfigItem item(String adId, int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(adType);
        return item;
    }

    private AdViewState state(Activity activity) {
        AdViewState state = new AdViewState();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        state.setContainer(container);
        return state;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final KsAdapter kuaishouSdk = new KsAdapter();
    private final GdtSdkInitializer gdtSdk = new GdtSdkInitializer();

    /** The networks' initializers start their SDKs, as at the app's start (before its pages open). */
    @Before
    public void startSdks() {
        AppCore.init(app, AdConfig4.builder().appId("quiz-app").build());
        AdSourceConfigManager.init(app);
        kuaishouSdk.doLoad(app, AdConfig4.builder().appId("ks-app").build());
        gdtSdk.doLoad(app, AdConfig4.builder().appId("gdt-app").build());
    }

    private AdLoader kuaishou(String adId, int adType, Events events, AdViewState state) {
        return AdLoaderFactory6.createAdLoader(app, kuaishouSdk, item(adId, adType), events, state, "quiz_reward");
    }

    private AdLoader gdt(String adId, int adType, Events events, AdViewState state) {
        // AdLoaderFactory3's type 6 (its placement check passes for GdtSdkInitializer); made directly while the factory
        // waits on the views' NativeAdStyle29 (through UnifiedNativeAd)
        assertEquals(6, adType);
        return new RewardVideoAdAdapter(app, gdtSdk, item(adId, adType), events, state, "quiz_reward");
    }

    /** The ad the stand-in put over the activity: its content's last child. */
    private static View shownAd(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        assertNotNull(top);
        return top;
    }

    private static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    @Test
    public void kuaishouRewardVideoLoadsShowsAndRewards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events events = new Events();
        AdLoader loader = kuaishou("1001", 1, events, state(activity));
        assertTrue(loader instanceof KsRewardVideoAdWrapper);

        loader.load();
        idle();
        assertEquals(List.of("loaded"), events.seen);
        assertTrue(loader.isLoadSucceeded());

        loader.show(activity, 0);
        idle();
        // playing: start, end, reward verified
        assertEquals(List.of("loaded", "preloaded", "exposed", "shown"), events.seen);
        FrameLayout ad = (FrameLayout) shownAd(activity);
        tap(ad.getChildAt(0));
        tap(ad.findViewWithTag("ks_close"));
        assertEquals(List.of("loaded", "preloaded", "exposed", "shown", "clicked", "rewarded", "closed"), events.seen);
    }

    @Test
    public void gdtRewardVideoLoadsShowsAndRewards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events events = new Events();
        AdLoader loader = gdt("2001", 6, events, state(activity));
        assertTrue(loader instanceof RewardVideoAdAdapter);

        loader.load();
        idle();
        assertEquals(List.of("loaded"), events.seen);

        loader.show(activity, 0);
        idle();
        assertTrue(events.seen.toString(), events.seen.containsAll(List.of("preloaded", "exposed", "shown")));
        tap(shownAd(activity));
        assertTrue(events.seen.toString(), events.seen.containsAll(List.of("rewarded", "closed")));
        assertFalse(events.seen.contains("failed"));
    }

    @Test
    public void placementTheNetworkRefusesFailsTheLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Events ks = new Events();
        AdLoader ksLoader = kuaishou("0", 3, ks, state(activity));
        ksLoader.load();
        idle();
        assertTrue(ks.seen.contains("failed"));
        assertTrue(ksLoader.isLoadFailed());
        assertFalse(ksLoader.isLoadSucceeded());

        Events gdtEvents = new Events();
        AdLoader gdtLoader = gdt("", 6, gdtEvents, state(activity));
        gdtLoader.load();
        idle();
        assertTrue(gdtEvents.seen.contains("failed"));
        assertTrue(gdtLoader.isLoadFailed());
    }

    /** A lost bid settles at the winner's eCPM plus the price floor (1), in cents, its fraction kept. */
    @Test
    public void lostBidSettlesAtTheWinnersPriceInCents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdCompetitionLoader loader = (AdCompetitionLoader) kuaishou("1001", 1, new Events(), state(activity));
        assertEquals(1334, loader.calculatePrice(12.34));
    }
}
