/*
 * Supplies a fixed native ad layout and tells the NativeAdView3 base class which child views of
 * that layout fill each ad slot. Lookups go through rootView, a field inherited from the base
 * class, so they only find views once rootView holds the layout named by getLayoutId. Slots this
 * layout lacks return null, such as the title, icon, close button, media and logo. The
 * call-to-action button doubles as the clickable ad view, and banner images are drawn by a
 * BannerImageRender built around the banner container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class DefaultNativeAdView extends NativeAdView3 {

    public DefaultNativeAdView(Context context, ViewGroup containerView) {
        super(context, containerView);
    }

    @Override
    public TextView getTitleView() {
        // Returns null, so no title view is bound from this layout.
        long init1 = System.currentTimeMillis();
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742517L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long init1 = System.currentTimeMillis();
        // The description slot is bound to the view whose id is sceneadsdk_default_ad_title; no
        // other getter here uses that id.
        TextView textView = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742517L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long init1 = System.currentTimeMillis();
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742517L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    @NonNull
    public View getAdView() {
        long init1 = System.currentTimeMillis();
        // Reuses getCtaView, so getAdView and getCtaView return the same default_btn TextView
        // object.
        TextView ctaView = getCtaView();
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742517L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    @Override
    public ImageView getCloseButton() {
        long init1 = System.currentTimeMillis();
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742517L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long init1 = System.currentTimeMillis();
        // The cast expects the view with id news_single_img to be a ViewGroup; any other view type
        // there throws ClassCastException.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742517L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long init1 = System.currentTimeMillis();
        // Looked up on each call rather than cached, so it reflects whatever rootView holds at
        // that moment.
        TextView textView = (TextView) rootView.findViewById(R.id.default_btn);
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742517L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public void initBannerListener() {
        long init1 = System.currentTimeMillis();
        // getBannerContainer is evaluated once here, so the renderer is tied to the container
        // present in rootView at this moment; a null container is passed through unchanged.
        setImageRender(new BannerImageRender(getBannerContainer()));
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742517L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long init1 = System.currentTimeMillis();
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742517L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long init1 = System.currentTimeMillis();
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742517L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long init1 = System.currentTimeMillis();
        // Layout resource reported to the base class for this ad style; every id looked up by the
        // other getters must exist in it for those getters to return a view.
        int yg_sdk_native_ad_style_21 = R.layout.yg_sdk_native_ad_style_21;
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742517L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_21;
    }
}
