/*
 * Reuses all of NativeAdStyle22View's view lookups with its own layout.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.R;

/**
 * 原生广告模板：大图之上叠放标题和按钮
 * （与样式 22 相同的视图，换一个布局）
 */
public class NativeAdStyle27View extends NativeAdStyle22View {
    public NativeAdStyle27View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        // Inherited getters search this layout, so it needs the same ids as style 22.
        return R.layout.yg_sdk_native_ad_style_27;
    }
}
