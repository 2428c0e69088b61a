/*
 * Static helpers for view and page transition animations. Factory methods return view-animation
 * AnimationSets for slides, fades and zooms, which the caller attaches and starts. shake,
 * playRotateAndFade and animateHeight start their animation on the given view right away.
 * makeSceneTransitionOptions builds an options Bundle for launching an activity with a shared
 * element. The interpolator fields are static and shared by every call, and the throwing
 * constructor keeps the class from being instantiated.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面切换动画工具类
 */

public class TransitionAnimations {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 makes scaleAnim and fadeAnim in playRotateAndFade run past their end value
     * before settling back.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * Throws, so the class can only be used through its static methods.
     */
    public TransitionAnimations() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 创建从底部划入动画
     */
    public static AnimationSet createSlideInFromBottom(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Y goes from one full own-height below the final spot (1.0 relative to self) to its place
        // over 250 ms, while X stays at 0.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translate.setDuration(250);
        set.addAnimation(translate);
        return set;
    }

    /**
     * 创建划出到底部动画
     */
    public static AnimationSet createSlideOutToBottom(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // The reverse of createSlideInFromBottom: Y goes from 0 to one own-height down over 250
        // ms.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        translate.setDuration(250);
        set.addAnimation(translate);
        return set;
    }

    /**
     * 播放抖动动画
     */
    public static void shake(View view) {
        // A 5 px leftward move. A repeat count of 3 with REVERSE gives four 100 ms passes (0 to
        // -5, back, 0 to -5, back), about 400 ms in all, ending where it started.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
    }

    /**
     * 播放组合属性动画
     */
    public static void playRotateAndFade(TextView view, AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0F, 360F);
        rotateAnim.setDuration(250);
        rotateAnim.setInterpolator(accelerateInterpolator);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2F, 1F);
        scaleAnim.setDuration(250);
        scaleAnim.setInterpolator(overshootInterpolator);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2F, 1F);
        fadeAnim.setDuration(250);
        fadeAnim.setInterpolator(overshootInterpolator);
        fadeAnim.addListener(listener);
        // scaleAnim and fadeAnim start together only after rotateAnim's 250 ms end, so the
        // sequence lasts 500 ms. The listener sits on fadeAnim, so its end callback comes when the
        // last part finishes.
        set.play(scaleAnim).with(fadeAnim).after(rotateAnim);
        set.start();
    }

    /**
     * 创建淡入缩放动画
     */
    public static AnimationSet createFadeScaleIn(Context context) {
        // Alpha runs 100 ms while the scale from 0.8 to 1 about the view centre runs 150 ms, so
        // the view is fully opaque before it reaches full size.
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnim.setDuration(100);
        scaleAnim.setDuration(150);
        set.addAnimation(alphaAnim);
        set.addAnimation(scaleAnim);
        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    /**
     * 创建淡出缩放动画
     */
    public static AnimationSet createFadeScaleOut(Context context) {
        // Mirror of createFadeScaleIn: alpha drops from 1 to 0 in 100 ms while the scale shrinks
        // to 0.8 about the centre in 150 ms, with an overshoot interpolator set on the set.
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0f);
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnim.setDuration(100);
        scaleAnim.setDuration(150);
        set.addAnimation(alphaAnim);
        set.addAnimation(scaleAnim);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    /**
     * 高度改变动画
     */
    public static void animateHeight(View view, int targetHeight, long duration, Animator.AnimatorListener listener) {
        // Read once before the animation starts; a view that has not been laid out yet reports 0.
        final int startHeight = view.getHeight();
        // Ticks from 1 to 100 become a fraction, value/100, which IntEvaluator maps between the
        // start and target heights. For example, start 200, target 400 and tick 50 give 200 + 0.5
        // × 200 = 300. Since the range begins at 1, the first frame is already 1% of the way.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Integer) animation.getAnimatedValue()).intValue() / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // Writes into the view's existing LayoutParams, so the view must already have
                // them. requestLayout makes the new height take effect on each frame.
                view.getLayoutParams().height = evaluator.evaluate(value, startHeight, targetHeight);
                view.requestLayout();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration).start();
    }

    /**
     * 创建场景转换选项
     */
    public static Bundle makeSceneTransitionOptions(Activity activity, View sharedElement, String sharedElementName) {
        // With a null sharedElement the array stays empty, and the Bundle carries a scene
        // transition with no shared elements.
        List<Pair<View, String>> participants = new ArrayList<>();
        if (sharedElement != null) {
            participants.add(Pair.create(sharedElement, sharedElementName));
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, participants.toArray(new Pair[participants.size()]))
                .toBundle();
    }

    /**
     * 创建放大动画
     */
    public static AnimationSet createZoomIn(Context context) {
        // Only scaleAnim is added to the set: 0.5 to 1 about the centre over 3000 ms with a
        // bounce. fillAfter keeps the final scale after it ends, and fillBefore false leaves the
        // start scale unapplied before it begins.
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(3000);
        scaleAnim.setFillAfter(true);
        scaleAnim.setFillBefore(false);
        scaleAnim.setInterpolator(new BounceInterpolator());
        set.addAnimation(scaleAnim);
        return set;
    }
}
