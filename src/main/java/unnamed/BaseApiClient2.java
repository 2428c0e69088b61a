/*
 * Keeps the application context when there is one, falling back to the given context otherwise. By
 * default getBaseUrl, getSecretKey and getSignKey all return getServiceName, so a subclass that
 * overrides only the service name gets that same string for all three.
 */
package unnamed;

import android.content.Context;

/**
 * Base of the clients of the app's own server: holds the application context and names the
 * service (the path part that ConfigProvider's URL builders join to the host).
 */
public abstract class BaseApiClient2 {

    public final Context context;

    public BaseApiClient2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The service this client talks to. */
    public abstract String getServiceName();

    public String getBaseUrl() {
        return getServiceName();
    }

    public String getSecretKey() {
        return getServiceName();
    }

    public String getSignKey() {
        return getServiceName();
    }
}
