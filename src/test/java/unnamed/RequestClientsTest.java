/*
 * Sends one request through each of two clients, JsonPostRequester and SignedApiClient, to a
 * backend server started in setUp, and waits on the main looper for either callback. Each test
 * counts the server's received exchanges before sending, so afterwards it can show that no handler
 * recorded the request. The shared assertion requires no success value, a ClientError with status
 * 400, and an unchanged count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.ClientError;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendServer;

/**
 * The BaseApiClient clients, through both request builders the build has (BaseApiClient.createSession's
 * ApiRequest.ApiRequestBuilder and ApiRequester.createBuilder's), send their request to the stand-in
 * backend. Each request carries its signed device data in a header whose name the code hides (""), which
 * an HTTP server refuses before any handler (400): the answer reaches the client's error path, never its
 * success callback, and the server's handlers see nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestClientsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start();
    }

    private static void await(AtomicReference<?> a, AtomicReference<?> b) throws InterruptedException {
        // Polls until either reference is set or fifteen seconds pass, idling the main looper each
        // round because Volley delivers there. On timeout it returns quietly and the assertions
        // then fail.
        long end = System.currentTimeMillis() + 15000;
        while (a.get() == null && b.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void assertRefusedBeforeAnyHandler(AtomicReference<?> answer, AtomicReference<VolleyError> failure, int before) {
        assertNull(answer.get());
        // instanceof is false for null, so a timeout also fails here.
        assertTrue(failure.get() instanceof ClientError);
        assertEquals(400, failure.get().networkResponse.statusCode);
        // A count equal to before shows the server refused the request before any handler recorded
        // it.
        assertEquals(before, server.received().size());
    }

    @Test
    public void sessionBuilderClientsRequestIsRefusedForItsUnnamedHeaderOnItsErrorPath() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        // Taken before sending, because the server may already hold exchanges from earlier
        // requests.
        int before = server.received().size();

        // The method references store whichever callback fires, and await stops on the first one
        // set.
        new JsonPostRequester(app).requestConfig(answer::set, failure::set);
        await(answer, failure);

        assertRefusedBeforeAnyHandler(answer, failure, before);
    }

    @Test
    public void requesterBuilderClientsRequestIsRefusedForItsUnnamedHeaderOnItsErrorPath() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        int before = server.received().size();

        new SignedApiClient(app).requestPlain(answer::set, failure::set);
        await(answer, failure);

        assertRefusedBeforeAnyHandler(answer, failure, before);
    }
}
