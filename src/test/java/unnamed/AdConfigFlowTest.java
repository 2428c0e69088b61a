/*
 * Robolectric tests of ad configuration loaded from a local BackendServer, whose answers
 * AdEndpoints publishes. They cover the automatic strategies, with strategy files downloaded once
 * and kept on disk by StrategyCacheManager. A file the server refuses, or one cut off partway
 * through, must leave no cache entry. They also check that the global configuration is converted
 * into an AdConfigResponse, including frequency limits that LogFacade applies to a second show.
 * Work runs asynchronously, so the helpers turn the main looper until a callback fires and count
 * the requests the server received.
 */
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

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.AdEndpoints;
import standin.backend.BackendServer;

/** The ad configuration and the automatic strategies come from the server and are cached. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigFlowTest {

    /**
     * Started for each test; its received() list is what the request counts read.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppCore.attach(app);
        server = BackendServer.start();
        // Clearing before installing stops strategies and configs published by an earlier test
        // from leaking into this one.
        AdEndpoints.clear();
        AdEndpoints.install(server);
    }

    @After
    public void tearDown() {
        AdEndpoints.clear();
    }

    /** Runs the main looper (Volley delivers there) until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The loop gives up silently after 15 seconds; the assertions that follow each wait report
        // any timeout.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Volley delivers its responses on the main looper, which Robolectric only runs when
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Builds a strategy with one table and one detail. For example, strategy("whole-1", 3, 2, 80,
     * 20) gives id whole-1, position type 3, abscissa 2 and bid prices 80 high and 20 low, which
     * the catalog later shows as level 2, total 80 and rank 20.
     */
    private static AdAutoStrategyProto.AdAutoStrategy strategy(String id, int positionType, int abscissa, double high, double low) {
        return AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                .setAutoStrategyId(id)
                .setAdPositionType(positionType)
                .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                        .setAbscissa(abscissa)
                        .setBidPriceHigh(high)
                        .setBidPriceLow(low)
                        .addAdPlatforms("ks")
                        .addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder()
                                .setEcpmGapHigh(30).setEcpmGapLow(10).setOrdinate(2).setProbability(0.75)))
                .build();
    }

    /**
     * Only exact matches of the files prefix plus this id are counted, so downloads of other ids
     * are ignored.
     */
    private int fileRequests(String id) {
        int n = 0;
        for (BackendServer.Exchange e : server.received()) {
            if (e.path.equals(AdEndpoints.STRATEGY_FILES_PATH + id)) {
                n++;
            }
        }
        return n;
    }

    private static java.util.List<String> labels(java.util.List<Catalog.Category> categories) {
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (Catalog.Category c : categories) {
            labels.add(c.getLabel());
        }
        return labels;
    }

    /**
     * Waits until either the success or the error callback fires; an error or an empty catalog
     * fails the test.
     */
    private Catalog loadStrategies() throws InterruptedException {
        AtomicReference<Catalog> catalog = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        AdStrategyManager.getInstance().requestFileStrategy(catalog::set, failure::set);
        await(() -> catalog.get() != null || failure.get() != null);
        assertNull(failure.get());
        assertNotNull(catalog.get());
        return catalog.get();
    }

    @Test
    public void strategiesComeFromServerAndStrategyFileIsCachedForTheNextLoad() throws Exception {
        // One strategy comes back in the strategy response and a second is published only as a
        // downloadable file.
        AdEndpoints.publishStrategy(strategy("whole-1", 3, 2, 80, 20));
        AdEndpoints.publishStrategyFile(strategy("file-1", 5, 4, 120, 40));

        Catalog first = loadStrategies();
        Catalog.Category whole = first.getCategories().get(0);
        assertEquals("whole-1", whole.getLabel());
        assertEquals(3, whole.getCode());
        Catalog.Group group = whole.getGroups().get(0);
        assertEquals(2, group.getLevel());
        assertEquals(80, group.getTotal());
        assertEquals(20, group.getRank());
        assertEquals("ks", group.getTags().get(0));
        // The detail's probability of 0.75 comes back as the reading's weight.
        assertEquals(0.75, group.getReadings().get(0).getWeight(), 1e-9);
        // The file strategy is listed in the archive even before its file is on disk.
        assertTrue(labels(first.getArchive()).contains("file-1"));

        // the strategy file is fetched from its address on the server and kept on disk
        StrategyCacheManager store = StrategyCacheManager.getInstance();
        // Reading can throw while the download is still being written, so a failure counts as not
        // ready yet.
        await(() -> {
            try {
                AdAutoStrategyProto.AdAutoStrategy cached = store.readStrategy("file-1");
                return cached != null && !cached.getAutoStrategyId().isEmpty();
            } catch (Exception stillBeingWritten) {
                return false;
            }
        });
        assertNotNull(store.findCachedFile("file-1"));
        // Protobuf messages compare by value, so the cached copy must match the published strategy
        // field for field.
        assertEquals(strategy("file-1", 5, 4, 120, 40), store.readStrategy("file-1"));
        // Exactly one download so far for this id.
        assertEquals(1, fileRequests("file-1"));

        // a second load takes the file from the cache: the server is not asked for it again
        Catalog second = loadStrategies();
        assertTrue(labels(second.getArchive()).contains("file-1"));
        // The pause and extra looper turn give any stray second download time to show up before
        // the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fileRequests("file-1"));
    }

    /** The server answers a strategy file's address with an error: nothing is kept as that file. */
    @Test
    public void aStrategyFileTheServerFailsToSendIsNotCached() throws Exception {
        // Every path under the files prefix answers 404 with an empty body, replacing the
        // published download.
        server.register(AdEndpoints.STRATEGY_FILES_PATH, request -> new BackendServer.Answer(404, "text/plain", new byte[0]));
        AdEndpoints.publishStrategyFile(strategy("lost-1", 5, 4, 120, 40));

        loadStrategies();
        // Waiting until the file is requested ensures the missing cache entry comes from the
        // failed download, not from a request never made.
        await(() -> fileRequests("lost-1") > 0);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StrategyCacheManager.getInstance().findCachedFile("lost-1"));
    }

    /** The connection drops while a strategy file is being written: the part written is not kept as that file. */
    @Test
    public void aStrategyFileCutOffMidwayIsNotCached() throws Exception {
        // Port 0 picks a free port; the socket listens on loopback with a backlog of one.
        try (ServerSocket cutting = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = cutting.accept()) {
                    // The request is read once and not parsed; the answer is the same whatever was
                    // asked.
                    client.getInputStream().read(new byte[4096]);
                    // The header promises 4096 bytes but only four are sent before
                    // try-with-resources closes the socket, so the body ends early.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 4096\r\n\r\npart".getBytes("UTF-8"));
                } catch (IOException ignored) {
                }
            }).start();
            AtomicReference<String> failure = new AtomicReference<>();
            AdStrategyManager.getInstance().loadStrategyRaw("cut-1", "http://" + cutting.getInetAddress().getHostAddress() + ":"
                    + cutting.getLocalPort() + AdEndpoints.STRATEGY_FILES_PATH + "cut-1", new ResultCallback3<String>() {
                @Override
                public void onSuccess(String path) {
                }

                @Override
                public void onError(String message) {
                    // String.valueOf turns even a null message into non-null text, so any error
                    // still ends the wait.
                    failure.set(String.valueOf(message));
                }
            });
            await(() -> failure.get() != null);
            assertNotNull(failure.get());
        }
        // Checked after the server socket is closed, when the download has already failed.
        assertNull(StrategyCacheManager.getInstance().findCachedFile("cut-1"));
    }

    private AdConfigResponse fetchGlobalConfig() throws InterruptedException {
        AtomicReference<AdConfigResponse> config = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        // Success or failure is caught in two references, and the wait ends on whichever is set
        // first.
        AdConfigRepository.getInstance(RuntimeEnvironment.getApplication()).fetchRaw(new ResultCallback3<AdConfigResponse>() {
            @Override
            public void onSuccess(AdConfigResponse result) {
                config.set(result);
            }

            @Override
            public void onError(String message) {
                failure.set(String.valueOf(message));
            }
        });
        await(() -> config.get() != null || failure.get() != null);
        assertNull(failure.get());
        assertNotNull(config.get());
        return config.get();
    }

    @Test
    public void showLimitFromServerConfigStopsASecondShow() throws Exception {
        // A fill-skip rate of 100 applies only to the audience slot-9.
        AdEndpoints.setGlobalConfig(GlobalConfigBeanPb.Resp.newBuilder()
                .setAdReqFreqConfigDto(GlobalConfigBeanPb.AdReqFreqConfigDto.newBuilder()
                        .setFillSkipRate(100).addFillAudience("slot-9"))
                .build());
        // These four fields are what the frequency limiters are given below.
        AdConfigResponse.AdReqFreqConfig freq = fetchGlobalConfig().adReqFreqConfig;
        // handed to the limiters as AdConfigManager.fetchAdConfig does with a fetched configuration
        LogFacade.sendEvents(freq.freqTime, freq.freqAdIdCeil, freq.fillSkipRate, freq.fillAudience);

        // nothing shown yet on the slot: the show may go on
        assertEquals(0, LogFacade.queryStatus("req-1", "", "slot-9", false, false));
        // the show is counted (event 20001)...
        LogFacade.recordEvent("slot-9", "req-1", "", 20001, "");
        // ...and the same ad's next show on the limited slot is stopped
        assertEquals(5, LogFacade.queryStatus("req-1", "", "slot-9", false, false));
        // another slot is not limited
        assertEquals(0, LogFacade.queryStatus("req-1", "", "slot-2", false, false));
    }

    @Test
    public void globalConfigFromServerIsConverted() throws Exception {
        // The response sets one field from each part that the conversion maps: top-level values,
        // the frequency block and the waterfall parallel counts.
        AdEndpoints.setGlobalConfig(GlobalConfigBeanPb.Resp.newBuilder()
                .setProjectId("p-7")
                .setUploadRate(40)
                .setWiPrice(1.5)
                .addUploadMissPosition("pos-a")
                .setAdReqFreqConfigDto(GlobalConfigBeanPb.AdReqFreqConfigDto.newBuilder()
                        .setHighPriceUnshowRecycleStatus(1).setClientBid(true).addUnusedSharePoolPositionList("pos-b"))
                .setWaterfallParallelNum(GlobalConfigBeanPb.WaterfallParallel.newBuilder().setCsjParallelNum(2).setKsParallelNum(3))
                .build());
        AdConfigResponse c = fetchGlobalConfig();
        assertEquals("p-7", c.projectId);
        assertEquals(Integer.valueOf(40), c.uploadRate);
        // The price is sent as the double 1.5 and arrives as the string "1.5".
        assertEquals("1.5", c.wiPrice);
        assertTrue(c.uploadMissPosition.contains("pos-a"));
        assertTrue(c.adReqFreqConfig.clientBid);
        // The CSJ and KS parallel counts end up as the CSJ and KS limits of the cache
        // configuration.
        assertEquals(2, c.cacheLimitConfig.csjLimit);
        assertEquals(3, c.cacheLimitConfig.ksLimit);
        // The fetched configuration passes the checker, and a freshly constructed empty response
        // does not.
        assertTrue(new AdConfigChecker(c).hasValidConfig());
        assertFalse(new AdConfigChecker(new AdConfigResponse()).hasValidConfig());
    }
}
