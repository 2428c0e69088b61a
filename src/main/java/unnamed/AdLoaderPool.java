/*
 * Limits how many ad loaders run at once and tracks the ones in progress. canShow counts the
 * shared set and refuses once the count reaches loadLimit; otherwise it adds the loader under the
 * write lock and starts loadAd on a background executor. onAdLoaded removes the finished loader
 * under the same lock, and getPriority reports the set size under the read lock. onAdError
 * replaces loadLimit, which changes what the next canShow allows. Each method measures its own run
 * time and prints it only when it exceeds a fixed threshold, so the timing never changes a result.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AdLoaderPool implements AdLoaderListener {
    /**
     * Loaders accepted by canShow and not yet reported back through onAdLoaded. As a HashSet, a
     * loader equal to one already present is not added a second time.
     */
    public Set<AdLoader> loaders = new HashSet<>();
    /**
     * Writers are canShow and onAdLoaded; getPriority takes the read side.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Built once in writeLog from the first loader's source name, then reused for every later
     * message.
     */
    public String logTag;
    /**
     * With a limit of 0, canShow refuses every loader, because any count is at least 0.
     */
    public int loadLimit;

    @Override
    public boolean canShow(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The count is taken before the new loader is added, so the logged count excludes it. For
        // example, with a limit of 3 and 2 loaders running, the loader is accepted and the set
        // grows to 3, so the next call is refused.
        int loaderCount = countLoaders();
        // Refuse when the number of loaders in progress has reached the limit
        if (loaderCount >= loadLimit) {
            writeLog(adLoader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadLimit
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742382L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        lock.writeLock().lock();
        try {
            loaders.add(adLoader);
        } finally {
            lock.writeLock().unlock();
        }
        // The loader is registered before its load starts, so a fast completion reaching
        // onAdLoaded finds it in the set and does not leave it there.
        BackgroundExecutor.execute(adLoader::loadAd);

        writeLog(adLoader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadLimit
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742382L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Removes at most one loader with the same position id, stopping at the first match. It is
     * called only from onAdLoaded while the write lock is held, and iterator.remove lets it delete
     * during iteration.
     */
    private void removeMatchingLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader oldLoader = iterator.next();
            if (oldLoader.getPositionId().equals(adLoader.getPositionId()) && oldLoader.getPositionId().equals(adLoader.getPositionId())) {
                iterator.remove();
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742382L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int countLoaders() {
        long startTime = System.currentTimeMillis();
        int size = loaders.size();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742382L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742382L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onAdLoaded(AdLoader adLoader, boolean isSuccess) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Removal is by equality first. If that finds nothing, for example when the callback
            // passes a different object for the same position, the fallback removes by position id
            // so the slot is freed.
            boolean removed = loaders.remove(adLoader);
            if (!removed) {
                removeMatchingLoader(adLoader);
            }
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742382L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onAdError(int i) {
        long startTime = System.currentTimeMillis();
        // The argument becomes the new limit instead of counting an error. It takes effect on the
        // next canShow, and loaders already running are not affected.
        this.loadLimit = i;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742382L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void writeLog(AdLoader adLoader, String s) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(logTag)) {
            logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName();
        }
        // The message is written under the tag fixed by the first call.
        Logger.logDebugChunked(logTag, s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742382L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
