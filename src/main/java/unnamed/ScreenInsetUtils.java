/*
 * Works out how far the display cutout intrudes into a View or Activity, as a Rect of insets per
 * edge. On API 28 and above it reads DisplayCutout safe insets from the root window insets. Below
 * that it picks a detection method and an inset depth by DeviceRomChecker branches, then places
 * the depth on one edge chosen by display rotation. Presence of a cutout, the reflected size array
 * and one Rect per rotation are held in static fields shared by all callers, so the first answer
 * computed is reused.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenInsetUtils {
    private static final String LOG_TAG = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    private static final String PROPERTY_KEY = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    /**
     * Passed as the sole argument to the method found by hasNotchByMethodScan.
     */
    private static final int NOTCH_FLAG = 32;

    /**
     * Insets for rotations other than 1, 2 and 3, built with the depth on the top edge.
     */
    private static Rect cachedRectDefault = null;
    private static Rect cachedRectRotation1 = null;
    private static Rect cachedRectRotation2 = null;
    private static Rect cachedRectRotation3 = null;
    /**
     * Reflected size pair; index 1 is used as the inset depth by the pre-28 rect builders.
     */
    private static int[] cachedNotchSize = null;
    /**
     * Last value of DeviceUtils2.isSettingDisabled, set only on isBrandMatchB devices; null until
     * getRectForRotation runs there.
     */
    private static Boolean landscapeNotchCache = null;
    /**
     * Null means cutout presence is not yet known; once set, hasDisplayCutout and
     * hasActivityCutout both return it without checking again.
     */
    private static Boolean cachedHasCutout = null;

    /**
     * 检查设备是否支持刘海屏
     */
    public static boolean checkNotchSupport(Context context) {
        // Branches are tried in this order and the first matching checker decides; a device
        // matching none is reported as having no notch.
        if (DeviceRomChecker.isBrandMatchB()) {
            return isNotchByStaticMethod(context);
        } else if (DeviceRomChecker.hasBrandMatch()) {
            return hasNotchByMethodScan(context);
        } else if (DeviceRomChecker.brandContainsTag()) {
            return hasSystemFeatureFlag(context);
        } else if (DeviceRomChecker.isManufacturerMatch()) {
            return isNotchByProperty(context);
        }
        return false;
    }

    /**
     * 静态方法检测刘海屏
     */
    public static boolean isNotchByStaticMethod(Context context) {
        // Loads a class through the context's class loader and calls a no-argument method on it. A
        // null result fails at unboxing inside the try and falls to the generic catch, so every
        // failure returns false after logging.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> clazz = classLoader.loadClass(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            );
            Method getNotchMethod = clazz.getMethod(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            );
            // The receiver argument is ignored for a static method, so passing the Class object is
            // harmless.
            return (Boolean) getNotchMethod.invoke(clazz);
        } catch (ClassNotFoundException e) {
            Log.i(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        } catch (NoSuchMethodException e) {
            Log.e(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        } catch (Exception e) {
            Log.e(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return false;
    }

    /**
     * 通过类方法扫描检测刘海屏
     */
    public static boolean hasNotchByMethodScan(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> clazz = classLoader.loadClass(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            );
            // The first declared method whose name matches ignoring case is invoked with
            // NOTCH_FLAG; if none matches, the method returns false.
            Method[] methods = clazz.getDeclaredMethods();
            if (methods != null) {
                for (Method method : methods) {
                    String methodName = method.getName();
                    if (methodName.equalsIgnoreCase(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{56, 56, 55, 57, 54, 51, 55, 48, 50}
                    ))) {
                        return (Boolean) method.invoke(clazz, NOTCH_FLAG);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            Log.i(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        } catch (Exception e) {
            Log.e(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return false;
    }

    /**
     * 检测系统特性标志
     */
    public static boolean hasSystemFeatureFlag(Context context) {
        return context.getPackageManager().hasSystemFeature(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
    }

    /**
     * 检测系统属性检测刘海屏
     */
    @SuppressLint("PrivateApi")
    public static boolean isNotchByProperty(Context context) {
        try {
            // Reflectively fetches a (String, int) method and calls it statically with
            // PROPERTY_KEY and default 0; only a result of exactly 1 counts as a notch, so 0 or 2
            // give false.
            Method getMethod = Class.forName(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            ).getDeclaredMethod(
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ),
                String.class,
                Integer.TYPE
            );
            getMethod.setAccessible(true);
            return (Integer) getMethod.invoke(null, PROPERTY_KEY, 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource has the decoded name, type and package, which
        // triggers the DeviceUtils2 fallback.
        int resourceId = resources.getIdentifier(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        return (resourceId > 0) ? resources.getDimensionPixelSize(resourceId) : DeviceUtils2.getStatusBarHeight(context);
    }

    /**
     * 获取状态栏高度或默认值
     */
    public static int getStatusBarHeightOrDefault(Context context) {
        Resources resources = context.getResources();
        // Same lookup as getStatusBarHeight, but a missing resource yields -1 instead of a
        // computed fallback, so callers can tell the cases apart.
        int resourceId = resources.getIdentifier(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        return (resourceId > 0) ? resources.getDimensionPixelSize(resourceId) : -1;
    }

    /**
     * 获取刘海高度（27dp 转换为像素）
     */
    public static int getCutoutHeightByCode(Context context) {
        // Fixed 27dp depth used as the inset for hasBrandMatch devices on pre-28 systems.
        return DeviceUtils2.dpToPx(context, 27);
    }

    /**
     * 获取 100dp 对应的像素值
     */
    public static int getNavBarHeightByCode(Context context) {
        return DeviceUtils2.dpToPx(context, 100);
    }

    /**
     * 检查设备是否有安全区域可用
     */
    public static boolean isSafeAreaAvailable(View view) {
        // Short-circuit: on devices matching neither checker, hasDisplayCutout is not called, so
        // its cache is left unset.
        return (DeviceRomChecker.isManufacturerMatch() || DeviceRomChecker.hasBrandMatch()) && hasDisplayCutout(view);
    }

    /**
     * 检查视图所在屏幕是否有刘海（结果会被缓存）
     */
    public static boolean hasDisplayCutout(View view) {
        // On API 28+, a view without root insets returns false without filling the cache, so a
        // later call after attachment retries. Below 28 the vendor result is cached even when
        // false.
        if (cachedHasCutout == null) {
            if (isApi28OrAbove()) {
                if (!updateCutoutCache(view)) {
                    return false;
                }
            } else {
                Context context = view.getContext();
                cachedHasCutout = checkNotchSupport(context);
            }
        }
        return cachedHasCutout;
    }

    /**
     * 检查 Activity 所在屏幕是否有刘海（结果会被缓存）
     */
    public static boolean hasActivityCutout(Activity activity) {
        // Shares cachedHasCutout with hasDisplayCutout, so whichever runs first fixes the answer
        // for both. A null window or decor view returns false and leaves the cache unset.
        if (cachedHasCutout == null) {
            if (isApi28OrAbove()) {
                Window window = activity.getWindow();
                if (window == null) {
                    return false;
                }

                View decorView = window.getDecorView();
                if (decorView == null) {
                    return false;
                }

                if (!updateCutoutCache(decorView)) {
                    return false;
                }
            } else {
                cachedHasCutout = checkNotchSupport(activity);
            }
        }
        return cachedHasCutout;
    }

    /**
     * Returns whether the cache was written; getRootWindowInsets is null while the view is not
     * attached to a window.
     */
    @TargetApi(28)
    private static boolean updateCutoutCache(View view) {
        WindowInsets windowInsets = view.getRootWindowInsets();
        if (windowInsets != null) {
            cachedHasCutout = windowInsets.getDisplayCutout() != null;
            return true;
        }
        return false;
    }

    public static boolean isApi28OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * 获取视图的上边距
     */
    public static int getViewTopInset(View view) {
        // Each edge getter below follows this pattern: 0 when no cutout is known, otherwise one
        // field of the inset Rect.
        if (!hasDisplayCutout(view)) {
            return 0;
        }
        Rect insets = getViewInsets(view);
        return insets.top;
    }

    /**
     * 获取视图的底部边距
     */
    public static int getViewBottomInset(View view) {
        if (!hasDisplayCutout(view)) {
            return 0;
        }
        Rect insets = getViewInsets(view);
        return insets.bottom;
    }

    /**
     * 获取视图的右边距
     */
    public static int getViewRightInset(View view) {
        if (!hasDisplayCutout(view)) {
            return 0;
        }
        Rect insets = getViewInsets(view);
        return insets.right;
    }

    /**
     * 获取活动的顶部边距
     */
    public static int getActivityTopInset(Activity activity) {
        // Activity edge getters use the decor view's insets, and hasActivityCutout for the
        // presence check.
        if (!hasActivityCutout(activity)) {
            return 0;
        }
        Rect insets = getActivityInsets(activity);
        return insets.top;
    }

    /**
     * 获取活动的底部边距
     */
    public static int getActivityBottomInset(Activity activity) {
        if (!hasActivityCutout(activity)) {
            return 0;
        }
        Rect insets = getActivityInsets(activity);
        return insets.bottom;
    }

    /**
     * 获取活动的右边距
     */
    public static int getActivityRightInset(Activity activity) {
        if (!hasActivityCutout(activity)) {
            return 0;
        }
        Rect insets = getActivityInsets(activity);
        return insets.right;
    }

    /**
     * 获取视图的左边距
     */
    public static int getViewLeftInset(View view) {
        if (!hasDisplayCutout(view)) {
            return 0;
        }
        Rect insets = getViewInsets(view);
        return insets.left;
    }

    /**
     * 获取活动的左边距
     */
    public static int getActivityLeftInset(Activity activity) {
        if (!hasActivityCutout(activity)) {
            return 0;
        }
        Rect insets = getActivityInsets(activity);
        return insets.left;
    }

    /**
     * 获取视图的边距
     */
    private static Rect getViewInsets(View view) {
        // On API 28+ a fresh Rect is built each call and stays all zeros if insets or cutout are
        // missing. Below 28 the cached per-rotation Rect itself is returned, so a caller's changes
        // to it persist into later calls.
        if (isApi28OrAbove()) {
            Rect rect = new Rect();
            fillInsetsFromCutout(view, rect);
            return rect;
        } else {
            Context context = view.getContext();
            return getRectForRotation(context);
        }
    }

    /**
     * 获取活动的边距
     */
    private static Rect getActivityInsets(Activity activity) {
        if (isApi28OrAbove()) {
            Rect rect = new Rect();
            Window window = activity.getWindow();
            // Unlike hasActivityCutout, this path does not check the window or decor view for
            // null.
            View decorView = window.getDecorView();
            fillInsetsFromCutout(decorView, rect);
            return rect;
        } else {
            return getRectForRotation(activity);
        }
    }

    /**
     * 通过反射获取尺寸（结果会被缓存）
     */
    public static int[] getScreenSizeByReflection(Context context) {
        // The {0, 0} default is stored before reflection, so a failed lookup is cached as zeros
        // and not retried.
        if (cachedNotchSize == null) {
            cachedNotchSize = new int[]{0, 0};
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class<?> clazz = classLoader.loadClass(
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )
                );
                Method getNotchSizeMethod = clazz.getMethod(
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )
                );
                cachedNotchSize = (int[]) getNotchSizeMethod.invoke(clazz);
            } catch (ClassNotFoundException e) {
                Log.e(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } catch (NoSuchMethodException e) {
                Log.e(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } catch (Exception e) {
                Log.e(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
        return cachedNotchSize;
    }

    /**
     * 从 DisplayCutout 读取安全边距
     */
    @TargetApi(28)
    private static void fillInsetsFromCutout(View view, Rect rect) {
        // Any missing piece leaves rect unchanged, which for a new Rect means all zeros.
        if (view == null) return;

        WindowInsets windowInsets = view.getRootWindowInsets();
        if (windowInsets == null) return;

        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout != null) {
            rect.set(
                displayCutout.getSafeInsetLeft(),
                displayCutout.getSafeInsetTop(),
                displayCutout.getSafeInsetRight(),
                displayCutout.getSafeInsetBottom()
            );
        }
    }

    /**
     * Portrait case: the depth goes on the top edge. Branches run hasBrandMatch, brandContainsTag,
     * isBrandMatchB, isManufacturerMatch; a device matching none gets an all-zero Rect.
     */
    private static Rect buildTopInsetRect(Context context) {
        Rect rect = new Rect();
        if (DeviceRomChecker.hasBrandMatch()) {
            rect.top = getCutoutHeightByCode(context);
            rect.bottom = 0;
        } else if (DeviceRomChecker.brandContainsTag()) {
            rect.top = StatusBarHelper.getNotchHeight(context);
            rect.bottom = 0;
        } else if (DeviceRomChecker.isBrandMatchB()) {
            int[] screenSize = getScreenSizeByReflection(context);
            rect.top = screenSize[1];
            rect.bottom = 0;
        } else if (DeviceRomChecker.isManufacturerMatch()) {
            rect.top = getStatusBarHeight(context);
            rect.bottom = 0;
        }
        return rect;
    }

    /**
     * Upside-down case, rotation 2: same depth sources as buildTopInsetRect, placed on the bottom
     * edge instead.
     */
    private static Rect buildBottomInsetRect(Context context) {
        Rect rect = new Rect();
        if (DeviceRomChecker.hasBrandMatch()) {
            rect.top = 0;
            rect.bottom = getCutoutHeightByCode(context);
        } else if (DeviceRomChecker.brandContainsTag()) {
            rect.top = 0;
            rect.bottom = StatusBarHelper.getNotchHeight(context);
        } else if (DeviceRomChecker.isBrandMatchB()) {
            int[] screenSize = getScreenSizeByReflection(context);
            rect.top = 0;
            rect.bottom = screenSize[1];
        } else if (DeviceRomChecker.isManufacturerMatch()) {
            rect.top = 0;
            rect.bottom = getStatusBarHeight(context);
        }
        return rect;
    }

    /**
     * Rotation 1 case: depth on the left edge. The isBrandMatchB branch reads landscapeNotchCache,
     * which getRectForRotation has just set on such devices; true gives the reflected height,
     * false gives 0.
     */
    private static Rect buildLeftInsetRect(Context context) {
        Rect rect = new Rect();
        if (DeviceRomChecker.hasBrandMatch()) {
            rect.left = getCutoutHeightByCode(context);
            rect.right = 0;
        } else if (DeviceRomChecker.brandContainsTag()) {
            rect.left = StatusBarHelper.getNotchHeight(context);
            rect.right = 0;
        } else if (DeviceRomChecker.isBrandMatchB()) {
            if (landscapeNotchCache) {
                int[] screenSize = getScreenSizeByReflection(context);
                rect.left = screenSize[1];
            } else {
                rect.left = 0;
            }
            rect.right = 0;
        } else if (DeviceRomChecker.isManufacturerMatch()) {
            rect.left = getStatusBarHeight(context);
            rect.right = 0;
        }
        return rect;
    }

    /**
     * Rotation 3 mirror of buildLeftInsetRect, putting the same depth on the right edge.
     */
    private static Rect buildRightInsetRect(Context context) {
        Rect rect = new Rect();
        if (DeviceRomChecker.hasBrandMatch()) {
            rect.right = getCutoutHeightByCode(context);
            rect.left = 0;
        } else if (DeviceRomChecker.brandContainsTag()) {
            rect.right = StatusBarHelper.getNotchHeight(context);
            rect.left = 0;
        } else if (DeviceRomChecker.isBrandMatchB()) {
            if (landscapeNotchCache) {
                int[] screenSize = getScreenSizeByReflection(context);
                rect.right = screenSize[1];
            } else {
                rect.right = 0;
            }
            rect.left = 0;
        } else if (DeviceRomChecker.isManufacturerMatch()) {
            rect.right = getStatusBarHeight(context);
            rect.left = 0;
        }
        return rect;
    }

    /**
     * 按屏幕方向返回刘海边距，每个方向的结果单独缓存
     */
    private static Rect getRectForRotation(Context context) {
        // The setting is read again on every call; if it changed, only the rotation 1 and 3 rects
        // are dropped, since only the left and right builders depend on landscapeNotchCache.
        if (DeviceRomChecker.isBrandMatchB()) {
            boolean notchSetting = DeviceUtils2.isSettingDisabled(context);
            if (landscapeNotchCache != null && landscapeNotchCache != notchSetting) {
                clearRectCache();
            }
            landscapeNotchCache = notchSetting;
        }

        // Example: rotation 1 builds and caches a Rect whose left edge holds the depth; later
        // calls in that rotation return the same object until cleared.
        int rotation = getDisplayRotation(context);
        if (rotation == 1) {
            if (cachedRectRotation1 == null) {
                cachedRectRotation1 = buildLeftInsetRect(context);
            }
            return cachedRectRotation1;
        } else if (rotation == 2) {
            if (cachedRectRotation2 == null) {
                cachedRectRotation2 = buildBottomInsetRect(context);
            }
            return cachedRectRotation2;
        } else if (rotation == 3) {
            if (cachedRectRotation3 == null) {
                cachedRectRotation3 = buildRightInsetRect(context);
            }
            return cachedRectRotation3;
        } else {
            if (cachedRectDefault == null) {
                cachedRectDefault = buildTopInsetRect(context);
            }
            return cachedRectDefault;
        }
    }

    private static int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        // A missing WindowManager or Display reports rotation 0, so the top-edge Rect is used.
        if (windowManager == null) return 0;

        Display display = windowManager.getDefaultDisplay();
        if (display == null) return 0;

        return display.getRotation();
    }

    /**
     * Drops only the landscape rects, rotations 1 and 3.
     */
    private static void clearRectCache() {
        cachedRectRotation1 = null;
        cachedRectRotation3 = null;
    }

    /**
     * Drops the rects for rotation 2 and the default, leaving the landscape entries.
     */
    private static void clearPartialRectCache() {
        cachedRectDefault = null;
        cachedRectRotation2 = null;
    }

    private static void clearAllRectCache() {
        cachedRectDefault = null;
        cachedRectRotation1 = null;
        cachedRectRotation2 = null;
        cachedRectRotation3 = null;
    }
}
