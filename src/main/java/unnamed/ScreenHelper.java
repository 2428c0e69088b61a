package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ScreenHelper {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public static float density = 1.0f;

    public static float scaledDensity;

    public static int densityDpi;

    /**
     * Width of the screen.
     */
    public static int screenWidthPixels;

    /**
     * Height of the screen.
     */
    public static int screenHeightPixels;

    /**
     * Scaled touch slop in pixels.
     */
    public static int touchSlop = 15;

    public static int orientation;
    public static int padding;
    public static int margin;

    /** The scale relative to width. */
    private static float widthScale = 1.0f;
    /** The scale relative to height. */
    private static float heightScale = 1.0f;

    private static boolean initialized = false;
    private static int baseWidthLimit=-1;
    private static int primaryDimension =-1;
    private static int secondaryDimension =-1;
    private static int referenceSize=-1;

    private static int displayWidth;
    private static int displayHeight;
    private static int widthDelta;
    private static int heightDelta;

    private static Class displayClass = null;
    private static Method getRealSizeMethod = null;
    private static Method getSizeMethod = null;

    /**
     * Initializes the screen related data. The data is only available after
     * initialize this class.
     *
     * @param context
     *            The context used to query local data.
     */
    public static void initDisplayMetrics(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }
        initialized = true;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        screenWidthPixels = dm.widthPixels;
        screenHeightPixels = dm.heightPixels;
        densityDpi = dm.densityDpi;
        final boolean isLandscape = screenWidthPixels > screenHeightPixels;
        final int widthScaleBase = isLandscape ? 800 : 480;
        final int heightScaleBase = isLandscape ? 480 : 800;
        widthScale = screenWidthPixels / (float) widthScaleBase;
        heightScale = screenHeightPixels / (float) heightScaleBase;
        try {
            ViewConfiguration vc = ViewConfiguration.get(context);
            if (vc != null) {
                touchSlop = vc.getScaledTouchSlop();
            }
        } catch (Error e) {
        }


        updateDisplaySize(context);
    }

    public static void initOnce(Context context) {
        if (!initialized) {
            initDisplayMetrics(context);
        }
    }

    /**
     * Converts a dimension in DIP to a dimension in pixels:
     * pixels = dip * density.
     *
     * @param dpValue
     *            The dimension in DIP.
     * @return The integral dimension in pixels (truncated).
     */
    public static int dpToPxTrunc(float dpValue) {
        return (int) (dpValue * density);
    }

    /**
     * Converts a dimension in DIP to a dimension in pixels:
     * pixels = dip * density.
     *
     * @param dpValue
     *            The dimension in DIP.
     * @return The integral dimension in pixels (rounded).
     */
    public static int dpToPx(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Converts a dimension in DIP to a dimension in pixels in float type:
     * pixels = dip * density.
     *
     * @param dpValue
     *            The value in DIP.
     * @return The value float type in pixels.
     */
    public static float dpToPxFloat(float dpValue) {
        return (dpValue * density);
    }

    /**
     * Converts a dimension in pixels to a dimension in DIP.
     *
     * @param px
     *            The value in pixels.
     * @return The integral dimension in DIP (truncated).
     */
    public static int pxToDpTrunc(float px) {
        return (int) (px / density);
    }

    /**
     * Converts a dimension in pixels to a dimension in DIP.
     *
     * @param pxValue
     *            The value in pixels.
     * @return The integral dimension in DIP.
     * @see #dpToPx(float)
     * @see #dpToPxTrunc(float)
     */
    public static int pxToDp(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * Tells whether the reference size is below the base width limit.
     *
     * @return True if the reference size is smaller than the base width limit.
     */
    public static boolean isSmallScreen() {
        return (referenceSize < baseWidthLimit);
    }

    /**
     * Returns the scaled value based on the design resolution.
     *
     * @param x
     *            Raw value which is calculated based on the design resolution
     *            (480 wide in portrait, 800 wide in landscape)
     * @return The dimension in pixels.
     */
    public static int scaleWidth(int x) {
        if (widthScale != 0.0f && widthScale != 1.0f) {
            return (int) (x * widthScale);
        }
        return x;
    }

    /**
     * Returns the scaled value based on the design resolution.
     *
     * @param y
     *            Raw value which is calculated based on the design resolution
     *            (800 high in portrait, 480 high in landscape)
     * @return The dimension in pixels.
     */
    public static int scaleHeight(int y) {
        if (heightScale != 0.0f && heightScale != 1.0f) {
            return (int) (y * heightScale);
        }
        return y;
    }

    public static int getScreenWidth() {
        return screenWidthPixels;
    }

    public static int getScreenHeight() {
        return screenHeightPixels;
    }

    /**
     * Draws the text of a text view filled and stroked, which makes it
     * appear bolder.
     *
     * @param tv
     *            The text view whose text has a stroked effect.
     * @param strokeWidth
     *            The width of stroke in pixels; negative values become 0.
     */
    public static void applyStroke(TextView tv, int strokeWidth) {
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(strokeWidth);
    }

    /**
     * @see #applyStroke
     */
    public static void applyStroke1(TextView tv) {
        applyStroke(tv, 1);
    }

    /**
     * @see #applyStroke
     */
    public static void applyStroke2(TextView tv) {
        applyStroke(tv, 2);
    }

    /**
     * @see #applyStroke
     */
    public static void applyStroke3(TextView tv) {
        applyStroke(tv, 3);
    }

    /**
     * @see #applyStroke
     */
    public static void applyStroke4(TextView tv) {
        applyStroke(tv, 4);
    }

    public static void setDimensions(int scale, int inverseScale) {
        primaryDimension = scale;
        secondaryDimension = inverseScale;
    }

    public static void setReference(int threshold, int base) {
        referenceSize = threshold;
        baseWidthLimit = base;
    }

    public static int getReferenceSize() {
        return referenceSize;
    }

    public static int getBaseWidthLimit() {
        return (displayWidth > screenWidthPixels ? MODE_ONE : MODE_TWO);
    }

    public static int getPrimaryDimension() {
        return primaryDimension;
    }

    public static int getSecondaryDimension() {
        return baseWidthLimit;
    }

    public static int getDisplayWidth() {
        return displayWidth;
    }

    public static int getDisplayHeight() {
        return displayHeight;
    }

    public static int getWidthDelta() {
        return widthDelta;
    }

    public static int getHeightDelta() {
        return heightDelta;
    }

    private static void updateDisplaySize(Context context) {
        if (context != null) {
            Display defaultDisplay = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}))).getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                Point p = new Point();
                // Reads the full display size into p via reflection.
                displayClass.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), new Class[] {
                        Point.class
                }).invoke(defaultDisplay, p);
                displayWidth = p.x;
                displayHeight = p.y;
                widthDelta = displayWidth - screenWidthPixels;
                heightDelta = displayHeight - screenHeightPixels;
            } catch (Exception e) {
                displayWidth = screenWidthPixels;
                displayHeight = screenHeightPixels;
                heightDelta = 0;
            }
        }
        orientation = getBaseWidthLimit();
    }

    public static int scaleByReferenceSize(float value) {
        return (int) (referenceSize * value);
    }

    public static int scaleByBaseWidth(float value) {
        return (int) (baseWidthLimit * value);
    }

    public static int scaleProportional(float value, float referenceValue, float scale) {
        float offset = scale / referenceValue;
        return (int) (value * offset);
    }

    /**
     * Cubic ease-out interpolation from start to end.
     */
    public static float easeOutCubic(float start, float end, float fraction) {
        float remaining = 1.0f - fraction;
        return start + (end - start) * (1.0f - remaining * remaining * remaining);
    }

    public static int getSecondaryDimensionValue() {
        return secondaryDimension;
    }

    public static BitmapDrawable applyMaskDrawables(Context ctx, Drawable source, Drawable mask) {
        Bitmap sourceBmp = null;
        Bitmap maskBmp = null;

        try {
            if (source != null) {
                if (source instanceof BitmapDrawable) {
                    sourceBmp = ((BitmapDrawable) source).getBitmap();
                } else {
                    sourceBmp = drawableToBitmap(source);
                }
            }

            if (mask != null) {
                if (mask instanceof BitmapDrawable) {
                    maskBmp = ((BitmapDrawable) mask).getBitmap();
                } else {
                    maskBmp = drawableToBitmap(mask);
                }
            }

            return applyMaskBitmap(ctx, sourceBmp, maskBmp);
        } catch (Exception e) {
            return null;
        }
    }

    public static BitmapDrawable applyMaskBitmapToDrawable(Context ctx, Bitmap sourceBmp, Drawable mask) {
        Bitmap maskBmp = null;

        try {
            if (mask != null) {
                if (mask instanceof BitmapDrawable) {
                    maskBmp = ((BitmapDrawable) mask).getBitmap();
                } else {
                    maskBmp = drawableToBitmap(mask);
                }
            }

            return applyMaskBitmap(ctx, sourceBmp, maskBmp);
        } catch (Exception e) {
            return null;
        }
    }

    public static BitmapDrawable applyMaskBitmap(Context ctx, Bitmap sourceBmp, Bitmap maskBmp) {
        // Return early if mask doesn't exist.
        if (maskBmp == null) {
            return null;
        }

        try {
            int w = maskBmp.getWidth();
            int h = maskBmp.getHeight();
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            if (sourceBmp != null) {
                int sw = sourceBmp.getWidth();
                int sh = sourceBmp.getHeight();
                if (sw == 0 || sh == 0) {
                    return null;
                }
                int x = 0;
                int y = 0;
                float scale = 1.0f;
                Matrix matrix = new Matrix();
                if (sw > sh) {
                    x = (sw - sh) / 2;
                    scale = (float) h / (float) sh;
                } else {
                    y = (sh - sw) / 2;
                    scale = (float) w / (float) sw;
                }
                matrix.postScale(scale, scale);
                Bitmap resultBmp = Bitmap.createBitmap(sourceBmp, x, y, sw - x * 2, sh - y * 2, matrix, true);
                int offX = Math.max(0, w - resultBmp.getWidth());
                int offY = Math.max(0, h - resultBmp.getHeight());
                if (!resultBmp.isRecycled()) {
                    canvas.drawBitmap(resultBmp, (offX / 2), offY, null);
                }
            }
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!maskBmp.isRecycled()) {
                canvas.drawBitmap(maskBmp, 0, 0, paint);
            }
            BitmapDrawable bitmapDrawable = new BitmapDrawable(ctx.getResources(), bmp);
            return bitmapDrawable;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = null;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        try {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    public static String encodeBitmapToBase64(Bitmap image) {
        String imageEncoded = null;

        if (image != null) {
            ByteArrayOutputStream outputStream = null;

            try {
                outputStream = new ByteArrayOutputStream();

                image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                outputStream.flush();
                outputStream.close();

                byte[] imageBytes = outputStream.toByteArray();
                imageEncoded = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return imageEncoded;
    }

    public static Bitmap decodeBase64Bitmap(String imageEncoded) {
        byte[] decodedString = Base64.decode(imageEncoded, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {

        Bitmap output;
        Rect srcRect;
        Rect dstRect;
        float r;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            int left = (bitmap.getWidth() - bitmap.getHeight()) / 2;
            int right = bitmap.getWidth() - left;
            int bottom = bitmap.getHeight();
            int top = 0;
            srcRect = new Rect(left, top, right, bottom);
            dstRect = new Rect((int) top, (int) top, (int) bottom, (int) bottom);
            r = bitmap.getHeight() / 2;
        } else {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
            int left = 0;
            int right = bitmap.getWidth();
            int top = 0;
            int bottom = bitmap.getWidth();
            srcRect = new Rect(left, top, right, bottom);
            dstRect = new Rect((int) left, (int) top, (int) bottom, (int) bottom);
            r = bitmap.getWidth() / 2;
        }

        final int color = 0xff424242;
        final Paint paint = new Paint();
        RectF rectF = new RectF(dstRect);
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(r, r, r, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        return output;
    }

}
