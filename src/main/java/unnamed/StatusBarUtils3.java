/*
 * Adjusts an activity's status bar and the views beneath it. It makes the bar transparent or
 * colored, toggles dark-icon mode, and shifts views by the bar's height through padding, height or
 * top margin. Branches follow the API level: window flags from Lollipop, ViewInsetHelper on
 * KitKat, and nothing below. The bar height is measured once and cached in a static field shared
 * by all activities, and every layout helper reads it through getStatusBarHeight.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class StatusBarUtils3 {
    /**
     * -1 means not yet measured; any value of zero or less triggers a new measurement, so a failed
     * reading is retried on the next call.
     */
    private static int statusBarHeight = -1;

    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                //取消半透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // setSystemUiVisibility replaces the whole flag set, so any light-status-bar flag
                // set earlier is dropped here; the layout flags let content draw beneath the now
                // transparent bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // On API 19 and 20 the window has no setStatusBarColor, so ViewInsetHelper is used
                // instead; failures are printed and ignored.
                try {
                    //hide the old status bar
                    ViewInsetHelper mViewInsetHelper = new ViewInsetHelper(activity);
                    mViewInsetHelper.setTopBarVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setPaddingTopToStatusBar(Activity activity, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // Replaces the top padding rather than adding to it; left, right and bottom padding
            // are kept.
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setHeightWithStatusBar(Activity activity, View view, int height) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Example: a height of 48 px with a 72 px bar gives 120 px; a view without layout
            // params throws, which is caught and printed.
            params.height = height + statusBarHeight;
            view.setLayoutParams(params);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T extends ViewGroup.MarginLayoutParams> void setMarginTopToStatusBar(Activity activity, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // The cast is unchecked, and at run time it only checks for MarginLayoutParams; a
            // mismatch throws ClassCastException, caught below.
            T layoutParams = (T) view.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setHeightToStatusBar(Activity activity, View view) {
        // Passing 0 makes the view exactly as tall as the status bar.
        setHeightWithStatusBar(activity, view, 0);
    }

    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            // Measures lazily on first use; the value from whichever activity asks first serves
            // all later callers.
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    public static void setStatusBarColor2(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.setStatusBarColor(statusColor);
            } else {
                try {
                    ViewInsetHelper mViewInsetHelper = new ViewInsetHelper(activity);
                    mViewInsetHelper.setTopBarVisible(true);
                    mViewInsetHelper.setResource(statusColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public static void setContentMarginTop(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        // The first child of android.R.id.content is the activity's own root view. Its params are
        // cast to FrameLayout.LayoutParams, which throws ClassCastException for any other params
        // type, and nothing here catches it.
        View contentContainer = activity.findViewById(android.R.id.content);
        if (contentContainer instanceof ViewGroup) {
            View content = ((ViewGroup) contentContainer).getChildAt(0);
            if (content != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
                // Sets the margin rather than adding to it, so repeated calls leave it at one bar
                // height.
                layoutParams.topMargin = statusBarHeight;
                content.setLayoutParams(layoutParams);
            }
        }
    }

    public static void clearContentMarginTop(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        View contentContainer = activity.findViewById(android.R.id.content);
        if (contentContainer instanceof ViewGroup) {
            View content = ((ViewGroup) contentContainer).getChildAt(0);
            if (content != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
                if (layoutParams != null) {
                    int topMargin = layoutParams.topMargin;
                    // Subtracts only when the margin is at least the bar height, so it never goes
                    // negative: 100 px with a 72 px bar becomes 28, while 50 px is left as is.
                    if (topMargin >= statusBarHeight) {
                        layoutParams.topMargin = topMargin - statusBarHeight;
                        content.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // OR keeps the other visibility flags; dark icons exist only from API 23, so older
            // versions are left untouched.
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    public static void initStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect rectangle = new Rect();
            View view = activity.getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(rectangle);
            // The visible frame's top equals the bar height once the window is laid out; before
            // layout it can be 0, hence the resource fallback.
            statusBarHeight = rectangle.top;
            if (statusBarHeight <= 0) {
                Resources resources = activity.getResources();
                int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getIdentifier returns 0 when no such resource exists, and getDimensionPixelSize
                // then throws Resources.NotFoundException to the caller.
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    public static boolean isLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            int visibility = systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // True only if the light-status-bar bit is set; always false below API 23.
            return visibility == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        return false;
    }

    public static void setStatusBarStyle(@NonNull Activity activity, boolean lightMode, int statusColor, int navColor) {
        Window window;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window = activity.getWindow();
                // 取消半透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // 设置系统 UI 标志
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // 需要设置这个 FLAG 才能调用 setStatusBarColor 来设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Only API 23 and up use statusColor and lightMode; on 21 and 22 both are ignored
                // and navColor colors the status bar. setLightStatusBar must run after the
                // setSystemUiVisibility call above, which would otherwise wipe its flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.setStatusBarColor(statusColor);
                    if (lightMode) {
                        setLightStatusBar(activity);
                    }
                } else {
                    window.setStatusBarColor(navColor);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window = activity.getWindow();
                // KitKat cannot color the bar, so the bar is made translucent and ViewInsetHelper
                // is shown with navColor; errors are silently ignored.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                try {
                    ViewInsetHelper mViewInsetHelper = new ViewInsetHelper(activity);
                    mViewInsetHelper.setTopBarVisible(true);
                    mViewInsetHelper.setColor(navColor);
                } catch (Exception ignored) {
                }

            }
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // Clears only the light-status-bar bit and leaves the other flags as they were.
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }
}
