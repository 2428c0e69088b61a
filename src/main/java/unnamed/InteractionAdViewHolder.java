/*
 * Fills each ad view slot that BaseNativeAdView asks for with a view found by id in the inherited
 * rootView, for the layout that getLayoutId() names. Each getter looks its view up again on every
 * call rather than caching it, and returns null if the id is absent from rootView. Three slots are
 * fixed values rather than lookups: getTitleView2() and getCloseButton() return null, and
 * getImageStyle() returns 1. initBannerListener() runs the base setup and then sizes a status-bar
 * spacer view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdViewHolder extends BaseNativeAdView {
    /**
     * ctx and parent are passed straight to BaseNativeAdView; the rootView that every getter
     * searches comes from that base class, not from this one.
     */
    public InteractionAdViewHolder(Context ctx, ViewGroup parent) {
        super(ctx, parent);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The title slot uses naive_interction_title_tv, and the description slot below uses
        // naive_interction_subTitle_tv.
        TextView naive_interction_title_tv = rootView.findViewById(R.id.naive_interction_title_tv);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return naive_interction_title_tv;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView naive_interction_subTitle_tv = rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return naive_interction_subTitle_tv;
    }

    @Override
    public TextView getTitleView2() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no second title, so the result is always null and callers of
        // getTitleView2 must handle null.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The icon slot receives the view with id native_interction_ad_tag; iv_ad_icon goes to
        // getLogoView instead.
        ImageView native_interction_ad_tag = rootView.findViewById(R.id.native_interction_ad_tag);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return native_interction_ad_tag;
    }

    @Override
    @NonNull
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // getAdView is declared @NonNull, but findViewById returns null if
        // naive_interction_ad_click_btn is missing, so the layout must keep that id.
        View naive_interction_ad_click_btn = rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return naive_interction_ad_click_btn;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No close button is supplied for this layout; the result is always null.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The banner container is the ViewGroup with id advanced_view_container.
        ViewGroup advanced_view_container = rootView.findViewById(R.id.advanced_view_container);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advanced_view_container;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        // The call-to-action slot is the TextView with id tv_action_text.
        TextView tv_action_text = rootView.findViewById(R.id.tv_action_text);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv_action_text;
    }

    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        // The base class's listener setup runs before the spacer is resized.
        super.initBannerListener();
        View tv_status_bar = rootView.findViewById(R.id.tv_status_bar);
        // If tv_status_bar is missing from rootView, or the view has no LayoutParams yet, this
        // line throws NullPointerException.
        ViewGroup.LayoutParams lp = tv_status_bar.getLayoutParams();
        // The height is written into the view's existing LayoutParams object in place;
        // setLayoutParams is not called.
        lp.height = StatusBarUtils2.getStatusBarHeight(getContext().getResources());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The media slot receives the view with id naive_interction_ad_close_btn.
        View naive_interction_ad_close_btn = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return naive_interction_ad_close_btn;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The image style is a fixed 1 for this layout and does not depend on the ad being shown.
        return 1;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView iv_ad_icon = rootView.findViewById(R.id.iv_ad_icon);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv_ad_icon;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // yg_sdk_interction_style_13 must contain every id looked up above. Missing ids make the
        // getters return null, and a missing tv_status_bar makes initBannerListener throw.
        int layoutId = R.layout.yg_sdk_interction_style_13;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742510L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
