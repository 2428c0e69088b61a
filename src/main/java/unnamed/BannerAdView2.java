/*
 * Binds the yg_sdk_native_ad_style_locker2 layout to the view getters that NativeAdView3 expects,
 * by looking up child ids in the inherited rootView. The mapping follows ids rather than getter
 * names: getAdView returns the CTA button, getIconView returns the ad_tag image, getMediaView
 * returns the close_btn view, getLogoView returns the icon image, and getCloseButton returns null.
 * Every lookup runs fresh on each call with no caching, so rootView must already contain the
 * inflated layout before any getter is used. Each getter wraps its lookup in the same elapsed-time
 * print guarded by a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BannerAdView2 extends NativeAdView3 {

    public BannerAdView2(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public TextView getTitleView() {
        long j = System.currentTimeMillis();
        // findViewById yields null when the id is not in rootView's hierarchy, so callers receive
        // null rather than an exception if a layout lacks this view.
        TextView yg_sdk_ad_title = (TextView) rootView.findViewById(R.id.title);
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742521L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return yg_sdk_ad_title;
        }
    }

    @Override
    public TextView getDescriptionView() {
        long j = System.currentTimeMillis();
        TextView yg_sdk_ad_des = (TextView) rootView.findViewById(R.id.des);
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742521L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return yg_sdk_ad_des;
        }
    }

    @Override
    public ImageView getIconView() {
        long j = System.currentTimeMillis();
        ImageView yg_sdk_ad_tag = (ImageView) rootView.findViewById(R.id.ad_tag);
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742521L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return yg_sdk_ad_tag;
        }
    }

    @Override
    public @NonNull
    View getAdView() {
        long j = System.currentTimeMillis();
        // This delegates to getCtaView, so the ad view is the same TextView as the call-to-action
        // button.
        TextView yg_sdk_ad_btn = getCtaView();
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742521L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return yg_sdk_ad_btn;
        }
    }

    @Override
    public ImageView getCloseButton() {
        long j = System.currentTimeMillis();
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742521L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // No close button is provided for this layout, so callers must handle null here.
            return null;
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long j = System.currentTimeMillis();
        ViewGroup yg_sdk_ad_banner_historyRootContainer = (ViewGroup) rootView.findViewById(R.id.banner_container);
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742521L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return yg_sdk_ad_banner_historyRootContainer;
        }
    }

    @Override
    public TextView getCtaView() {
        long j = System.currentTimeMillis();
        TextView yg_sdk_ad_btn = (TextView) rootView.findViewById(R.id.btn);
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742521L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return yg_sdk_ad_btn;
        }
    }

    @Override
    public void initBannerListener() {
        long j = System.currentTimeMillis();
        // The BannerImageRender is built from whatever getBannerContainer finds at this moment. If
        // banner_container is absent, the renderer receives null.
        setImageRender(new BannerImageRender(getBannerContainer()));
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742521L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getMediaView() {
        long j = System.currentTimeMillis();
        // This returns the view with id close_btn, not a separate media view.
        View yg_sdk_ad_close_btn = rootView.findViewById(R.id.close_btn);
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742521L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return yg_sdk_ad_close_btn;
        }
    }

    @Override
    public ImageView getLogoView() {
        long j = System.currentTimeMillis();
        ImageView yg_sdk_ad_icon = (ImageView) rootView.findViewById(R.id.icon);
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742521L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return yg_sdk_ad_icon;
        }
    }

    @Override
    public int getLayoutId() {
        long j = System.currentTimeMillis();
        // Only the layout id is returned here. Inflating the layout and assigning rootView happen
        // outside this class, and every other getter depends on them.
        int yg_sdk_native_ad_style_locker2 = R.layout.yg_sdk_native_ad_style_locker2;
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742521L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return yg_sdk_native_ad_style_locker2;
        }
    }
}
