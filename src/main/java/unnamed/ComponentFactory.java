/*
 * Builds a fresh MediaPlayerWrapper for each Context; the static create returns a new factory on
 * every call.
 */
package unnamed;

import android.content.Context;

public class ComponentFactory extends ComponentFactory2<MediaPlayerWrapper> {

    public static ComponentFactory create(){
        return new ComponentFactory();
    }

    @Override
    public MediaPlayerWrapper create(Context context) {
        return new MediaPlayerWrapper(context);
    }
}
