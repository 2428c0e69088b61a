/*
 * Checks under Robolectric that appending a map entry to a URL that already has a query adds it
 * after the existing pair with an ampersand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlParamUtilsTest {
    @Test
    public void appendsANewParameter() {
        assertEquals("http://h/p?a=1&b=2", UrlParamUtils.appendParams("http://h/p?a=1", Collections.singletonMap("b", "2")));
    }
}
