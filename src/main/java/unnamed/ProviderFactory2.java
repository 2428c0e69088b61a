/*
 * Makes a new IjkVideoPlayer for the given Context on each create call; newInstance returns a new
 * factory each time.
 */
package unnamed;

import android.content.Context;

public class ProviderFactory2 extends ComponentFactory2<IjkVideoPlayer> {

    public static ProviderFactory2 newInstance() {
        return new ProviderFactory2();
    }

    @Override
    public IjkVideoPlayer create(Context context) {
        return new IjkVideoPlayer(context);
    }
}
