/*
 * Exercises the base layer in Robolectric. It covers ServiceLocator building and caching
 * registered classes, and MmkvStore and SharedPrefs wrappers reading back what another instance
 * wrote. It also covers the BackgroundExecutor and TaskRunner thread hand-offs. setUp first puts
 * the Application into AppInfo, and the locator hands that Application to the classes it creates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The shared base layer: the service locator, the stores and the thread helpers. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppInfo.setApplication(app);
    }

    /** A registrar's pair: get creates the registered class once, hands it the Application, and keeps it. */
    @Test
    public void serviceLocatorCreatesRegisteredClassWithApplication() {
        // Registered under the interface's canonical name, so getting by that class finds it.
        ServiceLocator.register(AdController3.class.getCanonicalName(), AlipayHelper.class);
        AdController3 service = ServiceLocator.get(AdController3.class);
        assertTrue(service instanceof AlipayHelper);
        assertSame(app, ((AlipayHelper) service).getApplication());
        // A second get returns the same object, not a new one.
        assertSame(service, ServiceLocator.get(AdController3.class));
        // An unregistered type gives null rather than an exception.
        assertNull(ServiceLocator.get(Runnable.class));
    }

    /** A value written through one MMKV store is read back through a fresh MmkvStore on the same id. */
    @Test
    public void mmkvStoreKeepsValuesAcrossInstances() {
        // MMKV is set up before any store is opened.
        MmkvManager.getInstance().init();
        MmkvStore first = MmkvStore.open("base_test_store");
        first.encode("count", 7L);
        first.encode("name", "quiz");
        // A second wrapper on the same id is a different object but reads the same data.
        MmkvStore second = MmkvStore.openTimed("base_test_store");
        assertNotSame(first, second);
        assertEquals(7L, second.decodeLong("count", 0L));
        assertEquals("quiz", second.decodeString("name"));
        // A missing key returns the given default.
        assertEquals("none", MmkvStore.open("other_store").decodeString("name", "none"));
        second.remove("name");
        // A removal made through the wrapper shows through the raw MMKV instance for that id.
        assertNull(MmkvManager.getMmkv("base_test_store").decodeString("name"));
    }

    /** SharedPrefs: put* is kept after the wrappers are dropped; user and settings files are apart. */
    @Test
    public void sharedPrefsKeepValuesAcrossInstances() {
        SharedPrefs.clearAllForContext(); // wrappers kept from an earlier test's Application
        SharedPrefs prefs = SharedPrefs.getUserPrefs(app);
        prefs.putString("first_install", "2026-01-01");
        prefs.putBoolean("agreed", true);
        // commit2 reports true when the values were written.
        assertTrue(prefs.commit2());
        // Dropping the wrappers makes the next getUserPrefs build a new one, which must read the
        // stored file.
        SharedPrefs.clearAllForContext();
        SharedPrefs again = SharedPrefs.getUserPrefs(app);
        assertNotSame(prefs, again);
        assertEquals("2026-01-01", again.getString("first_install", ""));
        assertTrue(again.getBoolean("agreed", false));
        // The settings file does not see keys written to the user file.
        assertFalse(SharedPrefs.getSettingsPrefs(app).contains("agreed"));
    }

    /**
     * executeAsync runs off the main thread; execute hands the engine's reports and the pages' view work to the main
     * thread; post runs on the main thread when its looper turns.
     */
    @Test
    public void backgroundExecutorRunsOnTheRightThreads() throws Exception {
        CountDownLatch handed = new CountDownLatch(1);
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        AtomicReference<Boolean> executedOnMain = new AtomicReference<>();
        BackgroundExecutor.executeAsync(() -> {
            onMain.set(Looper.myLooper() == Looper.getMainLooper());
            // Called from the worker thread, execute queues the task on the main looper instead of
            // running it at once.
            BackgroundExecutor.execute(() -> executedOnMain.set(Looper.myLooper() == Looper.getMainLooper()));
            handed.countDown();
        });
        assertTrue(handed.await(5, TimeUnit.SECONDS));
        assertFalse(onMain.get());
        // Not run yet: the main looper has not turned since the task was queued.
        assertNull(executedOnMain.get());
        ShadowLooper.idleMainLooper();
        assertTrue(executedOnMain.get());

        AtomicReference<Boolean> posted = new AtomicReference<>(false);
        TaskRunner.post(() -> posted.set(true), false);
        // post queues the task even when called on the main thread; it runs only when the looper
        // is idled.
        assertFalse(posted.get());
        ShadowLooper.idleMainLooper();
        assertTrue(posted.get());
    }
}
