/*
 * Holds queued runnables until a set of blocking tags has been released. runWhenReady runs a task
 * at once when no tags are held or when its own tag is among them; otherwise it queues the task.
 * When releaseTag empties the tag list, every queued task runs in insertion order and the queue is
 * cleared. The public tag and task methods only post work through TaskRunner.post. setEnabled is a
 * separate flag whose new value is pushed to the registered listeners.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 执行未就绪等待的任务
 */
public class DeferredTasks {

    /**
     * Copy-on-write lists let iteration run while other calls add or remove entries.
     */
    private final List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();

    private final List<String> tags =  new CopyOnWriteArrayList<>();

    private final List<AdResultCallback<Boolean>> listeners = new CopyOnWriteArrayList<>();

    private boolean enabled;

    public static DeferredTasks getInstance() {
        return Holder.get();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Listeners are told the new value on every call, even if it did not change.
        for (AdResultCallback<Boolean> listener : listeners) {
            listener.onResult(this.enabled);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addListener(AdResultCallback<Boolean> runnable) {
        if (runnable != null) {
            listeners.add(runnable);
        }
    }

    public void removeListener(AdResultCallback<Boolean> runnable) {
        if (runnable != null) {
            listeners.remove(runnable);
        }
    }

    /**
     * 释放一个任务
     */
    public void releaseTagAsync(final String tag) {
        TaskRunner.post(() -> releaseTag(tag), false);
    }

    private void releaseTag(final String tag) {
        // One remove is enough to drop a tag, because addTag never stores duplicates.
        tags.remove(tag);

        // Tasks are flushed only once all tags are gone; with tags A and B held, releasing A runs
        // nothing, and releasing B then runs all of them.
        if (tags.isEmpty()) {
            for (Runnable task : pendingTasks) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                task.run();
            }
            pendingTasks.clear();
        }
    }

    /**
     * 增加任务
     */
    public void addTagAsync(String tag) {
        TaskRunner.post(() -> addTag(tag), false);
    }

    private void addTag(String tag) {
        // Null and already-present tags are ignored, which keeps each tag stored at most once.
        if(tag == null){
            return;
        }
        if(tags.contains(tag)) {
            return;
        }
        tags.add(tag);
    }

    /**
     * 未就绪延迟执行
     */
    public void runWhenReadyAsync(final String tag, final Runnable runnable) {
        TaskRunner.post(() -> runWhenReady(tag, runnable), false);
    }

    private void runWhenReady(final String tag, final Runnable runnable) {
        // With tags {A} held, a task for "A" runs now, while a task for "B" is queued until A is
        // released.
        if (tags.isEmpty() || tags.contains(tag)) {
            runnable.run();
        } else {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + tag;
            pendingTasks.add(runnable);
        }
    }

    private DeferredTasks() {
    }

    public static class Holder {
        /**
         * The instance is created when Holder is first initialized, which happens on the first
         * getInstance call.
         */
        private static final DeferredTasks _instance = new DeferredTasks();

        private Holder() {
        }

        public static DeferredTasks get() {
            return _instance;
        }
    }
}
