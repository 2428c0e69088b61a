/*
 * Describes the native ad view for layout style 20: getLayoutId names the layout, and the getters
 * pick child views out of rootView, which comes from the NativeAdView3 base. The title,
 * description, icon, close button and CTA getters return null, so this style exposes only a banner
 * container, a media view, a logo view and the root itself. initBannerListener connects the
 * container to a BannerImageRender with rounded corners. rootView must be set before any lookup
 * runs, or findViewById fails with a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BannerStyle20AdView extends NativeAdView3 {


    /**
     * Hands the context and parent to NativeAdView3 unchanged; this class declares no fields of
     * its own.
     */
    public BannerStyle20AdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * 主标题控件
     *
     * @return TextView
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning null tells callers this style has no title view, so code that binds a title
        // must check for null first.
        return null;
    }

    /**
     * 副标题控件
     *
     * @return TextView
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 品牌logo控件
     *
     * @return ImageView
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // As with the title and description, this style has no icon view, and callers get null.
        return null;
    }

    /**
     * 返回广告布局view
     */
    @Override
    @NonNull
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Returns the whole root group rather than a child, so the full layout is the ad view. The
        // @NonNull promise holds only once rootView has been set.
        ViewGroup adView = rootView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // findViewById searches rootView and its descendants and returns null when no view has
        // this id. The lookup repeats on every call because nothing is cached.
        ViewGroup container = rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * 点击cta按钮控件
     */
    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 设置图片渲染器。
     */
    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        // The render receives the container found by getBannerContainer and a corner radius
        // converted to whole pixels by getDimensionPixelSize; for example, 6dp at density 2.0
        // gives 12 px. If the container lookup returned null, the render receives null.
        setImageRender(new BannerImageRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The media view is whichever view carries the close_btn id in this layout, or null if
        // none does.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    /**
     * 返回logo view
     *
     * @return ImageView
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // findViewById's generic return inserts a cast to ImageView at this assignment, so a view
        // of another type under this id fails with ClassCastException here.
        ImageView view = rootView.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The ids looked up above (news_single_img, close_btn, iv_ad_icon) are expected inside
        // this layout, so changing the layout means checking those ids too.
        int layoutId = R.layout.yg_sdk_native_ad_style_20;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
