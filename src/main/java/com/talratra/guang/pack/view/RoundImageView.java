/*
 * Clips an ImageView's drawing to either a circle or a rounded rectangle. The setters store the
 * shape choice and the corner radii, then invalidate the view. onDraw then rebuilds the clip path
 * from the view's current size on every pass. When auto-circle is on, it takes priority and the
 * stored radii are ignored.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角/圆形图片：setAutoCircle 裁成圆形，setCusCorner 设圆角半径（统一或四角分别）
 */
public class RoundImageView extends ImageView {
    private boolean autoCircle;
    // 左上、右上、右下、左下
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int radius) {
        setCusCorner(radius, radius, radius, radius);
    }

    /**
     * The parameter order differs from the array order: bottomRight comes second and topRight
     * third. For example, setCusCorner(8, 0, 4, 0) rounds the top-left corner by 8 and the
     * top-right corner by 4.
     */
    public void setCusCorner(int topLeft, int bottomRight, int topRight, int bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (autoCircle) {
            // The radius is half the shorter side. A 200x100 view gets a circle of radius 50
            // centred at (100, 50), and the sides beyond it are cut away.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        // Saving before the clip and restoring to that count afterwards keeps the clip from
        // affecting anything drawn later on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
