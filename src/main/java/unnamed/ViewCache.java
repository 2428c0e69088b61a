/*
 * Holds views by name through weak references, so the cache itself does not keep a view from being
 * garbage collected. putView stores or refreshes a reference, getView returns the view or null,
 * and clear empties every reference and discards the map. After clear the map is null, so every
 * later putView is ignored and getView always returns null; a new instance is needed to cache
 * again.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Cached view.
 */
public class ViewCache {

    /**
     * Weak references to cached views, keyed by name.
     */
    private Map<String, WeakReference<? extends View>> views;

    /**
     * Constructor.
     */
    public ViewCache() {
        // The map is created only here; clear sets it to null for good.
        views = new HashMap<>();
    }

    /**
     * Get the view using viewName.
     */
    public View getView(String _viewName) {
        long startTime = System.currentTimeMillis();
        if (views == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742161L) {
                System.out.println(endTime - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // An unknown name gives no reference and falls through to null.
        WeakReference<? extends View> ref = this.views.get(_viewName);
        if (ref != null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742161L) {
                System.out.println(endTime - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // May still be null when the view has been collected since it was stored.
            return ref.get();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742161L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Clear cache.
     */
    public void clear() {
        long startTime = System.currentTimeMillis();
        // An empty map is left in place rather than nulled, so the cache stays usable in that
        // case.
        if (views == null || views.isEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742161L) {
                System.out.println(endTime - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        for (Map.Entry<String, WeakReference<? extends View>> entry: views.entrySet()) {
            WeakReference<? extends View> ref = entry.getValue();
            if (ref != null) {
                // Each reference is emptied before the map is dropped.
                ref.clear();
            }
        }

        views.clear();
        views = null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742161L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public <T extends View> void putView(String _viewName, T _view) {
        long startTime = System.currentTimeMillis();
        if (views == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742161L) {
                System.out.println(endTime - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        WeakReference<? extends View> ref = this.views.get(_viewName);
        // A new reference is stored when the name is unknown, its view was collected, or a
        // different instance (compared by identity) is given; passing the same view again keeps
        // the existing reference. A null view stores a reference that yields null.
        if (ref == null || ref.get() == null || ref.get() != _view) {
            ref = new WeakReference<>(_view);
            this.views.put(_viewName, ref);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742161L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
