/*
 * Native ad view built on one fixed layout, with an optional marquee around the ad. The
 * constructor styles the marquee from its style argument and hides it. setMediaVisible shows it
 * once media is displayed. The getters map ad roles onto views in rootView by id. Some roles share
 * or swap views: the description comes from the title id, and both the ad view and the CTA view
 * are the button. Title, close button and logo return null, so callers must skip those parts.
 * initBannerListener attaches a renderer to the image container with its default style.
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

public class NativeMarqueeAdView extends NativeAdView3 {
    /**
     * May be null when the layout has no marquee id, and every use then depends on the ViewUtils
     * null handling.
     */
    private final View marqueeView;

    public NativeMarqueeAdView(Context context, ViewGroup nativeAdContainer, int style) {
        super(context, nativeAdContainer);
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(style);
            // Style 2 sets a two-entry color array with the same value twice. Style 3 sets two
            // three-color arrays for multiple zones. Any other style only sets the marquee style.
            if (style == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{-13312, -13312});
            }
            else if (3 == style) {//多区颜色
                ((AdMarqueeView) marqueeView).setMultiColors(new int[]{-40033, -569857, -7048707}, new int[]{-5966677, -786638, -22433});

            }
            // The marquee starts hidden and appears only when setMediaVisible runs.
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the title id, so the ad's description text goes into the title slot of this
        // layout.
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_tag);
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
        // This is the same view that getCtaView returns, so the clickable ad area and the CTA are
        // one button.
        View view = rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setMediaVisible(boolean isFullSceneMode) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setMediaVisible(isFullSceneMode);

        // Shows the marquee after the parent has set up the media, whatever the value of
        // isFullSceneMode.
        ViewUtils.show(marqueeView);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    @Override
    public void initBannerListener() {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike renderers that take an image style, this one is never given a style and keeps its
        // default.
        BannerImageRender imageRender = new BannerImageRender(getBannerContainer());
        setImageRender(imageRender);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    @Override
    public ViewGroup getOverlayContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // May be null if the layout lacks this container, which the Nullable annotation allows.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public View getMediaView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the view with the close-button id as the media view.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every instance inflates this one layout, and the ids used by the getters above must
        // exist in it.
        int layoutId = R.layout.yg_sdk_native_ad_style_11;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
