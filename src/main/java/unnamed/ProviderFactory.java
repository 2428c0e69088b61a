/*
 * Subclasses decide how the NativeAdView2 is built from the given Context.
 */
package unnamed;

import android.content.Context;

/** Makes the render view (NativeAdView2) a video view draws its player's picture on. */
public abstract class ProviderFactory {
    public abstract NativeAdView2 createProvider(Context context);
}
