/*
 * Base ad placement controller that ties a page and its placement config to a waterfall list
 * manager. The constructor stores both, logs a prefix and builds an AdWaterfall from this
 * controller, the config, the page and the bidding flag. setPositionConfig later updates the local
 * field and the waterfall's saved config together.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public abstract class AdController extends AdBase {

    /**
     * Built during field initialization, which Java runs after super(...) returns, so placementId
     * is whatever AdBase left in it by then.
     */
    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId;
    public Page context2;
    public PositionConfigBean positionConfig;

    public AdController(Page context, PositionConfigBean config) {
        super(context, config);
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.context2 = context;
        this.positionConfig = config;
        AdLogger.log(logPrefix);
        // Created last, so the waterfall receives this controller with its config fields already
        // set; isBiddingEnabled() is read once here, and later changes to it do not reach this
        // waterfall.
        adListManager = new AdWaterfall(this, config, context, isBiddingEnabled());
    }


    @Override
    public String getTag() {
        // Each method here times its own body and prints the elapsed milliseconds only when they
        // exceed a fixed constant.
        long st = System.currentTimeMillis();
        String tag1 = this.tag;
        long endTime = System.currentTimeMillis() - st;
        if (endTime > 1701078742324L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag1;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        // Passes the new config into the existing waterfall instead of building a new one, so the
        // field and the waterfall change in the same call.
        adListManager.saveConfig(positionConfig);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1701078742324L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isConfigEmpty() {
        long startTime = System.currentTimeMillis();
        // A null config and a config whose isEmpty() returns true both count as empty.
        boolean b = positionConfig == null || positionConfig.isEmpty();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1701078742324L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public void scheduleTimeout(long delay) {
        long startTime = System.currentTimeMillis();
        // Shortens the overtime by delay and clamps at zero: overtime 3000 with delay 5000 gives
        // 0, and with delay 1000 gives 2000; a negative delay lengthens it.
        setOverTime(Math.max(0L, getOverTime() - delay));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1701078742324L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        // Only delegates to AdBase teardown; no field of this class is cleared.
        super.onDestroy();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1701078742324L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
