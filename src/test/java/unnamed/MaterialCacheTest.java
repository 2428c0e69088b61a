package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The answer videos' material cache (MaterialCacheManager's storage, AdCacheHelper): a clip's file is named for the clip. */
@RunWith(RobolectricTestRunner.class)
public class MaterialCacheTest {

    /** The query is not part of the name, even where it holds a dot. */
    @Test
    public void aClipsFileIsNamedForItsPathWithoutTheQuery() {
        CacheStorage storage = AdCacheHelper.getCache(RuntimeEnvironment.getApplication());
        String name = storage.getCacheFile("http://127.0.0.1:1/clips/q1.mp4?v=1.2").getName();
        assertTrue(name, name.startsWith("q1") && name.endsWith("mp4"));
    }
}
