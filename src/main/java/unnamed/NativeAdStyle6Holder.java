/*
 * Maps the roles of a native ad (title, description, icon, logo, image container, call-to-action,
 * media) to views in the R.layout.yg_sdk_native_ad_style_6 layout by looking each id up in the
 * inherited rootView. getLayoutId names that layout, and the getters find views only once rootView
 * holds it, since Android's findViewById returns null for an id outside its hierarchy.
 * initBannerListener hands the image container to a BannerImageRender through setImageRender. Each
 * method times itself and prints the elapsed milliseconds only past a threshold constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 原生广告样式6
 */
public class NativeAdStyle6Holder extends NativeAdView3 {
    /**
     * Passes context and parent unchanged to NativeAdView3.
     */
    public NativeAdStyle6Holder(final Context context, final ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        long beginTime = System.currentTimeMillis();
        TextView title = rootView.findViewById(R.id.ad_title);
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742520L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public TextView getDescriptionView() {
        long beginTime = System.currentTimeMillis();
        TextView description = rootView.findViewById(R.id.des_tv);
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742520L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public ImageView getIconView() {
        long beginTime = System.currentTimeMillis();
        // The icon role maps to the ad_tag view, while getLogoView uses icon_img.
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742520L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @NonNull
    @Override
    public View getAdView() {
        long beginTime = System.currentTimeMillis();
        TextView ctaView = getCtaView();

        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742520L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    /**
     * Always returns null, so this style supplies no view for the close button role.
     */
    @Override
    public ImageView getCloseButton() {
        long beginTime = System.currentTimeMillis();
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742520L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long beginTime = System.currentTimeMillis();
        ViewGroup imgContainer = rootView.findViewById(R.id.fl_ad_img);
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742520L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgContainer;
    }

    @Override
    public TextView getCtaView() {
        long beginTime = System.currentTimeMillis();
        TextView ctaView = rootView.findViewById(R.id.btn);
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742520L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    @Override
    public void initBannerListener() {
        long beginTime = System.currentTimeMillis();
        // The render is built from getBannerContainer at call time, so fl_ad_img must already be
        // in rootView or the render receives null.
        setImageRender(new BannerImageRender(getBannerContainer()));
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742520L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long beginTime = System.currentTimeMillis();
        View closeBtn = rootView.findViewById(R.id.close_btn);
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742520L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public ImageView getLogoView() {
        long beginTime = System.currentTimeMillis();
        ImageView logo = rootView.findViewById(R.id.icon_img);
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742520L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logo;
    }

    /**
     * Names the layout whose ids every getter in this class looks up.
     */
    @Override
    public int getLayoutId() {
        long beginTime = System.currentTimeMillis();
        int yg_sdk_native_ad_style_6 = R.layout.yg_sdk_native_ad_style_6;
        long timeSpan = System.currentTimeMillis() - beginTime;
        if (timeSpan > 1701078742520L) {
            System.out.println(timeSpan + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_6;
    }
}
