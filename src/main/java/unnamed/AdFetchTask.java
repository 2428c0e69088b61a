/*
 * Adds logging around a platform ad load. startLoad runs the parent load first and then logs the
 * source id. reportLoad writes an error-level line naming this class, the ad position and an
 * identifier. Both methods read sourceId, platform, adPosition and logTag, which they inherit from
 * PlatformAdLoader.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

/**
 * 广告请求任务
 */
public class AdFetchTask extends PlatformAdLoader {

    /**
     * Passes every argument unchanged to PlatformAdLoader; this class keeps no state of its own.
     */
    public AdFetchTask(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem item, AdCallback callback, AdViewState adViewState, String adPosition){
        super(context, controller, item, callback, adViewState, adPosition);
    }

    @Override
    public void reportLoad(String log){
        long methodStartTime = System.currentTimeMillis();
        String id = sourceId;
        // When sourceId is null, empty or equal to a fixed decoded string, the platform name is
        // logged in its place.
        if (TextUtils.isEmpty(id) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)){
            id = platform;
        }
        // adPosition is passed twice, so the format receives the class name, the position twice
        // and the chosen id, in that order.
        String logInfo = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), AdFetchTask.class.getSimpleName(), adPosition, adPosition, id);
        Logger.logError(logTag, logInfo);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742358L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoad(){
        long methodStartTime = System.currentTimeMillis();
        // The parent load runs first, and the log call follows only if it returns without
        // throwing.
        super.startLoad();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
        String logInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742358L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
