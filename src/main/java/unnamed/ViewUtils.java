/*
 * Null-tolerant helpers for showing, hiding and detaching a View; each one does nothing when given
 * null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * View显示/隐藏相关的工具类
 */

public class ViewUtils {
    /**
     * 显示View
     */
    public static void show(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Visibility is written only when it differs, so a view that is already visible is left
        // untouched. Both INVISIBLE and GONE become VISIBLE.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 隐藏View
     */
    public static void hide(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses GONE, so the hidden view also gives up its layout space. An INVISIBLE view is
        // switched to GONE as well.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromParent(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // A view with no parent is skipped. Otherwise the view is removed from the ViewGroup that
        // holds it, which makes it free to be added elsewhere.
        if (view != null && view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
