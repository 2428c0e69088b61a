/*
 * Estimates the soft keyboard's height from the window's visible frame and reports changes to a
 * listener. getKeyboardHeight compares the visible frame's bottom with a content bottom cached in
 * a static field on the first call, treats small gaps as non-keyboard and keeps them as an offset.
 * attachWindowKeyboardListener registers a global layout listener on the content view that calls
 * back only when that height changes, and stores it as a view tag so removeKeyboardListener can
 * find it.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

/**
 * 软键盘相关工具类
 */
public final class KeyboardUtils {

    public interface SoftInputListener {
        void onSoftInputChanged(int height);
    }

    private static final int LISTENER_TAG = -8;

    /**
     * Captured on the first measurement and kept for the process; every later gap is measured
     * against it.
     */
    private static int cachedContentBottom;

    /**
     * Last gap small enough to count as no keyboard; subtracted from later, larger gaps.
     */
    private static int keyboardHeight;

    private KeyboardUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private static int getResourceHeight() {
        Resources res = Utils.getApp().getResources();
        // If the identifier is not found the id is 0, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        return res.getDimensionPixelSize(res.getIdentifier(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private static int getResourceHeightOrZero() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike getResourceHeight, a missing resource gives 0 instead of an exception.
        return resourceId != 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getKeyboardHeight(@NonNull final Window window) {
        final View contentView = window.getDecorView();
        final Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        if (cachedContentBottom == 0) {
            cachedContentBottom = Math.max(contentView.getBottom(), r.bottom);
        }
        final int softInputHeight = cachedContentBottom - r.bottom;
        // Gaps up to the sum of both resource heights count as no keyboard: with a cached bottom
        // of 2400, a visible bottom of 2280 and a 120-pixel threshold, the gap 120 is stored and 0
        // returned; a later gap of 1000 then returns 880.
        if (softInputHeight <= getResourceHeightOrZero() + getResourceHeight()) {
            keyboardHeight = softInputHeight;
            return 0;
        }
        return softInputHeight - keyboardHeight;
    }

    public static void attachKeyboardListener(@NonNull Activity activity,
            @NonNull SoftInputListener softInputListener) {
        attachWindowKeyboardListener(activity.getWindow(), softInputListener);
    }

    public static void attachWindowKeyboardListener(@NonNull final Window window,
            @NonNull final SoftInputListener softInputListener) {
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout parent = (FrameLayout) window.findViewById(android.R.id.content);
        // One-element array so the anonymous listener can update the last reported height; seeded
        // with the current value so only a real change triggers a callback.
        final int[] lastHeight = new int[] { getKeyboardHeight(window) };
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int curHeight = getKeyboardHeight(window);
                if (lastHeight[0] == curHeight) {
                    return;
                }
                softInputListener.onSoftInputChanged(curHeight);
                lastHeight[0] = curHeight;
            }
        };
        parent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The tag lets removeKeyboardListener retrieve this exact listener later.
        parent.setTag(LISTENER_TAG, layoutListener);
    }

    public static void removeKeyboardListener(@NonNull final Window window) {
        final View parent = window.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        Object listener = parent.getTag(LISTENER_TAG);
        if (!(listener instanceof ViewTreeObserver.OnGlobalLayoutListener)) {
            return;
        }
        // removeOnGlobalLayoutListener exists only from API 16; the tag itself is left on the
        // view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            parent.getViewTreeObserver()
                    .removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
        }
    }

    public static boolean isKeyboardShowing(@NonNull final Activity activity) {
        // True once the gap exceeds the stored non-keyboard offset.
        return getKeyboardHeight(activity.getWindow()) > 0;
    }
}
