/*
 * Resizes an activity's content child when the visible window height changes, such as when the
 * soft keyboard opens or closes. The constructor registers a global layout listener on the first
 * child of android.R.id.content. Each layout pass goes through handleGlobalLayout to
 * possiblyResizeChildOfContent. That method compares the visible frame height with the last seen
 * value and, on a change, rewrites the child's layout height and requests layout.
 * removeLayoutListener detaches the listener, and after that no further resizing happens.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {
    // 内容视图
    private final FrameLayout content;
    // 内容的实际视图
    private View contentView;
    // 布局监听器
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    // 上一次可用高度
    private int usableHeightPrevious;
    // 内容的布局参数
    private FrameLayout.LayoutParams contentParams;

    public SoftKeyboardResizer(Activity activity) {
        // 获取内容视图
        content = activity.findViewById(android.R.id.content);
        // 获取内容的实际视图
        contentView = content.getChildAt(0);
        // 设置布局监听器
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                // 处理全局布局变化
                handleGlobalLayout(SoftKeyboardResizer.this);
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742436L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Keeps the child's own params object, so later height writes change it in place. The cast
        // requires the child to sit directly in the FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * Visible frame height, e.g. top 80 and bottom 1200 give 1120. It shrinks when something
     * covers the lower part of the window.
     */
    private int computeUsableHeight() {
        long startTime = System.currentTimeMillis();
        // 创建一个矩形对象
        Rect r = new Rect();
        // 获取视图的可见区域
        contentView.getWindowVisibleDisplayFrame(r);
        // 计算可用高度
        int usableHeightSansKeyboard = r.bottom - r.top;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742436L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return usableHeightSansKeyboard;
    }

    public static void handleGlobalLayout(SoftKeyboardResizer softKeyboardResizer) {
        long startTime = System.currentTimeMillis();
        softKeyboardResizer.possiblyResizeChildOfContent();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742436L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void possiblyResizeChildOfContent() {
        long startTime = System.currentTimeMillis();
        // usableHeightPrevious starts at 0, so the first pass with a nonzero height always
        // recomputes.
        int usableHeightNow = computeUsableHeight();
        // 如果可用高度不等于上一次的可用高度
        if (usableHeightNow != usableHeightPrevious) {
            // 获取内容的高度
            int usableHeightSansKeyboard = content.getMeasuredHeight();
            // 计算键盘的高度
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // 如果键盘的高度大于内容的高度的四分之一
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 根据不同的Android版本设置内容的高度
                if (Build.VERSION.SDK_INT >= 19) {
                    // From API 19, the value from StatusBarUtils2.getStatusBarHeight is added
                    // back, e.g. 1920 - 800 + 60 = 1180.
                    contentParams.height = usableHeightSansKeyboard - heightDifference + StatusBarUtils2.getStatusBarHeight(content.getResources());
                } else {
                    contentParams.height = usableHeightSansKeyboard - heightDifference;
                }
            } else {
                contentParams.height = usableHeightSansKeyboard;
            }
            // The new height takes effect only after requestLayout. Recording usableHeightNow
            // afterwards stops later passes with the same height from resizing again.
            contentView.requestLayout();
            // 更新上一次的可用高度
            usableHeightPrevious = usableHeightNow;
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742436L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void removeLayoutListener() {
        long startTime = System.currentTimeMillis();
        // Nulling the listener after removal makes a second call a no-op.
        if (layoutListener != null && contentView != null) {
            // 移除布局监听器
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742436L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
