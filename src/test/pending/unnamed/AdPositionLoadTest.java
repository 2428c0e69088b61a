package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.AdEndpoints;
import standin.backend.BackendServer;

/**
 * A position configured on the server loads through the engine: AdManager2 asks its AdLoadController2, which fetches
 * the position's configuration, builds the chain from it and starts it; the network's loader loads and the app's
 * listener hears that the ad is loaded.
 */
// the engine alone, without the app's start (MainApplication)
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class AdPositionLoadTest {

    static final String PLATFORM = "load_test_network";

    /** A network as a startup initializer registers one, under the platform name the ad source configuration uses. */
    public static final class Network extends AbstractAdController {
        @Override
        public String getPlacementId() {
            return PLATFORM;
        }

        @Override
        public void doLoad(Context appContext, AdConfig4 config) {
        }
    }

    static final List<NetworkLoader> LOADERS = new ArrayList<>();

    public static final class NetworkLoader extends AdLoader {
        int loads;

        public NetworkLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem item,
                             AdCallback callback, AdViewState state, String position) {
            super(context, controller, item, callback, state, position);
            LOADERS.add(this);
        }

        @Override
        public void loadAd() {
            loads++;
            adCallback.onAdLoaded();
        }

        @Override
        public void showAd(Activity activity) {
        }
    }

    public static final class NetworkLoaders implements AdLoaderFactory4 {
        @Override
        public AdLoader createLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem config,
                                     AdCallback callback, AdViewState state, String position) {
            return new NetworkLoader(context, controller, config, callback, state, position);
        }
    }

    private static final class Listener extends EmptyAdListener {
        volatile int loaded;
        volatile String failure;

        @Override
        public void onAdLoaded() {
            loaded++;
        }

        @Override
        public void onAdFailed(String str) {
            failure = str;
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

    @Test
    public void aServerConfiguredPositionLoadsThroughTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig4 config = AdConfig4.builder().appId("load_test_app").build();
        AppCore.init(app, config);
        BackendServer server = BackendServer.start();
        AdEndpoints.install(server);

        RequestConfig network = new RequestConfig();
        network.keyName = PLATFORM;
        network.sourceClass = Network.class;
        network.targetClass = NetworkLoaders.class;
        AdPlatformRegistry.register(network);
        // the ad source configuration (from the server's app config) names the platform and its app id
        AdSourceConfigManager.init(app);
        AdSourceIDConfig source = new AdSourceIDConfig();
        source.keyName = PLATFORM;
        source.platform = PLATFORM;
        source.appId = "load_test_app";
        AdSourceConfigManager.getInstance().getAdSourceConfigs().put(PLATFORM, source);
        AdSourceManager.init(config).registerFromConfigs();

        AdEndpoints.setPositionConfig("load_test_pos", AdConfigProto.AdConfigResp.newBuilder()
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("load_test_ad")
                        .setAdPlatform(network.keyName)
                        .setAdType(3)
                        .setOutSort(1)
                        .setEcpm(10))
                .setAdPositionType(3)
                .setAdPosName("load test position")
                .build());

        Listener listener = new Listener();
        AdManager2 manager = new AdManager2(app, new TextWrapper("load_test_pos"), new AdViewState(), listener);
        manager.load();

        await(() -> listener.loaded > 0 || listener.failure != null);

        assertEquals(null, listener.failure);
        assertEquals(1, listener.loaded);
        assertEquals(1, LOADERS.size());
        assertEquals(1, LOADERS.get(0).loads);
        AdLoader loaded = manager.getAdLoader();
        assertNotNull(loaded);
        assertTrue(loaded.isReady());
    }
}
