/*
 * An abstract factory whose subclasses build a BasePlayer subtype from a Context.
 */
package unnamed;

import android.content.Context;

public abstract class ComponentFactory2<P extends BasePlayer> {
    public abstract P create(Context context);
}
