/*
 * Reward video ad adapter that passes all its setup to the parent and reports its source type as
 * REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 激励视频广告的适配器封装类
 */
public class RewardVideoSource extends RewardVideoAdAdapter {
    /**
     * Passes every argument unchanged to the parent adapter.
     */
    public RewardVideoSource(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem adItem, AdCallback listener, AdViewState lifecycleController, String adVisibilityKey) {
        super(context, controller, adItem, listener, lifecycleController, adVisibilityKey);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always REWARD_VIDEO whatever the position config says.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742706L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
