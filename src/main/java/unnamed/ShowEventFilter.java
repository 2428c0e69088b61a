/*
 * Forwards an event to ComponentManager's EventTracker only when its name is in ALLOWED_EVENTS;
 * other events are dropped and the context is unused.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ShowEventFilter implements EventCallback {
    /**
     * Arrays.asList gives a fixed-size list, so the allowed names cannot grow at runtime; contains
     * matches by exact, case-sensitive equals.
     */
    private static final List<String> ALLOWED_EVENTS = Arrays.asList(new String[]{});
    
    @Override
    public void onEvent(Context context, String eventName, JSONObject params) {
        if (ALLOWED_EVENTS.contains(eventName)) {
            ComponentManager.Holder.getInstance()
                .getEventTracker()
                .trackEvent(eventName, params);
        }
    }
}
