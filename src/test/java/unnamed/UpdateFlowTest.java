/*
 * Runs the self-update flow against a backend whose update endpoints serve a published release.
 * AdRequestBuilder.create().publish() starts a check, and the tests follow the dialogs that
 * result. setUp registers the activity tracker, installs the endpoints on a started server, clears
 * earlier releases, builds a top activity, and reads an APK resource into the bytes that every
 * release carries. Each test publishes one release before triggering the check, then polls the
 * main looper until the expected dialog or callback appears.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.syvetor.basis.net.download.update.NotificationInstallCreator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import standin.backend.UpdateEndpoints;

/** The self-update flow against the stand-in backend: check, UpdateDialog, download, install prompt. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {
    private Application app;
    private Activity top;
    private byte[] apk;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ActivityTracker.getInstance().register(app); // as AppInitializer.init does at start
        UpdateEndpoints.install(BackendServer.start());
        // Clears releases left by an earlier test before the activity is built.
        UpdateEndpoints.clear();
        top = Robolectric.buildActivity(Activity.class).setup().get();
        // Reads the whole resource in 4096-byte chunks until read returns -1.
        try (InputStream in = getClass().getResourceAsStream("/webupd/update-2.apk")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) out.write(b, 0, n);
            apk = out.toByteArray();
        }
    }

    @After
    public void tearDown() {
        UpdateEndpoints.clear();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Runs up to 400 rounds of 25 ms, about ten seconds, idling the looper each round. One
        // more idle and a final check follow, so a timeout fails with "timed out".
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Dialog installPrompt() {
        // Scans every dialog shown so far for an AlertDialog whose title equals the install
        // prompt's title; returns null if none has appeared yet.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && "\u5b89\u88c5\u5305\u5df2\u5c31\u7eea\uff0c\u662f\u5426\u5b89\u88c5\uff1f".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return d;
            }
        }
        return null;
    }

    private int installedVersion() throws Exception {
        // Reads the version code of the package the test runs as, which the release versions are
        // compared with.
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    @Test
    public void newerVersionShowsUpdateDialogOnTheTopActivity() throws Exception {
        // The published release is version 2, so the installed version must be below it for the
        // update dialog to appear.
        assertTrue(installedVersion() < 2);
        UpdateEndpoints.publish(new UpdateEndpoints.Release(2, "2.0", "fixes", false, true, apk));

        AdRequestBuilder.create().publish();
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog updateDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(updateDialog.isShowing());
        // The dialog is shown while the tracker reports the activity built in setUp as the top
        // activity.
        assertEquals(top, ActivityTracker.getInstance().getTopActivity());
        assertEquals("\u4f60\u6709\u65b0\u7248\u672c\u9700\u8981\u66f4\u65b0", shadowOf(updateDialog).getTitle().toString());

        // accepting downloads the APK to the cache, then shows the install prompt and its notification
        updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> installPrompt() != null);
        assertTrue(installPrompt().isShowing());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id NotificationInstallCreator declares.
        assertNotNull(shadowOf(nm).getNotification(NotificationInstallCreator.NOTIFICATION_ID));

    }

    @Test
    public void versionNotNewerShowsNothing() throws Exception {
        // A release with the installed version code is not newer.
        UpdateEndpoints.publish(new UpdateEndpoints.Release(installedVersion(), "1.0", "same", false, true, apk));
        AtomicBoolean noUpdate = new AtomicBoolean();
        // The chain's onClosed sets the flag; this test uses it as the signal that the check
        // finished without offering an update.
        AdRequestBuilder.create().setChain(new AbstractUpdateDaemon() {
            @Override
            public void onClosed() {
                noUpdate.set(true);
            }
        }).publish();
        runUntil(noUpdate::get);
        assertNull(ShadowDialog.getLatestDialog());
        boolean asked = false;
        // The received exchanges are read through BackendServer.start(), and the check path must
        // be among them.
        for (BackendServer.Exchange e : BackendServer.start().received()) {
            asked |= UpdateEndpoints.CHECK_PATH.equals(e.path);
        }
        assertTrue("the check never reached the stand-in server", asked);
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        UpdateEndpoints.publish(new UpdateEndpoints.Release(2, "2.0", "must", true, true, apk));
        AdRequestBuilder.create().publish();
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AlertDialog alert = (AlertDialog) dialog;
        // A dialog that is not cancelable ignores back presses and outside touches.
        assertFalse(shadowOf(dialog).isCancelable());
        // no "later" (negative) or "skip" (neutral) choice is offered
        java.lang.reflect.Field f = AlertDialog.class.getDeclaredField("mAlert");
        f.setAccessible(true);
        Object controller = f.get(alert);
        for (String name : new String[]{"mButtonNegativeMessage", "mButtonNeutralMessage"}) {
            java.lang.reflect.Field m = controller.getClass().getDeclaredField(name);
            m.setAccessible(true);
            assertNull(name, m.get(controller));
        }
        // A back press must leave the forced dialog showing.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}
