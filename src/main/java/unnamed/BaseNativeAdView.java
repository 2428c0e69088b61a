/*
 * Base native ad view that forwards visibility events to a listener and sets up the image renderer
 * for the banner container. The constructor binds a CountdownTextBinder to the title view when one
 * exists. setAdVisibility then passes each value it gets to that listener. Subclasses choose the
 * renderer's image style by overriding getImageStyle.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

/**
 * 原生广告渲染
 *
 */
public abstract class BaseNativeAdView extends BannerAdView3 implements AdViewContract {
    /**
     * Stays null when getTitleView2 gave no view, and in that case visibility events are dropped.
     */
    private EventListener2 listener3;

    public BaseNativeAdView(Context context, ViewGroup container) {
        super(context, container);
        // Runs inside the constructor, so any override of getTitleView2 executes before this
        // subclass's field initializers.
        bindListener();
    }

    public void setListener(EventListener2 listener) {
        long currentTimeMillis = System.currentTimeMillis();
        listener3 = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void bindListener() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView descriptionView = getTitleView2();
        if (descriptionView != null) {
            // Wraps the title text view so that visibility values reach it through the listener.
            setListener(new CountdownTextBinder(descriptionView));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setSkipVisible(boolean isVisible) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setAdVisibility(int from) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the field into a local once, so the null check and the call use the same listener.
        EventListener2 occlusionListener = listener3;
        if (occlusionListener != null) {
            occlusionListener.onEvent(from);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initBannerListener() {
        long currentTimeMillis = System.currentTimeMillis();
        // The renderer draws into whatever getBannerContainer returns.
        BannerImageRender imageRender = new BannerImageRender(getBannerContainer());
        int style = getImageStyle();
        // A style of 0 leaves the renderer on its own default style, so setImageStyle is called
        // only for nonzero styles.
        if (style != 0) imageRender.setImageStyle(style);
        setImageRender(imageRender);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @ImageStyle
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void setNativeDate(BaseAdPresenter<?> adPresenter) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(adPresenter);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
