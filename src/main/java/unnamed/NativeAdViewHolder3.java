/*
 * Supplies NativeAdView3 with the views of the yg_sdk_native_ad_style_5 layout, looking each one
 * up by id in the inherited rootView on every call. One TextView, tv_ad_btn, fills both the
 * ad-view slot and the call-to-action slot. The close-button slot is always null, and an extra
 * overlay slot returns fl_shake_group. initBannerListener() installs a BannerImageRender bound to
 * the banner container, so it depends on getBannerContainer() resolving fl_ad_img.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdViewHolder3 extends NativeAdView3 {
    public NativeAdViewHolder3(Context ctx, ViewGroup parent) {
        super(ctx, parent);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // tv_ad_icon_name fills the title slot, and tv_ad_title fills the description slot below.
        TextView tv_ad_icon_name = rootView.findViewById(R.id.tv_ad_icon_name);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv_ad_icon_name;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView tv_ad_title = rootView.findViewById(R.id.tv_ad_title);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv_ad_title;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The icon slot is iv_tag; iv_ad_icon goes to getLogoView instead.
        ImageView iv_tag = rootView.findViewById(R.id.iv_tag);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv_tag;
    }

    @Override
    @NonNull
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // getAdView and getCtaView both return tv_ad_btn, so anything the base class applies to
        // either slot lands on the same view. tv_ad_btn must also exist because the result is
        // declared @NonNull.
        View tv_ad_btn = rootView.findViewById(R.id.tv_ad_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv_ad_btn;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No close button is supplied for this layout; the result is always null.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // fl_ad_img serves as the banner container here and, through initBannerListener, as the
        // target of the BannerImageRender.
        ViewGroup fl_ad_img = rootView.findViewById(R.id.fl_ad_img);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fl_ad_img;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView tv_ad_btn = rootView.findViewById(R.id.tv_ad_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv_ad_btn;
    }

    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        // super.initBannerListener() is not called, unlike in InteractionAdViewHolder, so the only
        // setup is installing the render. getBannerContainer() runs at this moment, so rootView
        // must already hold fl_ad_img or the render receives null.
        setImageRender(new BannerImageRender(getBannerContainer()));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @Nullable
    public ViewGroup getOverlayContainer() {
        long startTime = System.currentTimeMillis();
        // The result can be null when the layout lacks fl_shake_group, matching the @Nullable
        // contract.
        ViewGroup fl_shake_group = rootView.findViewById(R.id.fl_shake_group);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fl_shake_group;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The media slot receives the view with id close_btn.
        View close_btn = rootView.findViewById(R.id.close_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return close_btn;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView iv_ad_icon = rootView.findViewById(R.id.iv_ad_icon);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv_ad_icon;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // yg_sdk_native_ad_style_5 must contain every id looked up above, or the matching getters
        // return null.
        int layoutId = R.layout.yg_sdk_native_ad_style_5;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742520L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
