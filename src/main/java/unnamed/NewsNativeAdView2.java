/*
 * Fills the roles of NativeAdView3 with views from layout yg_sdk_native_ad_style_16. news_title
 * serves as the description, ad_tag as the icon, iv_btn as the media view and the whole rootView
 * as the ad view. Title, close button and CTA stay null. initBannerListener installs a
 * BannerImageRender on the news_single_img container, with a corner size read from a dimension
 * resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView2 extends NativeAdView3 {
    /**
     * Passes context and container unchanged; no views are looked up here, because each getter
     * searches rootView when it is called.
     */
    public NewsNativeAdView2(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742515L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // This layout offers no separate title view.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The headline text news_title goes to the description role, not the title role.
        TextView titleView = rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742515L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The ad tag image fills the icon role.
        ImageView tagView = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742515L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return tagView;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The whole root layout is returned as the ad view, not a single child.
        ViewGroup adView = rootView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742515L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742515L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // No close button is provided in this layout.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // initBannerListener also uses this container, so the banner renders into news_single_img.
        ViewGroup bannerContainer = rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742515L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742515L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // No call-to-action text view is provided.
        return null;
    }

    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        Resources resources = rootView.getResources();
        // getDimensionPixelSize converts the dimen to whole pixels and rounds it, giving at least
        // one pixel when the value is non-zero. For example, 8dp at density 2 gives 16 px handed
        // to BannerImageRender.
        setImageRender(
                new BannerImageRender(getBannerContainer(), resources.getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner))
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742515L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The iv_btn view fills the media role.
        View buttonView = rootView.findViewById(R.id.iv_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742515L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return buttonView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout whose ids every role getter here looks up in rootView.
        int layoutId = R.layout.yg_sdk_native_ad_style_16;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742515L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
