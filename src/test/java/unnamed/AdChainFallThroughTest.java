package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The waterfall: a position's loaders are grouped by priority into chain nodes (CascadeAdLoader), the first node
 * starts, and when all of its loaders fail the next node (its parent) starts; the first ad that loads is handed
 * to the position's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdChainFallThroughTest {

    /** A network whose placements answer a load after a turn of the main looper: with an ad, or with no fill. */
    private static final class Network extends AbstractAdController {
        private final String name;

        Network(String name) {
            this.name = name;
        }

        @Override
        public String getPlacementId() {
            return name;
        }

        @Override
        public void doLoad(Context appContext, AdConfig4 config) {
        }
    }

    private static final class NetworkLoader extends AdLoader {
        private final boolean fills;
        volatile int loads;

        NetworkLoader(Context context, String network, boolean fills) {
            super(context, new Network(network), null, null, null, "chain_test_pos");
            this.fills = fills;
        }

        @Override
        public void loadAd() {
            loads++;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fills) {
                    adCallback.onAdLoaded();
                } else {
                    adCallback.onAdFailed("no fill");
                }
            });
        }

        @Override
        public void showAd(Activity activity) {
        }
    }

    /** A network loader the test answers by hand (on the main thread), to order the answers. */
    private static final class HeldLoader extends AdLoader {
        volatile int loads;

        HeldLoader(Context context, String network) {
            super(context, new Network(network), null, null, null, "chain_test_pos");
        }

        @Override
        public void loadAd() {
            loads++;
        }

        void answer(boolean fills) {
            if (fills) {
                adCallback.onAdLoaded();
            } else {
                adCallback.onAdFailed("no fill");
            }
        }

        @Override
        public void showAd(Activity activity) {
        }
    }

    private static final class Listener extends EmptyAdListener {
        volatile int loaded;
        volatile int failed;

        @Override
        public void onAdLoaded() {
            loaded++;
        }

        @Override
        public void onAdFailed(String str) {
            failed++;
        }
    }

    private static CascadeAdLoader node(Application app, AdLoadController2 slot, int priority, Listener listener) {
        Page page = new Page();
        page.setOwner(slot);
        page.setCount(priority);
        page.setSummary("chain_test_pos");
        page.setTitle("chain_test_scene");
        page.setListener(listener);
        page.setContext(app);
        page.setDescription("chain_test_stg");
        page.setUrl("chain_test_request");
        page.setVersion(1);
        page.setInfo(new Page.Snapshot());
        page.setPriority(1);
        page.setPages(0);
        page.setLabel("chain_test_label");
        CascadeAdLoader node = new CascadeAdLoader(page);
        node.setOverTime(30_000);
        return node;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failedPriorityFallsThroughToTheNextAndItsAdIsDelivered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdLoadController2 slot = new AdLoadController2(app, new TextWrapper("chain_test_pos"));
        slot.slotId = "chain_test_slot"; // the controller names its slot before it builds the chain
        Listener listener = new Listener();

        CascadeAdLoader first = node(app, slot, 1, listener);
        CascadeAdLoader second = node(app, slot, 2, listener);
        first.setParent(second);
        NetworkLoader noFill = new NetworkLoader(app, "network_a", false);
        NetworkLoader fills = new NetworkLoader(app, "network_b", true);
        first.appendLoader(noFill);
        second.appendLoader(fills);

        first.onDestroy();

        // the first priority loads alone; the next one waits for it
        assertEquals(1, noFill.loads);
        assertEquals(0, fills.loads);

        await(() -> listener.loaded > 0);

        assertEquals(1, fills.loads);
        assertEquals(1, listener.loaded);
        assertEquals(0, listener.failed);
        assertTrue(noFill.isLoadFailed());
        assertTrue(fills.isReady());
        assertSame(fills, second.takeFirstLoader());
    }

    @Test
    public void laterLoaderThatAnswersFirstWaitsForTheEarlierOneAndIsDeliveredWhenItFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdLoadController2 slot = new AdLoadController2(app, new TextWrapper("chain_test_pos"));
        slot.slotId = "chain_test_slot";
        Listener listener = new Listener();

        CascadeAdLoader node = node(app, slot, 1, listener);
        HeldLoader earlier = new HeldLoader(app, "network_a");
        HeldLoader later = new HeldLoader(app, "network_b");
        node.appendLoader(earlier);
        node.appendLoader(later);

        node.onDestroy();
        assertEquals(1, earlier.loads);
        assertEquals(1, later.loads);

        // the later loader has its ad first: the chain keeps it back while the earlier one may still fill
        later.answer(true);
        await(() -> node.currentLoader == later);
        assertEquals(0, listener.loaded);

        // the earlier one fails: the chain falls through to the ad it kept
        earlier.answer(false);
        await(() -> listener.loaded > 0);

        assertEquals(1, listener.loaded);
        assertEquals(0, listener.failed);
        assertSame(later, node.takeFirstLoader());
    }

    private static AdSlotState slot(double ecpm) {
        AdSlotState slot = new AdSlotState();
        slot.positionConfig = new PositionConfigBean.PositionConfigItem();
        slot.positionConfig.setThirdEcpm(ecpm);
        return slot;
    }

    /** The waterfall orders its slots by eCPM, highest first; two slots at one price are equal in that order. */
    @Test
    public void slotsAreOrderedByEcpmAndEqualPricesTie() {
        AdWaterfall.EcpmComparator order = new AdWaterfall.EcpmComparator();
        AdSlotState high = slot(20), low = slot(10), sameAsLow = slot(10);
        assertTrue(order.compare(high, low) < 0);
        assertTrue(order.compare(low, high) > 0);
        assertEquals(0, order.compare(low, sameAsLow));
        assertEquals(0, order.compare(sameAsLow, low));
    }

    /** The ad cache's order: beside a priority-0 ad the higher price goes first, and equal prices still order one way. */
    @Test
    public void cachedAdsOfEqualPriceOrderOneWay() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkLoader first = new NetworkLoader(app, "a", true);
        NetworkLoader second = new NetworkLoader(app, "b", true);
        first.setEcpm(10d);
        second.setEcpm(10d);
        second.priority = 1;
        CachedAd a = CachedAd.create(first, 5), b = CachedAd.create(second, 5);
        assertTrue(a.compareTo(b) != 0);
        assertEquals(-Integer.signum(a.compareTo(b)), Integer.signum(b.compareTo(a)));
        second.setEcpm(20d);
        assertTrue(b.compareTo(a) < 0);
        assertTrue(a.compareTo(b) > 0);
    }
}
