/*
 * Draws a rectangular border whose sweep-gradient colours turn around the view's centre. A
 * repeating two-second linear animator drives angle from 0 to 360 and redraws, and onDraw rotates
 * the gradient by that angle. The animator runs only while the view is shown and is cancelled when
 * the view is hidden or detached. Each repeat increments round, which picks between the two sets
 * from setMultiColors; setColors clears those sets. style is stored and returned, but onDraw never
 * reads it.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 广告外圈的跑马灯边框：渐变色描边绕着视图转动。
 * 样式 2 用 setColors 的一组颜色；样式 3（多区颜色）在 setMultiColors 的两组颜色间每转一圈切换一次。
 */
public class AdMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private int style;
    /**
     * The default repeats one colour, so the border starts in a single colour while still giving
     * SweepGradient the two entries it needs.
     */
    private int[] colors = {0xFFFF9C31, 0xFFFF9C31};
    private int[][] multiColors;
    /**
     * Counts full turns and is never reset; only its remainder by the number of colour sets
     * matters.
     */
    private int round;
    private float angle;
    private ValueAnimator animator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public int getAdMarqueeViewStyle() {
        return style;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        this.multiColors = null;
        invalidate();
    }

    public void setMultiColors(int[] first, int[] second) {
        this.multiColors = new int[][]{first, second};
        invalidate();
    }

    /**
     * For example, round 3 with two sets picks multiColors[1]. A one-colour array {c} becomes {c,
     * c}, since SweepGradient needs two or more colours.
     */
    private int[] currentColors() {
        int[] c = multiColors != null ? multiColors[round % multiColors.length] : colors;
        if (c.length >= 2) {
            return c;
        }
        return new int[]{c[0], c[0]};
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks the ancestors, so a visible view inside a hidden parent stays
        // stopped.
        if (visibility == VISIBLE && isShown()) {
            start();
        } else {
            stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void start() {
        // Keeps a second animator from starting when visibility is reported again while one is
        // already running.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                round++;
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            // The animator is cancelled and cleared so the next start builds a new one; angle and
            // round keep their values.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is 0 and there is nothing to draw.
        if (w == 0 || h == 0) {
            return;
        }
        // The shader is rebuilt every frame so a colour set chosen by a new round takes effect at
        // once.
        SweepGradient shader = new SweepGradient(w / 2f, h / 2f, currentColors(), null);
        matrix.setRotate(angle, w / 2f, h / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float half = paint.getStrokeWidth() / 2f;
        // Inset by half the stroke, which is centred on the path, so the whole stroke stays inside
        // the view. For example, 6dp at density 2 is 12px, so the rectangle runs from 6 to w-6.
        rect.set(half, half, w - half, h - half);
        canvas.drawRect(rect, paint);
    }
}
