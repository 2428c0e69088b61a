/*
 * Binds a native ad layout to the view slots NativeAdView3 asks for. getLayoutId names
 * yg_sdk_native_ad_style_19, and the getters look up title, icon and banner container in the
 * inherited rootView, returning rootView itself as the ad view. Description, close button,
 * call-to-action, media and logo getters return null. initBannerListener attaches a
 * BannerImageRender to the banner container, with a corner size read from resources.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdViewBinder extends NativeAdView3 {
    /**
     * Both arguments go straight to NativeAdView3, which also holds the rootView used by the
     * getters.
     */
    public NativeAdViewBinder(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * findViewById searches rootView and its descendants and yields null if tv_ad_title is absent,
     * so callers must handle a missing title.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView t = rootView.findViewById(R.id.tv_ad_title);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    /**
     * Always null: this style supplies no description view.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The icon slot is served by the view with id iv_tag, not an icon-specific id.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView t = rootView.findViewById(R.id.iv_tag);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        ViewGroup t = rootView;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    /**
     * Null, like getCtaView, getMediaView and getLogoView below.
     */
    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Banner images go into fl_ad_img; initBannerListener reads this getter, so the renderer gets
     * whatever the lookup returns, null included.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup t = rootView.findViewById(R.id.fl_ad_img);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Must run after rootView holds the layout, since it calls getBannerContainer;
     * getDimensionPixelSize turns the corner dimension into a whole pixel count for
     * BannerImageRender.
     */
    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        setListener(new BannerImageRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742516L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Layout resource reported to NativeAdView3 for this style.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int i = R.layout.yg_sdk_native_ad_style_19;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742516L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

}
