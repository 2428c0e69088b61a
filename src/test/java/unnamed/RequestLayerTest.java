/*
 * Checks ApiClient against a backend server. A normal request returns data built from what the app
 * sent, and an error envelope registered for the root path reaches the error callback as a
 * YGServerError. setUp registers two device-info providers in ServiceLocator by interface name
 * before any request. tearDown removes the root handler, so a refusing handler does not carry over
 * to later tests. A last test round-trips a sample text through the payload codecs.
 */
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
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

/** The app's own client classes reach the stand-in backend; answers reach the callers' callbacks. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application is set before the providers and the server, so the request code can
        // reach it.
        AppInfo.setApplication(app);
        // the device-info services the request body reads (the app's registrars have no such class yet)
        ServiceLocator.register(ComponentManager.IInfoProvider.class.getCanonicalName(), InfoProvider.class);
        ServiceLocator.register(ComponentManager.IDeviceIdProvider.class.getCanonicalName(), DeviceIdProvider.class);
        // Started after the providers are registered; each test counts exchanges from its own
        // starting point.
        server = BackendServer.start();
    }

    /**
     * Returns fixed ids, so the device fields in the request body are predictable.
     */
    public static class InfoProvider implements ComponentManager.IInfoProvider {
        @Override
        public String getPrimaryId() {
            return "primary";
        }

        @Override
        public String getProviderId() {
            return "provider";
        }
    }

    public static class DeviceIdProvider implements ComponentManager.IDeviceIdProvider {
        @Override
        public String encode(String deviceId) {
            // Returns its input unchanged, so ids go out as given.
            return deviceId;
        }

        @Override
        public MdidInfoBean getMdidInfo() {
            // No mdid info is supplied; the success test shows a request still goes through
            // without it.
            return null;
        }
    }

    @After
    public void tearDown() {
        // Removes the root handler that refusingAnswerReachesErrorPath registers, so it cannot
        // answer other tests' requests.
        server.unregister("/");
    }

    /** Runs the main looper (Volley delivers there) until the callback has been called. */
    private static void await(AtomicReference<?> a, AtomicReference<?> b) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (a.get() == null && b.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void clientRequestReachesServerAndAnswerReachesCallback() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        int before = server.received().size();

        ApiClient.getInstance().requestConfig(answer::set, failure::set);
        await(answer, failure);

        assertNull(failure.get());
        assertNotNull(answer.get());
        // Exactly one new exchange means the client sent a single request.
        assertEquals(before + 1, server.received().size());
        BackendServer.Exchange request = server.received().get(before);
        assertEquals("POST", request.method);
        // the data of the answer is built from what the app sent
        JSONObject data = answer.get().getJSONObject("");
        // The answer echoes the request path and every field of the sent JSON body. Values are
        // compared as strings, so a difference in number types does not matter.
        assertEquals(request.path, data.getString("path"));
        JSONObject sent = request.bodyJson();
        assertNotNull(sent);
        for (java.util.Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
            String key = keys.next();
            assertEquals(sent.get(key).toString(), data.get(key).toString());
        }
    }

    @Test
    public void refusingAnswerReachesErrorPath() throws Exception {
        // Every request under the root path now gets an error envelope with code 7.
        server.register("/", req -> BackendServer.Answer.json(BackendServer.errorEnvelope(7, "refused " + req.path)));
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();

        ApiClient.getInstance().requestConfig(answer::set, failure::set);
        await(answer, failure);

        assertNull(answer.get());
        assertTrue(failure.get() instanceof YGServerError);
        // The envelope's code 7 arrives unchanged in the error object.
        assertEquals(7, ((YGServerError) failure.get()).getErrorCode());
    }

    @Test
    public void payloadCodingRoundTrips() {
        String text = "{\"a\":1,\"b\":\"x\"}";
        String encoded = Convert.encode(text);
        // The encoded form must not contain the plain key, so the text is actually transformed and
        // not passed through.
        assertTrue(!encoded.contains("\"a\""));
        assertEquals(text, Convert.decode(encoded));
        assertEquals(text, com.android.encode.encode24.GZEncodeUtils.aDe3(com.android.encode.encode24.GZEncodeUtils.aEn3(text)));
        // The LzCodec round trip compresses the default-charset bytes with argument 3 and decodes
        // the result back to a String.
        assertEquals(text, new String(LzCodec.decompress(LzCodec.compress(text.getBytes(), 3))));
    }
}
