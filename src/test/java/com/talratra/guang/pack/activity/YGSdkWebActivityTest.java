/*
 * Builds YGSdkWebActivity on a loopback URL and drives its JavaScript bridge through
 * DWebView.callFromPage, as a page calling a method by name would. Setup registers the activity
 * tracker and initialises ARouter before the activity is built, so bridge methods that need the
 * current activity or a route find them. Each test calls one bridge method and checks one effect:
 * a returned string, a toast, a started activity, or a download request seen by the local
 * BackendServer.
 */
package com.talratra.guang.pack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.UpdateEndpoints;

import unnamed.ActivityTracker;
import wendu.dsbridge.DWebView;

/** YGSdkWebActivity opens a page with the app's bridge; the bridge's handlers work when a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class YGSdkWebActivityTest {

    /** A screen a page can route to. */
    @Route(path = "/webupd/test/target")
    public static class RouteTargetActivity extends Activity {
    }

    private YGSdkWebActivity activity;
    private DWebView webView;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.getInstance().register(app);
        ARouter.init(app);
        // Robolectric's WebView only records loadUrl, so nothing is fetched from this address; the
        // test compares it with the shadow's last loaded URL.
        Intent intent = new Intent(app, YGSdkWebActivity.class).putExtra(YGSdkWebActivity.EXTRA_URL, "http://127.0.0.1:1/page.html");
        ActivityController<YGSdkWebActivity> controller = Robolectric.buildActivity(YGSdkWebActivity.class, intent).setup();
        activity = controller.get();
        webView = activity.getWebView();
    }

    private static JSONObject arg(String value) throws Exception {
        // the page's argument keys are hidden strings (""), so the page passes its value under ""
        return new JSONObject().put("", value);
    }

    @Test
    public void opensThePageWithTheBridgeRegistered() {
        assertEquals("http://127.0.0.1:1/page.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.hasJavascriptObject(null));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void keyValueStoreKeepsAndReturnsAValue() throws Exception {
        // Both calls pass equal arguments, so getValue finds what putValue stored; putValue
        // reports success as the string "true".
        assertEquals("true", webView.callFromPage("putValue", arg("kept-value"), null));
        assertEquals("kept-value", webView.callFromPage("getValue", arg("kept-value"), null));
    }

    @Test
    public void toastShows() throws Exception {
        webView.callFromPage("showToast", arg("hello from the page"), null);
        // Idling runs the work the bridge posted to the main thread before the latest toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello from the page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkTypeAnswers() throws Exception {
        // With no argument and no callback, the answer is the return value, which must parse as a
        // JSON object.
        String answer = webView.callFromPage("getNetworkType", null, null);
        assertNotNull(answer);
        assertTrue(new JSONObject(answer).has(""));
    }

    @Test
    public void routeOpens() throws Exception {
        // The target class is registered with ARouter here so the path resolves; the start is then
        // read from the application's shadow.
        ARouter.register(RouteTargetActivity.class);
        webView.callFromPage("openRoute", arg("/webupd/test/target"), null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(RouteTargetActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void downloadStartsAndAnswersThePage() throws Exception {
        BackendServer server = BackendServer.start();
        UpdateEndpoints.install(server);
        UpdateEndpoints.publish(new UpdateEndpoints.Release(3, "3.0", "page download", false, true, new byte[]{1, 2, 3, 4}));
        // The download path is built from APK_PATH and the release number, and the server's
        // received log is later searched for this exact path.
        String apkPath = UpdateEndpoints.APK_PATH + "3.apk";
        // Copy-on-write, because the bridge's answers may arrive on another thread while the test
        // thread reads the list.
        List<String> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        webView.callFromPage("downloadFile", arg(server.url() + apkPath), answers::add);
        // the page is told of the start (0) and of the finished download (2); the flow ends within this test
        for (int i = 0; i < 200 && !answers.contains(new JSONObject().put("", 2).toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle delivers answers posted after the loop ends; the release is cleared before
        // the assertions can fail.
        shadowOf(Looper.getMainLooper()).idle();
        UpdateEndpoints.clear();
        // Checks only that the request reached the server; any answer from the page's callback,
        // even the first, satisfies the second check.
        assertTrue("the download never reached the server", requested(server, apkPath));
        assertTrue("the page got no answer", !answers.isEmpty());
    }

    private static boolean requested(BackendServer server, String path) {
        // Matches the exact path of each request the server has logged.
        for (BackendServer.Exchange e : server.received()) {
            if (path.equals(e.path)) return true;
        }
        return false;
    }
}
