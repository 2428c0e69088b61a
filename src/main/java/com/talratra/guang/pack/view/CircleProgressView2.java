/*
 * Draws an arc from the top, going clockwise, whose sweep is the stored progress times 360
 * degrees. updateProcess clamps the value and redraws, and the colour and width setters change the
 * paint. The view holds one ValueAnimator supplied by the caller. It cancels the old animator when
 * a new one replaces it and the current one on detach, but never reads its values.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（开屏跳过按钮外圈的倒计时）：updateProcess 取 0..1；setAnimator 交来的倒计时动画在视图离屏时取消
 */
public class CircleProgressView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float process;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // 4 raw pixels, not scaled by density; setProcessWidth also takes pixels.
        paint.setStrokeWidth(4);
    }

    public void setProcessColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProcessWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void updateProcess(float process) {
        // For example, 1.3 becomes 1 and -0.2 becomes 0, so the arc never exceeds a full circle or
        // runs backwards.
        this.process = Math.max(0f, Math.min(1f, process));
        invalidate();
    }

    public float getProcess() {
        return process;
    }

    public void setAnimator(ValueAnimator animator) {
        // Passing the same animator again does not cancel it.
        if (this.animator != null && this.animator != animator) {
            this.animator.cancel();
        }
        this.animator = animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2f;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // -90 starts the arc at twelve o'clock; progress 0.25 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(oval, -90f, 360f * process, false, paint);
    }
}
