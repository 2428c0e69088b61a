/*
 * A mutable holder describing one ad request from the app side. Each getter returns exactly what
 * its setter stored, with no defaults or validation. Unset references therefore read as null and
 * the pause flag reads as false.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 应用侧的一次广告请求：在哪个上下文、哪个广告位（tag）、放进哪个容器、用什么样式，事件回给谁。
 */
public class AdConfig2 {
    /**
     * Stores the context exactly as passed, without converting it to the application context. The
     * context stays referenced for as long as this object is kept.
     */
    private Context core;
    private String tag;
    private String scene;
    private ViewGroup container;
    private AdViewConfig viewConfig;
    /**
     * Starts as false until setPausedOnStart is called.
     */
    private boolean pausedOnStart;
    /**
     * Holds one callback per request; setting it again replaces the previous one.
     */
    private AdCallback3 callback;

    public Context getCore() {
        return core;
    }

    public void setCore(Context core) {
        this.core = core;
    }

    /** 广告位 */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** 请求方的场景标记（上报用） */
    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public AdViewConfig getViewConfig() {
        return viewConfig;
    }

    public void setViewConfig(AdViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

    /** 只加载、先不展示 */
    public boolean isPausedOnStart() {
        return pausedOnStart;
    }

    public void setPausedOnStart(boolean pausedOnStart) {
        this.pausedOnStart = pausedOnStart;
    }

    public AdCallback3 getCallback() {
        return callback;
    }

    public void setCallback(AdCallback3 callback) {
        this.callback = callback;
    }
}
