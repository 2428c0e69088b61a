package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.backend.AdEndpoints;
import standin.backend.BackendServer;

/**
 * A position configured on the server loads and shows as the app's pages ask for it: the ad controller AdProvider
 * hands out (a BaseAdController) preloads through AdManager2 and AdLoadController2, which fetches the position's
 * configuration, builds the chain and starts it; the network's loader (CSJ's, on the SDK started with the app's
 * ids from ConfigValues) loads once, and show() puts the ad into the page's container.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPositionLoadTest {

    static final String PLATFORM = "load_test_network";
    static final PangleSdkInitializer CSJ = new PangleSdkInitializer();
    static final String BAIDU_PLATFORM = "load_test_baidu";
    static final AdSdkInitializer BAIDU = new AdSdkInitializer();

    /** The CSJ network under a platform name of its own (its own name is a hidden string). */
    public static final class Network extends AbstractAdController {
        @Override
        public String getPlacementId() {
            return PLATFORM;
        }

        @Override
        public void doLoad(Context appContext, AdConfig4 config) {
        }
    }

    /** CSJ's loaders (AdLoaderFactory7) for the network's placements. */
    public static final class NetworkLoaders implements AdLoaderFactory4 {
        @Override
        public AdLoader createLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem config,
                                     AdCallback callback, AdViewState state, String position) {
            return new AdLoaderFactory7().createLoader(context, CSJ, config, callback, state, position);
        }
    }

    /** The Baidu network under a platform name of its own. */
    public static final class BaiduNetwork extends AbstractAdController {
        @Override
        public String getPlacementId() {
            return BAIDU_PLATFORM;
        }

        @Override
        public void doLoad(Context appContext, AdConfig4 config) {
        }
    }

    /** Baidu's loaders (DefaultAdLoaderFactory) for the network's placements. */
    public static final class BaiduLoaders implements AdLoaderFactory4 {
        @Override
        public AdLoader createLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem config,
                                     AdCallback callback, AdViewState state, String position) {
            return new DefaultAdLoaderFactory().createLoader(context, BAIDU, config, callback, state, position);
        }
    }

    private static final class Listener extends AdCallback3 {
        int loaded;
        String failure;

        @Override
        public void onAdLoaded() {
            loaded++;
        }

        @Override
        public void onAdFailed(String errorMsg) {
            failure = errorMsg;
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        AdEndpoints.clear();
    }

    @Before
    public void startTheAdEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdEndpoints.install(BackendServer.start());
        ComponentManager.Companion.getInstance().getAdService().init(app, new AdParams());
        // CSJ's initializer starts its SDK with the app's ids, as at the app's start
        CSJ.doLoad(app, AppCore.getConfig());

        AdSourceConfigManager.init(app);
        register(PLATFORM, Network.class, NetworkLoaders.class, ConfigValues.setting28);
    }

    private static void register(String platform, Class<? extends AbstractAdController> network,
                                 Class<? extends AdLoaderFactory4> loaders, String appId) {
        RequestConfig config = new RequestConfig();
        config.keyName = platform;
        config.sourceClass = network;
        config.targetClass = loaders;
        AdPlatformRegistry.register(config);
        // the ad source configuration (from the server's app config) names the platform and its app id
        AdSourceIDConfig source = new AdSourceIDConfig();
        source.keyName = platform;
        source.platform = platform;
        source.appId = appId;
        AdSourceConfigManager.getInstance().getAdSourceConfigs().put(platform, source);
        AdSourceManager.getInstance().registerFromConfigs();
    }

    /** The page asks for its ad: the controller loads the position's chain, and what loads shows on the page. */
    private void loadsOnceAndShows(String position, int realTimeBidType) throws Exception {
        loadsOnceAndShows(position, csjPosition(7, realTimeBidType));
    }

    /** A position with one CSJ ad of the given type (7 native, 2 reward video). */
    private static AdConfigProto.AdConfigResp csjPosition(int adType, int realTimeBidType) {
        return AdConfigProto.AdConfigResp.newBuilder()
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("9101")
                        .setAdPlatform(PLATFORM)
                        .setAdType(adType)
                        .setAdStyle(1)
                        .setOutSort(1)
                        .setEcpm(10))
                .setAdPositionType(3)
                .setAdPosName("load test position")
                .setRealTimeBidType(realTimeBidType)
                .build();
    }

    private void loadsOnceAndShows(String position, AdConfigProto.AdConfigResp config) throws Exception {
        AdEndpoints.setPositionConfig(position, config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdConfig2 request = new AdConfig2();
        request.setCore(activity);
        request.setTag(position);
        request.setContainer(container);
        Listener listener = new Listener();
        BaseAdController ad = ComponentManager.Companion.getInstance().getAdProvider().createAdController(request, listener);

        ad.show();
        await(() -> listener.loaded > 0 || listener.failure != null);
        assertNull(listener.failure);
        assertTrue(ad.isReady());
        ad.showWithActivity(activity, request);
        await(() -> container.getChildCount() > 0);
        assertTrue("shows nothing", container.getChildCount() > 0);
        assertEquals(1, listener.loaded);
    }

    @Test
    public void aServerConfiguredPositionLoadsOnceAndShowsWithTheAppsIds() throws Exception {
        assertEquals(ConfigValues.setting28, AppCore.getConfig().getAppId());
        loadsOnceAndShows("load_test_pos", 0);
    }

    /** A real-time bidding position keeps its loaded ads in the cache pools: the chain takes the best pair from them. */
    @Test
    public void aRealTimeBiddingPositionShowsFromTheCachePools() throws Exception {
        loadsOnceAndShows("load_test_bid_pos", 1);
    }

    /** A bidding position's Baidu loader (its bid_configs) is the chain's bidding loader: the chain fills with it. */
    @Test
    public void aBaiduBiddingPositionLoadsOnceAndShows() throws Exception {
        BAIDU.doLoad(RuntimeEnvironment.getApplication(), AppCore.getConfig());
        register(BAIDU_PLATFORM, BaiduNetwork.class, BaiduLoaders.class, ConfigValues.baiduAppSid);
        loadsOnceAndShows("load_test_baidu_pos", AdConfigProto.AdConfigResp.newBuilder()
                .addBidConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("9201").setAdPlatform(BAIDU_PLATFORM).setAdType(3).setAdStyle(1).setEcpm(10))
                .setAdPositionType(3)
                .setAdPositionTypeName("load_test_bid")
                .setRealTimeBidType(1)
                .build());
    }

    /**
     * The H5 page's feed layer (FeedAdManager): the loaded ad is reported (1) and its container moves into the layer,
     * where the ad renders; an unknown position reports its failure (2). The result's keys are hidden strings ("").
     */
    @Test
    public void theFeedLayerPutsALoadedAdIntoItsLayer() throws Exception {
        AdEndpoints.setPositionConfig("feed_test_pos", csjPosition(7, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdContainerView layer = new FeedAdContainerView(activity);
        activity.setContentView(layer);
        FeedAdManager feed = new FeedAdManager(layer, activity);
        List<String> results = new CopyOnWriteArrayList<>();

        feed.loadAd(new JSONObject().put("", "feed_test_pos"), results::add);
        await(() -> results.size() > 1);
        assertEquals("{\"\":1}", results.get(0));
        assertEquals(1, layer.getChildCount());
        assertTrue("renders nothing", ((ViewGroup) layer.getChildAt(0)).getChildCount() > 0);

        results.clear();
        feed.loadAd(new JSONObject().put("", "feed_unknown_pos"), results::add);
        await(() -> !results.isEmpty());
        assertEquals(Arrays.asList("{\"\":2}"), results);
    }

    /**
     * An H5 component (ActivityComponentLoader) on a reward position: reported loaded (1); shown, the video watched to
     * its end and closed, it reports exposed (9), shown (4), rewarded (6) and closed (10).
     */
    @Test
    public void anH5ComponentLoadsAndShowsARewardPosition() throws Exception {
        AdEndpoints.setPositionConfig("component_test_pos", csjPosition(2, 0));
        // each test has a new Application: the top-activity tracking that the loader shows on follows it
        Utils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityComponentLoader components = new ActivityComponentLoader(activity);
        List<String> events = new CopyOnWriteArrayList<>();
        EventReporter reporter = new EventReporter() {
            @Override
            public void report(String event) {
                events.add(event);
            }
        };
        JSONObject request = new JSONObject().put("", "component_test_pos");

        components.getOrCreateComponent(request, reporter);
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("{\"\":1}"), events);
        components.showComponent(request);
        await(() -> activity.getWindow().getDecorView().findViewWithTag("csj_close") != null);
        activity.getWindow().getDecorView().findViewWithTag("csj_close").performClick();
        await(() -> events.contains("{\"\":10}"));
        assertEquals(Arrays.asList("{\"\":1}", "{\"\":9}", "{\"\":4}", "{\"\":6}", "{\"\":10}"), events);
    }

    /** DualAdManager loads two ordinary positions and shows the better loaded one in the page's container. */
    @Test
    public void theDualManagerShowsAnAdFromTwoPositions() throws Exception {
        AdEndpoints.setPositionConfig("dual_first_pos", csjPosition(7, 0));
        AdEndpoints.setPositionConfig("dual_second_pos", csjPosition(7, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> calls = new CopyOnWriteArrayList<>();
        DualAdManager dual = recordingDualManager(calls);

        dual.loadAd(activity, "dual_first_pos", "dual_second_pos", container);
        await(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("onAdLoaded"), calls);
        dual.showBestAd(activity);
        await(() -> container.getChildCount() > 0);
        assertEquals(1, container.getChildCount());
    }

    /** A DualAdManager whose page callback records the name of each call. */
    private static DualAdManager recordingDualManager(List<String> calls) {
        DualAdManager dual = new DualAdManager();
        dual.setCallback((DualAdManager.AdLoadCallback) Proxy.newProxyInstance(AdPositionLoadTest.class.getClassLoader(),
                new Class<?>[]{DualAdManager.AdLoadCallback.class}, (proxy, method, args) -> calls.add(method.getName())));
        return dual;
    }

    /** The second position fails after the first has loaded: the page hears of the loaded ad once. */
    @Test
    public void theDualManagerReportsItsLoadOnceWhenTheOtherPositionFailsAfterIt() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        BackendServer server = BackendServer.start();
        server.register(AdEndpoints.POSITION_CONFIG_PATH, request -> {
            if ("dual_late_pos".equals(request.query.get("position"))) {
                for (long end = System.currentTimeMillis() + 15_000; calls.isEmpty() && System.currentTimeMillis() < end; ) {
                    Thread.sleep(20);
                }
                return AdEndpoints.protoError(404, "no configuration for this position");
            }
            return AdEndpoints.protoAnswer(csjPosition(7, 0).toByteString());
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        DualAdManager dual = recordingDualManager(calls);

        dual.loadAd(activity, "dual_early_pos", "dual_late_pos", container);
        await(() -> !calls.isEmpty());
        await(() -> server.received().stream().anyMatch(e -> "dual_late_pos".equals(e.query.get("position"))));
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("onAdLoaded"), calls);
    }
}
