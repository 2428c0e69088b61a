/*
 * Ties an ad view's cleanup to the lifecycle of the Activity reached from its container's context,
 * through an observer registered with LifecycleBinder.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;

/**
 * 把放进容器的广告视图绑到容器所在页面的生命周期：页面销毁时把视图移出容器并执行释放动作。
 */
public class ViewUtils2 {

    public static void bind(ViewGroup container, View adView, Runnable onDestroy) {
        Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        // A context that leads to no Activity registers nothing, so onDestroy never runs for this
        // view.
        if (activity == null) {
            return;
        }
        LifecycleBinder.bind(activity, new AutoUnregisterLifeObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                super.onStateChanged(source, event);
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The view is detached before the Runnable runs, so the release work never
                    // acts on a view still inside the container.
                    ViewUtils.removeFromParent(adView);
                    onDestroy.run();
                }
            }
        });
    }
}
