/*
 * Sink that takes keyed JSON events and exposes a flush step.
 */
package unnamed;

import org.json.JSONObject;

public interface EventLogger {

    void flush();

    void logEvent(String key, JSONObject json);

}
