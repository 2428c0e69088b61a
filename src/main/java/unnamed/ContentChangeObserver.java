/*
 * Forwards each content change reported to this observer to one replaceable listener, on whatever
 * thread the handler given to the constructor implies. A change is passed on only when a listener
 * has been set and the reported uri is non-null; otherwise the notification is dropped after the
 * superclass call.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * 内容变化观察者，把变化转发给监听器。
 */
public class ContentChangeObserver extends ContentObserver {

    /**
     * Replaced at any time through setListener; null means changes are ignored.
     */
    private ChangeListener listener;

    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public ContentChangeObserver(Handler handler) {
        super(handler);
    }

    public interface ChangeListener {
        void onChanged(boolean selfChange, Uri uri);
    }

    public void setListener(ChangeListener listener) {
        long currentTime = System.currentTimeMillis(); //记录函数开始时间
        this.listener = listener;

        long usedTime1 = System.currentTimeMillis() - currentTime; //计算函数耗时
        if (usedTime1 > 1701078742462L) {
            System.out.println(usedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long currentTime = System.currentTimeMillis(); //记录函数开始时间
        super.onChange(selfChange, uri);

        // The field is read once into a local so the null check and the call use the same
        // listener, even if setListener replaces it in between.
        ChangeListener current = listener;
        if (current != null && uri != null) {
            current.onChanged(selfChange, uri);
        }

        long usedTime1 = System.currentTimeMillis() - currentTime; //计算函数耗时
        if (usedTime1 > 1701078742462L) {
            System.out.println(usedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
