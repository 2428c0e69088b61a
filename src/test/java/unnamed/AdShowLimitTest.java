/*
 * Drives loads through AdLoaderManager2.loadSingleItem with a registered test network whose loader
 * reports success at once and counts its shows. The test registers the platform, then the ad
 * source config, then the app config. It then loads, shows, and loads again for the same slot and
 * position, so the second load sees the first show. Lowering the item's eCPM below the position's
 * limit shows that the count applies only above it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Show limits: an ad whose eCPM reaches the position's limit is shown at most the configured number of times a day;
 * each show is counted when the engine shows the ad, and the next load for that position is refused once the count
 * is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowLimitTest {

    /**
     * Serves as the registry key, as the ad source config's key and platform, and as the item's
     * platform, so all three name the same network.
     */
    static final String PLATFORM = "limit_test_network";

    /** A network as a startup initializer registers one, under the platform name the ad source configuration uses. */
    public static final class Network extends AbstractAdController {
        @Override
        public String getPlacementId() {
            return PLATFORM;
        }

        /**
         * Nothing to start here: the loader below makes no requests.
         */
        @Override
        public void doLoad(Context appContext, AdConfig4 config) {
        }
    }

    public static final class NetworkLoader extends AdLoader {
        /**
         * Counts calls to showAd, so the test can see that the engine's show reached the network.
         */
        int shows;

        public NetworkLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem item,
                             AdCallback callback, AdViewState state, String position) {
            super(context, controller, item, callback, state, position);
        }

        @Override
        public void loadAd() {
            // Reports success without any request, so a load that the show limit does not refuse
            // returns this loader.
            adCallback.onAdLoaded();
        }

        @Override
        public void showAd(Activity activity) {
            shows++;
        }
    }

    public static final class NetworkLoaders implements AdLoaderFactory4 {
        @Override
        public AdLoader createLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem config,
                                     AdCallback callback, AdViewState state, String position) {
            return new NetworkLoader(context, controller, config, callback, state, position);
        }
    }

    /**
     * Every call uses the same request key, position id and slot, so a later load is judged
     * against the shows counted for an earlier one.
     */
    private static AdLoaderManager2.LoadResult load(Application app, AdLoadController2 slot, PositionConfigBean position,
                                                    PositionConfigBean.PositionConfigItem item) {
        AdLoaderManager2.LoadParams params = new AdLoaderManager2.LoadParams();
        params.requestKey = "limit_test_request";
        params.positionId = "limit_test_pos";
        params.context = app;
        params.slotConfig = slot;
        params.positionConfig = position;
        params.bidContext = new TextWrapper("limit_test_pos");
        return AdLoaderManager2.loadSingleItem(params, item, AdConfigResponse.PositionAdTypeConfig.defaultConfig(), null);
    }

    @Test
    public void aHighEcpmAdIsRefusedOnceItsDailyShowsAreUsed() {
        Application app = RuntimeEnvironment.getApplication();
        AppCore.attach(app);

        RequestConfig network = new RequestConfig();
        network.keyName = PLATFORM;
        network.sourceClass = Network.class;
        network.targetClass = NetworkLoaders.class;
        AdPlatformRegistry.register(network);
        AdConfig4 config = AdConfig4.builder().appId("limit_test_app").build();
        // the ad source configuration (from the server's app config) names the platform and its app id
        AdSourceConfigManager.init(app);
        AdSourceIDConfig source = new AdSourceIDConfig();
        source.keyName = PLATFORM;
        source.platform = PLATFORM;
        source.appId = "limit_test_app";
        AdSourceConfigManager.getInstance().getAdSourceConfigs().put(PLATFORM, source);
        // The source config is added before this call so that it is among the configs registered.
        AdSourceManager.init(config).registerFromConfigs();

        PositionConfigBean position = new PositionConfigBean();
        // An item eCPM of 200 against a limit of 100 puts the ad above the limit, and the loader
        // comes back with showCountLimited set.
        position.setEcpmLimit(100);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(network.keyName);
        item.setAdId("limit_test_ad");
        item.setAdType(3);
        item.setThirdEcpm(200);
        item.setVAdPosId("limit_test_vpos");
        // One show a day: after a single show the count is used up.
        item.setMaxShowCount(1);

        AdLoadController2 slot = new AdLoadController2(app, new TextWrapper("limit_test_pos"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdLoaderManager2.LoadResult first = load(app, slot, position, item);
        assertNotNull(first.message, first.loader);
        NetworkLoader loader = (NetworkLoader) first.loader;
        assertTrue(loader.showCountLimited);
        assertSame(slot, loader.getLoadController());

        // Goes through the engine's show, which calls showAd and also records the show.
        loader.show(activity, 0);
        assertEquals(1, loader.shows);
        // After this one show, AdStats holds 1 under the item's vAdPosId.
        assertEquals(1, AdStats.getInstance().getClickCount("limit_test_vpos"));

        AdLoaderManager2.LoadResult second = load(app, slot, position, item);
        // Same slot and item with 1 of 1 shows used, so no loader comes back.
        assertNull(second.loader);

        // below the eCPM limit the count does not apply
        item.setThirdEcpm(50);
        // An eCPM of 50 is below the limit of 100, so the used-up count no longer refuses the
        // load.
        AdLoaderManager2.LoadResult cheap = load(app, slot, position, item);
        assertNotNull(cheap.message, cheap.loader);
    }
}
