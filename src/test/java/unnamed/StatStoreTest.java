/*
 * Checks the storage side of EventBatcher: logged events become pending rows in StatDatabase, and
 * fewer than twenty rows never trigger an upload. setUp attaches AppCore, then builds a batcher
 * whose upload sink adds to a queue, so any upload shows up there. Database reads run on a
 * separate thread and are awaited with a timeout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Events are kept as Stat rows (Room) and nothing leaves below a batch of 20.
 * The batch upload itself and the wait for consent read the consent through AppInfoProvider → SdkBridge →
 * PrivacyPolicyManager, which are still left out of the build (their request layer): not tested here yet.
 */
@RunWith(RobolectricTestRunner.class)
public class StatStoreTest {
    private final BlockingQueue<JSONObject> uploads = new LinkedBlockingQueue<>();
    private EventBatcher batcher;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppCore.attach(app);
        batcher = new EventBatcher(uploads::add);
    }

    private static <T> T onDbThread(Callable<T> work) throws Exception {
        // Each call creates its own single-thread executor and waits at most ten seconds for the
        // result.
        return Executors.newSingleThreadExecutor().submit(work).get(10, TimeUnit.SECONDS);
    }

    private static int pendingRows() throws Exception {
        return onDbThread(() -> StatDatabase.getInstance().getPendingCount());
    }

    private static void awaitRows(int expected) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (pendingRows() != expected && System.currentTimeMillis() < end) Thread.sleep(50);
        assertEquals(expected, pendingRows());
    }

    @Test
    public void eventsAreStoredAsStatRowsAndWaitBelowABatchOfTwenty() throws Exception {
        // Nineteen events, one below the batch size.
        for (int i = 0; i < 19; i++) batcher.logEvent("ev" + i, new JSONObject().put("n", i));
        awaitRows(19);
        // Waits 300 ms for an upload; poll returns null if none arrived.
        assertNull("no upload below 20 rows", uploads.poll(300, TimeUnit.MILLISECONDS));
        // Stops the batcher once the checks are done.
        batcher.stop();
    }
}
