/*
 * Fills the view slots of a single-image news ad from the yg_sdk_native_ad_style_13 layout,
 * reading from rootView in NativeAdView3. Only the title and the news_single_img container are
 * real lookups; the description, icon, close button, call-to-action and media slots all return
 * null. The container also serves as the ad view, and initBannerListener wraps it in a
 * BannerImageRender that becomes the image render, so both rely on getBannerContainer. Each method
 * has the same timing check, which prints the elapsed span only when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageView extends NativeAdView3 {

    public NewsSingleImageView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long timeStart = System.currentTimeMillis();
        // This style uses the news_title id instead of the title id that InteractionStyle3View
        // uses.
        TextView textView = rootView.findViewById(R.id.news_title);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742515L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDescriptionView() {
        long timeStart = System.currentTimeMillis();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742515L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no description widget, so callers get null and must skip setting text.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long timeStart = System.currentTimeMillis();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742515L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long timeStart = System.currentTimeMillis();
        // Calls getBannerContainer instead of doing its own lookup, so the ad view and the banner
        // container are the same ViewGroup, and it is null if that lookup fails.
        ViewGroup viewGroup = getBannerContainer();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742515L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getCloseButton() {
        long timeStart = System.currentTimeMillis();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742515L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long timeStart = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.news_single_img);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742515L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long timeStart = System.currentTimeMillis();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742515L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Without a call-to-action widget, no slot in this style points to a button, and the
        // container returned by getAdView is the only view that is not null besides the title.
        return null;
    }

    @Override
    public void initBannerListener() {
        long timeStart = System.currentTimeMillis();
        // A new BannerImageRender is built on every call and wraps whatever getBannerContainer
        // returns at that moment, so calling this again replaces the earlier render.
        setImageRender(new BannerImageRender(getBannerContainer()));
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742515L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long timeStart = System.currentTimeMillis();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742515L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long timeStart = System.currentTimeMillis();
        // This is the layout that must contain the news_title and news_single_img ids looked up
        // above.
        int x = R.layout.yg_sdk_native_ad_style_13;
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742515L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }
}
