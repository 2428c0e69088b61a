/*
 * Binds a native ad layout to the view slots that NativeAdView3 asks for, finding each slot by id
 * inside rootView. Some slots are remapped or absent: the call-to-action slot returns the
 * description TextView, and the close button, media view and logo return null, so callers must
 * handle null for these. initBannerListener hands the banner container to a BannerImageRender.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdViewBinder3 extends NativeAdView3 {

    public NativeAdViewBinder3(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_18;
    }

    @Override
    public TextView getTitleView() {
        // The title comes from the view with id tv_ad_icon_name, while tv_ad_title serves as the
        // description.
        return rootView.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getIconView() {
        // The icon slot is the view with id iv_tag.
        return rootView.findViewById(R.id.iv_tag);
    }

    @NonNull
    @Override
    public View getAdView() {
        return rootView;
    }

    // not support close button
    @Override
    public ImageView getCloseButton() {
        return null;
    }

    // banner image container
    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    // No CTA, reuse the description view
    @Override
    public TextView getCtaView() {
        // Returns the same view as getDescriptionView, so any text or click handling set on the
        // CTA applies to the description view.
        return this.getDescriptionView();
    }

    // render banner image into the banner container
    @Override
    public void initBannerListener() {
        // The container is looked up at this moment, so rootView must already contain fl_ad_img or
        // the renderer receives null.
        this.setImageRender(new BannerImageRender(this.getBannerContainer()));
    }

    // no media view
    @Override
    public View getMediaView() {
        return null;
    }

    // not support getLogoView
    @Override
    public ImageView getLogoView() {
        return null;
    }
}
