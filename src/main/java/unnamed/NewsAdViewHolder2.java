/*
 * Binds a native ad to a news-style layout by mapping each slot that NativeAdView3 asks for onto a
 * view id inside rootView. Title, description, banner and CTA resolve through findViewById, while
 * the icon, close button and media slots return null, so the base class must work without them.
 * The CTA view also serves as the ad view, and initBannerListener attaches a BannerImageRender to
 * the banner container. Every getter times itself and prints only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdViewHolder2 extends NativeAdView3 {

    /**
     * Construction is delegated entirely to NativeAdView3; rootView, which every lookup below
     * reads, is inherited rather than set here.
     */
    public NewsAdViewHolder2(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * The title slot reads the news_info view, while news_title serves as the description.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.news_info);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742514L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.news_title);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742514L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * This layout has no icon slot, so callers get null.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742514L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        TextView result = getCtaView();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742514L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * This layout has no close button, so callers get null.
     */
    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742514L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = rootView.findViewById(R.id.news_single_img);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742514L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.tv_btn);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742514L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Installs a BannerImageRender bound to the banner container, which is looked up again on each
     * call.
     */
    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        setImageRender(new BannerImageRender(getBannerContainer(), true));
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742514L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742514L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return null;
    }

    /**
     * Selects the native ad style 12 layout, which holds the ids that all the getters above read.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.yg_sdk_native_ad_style_12;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742514L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

}
