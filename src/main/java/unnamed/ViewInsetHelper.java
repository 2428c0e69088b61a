package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class ViewInsetHelper {
    public static final int SCRIM_COLOR = 0x99000000;

    @TargetApi(19)
    public ViewInsetHelper(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        if (Build.VERSION.SDK_INT >= 19) {
            TypedArray typedArray = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
            try {
                this.translucentStatus = typedArray.getBoolean(0, false);
                this.translucentNavigation = typedArray.getBoolean(1, false);
            } finally {
                typedArray.recycle();
            }
            int flags = window.getAttributes().flags;
            if ((flags & 0x4000000) != 0) {
                this.translucentStatus = true;
            }
            if ((flags & 0x8000000) != 0) {
                this.translucentNavigation = true;
            }
        }
        InsetConfig config = new InsetConfig(activity, this.translucentStatus, this.translucentNavigation);
        this.config = config;
        if (!config.hasNavBarSpace()) {
            this.translucentNavigation = false;
        }
        if (this.translucentStatus) {
            addTopView(activity, decorView);
        }
        if (this.translucentNavigation) {
            addBottomView(activity, decorView);
        }
    }

    private void addTopView(Context context, ViewGroup viewGroup) {
        this.topView = new View(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, this.config.getStatusBarHeight());
        layoutParams.gravity = 48;
        if (this.translucentNavigation && !this.config.isTablet()) {
            layoutParams.rightMargin = this.config.getNavBarWidth();
        }
        this.topView.setLayoutParams(layoutParams);
        this.topView.setBackgroundColor(SCRIM_COLOR);
        this.topView.setVisibility(8);
        viewGroup.addView(this.topView);
    }

    private void addBottomView(Context context, ViewGroup viewGroup) {
        FrameLayout.LayoutParams layoutParams;
        this.bottomView = new View(context);
        if (this.config.isTablet()) {
            layoutParams = new FrameLayout.LayoutParams(-1, this.config.getNavBarHeight());
            layoutParams.gravity = 80;
        } else {
            layoutParams = new FrameLayout.LayoutParams(this.config.getNavBarWidth(), -1);
            layoutParams.gravity = 5;
        }
        this.bottomView.setLayoutParams(layoutParams);
        this.bottomView.setBackgroundColor(SCRIM_COLOR);
        this.bottomView.setVisibility(8);
        viewGroup.addView(this.bottomView);
    }

    public InsetConfig getConfig() {
        return this.config;
    }

    public void setColor(int color) {
        setTopColor(color);
        setBottomColor(color);
    }

    public void setDrawable(Drawable drawable) {
        setTopDrawable(drawable);
        setBottomDrawable(drawable);
    }

    public void setResource(int resId) {
        setTopResource(resId);
        setBottomResource(resId);
    }

    public void setAlpha(float alpha) {
        setTopAlpha(alpha);
        setBottomAlpha(alpha);
    }

    public void setTopColor(int color) {
        if (this.translucentStatus) {
            this.topView.setBackgroundColor(color);
        }
    }

    public void setTopDrawable(Drawable drawable) {
        if (this.translucentStatus) {
            this.topView.setBackgroundDrawable(drawable);
        }
    }

    public void setTopResource(int resId) {
        if (this.translucentStatus) {
            this.topView.setBackgroundResource(resId);
        }
    }

    @TargetApi(11)
    public void setTopAlpha(float alpha) {
        if (this.translucentStatus && Build.VERSION.SDK_INT >= 11) {
            this.topView.setAlpha(alpha);
        }
    }

    public void setTopBarVisible(boolean visible) {
        this.topBarVisible = visible;
        if (this.translucentStatus) {
            this.topView.setVisibility(visible ? 0 : 8);
        }
    }

    public boolean isTopBarVisible() {
        return this.topBarVisible;
    }

    public void setBottomColor(int color) {
        if (this.translucentNavigation) {
            this.bottomView.setBackgroundColor(color);
        }
    }

    public void setBottomDrawable(Drawable drawable) {
        if (this.translucentNavigation) {
            this.bottomView.setBackgroundDrawable(drawable);
        }
    }

    public void setBottomResource(int resId) {
        if (this.translucentNavigation) {
            this.bottomView.setBackgroundResource(resId);
        }
    }

    @TargetApi(11)
    public void setBottomAlpha(float alpha) {
        if (this.translucentNavigation && Build.VERSION.SDK_INT >= 11) {
            this.bottomView.setAlpha(alpha);
        }
    }

    public void setBottomBarVisible(boolean visible) {
        this.bottomBarVisible = visible;
        if (this.translucentNavigation) {
            this.bottomView.setVisibility(visible ? 0 : 8);
        }
    }

    public boolean isBottomBarVisible() {
        return this.bottomBarVisible;
    }


    public static class InsetConfig {
        private final int actionBarHeight;
        private final boolean hasNavBar;
        private final boolean isPortrait;
        private final boolean navBarEnabled;
        private final boolean navBarInline;
        private final int navBarHeight;
        private final int navBarWidth;
        private final float screenSmallestWidthDp;
        private final int statusBarHeight;

        private static final String KEY_ROM_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_ROM_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_NAV_HEIGHT = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_NAV_WIDTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_NAV_CONFIG = StringDecoder.decode(new byte[]{}, new byte[]{});

        private InsetConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
            Resources resources = activity.getResources();
            this.isPortrait = resources.getConfiguration().orientation == 1;
            this.screenSmallestWidthDp = getScreenSmallestWidthDp(activity);
            this.statusBarHeight = getDimensionByName(resources, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.actionBarHeight = getActionBarSize(activity);
            int navBarHeightValue = getNavBarHeightValue(activity);
            this.navBarHeight = navBarHeightValue;
            int statusBarHeightValue = getStatusBarHeightValue(activity);
            this.navBarWidth = statusBarHeightValue;
            this.hasNavBar = navBarHeightValue > 0;
            this.navBarInline = translucentStatus;
            this.navBarEnabled = translucentNavigation;
        }

        private int getDimensionByName(Resources resources, String str) {
            int identifier = resources.getIdentifier(str, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
        }

        @TargetApi(14)
        private boolean hasNavBarByConfig(Context context) {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier(KEY_NAV_CONFIG, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean result = true;
            if (identifier != 0) {
                boolean configValue = resources.getBoolean(identifier);
                // the system property value overrides the resource setting
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ViewInsetHelper.getSystemPropertyValue())) {
                    result = false;
                } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ViewInsetHelper.getSystemPropertyValue())) {
                    result = configValue;
                }
                return result;
            }
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        @TargetApi(14)
        private int getNavBarHeightValue(Context context) {
            Resources resources = context.getResources();
            return (Build.VERSION.SDK_INT < 14 || !hasNavBarByConfig(context)) ? 0 : getDimensionByName(resources, this.isPortrait ? KEY_ROM_VERSION : KEY_NAV_HEIGHT);
        }

        @TargetApi(14)
        private int getActionBarSize(Context context) {
            if (Build.VERSION.SDK_INT < 14) {
                return 0;
            }
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }

        @TargetApi(14)
        private int getStatusBarHeightValue(Context context) {
            Resources resources = context.getResources();
            return (Build.VERSION.SDK_INT >= 14 && hasNavBarByConfig(context)) ? getDimensionByName(resources, KEY_NAV_WIDTH) : 0;
        }

        @SuppressLint("NewApi")
        private float getScreenSmallestWidthDp(Activity activity) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= 16) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
            return Math.min(displayMetrics.widthPixels / displayMetrics.density, displayMetrics.heightPixels / displayMetrics.density);
        }

        public int getActionBarHeight() {
            return this.actionBarHeight;
        }

        public int getStatusBarHeight() {
            return this.statusBarHeight;
        }

        public int getInsetHeight(boolean withActionBar) {
            return (this.navBarInline ? this.statusBarHeight : 0) + (withActionBar ? this.actionBarHeight : 0);
        }

        public int getNavBarWidth() {
            return this.navBarWidth;
        }

        public int getNavBarHeight() {
            return this.navBarHeight;
        }

        public int getNavBarWidthIfNeeded() {
            return (this.navBarEnabled && !isTablet()) ? this.navBarWidth : 0;
        }

        public int getNavBarHeightIfNeeded() {
            return (this.navBarEnabled && isTablet()) ? this.navBarHeight : 0;
        }

        public boolean hasNavBarSpace() {
            return this.hasNavBar;
        }

        public boolean isTablet() {
            return this.screenSmallestWidthDp >= 600.0f || this.isPortrait;
        }
    }

    private static String systemPropertyValue;

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Method method = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                method.setAccessible(true);
                systemPropertyValue = (String) method.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e) {
                systemPropertyValue = null;
            }
        }
    }

    public static String getSystemPropertyValue() {
        return systemPropertyValue;
    }

    private final InsetConfig config;
    private boolean bottomBarVisible;
    private View bottomView;
    private boolean topBarVisible;
    private View topView;
    private boolean translucentNavigation;
    private boolean translucentStatus;
}
