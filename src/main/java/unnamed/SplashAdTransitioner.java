/*
 * Singleton that shrinks a splash ad view into a corner of a container with a scale-and-move
 * animation, then parks it inside a small wrapper at that spot. The constructor sets defaults of a
 * 16dp side margin, a 100dp margin, right alignment and a 300 ms duration; target and fallback
 * sizes are public fields that callers set before animating. animateIntoContainer re-parents the
 * view at full size and animates it. On animation end it resets the transform and moves the view
 * into the wrapper, reporting start and end through TransitionCallback. cachedAd and cachedView
 * hold an ad and its view until clearCache drops them.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashAdTransitioner {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile SplashAdTransitioner instance;

    public View cachedView;

    /**
     * A SoftReference lets the cached ad be reclaimed under memory pressure, so readers must
     * handle get() returning null.
     */
    public SoftReference<CSJSplashAd> cachedAd;

    /**
     * Final size of the shrunk view in pixels; each scale factor is this divided by the view's
     * current size.
     */
    public int targetWidth;

    public int targetHeight;

    /**
     * Fallbacks used when the container reports a width or height of 0.
     */
    public int defaultContainerWidth;

    public int defaultContainerHeight;

    public int[] location = new int[2];

    public boolean isRunning = false;

    /**
     * 0 places the shrunk view marginLeft from the left edge; any other value places it marginLeft
     * from the right edge.
     */
    public int alignMode;

    public int marginLeft;

    /**
     * Used as the gap between the shrunk view and the container's bottom edge, since targetY
     * subtracts it from the container height.
     */
    public int marginTop;

    public int animDuration;

    /**
     * Checks once without the lock and again inside it, so concurrent first calls create a single
     * instance.
     */
    public static SplashAdTransitioner getInstance() {
        long startTime = System.currentTimeMillis();
        {
            if (instance == null) {
                synchronized (SplashAdTransitioner.class) {
                    if (instance == null) {
                        instance = new SplashAdTransitioner();
                    }
                }
            }
            SplashAdTransitioner result = instance;
            if (System.currentTimeMillis() - startTime > 1701078742830L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }
    }

    public void clearCache() {
        long startTime = System.currentTimeMillis();
        this.cachedAd = null;
        this.cachedView = null;
        if (System.currentTimeMillis() - startTime > 1701078742830L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Needs AppConfig3 to supply the Application when getInstance is first called, because the dp
     * margins are converted to pixels here.
     */
    public SplashAdTransitioner() {
        Application application = AppConfig3.getApplication();
        this.marginLeft = ViewUtils3.dpToPx(application, 16.0F);
        this.marginTop = ViewUtils3.dpToPx(application, 100.0F);
        this.alignMode = 1;
        this.animDuration = 300;
    }

    /**
     * Shrinks the view towards a corner of the container, then moves it into a wrapper
     * placed at the final spot and returns that wrapper.
     */
    public ViewGroup animateIntoContainer(final View view, final ViewGroup container, final TransitionCallback callback) {
        long startTime = System.currentTimeMillis();
        ViewGroup result;
        // A null view or container returns null without touching either.
        if (view != null && container != null) {

            final int[] viewLocation = new int[2];
            // The screen position is taken before re-parenting because the end offset adds it.
            view.getLocationOnScreen(viewLocation);

            final Context context = container.getContext();
            final int viewWidth = view.getWidth();
            final int viewHeight = view.getHeight();
            final int containerWidth = container.getWidth();
            final int containerHeight = container.getHeight();
            // With alignMode 1, container 1080x1920, marginLeft 48, marginTop 300 and target
            // 300x500, targetX is 1080-48-300 = 732 and targetY is 1920-300-500 = 1120; alignMode
            // 0 gives targetX 48.
            final int resolvedWidth = (containerWidth == 0) ? this.defaultContainerWidth : containerWidth;
            final int resolvedHeight = (containerHeight == 0) ? this.defaultContainerHeight : containerHeight;
            // A 1080-pixel-wide view shrinking to 300 scales by 300/1080, about 0.278.
            final float scaleX = this.targetWidth / (float) viewWidth;
            final float scaleY = this.targetHeight / (float) viewHeight;
            final float targetX = ((this.alignMode == 0) ? this.marginLeft : (resolvedWidth - this.marginLeft - this.targetWidth));
            final float targetY = (resolvedHeight - this.marginTop - this.targetHeight);

            // Adding the view to the container at its own pixel size makes the animation start
            // from full size in the container's coordinates.
            ViewUtils3.removeFromParent(view);
            container.addView(view, new FrameLayout.LayoutParams(viewWidth, viewHeight));

            final FrameLayout wrapper = new FrameLayout(context);

            // The pivot sits at the top-left, so scaling keeps that corner fixed and x/y say
            // exactly where the shrunk view's corner lands.
            view.setPivotX(0.0F);
            view.setPivotY(0.0F);

            // An OvershootInterpolator with tension 0 eases out without passing the target.
            view.animate()
                    .scaleX(scaleX)
                    .scaleY(scaleY)
                    .x(targetX)
                    .y(targetY)
                    .setInterpolator(new OvershootInterpolator(0.0F))
                    .setDuration(this.animDuration)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            long callbackStart = System.currentTimeMillis();
                            if (callback != null)
                                callback.onStart(animDuration);
                            if (System.currentTimeMillis() - callbackStart > 1701078742790L) {
                                System.out.println(System.currentTimeMillis() - callbackStart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            long callbackStart = System.currentTimeMillis();
                            // The view leaves the container and its scale and position are cleared
                            // so it can fill the wrapper at natural size.
                            ViewUtils3.removeFromParent(view);

                            view.setScaleX(1.0F);
                            view.setScaleY(1.0F);
                            view.setX(0.0F);
                            view.setY(0.0F);

                            int[] containerLocation = new int[2];
                            container.getLocationOnScreen(containerLocation);

                            // Adds the view's starting screen position and subtracts the
                            // container's; with targetX 732, the container at screen x 0 and the
                            // view at x 0, offsetX is 732.
                            float offsetX = targetX - containerLocation[0] + viewLocation[0];
                            float offsetY = targetY - containerLocation[1] + viewLocation[1];

                            // -1 is MATCH_PARENT, so the view fills a wrapper sized targetWidth by
                            // targetHeight.
                            wrapper.addView(view, -1, -1);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(targetWidth, targetHeight);

                            // The wrapper gets a parent only here, while the method returned it
                            // when the animation began, so until the end it is detached.
                            container.addView(wrapper, params);
                            wrapper.setTranslationX(offsetX);
                            wrapper.setTranslationY(offsetY);
                            if (callback != null)
                                callback.onEnd();
                            if (System.currentTimeMillis() - callbackStart > 1701078742790L) {
                                System.out.println(System.currentTimeMillis() - callbackStart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            long callbackStart = System.currentTimeMillis();
                            if (System.currentTimeMillis() - callbackStart > 1701078742790L) {
                                System.out.println(System.currentTimeMillis() - callbackStart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            long callbackStart = System.currentTimeMillis();
                            if (System.currentTimeMillis() - callbackStart > 1701078742790L) {
                                System.out.println(System.currentTimeMillis() - callbackStart + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                        }
                    });
            result = wrapper;
            if (System.currentTimeMillis() - startTime > 1701078742830L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        } else {
            result = null;
            if (System.currentTimeMillis() - startTime > 1701078742830L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }
    }

    /**
     * onStart receives animDuration in milliseconds; onEnd fires once the view sits inside the
     * wrapper.
     */
    public interface TransitionCallback {
        void onStart(int duration);

        void onEnd();
    }
}
