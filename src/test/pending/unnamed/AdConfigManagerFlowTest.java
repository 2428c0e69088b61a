package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.AdEndpoints;
import standin.backend.BackendServer;

/** AdConfigManager takes the configuration from the server and configures the show limits (pending: AdConfigManager does not compile yet). */
@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerFlowTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppCore.attach(app);
        server = BackendServer.start();
        AdEndpoints.clear();
        AdEndpoints.install(server);
    }

    @After
    public void tearDown() {
        AdEndpoints.clear();
    }

    /** Runs the main looper (Volley delivers there) until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void showLimitFromServerConfigStopsASecondShow() throws Exception {
        AdEndpoints.setGlobalConfig(GlobalConfigBeanPb.Resp.newBuilder()
                .setAdReqFreqConfigDto(GlobalConfigBeanPb.AdReqFreqConfigDto.newBuilder()
                        .setFillSkipRate(100).addFillAudience("slot-9"))
                .build());
        AdConfigManager manager = AdConfigManager.getInstance();
        int before = server.received().size();
        manager.fetchAdConfig();
        await(() -> server.received().size() > before);
        // let the answer reach the main looper, where Volley delivers it
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // nothing shown yet on the slot: the show may go on
        assertEquals(0, LogFacade.queryStatus("req-1", "", "slot-9", false, false));
        // the show is counted (event 20001)...
        LogFacade.recordEvent("slot-9", "req-1", "", 20001, "");
        // ...and the same ad's next show on the limited slot is stopped
        assertEquals(5, LogFacade.queryStatus("req-1", "", "slot-9", false, false));
        // another slot is not limited
        assertEquals(0, LogFacade.queryStatus("req-1", "", "slot-2", false, false));
    }

}
