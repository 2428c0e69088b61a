/*
 * Extends CsjAdSource for bidding. It fetches a bidding token from TTAdSdk's ad manager using the
 * slot built by buildAdSlot. A reported loss ends the current load as failed and prepares another,
 * and showAd does no display work of its own here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 穿山甲 SDK 加载器
 * 负责加载和管理穿山甲广告，支持竞价模式
 *
 */
public class PangleBiddingLoader extends CsjAdSource {

    public PangleBiddingLoader(Context context, 
                              AbstractAdController controller, 
                              PositionConfigBean.PositionConfigItem config, 
                              AdCallback callback, 
                              AdViewState stateManager,
                              String adTypeText) {
        super(context, controller, config, callback, stateManager, adTypeText);
    }

    @Override
    public void onLossReported() {
        long start = System.currentTimeMillis();
        // Failure is signalled before prepareLoad, so the current load ends before the next one is
        // prepared.
        onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        prepareLoad();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742804L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        // Passes the slot from buildAdSlot, true and 2 to the SDK and returns its token unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742804L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return biddingToken;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742804L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
