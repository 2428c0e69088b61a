/*
 * Reached through ComponentManager.getPushService, which throws if no implementation is
 * registered.
 */
package com.syvetor.basis.componentprovider.push;

import android.app.Application;

/** The push service the app starts once the user has agreed to data collection. */
public interface IPushService {
    void init(Application application);
}
