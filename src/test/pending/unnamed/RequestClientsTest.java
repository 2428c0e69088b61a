package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.service.DeviceIdProvider;
import com.syvetor.main.service.IdInfoProvider;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

/**
 * The BaseApiClient clients, through both request builders the build has (BaseApiClient.createSession's
 * ApiRequest.ApiRequestBuilder and ApiRequester.createBuilder's), reach the stand-in backend; answers
 * reach their callbacks. Pending until SdkBridge (the AppInfoProvider the request body reads) compiles.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestClientsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppCore.attach(app);
        ClassRegistrar.registerAll();
        ComponentManager.register(ComponentManager.IInfoProvider.class, IdInfoProvider.class);
        ComponentManager.register(ComponentManager.IDeviceIdProvider.class, DeviceIdProvider.class);
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.unregister("/");
    }

    private static void await(AtomicReference<?> a, AtomicReference<?> b) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (a.get() == null && b.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void sessionBuilderClientReachesServerAndAnswerReachesCallback() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        int before = server.received().size();

        new JsonPostRequester(app).requestConfig(answer::set, failure::set);
        await(answer, failure);

        assertNull(failure.get());
        assertNotNull(answer.get());
        assertEquals(before + 1, server.received().size());
        assertEquals("POST", server.received().get(before).method);
    }

    @Test
    public void requesterBuilderClientGetsTheServersRefusalOnItsErrorPath() throws Exception {
        server.register("/", req -> BackendServer.Answer.json(BackendServer.errorEnvelope(7, "refused " + req.path)));
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();

        new SignedApiClient(app).requestPlain(answer::set, failure::set);
        await(answer, failure);

        assertNull(answer.get());
        assertTrue(failure.get() instanceof YGServerError);
        assertEquals(7, ((YGServerError) failure.get()).getErrorCode());
    }
}
