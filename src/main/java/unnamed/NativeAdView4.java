/*
 * Binds a native ad template to views found by id under the inherited rootView and reports the
 * layout resource the template uses. Each getter looks its view up afresh on every call, so a
 * missing id shows up as a null return, not as a failure at construction. A marquee view starts
 * hidden and then follows media visibility. The banner image renderer is built on the image
 * container returned by getBannerContainer.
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

public class NativeAdView4 extends NativeAdView3 {

    /**
     * Field initializers run only after super(context, rootView) returns, so this lookup relies on
     * the parent constructor having already assigned rootView.
     */
    private final View marqueeView = rootView.findViewById(R.id.adMarqueeView);

    public NativeAdView4(Context context, ViewGroup rootView) {
        super(context, rootView);
        // The null check lets the layout omit the marquee id without failing construction.
        if (marqueeView != null) {
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long callStart = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The title slot is left empty here; the ad title view is handed out by getDescriptionView
        // instead.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long callStart = System.currentTimeMillis();

        TextView titleView = rootView.findViewById(R.id.tv_ad_title);

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        long callStart = System.currentTimeMillis();

        ImageView tagView = rootView.findViewById(R.id.iv_tag);

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The icon slot is filled by the iv_tag view.
        return tagView;
    }

    @NonNull
    @Override
    public View getAdView() {
        long callStart = System.currentTimeMillis();

        // This is the same tv_ad_btn view that getCtaView returns, so the ad view and the
        // call-to-action are one widget.
        View buttonView = (View) rootView.findViewById(R.id.tv_ad_btn);

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonView;
    }

    @Override
    public void setMediaVisible(boolean visible) {
        long callStart = System.currentTimeMillis();

        // The parent's visibility change runs first, then the marquee is shown or hidden to match
        // the same flag.
        super.setMediaVisible(visible);
        if (visible) {
            ViewUtils.show(marqueeView);
        } else {
            ViewUtils.hide(marqueeView);
        }

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getCloseButton() {
        long callStart = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No close button is supplied, and the same holds for the title and logo slots.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long callStart = System.currentTimeMillis();

        ViewGroup imageContainer = rootView.findViewById(R.id.fl_ad_img);

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageContainer;
    }

    @Override
    public TextView getCtaView() {
        long callStart = System.currentTimeMillis();

        TextView buttonView = rootView.findViewById(R.id.tv_ad_btn);

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonView;
    }

    @Override
    public void initBannerListener() {
        long callStart = System.currentTimeMillis();

        // The renderer receives whatever getBannerContainer finds at this moment, the fl_ad_img
        // group, or null if the layout lacks it.
        setImageRender(new BannerImageRender(getBannerContainer()));

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    @Override
    public ViewGroup getOverlayContainer() {
        long callStart = System.currentTimeMillis();

        // The overlay group may be absent, which the Nullable contract on this getter allows.
        ViewGroup shakeGroup = rootView.findViewById(R.id.fl_shake_group);

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shakeGroup;
    }

    @Override
    public View getMediaView() {
        long callStart = System.currentTimeMillis();

        // The media slot is filled by the view with the close_btn id, cast to View on return.
        Object closeButton = rootView.findViewById(R.id.close_btn);

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (View) closeButton;
    }


    @Override
    public TextView getSubtitleView() {
        long callStart = System.currentTimeMillis();

        // The subtitle slot shows the discount_tag text view.
        TextView discountTag = rootView.findViewById(R.id.discount_tag);

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return discountTag;
    }

    @Override
    public ImageView getLogoView() {
        long callStart = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long callStart = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The parent presumably inflates this layout into rootView; every id looked up above must
        // exist in it or the matching getter returns null.
        return R.layout.yg_sdk_native_ad_style_8;
    }
}
