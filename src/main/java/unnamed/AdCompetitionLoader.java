/*
 * Adds a bidding round on top of AdLoader. startBidding stores the request data and this loader's
 * bid; later onCompetitorWin or onCompetitorLose settles the outcome, each acting only while
 * isBidding() holds. On a loss it records the winner and a settlement price from the winner's eCPM
 * plus a configured floor, runs onBidSettled and, unless force-show is configured, fails the load.
 * On a win it records the rival and a shaded price just under its own eCPM, then runs
 * onWinReported. Subclasses supply the three report hooks, and the stored reportKey and sourceId
 * decide whether a record goes to EventReporter.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class AdCompetitionLoader extends AdLoader
{
    /**
     * True after onCompetitorLose and false after onCompetitorWin, each set only when isBidding()
     * held at that moment.
     */
    @Deprecated
    public boolean won;
    /**
     * Settlement price in hundredths of an eCPM unit, set by calculatePrice when a rival wins and
     * passed to EventReporter.
     */
    public int finalPrice;
    /**
     * Shaded win price in hundredths, set by calculateCompetitorPrice when this loader wins.
     */
    public int competitorPrice;

    public AdLoader fallbackLoader;
    /**
     * The rival that beat this loader; its eCPM is what finalPrice is computed from.
     */
    public AdLoader winnerLoader;
    /**
     * The rival this loader beat; when null, calculateCompetitorPrice caps against this loader's
     * own eCPM instead.
     */
    public AdLoader competitorLoader;

    /**
     * Request data kept from startBidding; reportKey and sourceId only gate reporting, a win
     * record when reportKey is non-empty and a loss record when sourceId is non-empty.
     */
    public String requestId;
    public Double ecpm;
    public String reportKey;
    public String sourceId;

    public AdCompetitionLoader(
        Context context,
        AbstractAdController controller,
        PositionConfigBean.PositionConfigItem item,
        AdCallback adCallback,
        AdViewState adState,
        String mediaName)
    {
        super(context, controller, item, adCallback, adState, mediaName);
    }

    public void startBidding(String requestId, Double ecpm, String reportKey, String sourceId) {
        // 开始竞价
        long startTime = System.currentTimeMillis();
        // Fields and setEcpm are filled before onBiddingStart, so the hook and any later
        // settlement read this round's bid.
        this.requestId = requestId;
        this.ecpm = ecpm;
        this.reportKey = reportKey;
        this.sourceId = sourceId;
        setEcpm(ecpm);
        onBiddingStart();
        // Uptime is unaffected by wall-clock changes, so the bid start stamp cannot jump.
        statistics.setBidStartTime(SystemClock.uptimeMillis());
        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
        onLossReported();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void onBidSettled();

    public abstract void onWinReported();

    public abstract void onLossReported();

    /**
     * Fails the load and then runs onLossReported; unlike onCompetitorWin it sets no bidding or
     * result status and computes no price.
     */
    public void reportLoss() {
        long startTime = System.currentTimeMillis();
        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        onLoadFailed();
        onLossReported();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 计算价格
     */
    public int calculatePrice(double price) {
        long startTime = System.currentTimeMillis();
        BigDecimal priceFloor = AdConfigManager.getInstance().getPriceFloor();
        // Adds the configured floor, scales by 100 and truncates toward zero. BigDecimal.valueOf
        // uses the double's shortest decimal text, so 1.23 stays 1.23: with floor 0.05 this gives
        // 1.28 × 100 = 128. A result beyond the int range keeps only the low 32 bits.
        int intValue = BigDecimal.valueOf(price).add(priceFloor).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.DOWN).intValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intValue;
    }

    /**
     * Reports availability unconditionally.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports enabled unconditionally.
     */
    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Runs when a competitor beat this loader. While bidding, it marks the loss with status codes
     * 8 and 4, prices the loss, runs onBidSettled, then fails the load and reports a losing
     * record, each under its own condition.
     */
    @Override
    public void onCompetitorWin(AdLoader competitor) {
        long startTime = System.currentTimeMillis();
        super.onCompetitorWin(competitor);

        if (isBidding()) {
            won = false;
            setBiddingStatus(8);
            setResultStatus(4);
            winnerLoader = competitor;
            // Example: a winner eCPM of 2.5 with a floor of 0.1 gives finalPrice 260.
            finalPrice = calculatePrice(winnerLoader.getEcpm());

            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onBidSettled();
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalPrice);
            // With force-show on, the load is left alive even though this bid lost.
            if (!AdConfigManager.getInstance().isForceShow())
            {
                onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (!TextUtils.isEmpty(sourceId))
            {
                EventReporter.reportRecord(statistics, false, finalPrice);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shades the win price. A random 1 to 5 hundredths is taken off this loader's eCPM, the result
     * is capped at the rival's eCPM plus the configured price, and it is converted to hundredths,
     * truncated and clamped at 0. Example: own 3.00 and factor 2 give 2.98; rival 2.50 with price
     * 0.10 gives 2.60; the minimum 2.60 yields 260.
     */
    public int calculateCompetitorPrice() {
        long startTime = System.currentTimeMillis();
        BigDecimal price = AdConfigManager.getInstance().getPrice();
        // 出一个范围随机数
        double random = Math.random();
        // 需要调整的比例(1~5)
        double factor = Math.floor(random * 5 + 1);

        double rePrice;
        double ownerPrice = getEcpm() - factor * 0.01;
        BigDecimal bigDecimal;
        if (competitorLoader != null)
        {
            bigDecimal = BigDecimal.valueOf(Math.min(ownerPrice, competitorLoader.getEcpm() + price.doubleValue()));
        }
        else
        {
            bigDecimal = BigDecimal.valueOf(Math.min(ownerPrice, getEcpm() + price.doubleValue()));
        }
        // intValue truncates, so rePrice always holds a whole number even though it is typed
        // double.
        rePrice = bigDecimal.multiply(BigDecimal.valueOf(100)).intValue();
        // Negative results are clamped: own eCPM 0.01 minus 0.03 gives -2, returned as 0.
        int max = Math.max(0, (int) rePrice);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * Runs when a competitor lost to this loader. While bidding, it marks the win with codes 4 and
     * 8, prices the win, runs onWinReported and reports a winning record when reportKey is set.
     */
    @Override
    public void onCompetitorLose(AdLoader competitor) {
        long startTime = System.currentTimeMillis();
        super.onCompetitorLose(competitor);

        // 竞争策略判断
        if (isBidding()) {
            won = true;
            setBiddingStatus(4);
            setResultStatus(8);
            // Must be assigned before calculateCompetitorPrice, which reads competitorLoader for
            // its cap.
            competitorLoader = competitor;
            competitorPrice = calculateCompetitorPrice();
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + competitorPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onWinReported();
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + competitorPrice);

            if (!TextUtils.isEmpty(reportKey))
            {
                EventReporter.reportRecord(statistics, true, competitorPrice);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
