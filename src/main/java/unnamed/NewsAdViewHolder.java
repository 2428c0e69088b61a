/*
 * Binds the slots of a native news-ad card to views in a fixed layout. Each getter looks its view
 * up in rootView by id, so a slot returns null when its id is not in that hierarchy. The second
 * title, close button and subtitle slots always return null, so the base class gets no view for
 * them. initBannerListener sets the image renderer that draws into the banner container.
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

public class NewsAdViewHolder extends BaseNativeAdView {

    /**
     * The rootView passed to the base class is the view that every getter searches.
     */
    public NewsAdViewHolder(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * The title comes from news_title, and the description below comes from news_info.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.news_title);

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return textView;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.news_info);

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return textView;
    }

    /**
     * No second title view exists in this card; returning null leaves that slot empty.
     */
    @Override
    public TextView getTitleView2() {
        long startTime = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * The icon slot is the ad_tag image, while the logo slot further down is iv_ad_icon. Keep the
     * two ids straight when editing the layout.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return imageView;
    }

    /**
     * The ad view is the CTA button itself, found through getCtaView, so whatever the base class
     * does with the ad view applies to default_btn.
     */
    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View adView = getCtaView();

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return adView;
    }

    /**
     * No close button view is provided; the close slot stays empty.
     */
    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * news_single_img is the container the banner renderer draws into, and initBannerListener
     * depends on this lookup.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.news_single_img);

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return container;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.default_btn);

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }


    /**
     * The corner radius comes from a dimension resource converted to whole pixels. It is passed
     * for the first two corner arguments, and zero for the last two.
     */
    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        Resources resources = rootView.getResources();
        int corner = resources.getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        // round only the top corners of the banner image
        BannerImageRender imageRender = new BannerImageRender(getBannerContainer(), corner, corner, 0, 0);
        imageRender.setImageStyle(1);
        setImageRender(imageRender);

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The media slot resolves to the view with id close_btn, while the close-button slot itself
     * returns null.
     */
    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        View container = rootView.findViewById(R.id.close_btn);

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return container;
    }


    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.iv_ad_icon);

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return imageView;
    }

    /**
     * The layout resource reported to the base class for this card style.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int id = R.layout.yg_sdk_interction_style_14;

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742510L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return id;
    }
}
