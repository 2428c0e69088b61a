/*
 * Fits a native ad into a news-style layout for NativeAdView3. getLayoutId names the layout, and
 * the view getters look up its children by id in the inherited rootView, so rootView must hold
 * that layout before they run. The title, close-button and call-to-action getters return null,
 * leaving those slots empty. initBannerListener pairs the banner container with a corner dimension
 * to install a BannerImageRender. Every method wraps its work in the same timing check, which
 * prints only when the elapsed milliseconds exceed a fixed constant and never changes the returned
 * value.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView extends NativeAdView3 {

    public NewsNativeAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getTitleView() {
        // No view is supplied for the title slot; the elapsed check only decides whether a line is
        // printed.
        long _perf_start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long _perf_start = System.currentTimeMillis();
        // The news_title TextView fills the description slot, so description text appears where
        // the layout shows its title.
        TextView view = rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long _perf_start = System.currentTimeMillis();
        // The ad_tag image serves as the icon view.
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getAdView() {
        long _perf_start = System.currentTimeMillis();
        // The whole root layout is returned as the ad view, so @NonNull holds only once rootView
        // has been set.
        ViewGroup group = rootView;
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getCloseButton() {
        long _perf_start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long _perf_start = System.currentTimeMillis();
        // This container is the one initBannerListener hands to the image renderer.
        ViewGroup group = rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long _perf_start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initBannerListener() {
        long _perf_start = System.currentTimeMillis();
        // getDimensionPixelSize turns the corner dimension into whole pixels. This also calls
        // getBannerContainer, so the news_single_img lookup runs here.
        setImageRender(new BannerImageRender(getBannerContainer(), rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long _perf_start = System.currentTimeMillis();
        // The iv_btn view is returned as the media view.
        View view = rootView.findViewById(R.id.iv_btn);
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long _perf_start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_25;
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742517L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
