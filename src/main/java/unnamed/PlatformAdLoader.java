/*
 * A loader for the ERROR source type that loads and shows nothing itself. loadAd logs the
 * position, reports the position, source id and platform, then hands control to the inherited
 * loadNext. showAd only runs the timing check. The constructor gives the parent the adSource
 * exactly as passed, but keeps a TimedStrategy in its own field when that is null, so
 * getController never returns null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 广告源类型为 ERROR 的广告加载器
 */
public class PlatformAdLoader extends AdLoader {

    /** 广告源标识 */
    public String sourceId;
    
    /** 广告平台，取自配置项 */
    public String platform;
    
    /**
     * 广告源对象，传入为空时使用 TimedStrategy
     */
    public AbstractAdController adSource;

    /**
     * item must be non-null, since its platform is read here. adSource may be null.
     */
    public PlatformAdLoader(
        Context context,
        AbstractAdController adSource,
        PositionConfigBean.PositionConfigItem item,
        AdCallback adCallback,
        AdViewState adViewState,
        String parentName) {
        // The parent receives the original, possibly null adSource; the TimedStrategy substitute
        // below exists only in this class's field.
        super(context, adSource, item, adCallback, adViewState, parentName);
        
        if (adSource != null) {
            // 获取实际的广告源ID
            this.sourceId = adSource.getPlacementId();
        } else {
            // An empty id, not null, keeps the report text in loadAd free of the word null.
            this.sourceId = "";
        }
        // 从配置项获取平台类型
        this.platform = item.getAdPlatform();

        if (adSource == null) { // 如果广告源为空，则使用TimedStrategy
            this.adSource = new TimedStrategy();
        } else { // 如果广告源不为空，则使用传入的广告源
            this.adSource = adSource;
        }
    }

    @Override
    public AbstractAdController getController() {
        long t0 = System.currentTimeMillis();
        AbstractAdController r0 = this.adSource;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1701078742358L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r0;
    }

    /**
     * 开始加载广告
     */
    @Override
    public void loadAd() {
        long t0 = System.currentTimeMillis();
        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        
        reportLoad(StringDecoder.decode(new byte[]{}, new byte[]{}) + 
            positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // Calling loadNext right after reporting means this loader never produces an ad of its
        // own; the next loader takes over.
        loadNext();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1701078742358L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1701078742358L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdSourceType getAdSourceType() {
        long t0 = System.currentTimeMillis();
        // ERROR is returned on every call, whatever source or platform was configured.
        AdSourceType r0 = AdSourceType.ERROR;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1701078742358L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r0;
    }

}
