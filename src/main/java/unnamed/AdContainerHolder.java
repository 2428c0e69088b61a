package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 展示广告时用的当前界面：最上层的 Activity 与它的内容容器。
 */
public final class AdContainerHolder {

    private AdContainerHolder() {
    }

    public static Activity getActivity() {
        return AppCore.getTopActivity();
    }

    /** 最上层 Activity 的内容区（android.R.id.content），没有 Activity 时为 null。 */
    public static ViewGroup getContainer() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return activity.findViewById(android.R.id.content);
    }
}
