/*
 * Base type whose subclasses supply a single install step for a placement.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractAdRequester {

    public abstract void install(Context context, String placementId, UpdateInfo info);
}
