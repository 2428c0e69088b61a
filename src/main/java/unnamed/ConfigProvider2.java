/*
 * Extends the AdEventCallbacks contract with a getter that returns an AdCallback.
 */
package unnamed;

public interface ConfigProvider2 extends AdEventCallbacks {
    AdCallback getConfig();
}
