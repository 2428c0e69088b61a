/*
 * Binds the parts of a news-style native ad to views in layout yg_sdk_native_ad_style_14 by
 * looking them up on the inherited rootView. Title, ad body, banner container and the view under
 * close_btn are resolved. The description, icon, close-button and call-to-action getters return
 * null, so those slots have no view in this style. initBannerListener hands the banner container
 * to a BannerImageRender, so it needs rootView already filled with this layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView2 extends NativeAdView3 {

    /**
     * Passes the context and the container the ad is shown in straight to NativeAdView3; no state
     * of its own is added.
     */
    public NewsAdView2(@NonNull Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // findViewById searches rootView's subtree and returns null if the id is absent, so
        // rootView must hold this layout before the call.
        TextView titleView = rootView.findViewById(R.id.news_title);
        long nowTime = System.currentTimeMillis();
        long detaTime = nowTime - startTime;
        if (detaTime > 1701078742515L) {
            System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return titleView;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();

        long nowTime = System.currentTimeMillis();
        long detaTime = nowTime - startTime;
        if (detaTime > 1701078742515L) {
            System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();

        long nowTime = System.currentTimeMillis();
        long detaTime = nowTime - startTime;
        if (detaTime > 1701078742515L) {
            System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The @NonNull declaration holds only while the inflated layout contains R.id.news_info.
        View adView = rootView.findViewById(R.id.news_info);
        long nowTime = System.currentTimeMillis();
        long detaTime = nowTime - startTime;
        if (detaTime > 1701078742515L) {
            System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adView;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();

        long nowTime = System.currentTimeMillis();
        long detaTime = nowTime - startTime;
        if (detaTime > 1701078742515L) {
            System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The view is looked up afresh on every call rather than cached, so each caller gets the
        // view from the current rootView.
        ViewGroup nativeView = rootView.findViewById(R.id.news_single_img);
        long nowTime = System.currentTimeMillis();
        long detaTime = nowTime - startTime;
        if (detaTime > 1701078742515L) {
            System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return nativeView;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();

        long nowTime = System.currentTimeMillis();
        long detaTime = nowTime - startTime;
        if (detaTime > 1701078742515L) {
            System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is evaluated first, so a banner container missing from the layout
        // reaches BannerImageRender as null.
        setImageRender(new BannerImageRender(getBannerContainer()));
        long nowTime = System.currentTimeMillis();
        long detaTime = nowTime - startTime;
        if (detaTime > 1701078742515L) {
            System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The media slot is filled by the view under R.id.close_btn, looked up as a plain View.
        View closeBtn = rootView.findViewById(R.id.close_btn);
        long nowTime = System.currentTimeMillis();
        long detaTime = nowTime - startTime;
        if (detaTime > 1701078742515L) {
            System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The resource id is a compile-time constant, so every instance reports the same layout
        // regardless of context or container.
        int layoutId = R.layout.yg_sdk_native_ad_style_14;
        long nowTime = System.currentTimeMillis();
        long detaTime = nowTime - startTime;
        if (detaTime > 1701078742515L) {
            System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return layoutId;
    }
}
