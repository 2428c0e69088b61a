/*
 * A frame layout that wraps an ad's media view. getMediaView returns the first child, or the
 * layout itself when it has no children, so callers always get a view back.
 */
package com.talratra.guang.pack.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 包着广告媒体视图（视频/图片）的布局：getMediaView 给出其中真正显示媒体的视图
 */
public class MediaViewLayout extends FrameLayout {

    public MediaViewLayout(Context context) {
        super(context);
    }

    public MediaViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getMediaView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
