/*
 * Supplies a native ad renderer with the child views of one fixed layout: getLayoutId names the
 * layout, and each getter looks up one id in rootView, inherited from NativeAdView3, and returns
 * it. Some roles share a view: getAdView returns the same button as getCtaView, and
 * initBannerListener wraps the view getBannerContainer finds in a BannerImageRender.
 * getCloseButton returns no view, and each lookup yields null when its id is absent from the
 * inflated hierarchy, so callers must handle null results.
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

public class NativeAdViewFinder extends NativeAdView3 {
    /**
     * Passes both arguments straight to NativeAdView3; this class keeps no state of its own, so
     * the getters read only the inherited rootView.
     */
    public NativeAdViewFinder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The title is the view with id sceneadsdk_default_ad_title; findViewById searches
        // rootView's descendants and returns null if none carries it.
        TextView view = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The icon role is served by the ad_tag image, while ad_icon goes to getLogoView, so
        // swapping these ids swaps which image each role fills.
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to getCtaView, so the ad view and the call-to-action are the same default_btn,
        // and changing that lookup moves both roles.
        TextView view = getCtaView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns null, so callers must cope with having no close control.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // initBannerListener relies on this same advanced_view_container lookup when it builds its
        // renderer.
        ViewGroup group = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void initBannerListener() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBannerContainer runs at this moment, so rootView must already hold
        // advanced_view_container or the renderer is given null.
        setListener(new BannerImageRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    @Override
    public ViewGroup getOverlayContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marked Nullable because a layout without the fl_shake_group id makes findViewById return
        // null.
        ViewGroup group = rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public View getMediaView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Media comes from the view with id close_btn; the return type is plain View, so any
        // widget type there is accepted.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Subtitle text is read from discount_tag, a separate view from the ad_subtitle one used
        // for the description.
        TextView view = rootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every getter above expects its id in this layout, so pointing this at another layout
        // requires that layout to define the same ids.
        int layoutId = R.layout.yg_sdk_native_ad_style_1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
