/*
 * Base for EventListener2 implementations that reach their TextView only through a weak reference.
 * Because of that, getView returns null once the view has been collected, and subclasses must
 * check for it.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有一个 TextView 的事件监听（倒计时等），视图回收后不再持有。
 */
public abstract class WeakViewHolder<V extends TextView> implements EventListener2 {
    private final WeakReference<V> viewRef;

    public WeakViewHolder(V view) {
        this.viewRef = new WeakReference<>(view);
    }

    public V getView() {
        return viewRef.get();
    }
}
