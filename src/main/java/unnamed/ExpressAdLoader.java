/*
 * Template ad loader for one platform; it adds nothing to PlatformAdLoader and passes every
 * constructor argument straight through, so loading behaves as the base class does.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * AdLoaderFactory5 那个广告平台的模板（express）广告加载器。这个平台的 SDK 不在应用里，
 * 所以和没有平台的 AdFetchTask 一样：记下这次加载，交给链上的下一个加载器。
 */
public class ExpressAdLoader extends PlatformAdLoader {

    public ExpressAdLoader(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem item,
                           AdCallback callback, AdViewState adViewState, String refreshMode) {
        super(context, adController, item, callback, adViewState, refreshMode);
    }
}
