/*
 * Acts as a banner ad loader that never yields an ad: isReady reports false and loadAd at once
 * reports a failure and hands control to the next loader, so callers fall through to other
 * sources. showAd and attachAdView both work on the shared container from AdContainerHolder, which
 * is hidden while a view is attached and made visible when the ad is shown. The methods other than
 * the constructor time themselves and print the elapsed time only when it passes a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.baidu.mobads.sdk.api.AdView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 百度横幅
 */
@Deprecated
public class BaiduBannerAdLoader extends AdLoader {

    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private AdView adView;

    public BaiduBannerAdLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback callback, AdViewState adViewState, String currentChannel) {
        super(context, controller, positionConfigItem, callback, adViewState, currentChannel);
    }

    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742850L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so callers never treat this loader as holding an ad ready to show.
        return false;
    }

    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();

        // Reports the failure with code -100 before calling loadNext, so the failure callback runs
        // first and this loader never stays pending.
        onLoadFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742850L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();

        super.destroy();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742850L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();

        // Only the shared container's visibility changes here.
        AdContainerHolder.getContainer().setVisibility(View.VISIBLE);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742850L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachAdView() {
        long start = System.currentTimeMillis();

        // The container is hidden before the view is added, so nothing appears until showAd makes
        // it visible again.
        AdContainerHolder.getContainer().setVisibility(View.GONE);
        AdContainerHolder.getContainer().addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742850L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
