/*
 * Requests Baidu content through ContentLoaderRegistry, which answers through a callback after a
 * hand-off to a background thread and the main looper. The tests check the items returned and the
 * loader kept under the content id. A successful request keeps its loader for later lookups by
 * item id; a failed one answers null and keeps none.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talratra.guang.content.baidu.BaiduInfoData;
import com.talratra.guang.content.base.info.InfoData;
import com.talratra.guang.content.base.info.InfoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The Baidu content feed: a request through ContentLoaderRegistry returns the network's items and keeps their loader. */
@RunWith(RobolectricTestRunner.class)
public class BaiduContentTest {

    /** Loads through the registry and waits (main looper and the registry's background hand-off) for the answer. */
    private static List<String> load(String contentId, int subChannel, AtomicBoolean answered) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<List<String>> ids = new AtomicReference<>();
        // The callback gets the list of item ids, or null on failure, and must return
        // NoValue.INSTANCE.
        ContentLoaderRegistry.getInstance().loadContent(app, new InfoLoadConfig(contentId, subChannel), loaded -> {
            ids.set(loaded);
            answered.set(true);
            return NoValue.INSTANCE;
        });
        // Waits up to five seconds: each turn runs main-looper tasks and sleeps 10 ms so the
        // background work can post its answer.
        long end = System.currentTimeMillis() + 5000;
        while (!answered.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Still null after a timeout, so callers check answered to tell a timeout from a null
        // answer.
        return ids.get();
    }

    @Test
    public void contentRequestReturnsItemsAndKeepsTheirLoader() throws Exception {
        AtomicBoolean answered = new AtomicBoolean();
        List<String> ids = load("content-app", 1022, answered);

        assertTrue(answered.get());
        assertNotNull(ids);
        // Twenty ids come back, and the loader kept under content-app holds the same twenty items.
        assertEquals(20, ids.size());
        InfoLoader loader = ContentLoaderRegistry.getInstance().getLoader("content-app");
        assertNotNull(loader);
        assertEquals(20, loader.getItems().size());
        InfoData first = loader.getItem(ids.get(0));
        assertTrue(first instanceof BaiduInfoData);
        assertTrue(first.getTitle().length() > 0);

        // the feed list lays the items out by their pictures: three pictures, then one
        assertEquals(BaiduFeedItem.TYPE_THREE_IMAGE, new BaiduFeedItem((BaiduInfoData) first).getItemType());
        assertEquals(BaiduFeedItem.TYPE_SINGLE_IMAGE, new BaiduFeedItem((BaiduInfoData) loader.getItem(ids.get(1))).getItemType());
    }

    @Test
    public void failedContentRequestAnswersNullAndKeepsNoLoader() throws Exception {
        AtomicBoolean answered = new AtomicBoolean();
        // An empty content id makes the request fail.
        List<String> ids = load("", 1022, answered);

        assertTrue(answered.get());
        assertNull(ids);
        // A failed request leaves nothing stored under the empty id.
        assertNull(ContentLoaderRegistry.getInstance().getLoader(""));
    }
}
