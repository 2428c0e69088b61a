/*
 * Keeps ad containers as children of one frame layer and positions them by the window coordinates
 * the page supplies. addAdView adopts a container, restoreAdView re-adopts it with its old width
 * and shows it, and moveAdView does the latter when needed before placing it. Each method first
 * checks whether the container is already a child, so repeated calls never add it twice. Null
 * containers are ignored.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 叠在H5页面上的信息流广告层：每个广告容器按页面给出的位置（窗口坐标）摆放在这一层里。
 * fixed 的广告放在其它广告之上；clip 时广告超出这一层的部分被裁掉。
 */
public class FeedAdContainerView extends FrameLayout {
    /**
     * A reused buffer for this layer's window position, filled on every move.
     */
    private final int[] location = new int[2];

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 把广告容器加进这一层，宽 width 像素（不大于 0 时占满） */
    public void addAdView(int width, ViewGroup container) {
        if (container == null) {
            return;
        }
        if (container.getParent() != this) {
            // A view can have only one parent, so it is detached from any old one first; addView
            // would throw otherwise.
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            // The width applies only when the container joins the layer; a container that is
            // already a child keeps its layout.
            addView(container, new LayoutParams(width <= 0 ? LayoutParams.MATCH_PARENT : width, LayoutParams.WRAP_CONTENT));
        }
    }

    /** 广告刷新/恢复后把容器放回这一层并显示出来 */
    public void restoreAdView(ViewGroup container, boolean fixed) {
        if (container == null) {
            return;
        }
        if (container.getParent() != this) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // MATCH_PARENT and WRAP_CONTENT are both negative, so addAdView turns either into
            // MATCH_PARENT. A wrap-content width therefore comes back as full width.
            int width = params != null ? params.width : LayoutParams.MATCH_PARENT;
            addAdView(width, container);
        }
        container.setVisibility(View.VISIBLE);
        if (fixed) {
            // bringToFront makes it the last child, so it is drawn above the others.
            container.bringToFront();
        }
    }

    /** 把广告容器移到窗口坐标 (x, y) */
    public void moveAdView(ViewGroup container, int x, int y, boolean fixed, boolean clip) {
        if (container == null) {
            return;
        }
        if (container.getParent() != this) {
            restoreAdView(container, fixed);
        }
        getLocationInWindow(location);
        // Converts window coordinates to layer coordinates. With the layer at window (0, 200), an
        // ad asked for at (30, 500) gets x 30 and y 300.
        container.setX(x - location[0]);
        container.setY(y - location[1]);
        // Clipping is set on the whole layer, so the latest move decides it for every ad in the
        // layer.
        setClipChildren(clip);
        setClipToPadding(clip);
        container.setVisibility(View.VISIBLE);
    }
}
