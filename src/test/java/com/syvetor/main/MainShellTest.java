/*
 * Checks that fetching the app config hands its user-group value to UserGroupTestManager. A local
 * BackendServer answers requests under the root path with an ok envelope carrying "3".
 * AppCore.init starts the app's parts, and fetchConfig is then called directly. The answer arrives
 * asynchronously, so the test polls for the primary groups.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvetor.answer.util.UserGroupTestManager;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import unnamed.AdConfig4;
import unnamed.AppCore;
import unnamed.StringDecoder;

/** The app config, as it arrives, gives the quiz's service its user groups. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // the answers' field names are the code's hidden names (""), so a value sits under ""
    private final String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});

    @After
    public void tearDown() {
        // Stops the server each test started, even when an assertion failed.
        BackendServer.stopRunning();
    }

    @Test
    public void userGroupsComeFromTheAppConfig() throws Exception {
        BackendServer server = BackendServer.start();
        server.register("/", request -> BackendServer.Answer.json(
                BackendServer.okEnvelope(new JSONObject().put(hidden, new JSONObject().put(hidden, "3")))));
        AppCore.init(app, AdConfig4.builder().appId("test-app").appKey("test-key").build());

        ComponentManager.Companion.getInstance().getConfigService().fetchConfig();

        // Polls in 10 ms steps, each idling the main looper to deliver callbacks posted from other
        // threads; after fifteen seconds the loop falls through, and the assertion reports
        // whatever value is there, null included.
        long end = System.currentTimeMillis() + 15000;
        while (UserGroupTestManager.Companion.getInstance().getPrimaryGroups() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("3", UserGroupTestManager.Companion.getInstance().getPrimaryGroups());
    }
}
