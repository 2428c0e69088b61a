/*
 * Abstract event callback base that looks up the app info provider through the service locator.
 */
package unnamed;

public abstract class BaseServiceProvider implements EventCallback {
    public AppInfoProvider getAdService() {
        return ServiceLocator.get(AppInfoProvider.class);
    }
}
