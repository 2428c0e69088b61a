/*
 * Base class for ad controllers: a subclass supplies the placement id and the loading step, and
 * this class keeps a loaded flag and reports load results through ResultCallback. loadAd runs
 * doLoad on the calling thread and then notifies the callback. markLoaded and markUnloaded write
 * the shared volatile flag that isLoaded reads. Several methods return fixed values regardless of
 * their arguments. Most methods also time their own body and print to standard output only when
 * the elapsed time passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 广告控制器抽象类
 */
public abstract class AbstractAdController {
    /**
     * Public switch that starts as true; no method of this class reads it.
     */
    public boolean enabled = true;

    /**
     * Always returns false, so a controller never reports itself as expired unless a subclass
     * overrides this.
     */
    public boolean isExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Builds the warning text from getPlacementId(), so a subclass must be able to return its id
     * whenever a status is reported.
     */
    public void reportStatus(boolean success){
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logWarn(null, getPlacementId() + ByteStrings.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns false whatever time is passed in.
     */
    @Deprecated
    public boolean isAllowedAt(int timeMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns exactly what getPlacementId() gives, so both names stay in step.
     */
    public String getPlacementKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = getPlacementId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    public void trackEvent(String event) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface ResultCallback {
        void onResult(boolean success, String errorMsg);
    }

    public abstract String getPlacementId();

    /**
     * After doLoad returns, the callback always gets true with a null error message. If doLoad
     * throws, the callback is skipped and the exception reaches the caller. A null callback is
     * allowed. The loaded flag is not set here, so a subclass must call markLoaded itself.
     */
    public void loadAd(Context appContext, AdConfig4 config, ResultCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        doLoad(appContext, config);
        if (callback != null) {
            callback.onResult(true, null);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Subclasses do the actual loading here. Any result it needs to expose has to go through
     * markLoaded, because its return type is void.
     */
    public abstract void doLoad(Context appContext, AdConfig4 config);// 加载广告

    /**
     * Reads the volatile flag, so a markLoaded call made on another thread is seen here.
     */
    public boolean isLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isLoaded = loaded;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
        return isLoaded;
    }
    /**
     * Starts false and is written only by markLoaded and markUnloaded.
     */
    private volatile boolean loaded;

    /**
     * Always returns true whatever time is passed in, unlike isAllowedAt, which always returns
     * false.
     */
    @Deprecated
    public boolean isReady(int timeMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns null by default, so callers must handle a missing tag unless a subclass overrides
     * this.
     */
    public String getAdTag() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void markLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        loaded = true;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markUnloaded() {
        long currentTimeMillis = System.currentTimeMillis();
        loaded = false;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing with the activity by default; subclasses that need it must override this.
     */
    public void bindActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default priority is 0 for every controller unless a subclass overrides this.
     */
    public int getPriority() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742385L) {
            System.out.println(l + ByteStrings.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

}
