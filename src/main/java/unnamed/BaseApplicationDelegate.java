/*
 * Holds the Application handed in through setApplication and returns it as either a Context or an
 * Application; each accessor times its own field access and prints the elapsed span when it
 * exceeds MAX_OR_MIN.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseApplicationDelegate implements ApplicationHolder {
    private static final long MAX_OR_MIN = 1701078742905L;
    /**
     * Null until setApplication runs, so both getters return null before then.
     */
    public Application application;

    @Override
    public final Context getContext() {
        long startTime = System.currentTimeMillis();
        Application result = this.application;
        long endTime = System.currentTimeMillis() - startTime;
        // The print runs only when the elapsed milliseconds exceed MAX_OR_MIN; otherwise the
        // stored value is returned unchanged.
        if (endTime > MAX_OR_MIN) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public final Application getApplication() {
        long startTime = System.currentTimeMillis();
        Application result = this.application;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > MAX_OR_MIN) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Subclasses overriding this must call super, since this is the only place the shared field is
     * assigned.
     */
    @Override
    @CallSuper
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        this.application = application;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > MAX_OR_MIN) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
