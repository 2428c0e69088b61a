/*
 * A singleton list of weak references to activities, ordered so the most recently resumed one sits
 * at the end. Callers push on create, call onResumed on resume, and call remove on destroy. Every
 * lookup first drops references whose activity has been collected.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's live activities in the order they were created; the last resumed one is the top.
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        // Duplicates are ignored, so pushing the same activity twice keeps a single entry.
        if (indexOf(activity) < 0) {
            activities.add(new WeakReference<>(activity));
        }
    }

    public synchronized void onResumed(Activity activity) {
        int i = indexOf(activity);
        if (i >= 0) {
            // Moving the entry to the end makes it the top. An activity that was never pushed is
            // ignored.
            activities.add(activities.remove(i));
        }
    }

    public synchronized void remove(Activity activity) {
        int i = indexOf(activity);
        if (i >= 0) {
            activities.remove(i);
        }
    }

    public synchronized Activity getTopActivity() {
        // Walks from the end and skips finishing activities. With [A, B] where B is finishing, the
        // result is A. Returns null when no live activity remains.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    /**
     * Compares by identity, not equals. It also prunes cleared references while iterating, so it
     * is only called from the synchronized methods.
     */
    private int indexOf(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).get() == activity) {
                return i;
            }
        }
        return -1;
    }
}
