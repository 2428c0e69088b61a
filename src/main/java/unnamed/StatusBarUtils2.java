/*
 * Adjusts an activity window's status bar and reports the bar's height in pixels.
 * getStatusBarHeight caches the height in a static field shared by all callers. It tries a
 * reflected resource id first, then a resource lookup by name, then a fixed 36 dp default;
 * getSafeStatusBarHeight and setViewHeightToStatusBar both rely on it. The colour and translucency
 * methods choose window flags by API level: on 21 and up the window draws the bar background
 * itself, while on 19 and 20 it uses the translucent flag and, in setStatusBarColor, a tint
 * helper. Each public method times itself with currentTimeMillis and prints a decoded message only
 * if the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class StatusBarUtils2 {
    /**
     * Zero or less means the height is not yet known. Once it is positive, every call with
     * non-null resources reuses it, and it is never recomputed.
     */
    private static int cachedStatusBarHeight;
    /**
     * Passed to DensityUtils.dp2px to get the fallback pixel height when both lookups fail.
     */
    private static final int DEFAULT_HEIGHT_DP = 36;

    public static int getStatusBarHeight(Resources resources) {
        long st = System.currentTimeMillis();
        // With null resources neither lookup can run, so the default is returned directly and the
        // cache is left untouched.
        if(resources == null){
            int heightByDisplay = getDefaultStatusBarHeight();
            long et = System.currentTimeMillis();
            long elapse = et - st;
            // Time-checking feature
            if(elapse > 1701078742610L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return heightByDisplay;
        }

        // A positive cached value skips all lookups, so the first successful result is kept from
        // then on.
        if (cachedStatusBarHeight > 0) {
            // Do nothing, return cached value
        } else {
            try {
                // Use reflection as first priority
                Class<?> aClass = Class.forName(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The class is loaded by a decoded name and built with its no-argument
                // constructor. The named public field on that instance is turned into text, and
                // that text is parsed into the id passed to getDimensionPixelSize.
                Object o = aClass.newInstance();
                Field field = aClass.getField(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                int x = Integer.parseInt(field.get(o).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(x);
            } catch (Exception e) {
                // Any failure here, such as a missing class or field or a non-numeric value, is
                // printed and leaves the cache at or below zero, so the next fallback runs.
                e.printStackTrace();
            }
        }

        // Reached when reflection failed or gave zero. getStatusBarHeightFromResources returns -1
        // when no resource id is found, which keeps the next check true.
        if (cachedStatusBarHeight <= 0) {
            // If reflection fails, try getIdentifier
            cachedStatusBarHeight = getStatusBarHeightFromResources(resources);
        }

        // The default is cached as well, so later calls return it without retrying the other
        // lookups.
        if(cachedStatusBarHeight <= 0) {
            // If both fail, fall back to the default height
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }

        int heightByDisplay = cachedStatusBarHeight;
        long et = System.currentTimeMillis();
        long elapse = et - st;
        // Time-checking feature
        if(elapse > 1701078742610L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return heightByDisplay;
    }
    
    private static int getDefaultStatusBarHeight() {
        long st = System.currentTimeMillis();
        // Fixed default height in dp
        int heightByDisplay = DensityUtils.dp2px(DEFAULT_HEIGHT_DP);
        long et = System.currentTimeMillis();
        long elapse = et - st;
        // Time-checking feature
        if(elapse > 1701078742610L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return heightByDisplay;
    }

    public static void setStatusBarColor(@NonNull Activity activity, boolean isTransparent, int lightStatusBarColor, int darkStatusBarColor) {
        long st = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // 清除透明状态栏的flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 标记可以扩展到状态栏下面
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not paint the status bar,
            // and the setStatusBarColor calls below would have no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // API 23 and up use the light colour and can switch to dark icons when isTransparent
            // is set. API 21 and 22 have no light-bar flag, so they get the dark colour instead.
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(lightStatusBarColor);
                if (isTransparent) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(darkStatusBarColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            // 设置状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // API 19 and 20 have no setStatusBarColor, so a SystemBarTint helper paints the
            // colour. Any exception from it is ignored, leaving the bar only translucent.
            SystemBarTint mTintManager = null;
            try {
                mTintManager = new SystemBarTint(activity);
                mTintManager.setStatusBarTintEnabled(true);
                // 使用颜色代替
                mTintManager.setStatusBarTintColor(darkStatusBarColor);
            } catch (Exception e) {
                // Nothing to do
            }
        }
        long et = System.currentTimeMillis();
        long elapse = et - st;
        // Time-checking feature
        if(elapse > 1701078742610L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLightStatusBar(Activity activity) {
        long st = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // ORing keeps the flags already set on the decor view and adds dark status bar icons.
            // Below API 23 the method does nothing but time itself.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long et = System.currentTimeMillis();
        long elapse = et - st;
        // Time-checking feature
        if(elapse > 1701078742610L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getSafeStatusBarHeight(Resources resources) {
        long st = System.currentTimeMillis();
        int result = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            // Below API 19 the lookup is skipped and the result stays 0.
            result = StatusBarUtils2.getStatusBarHeight(resources);
        }
        long et = System.currentTimeMillis();
        long elapse = et - st;
        // Time-checking feature
        if(elapse > 1701078742610L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setViewHeightToStatusBar(Context context, View viewInstance){
        long st = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams lp = viewInstance.getLayoutParams();
            int statusBarHeight = StatusBarUtils2.getStatusBarHeight(context.getResources());
            // The height is looked up even if the view has no layout params, but it is only
            // applied when params exist.
            if (lp != null) {
                lp.height = statusBarHeight;
                viewInstance.setLayoutParams(lp);
            }
        }
        long et = System.currentTimeMillis();
        long elapse = et - st;
        // Time-checking feature
        if(elapse > 1701078742610L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setTranslucentStatusBar(Activity activity, boolean isTranslucent) {
        long st = System.currentTimeMillis();
        if (activity == null) {
            long et = System.currentTimeMillis();
            long elapse = et - st;
            // Time-checking feature
            if(elapse > 1701078742610L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Example: with isTranslucent false on API 23, the colour is 0 (transparent) and, because
        // !isTranslucent is true, the icons turn dark. On API 21 the colour is 0x33000000, which
        // is black at alpha 0x33 (about 20 %). With isTranslucent true, every path gets a
        // transparent colour and the icons are left unchanged.
        setStatusBarColor(activity, !isTranslucent, 0, (isTranslucent) ? Color.TRANSPARENT : 0x33000000);
        long et = System.currentTimeMillis();
        long elapse = et - st;
        // Time-checking feature
        if(elapse > 1701078742610L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <pre>
     * 沉浸式
     * 状态栏透明，内容延伸到状态栏下面
     * </pre>
     */
    public static void makeStatusBarTransparent(Activity activity) {
        long st = System.currentTimeMillis();
        // On API 21 and up this uses the same flag sequence as setStatusBarColor, but the colour
        // is always transparent and the icon colour is left alone. A null activity or window skips
        // everything except the timing.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // 清除透明状态栏的flag
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // 标记可以扩展到状态栏下面
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long et = System.currentTimeMillis();
        long elapse = et - st;
        // Time-checking feature
        if(elapse > 1701078742610L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * <pre>
     * 沉浸式
     * 低版本全屏，否则透明状态栏
     * </pre>
     */
    public static void setTranslucentFlag(Window window) {
        long st = System.currentTimeMillis();
        // Passing the same value as both flag and mask turns that flag on without changing other
        // window flags.
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long et = System.currentTimeMillis();
        long elapse = et - st;
        // Time-checking feature
        if(elapse > 1701078742610L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static int getStatusBarHeightFromResources(Resources resources) {
        long st = System.currentTimeMillis();
        // -1 is returned when getIdentifier yields 0, which is how Resources reports a name it
        // cannot find; callers treat any value at or below zero as failure.
        int statusBarHeight = -1;
        //获取资源的ID
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        long et = System.currentTimeMillis();
        long elapse = et - st;
        // Time-checking feature
        if(elapse > 1701078742610L) {
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }
}
