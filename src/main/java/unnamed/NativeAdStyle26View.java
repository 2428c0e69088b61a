/*
 * Keeps every lookup of NativeAdStyle22View and changes only the layout.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.R;

/**
 * 原生广告模板：上方标题，中间大图，底部图标、描述和按钮
 * （与样式 22 相同的视图，换一个布局）
 */
public class NativeAdStyle26View extends NativeAdStyle22View {
    public NativeAdStyle26View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        // This layout must hold every id the inherited getters look for, or they return null.
        return R.layout.yg_sdk_native_ad_style_26;
    }
}
