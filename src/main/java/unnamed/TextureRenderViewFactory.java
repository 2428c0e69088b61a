/*
 * Factory that supplies TextureRenderView as the NativeAdView2 provider, building one new view for
 * the given context on each createProvider call.
 */
package unnamed;

import android.content.Context;

/**
 * TextureView渲染View工厂类
 */
public class TextureRenderViewFactory extends ProviderFactory {

    public static TextureRenderViewFactory create() {
        return new TextureRenderViewFactory();
    }

    @Override
    public NativeAdView2 createProvider(Context context) {
        return new TextureRenderView(context);
    }
}
