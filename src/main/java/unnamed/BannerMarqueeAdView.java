/*
 * Binds a native ad to views looked up in rootView, answering the base class's slot getters
 * (description, icon, button, banner, overlay, media) with the matching layout view. The title,
 * close button and logo slots return null. The constructor sets up an optional marquee decoration
 * for the given style and hides it, and setMediaVisible is where this class shows it again. The
 * lookups re-run findViewById on every call instead of caching, so each getter reflects the
 * current hierarchy.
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
import com.talratra.guang.pack.view.AdMarqueeView;

public class BannerMarqueeAdView extends NativeAdView3 {

    /**
     * Held as a plain View and cast to AdMarqueeView at each use. It is null when the layout has
     * no view with this id, and then the constructor skips all marquee setup.
     */
    private final View adMarqueeView;

    public BannerMarqueeAdView(Context context, ViewGroup containerView, int style) {
        super(context, containerView);
        adMarqueeView = rootView.findViewById(R.id.adMarqueeView);
        // A view with this id that is not an AdMarqueeView would throw ClassCastException on the
        // cast below.
        if (adMarqueeView != null) {
            ((AdMarqueeView) adMarqueeView).setAdMarqueeViewStyle(style);
            // Style 2 passes the same color twice through setColors. Style 3 passes two
            // three-color sets through setMultiColors. Any other style gets setAdMarqueeViewStyle
            // and no color call.
            if (style == 2) {
                ((AdMarqueeView) adMarqueeView).setColors(new int[]{-25423, -25423});
            } else if (style == 3) {
                ((AdMarqueeView) adMarqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
            }
            // The marquee starts hidden whatever the style; setMediaVisible in this class is where
            // it is shown.
            ViewUtils.hide(adMarqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long getTitleViewEndTime = System.currentTimeMillis() - startTime;
        if (getTitleViewEndTime > 1701078742514L) {
            System.out.println(getTitleViewEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        // This slot returns null; the view with id tv_ad_title is handed out by
        // getDescriptionView, not here.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView tv_ad_title = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long getDescriptionViewEndTime = System.currentTimeMillis() - startTime;
        if (getDescriptionViewEndTime > 1701078742514L) {
            System.out.println(getDescriptionViewEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return tv_ad_title;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView iv_tag = (ImageView) rootView.findViewById(R.id.iv_tag);
        long getIconViewEndTime = System.currentTimeMillis() - startTime;
        if (getIconViewEndTime > 1701078742514L) {
            System.out.println(getIconViewEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return iv_tag;
    }

    @Override
    @NonNull
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // This is the same tv_ad_btn view that getCtaView returns, so one view serves as both the
        // ad view and the call-to-action text. The @NonNull contract relies on the layout
        // containing this id.
        View tv_ad_btn = rootView.findViewById(R.id.tv_ad_btn);
        long getAdViewEndTime = System.currentTimeMillis() - startTime;
        if (getAdViewEndTime > 1701078742514L) {
            System.out.println(getAdViewEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return tv_ad_btn;
    }

    @Override
    public void setMediaVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        super.setMediaVisible(visible);
        // The marquee is shown on every call after the superclass runs, whether visible is true or
        // false, reversing the hide done in the constructor.
        ViewUtils.show(adMarqueeView);
        long setMediaVisibleEndTime = System.currentTimeMillis() - startTime;
        if (setMediaVisibleEndTime > 1701078742514L) {
            System.out.println(setMediaVisibleEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long getCloseButtonEndTime = System.currentTimeMillis() - startTime;
        if (getCloseButtonEndTime > 1701078742514L) {
            System.out.println(getCloseButtonEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        // No close button is supplied by this view, so the base class receives null for it.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This is the frame the banner image goes into; initBannerListener wraps a fresh lookup of
        // this same container.
        ViewGroup fl_ad_img = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long getBannerContainerEndTime = System.currentTimeMillis() - startTime;
        if (getBannerContainerEndTime > 1701078742514L) {
            System.out.println(getBannerContainerEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return fl_ad_img;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView tv_ad_btn = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        long getCtaViewEndTime = System.currentTimeMillis() - startTime;
        if (getCtaViewEndTime > 1701078742514L) {
            System.out.println(getCtaViewEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return tv_ad_btn;
    }

    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        // Each call builds a new BannerImageRender around getBannerContainer() and passes it to
        // setImageRender. If fl_ad_img is missing, the render is built with null.
        setImageRender(new BannerImageRender(getBannerContainer()));
        long initBannerListenerEndTime = System.currentTimeMillis() - startTime;
        if (initBannerListenerEndTime > 1701078742514L) {
            System.out.println(initBannerListenerEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @Nullable
    public ViewGroup getOverlayContainer() {
        long startTime = System.currentTimeMillis();
        // This may be null, as the @Nullable contract allows, when the layout has no
        // fl_shake_group view.
        ViewGroup fl_shake_group = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long getOverlayContainerEndTime = System.currentTimeMillis() - startTime;
        if (getOverlayContainerEndTime > 1701078742514L) {
            System.out.println(getOverlayContainerEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return fl_shake_group;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The media slot is answered with the view whose id is close_btn.
        View close_btn = rootView.findViewById(R.id.close_btn);
        long getMediaViewEndTime = System.currentTimeMillis() - startTime;
        if (getMediaViewEndTime > 1701078742514L) {
            System.out.println(getMediaViewEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return close_btn;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long getLogoViewEndTime = System.currentTimeMillis() - startTime;
        if (getLogoViewEndTime > 1701078742514L) {
            System.out.println(getLogoViewEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        // No logo view is supplied, so this slot is null like the title and close button.
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // This is the layout resource reported to the base class; every id looked up in this class
        // is expected to exist in it, otherwise the matching getter returns null.
        int yg_sdk_native_ad_style_10 = R.layout.yg_sdk_native_ad_style_10;
        long getLayoutIdEndTime = System.currentTimeMillis() - startTime;
        if (getLayoutIdEndTime > 1701078742514L) {
            System.out.println(getLayoutIdEndTime + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_10;
    }
}
