/*
 * Keeps a process-wide singleton that maps string keys to MyVideoView instances in a
 * LinkedHashMap, plus a shared PlayerConfig. getConfig builds a default config on first use if
 * none was supplied, and only the first config set is kept. The constructor copies
 * playOnMobileNetwork from the config, so initConfig must run before the first getInstance for
 * that setting to apply. The map itself has no locking.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.LinkedHashMap;

import xyz.doikki.videoplayer.player.MyVideoView;

/**
 * MyVideoView管理器
 */
public class VideoViewManager {

    private static PlayerConfig config;
    private static VideoViewManager instance;
    private boolean playOnMobileNetwork;
    private LinkedHashMap<String, MyVideoView> videoViews;

    private VideoViewManager() {
        videoViews = new LinkedHashMap<>();
        // This copies the flag once. setPlayOnMobileNetwork later changes only the manager's copy,
        // not the config.
        playOnMobileNetwork = getConfig().playOnMobileNetwork;
    }

    public static PlayerConfig getConfig() {
        if (config == null)
            initConfig(null);
        return config;
    }

    /**
     * Only the first call that finds config unset takes effect, and any later config passed in is
     * ignored. A null argument stores a builder-default config.
     */
    public static void initConfig(PlayerConfig defConfig) {
        if (config == null) {
            synchronized (PlayerConfig.class) {
                if (config == null) {
                    if (defConfig == null)
                        defConfig = PlayerConfig.builder().build();//默认的配置
                    config = defConfig;
                }
            }
        }
    }

    public static VideoViewManager getInstance() {
        if (instance == null) {
            synchronized (VideoViewManager.class) {
                if (instance == null) {
                    // Double-checked creation means only the first caller constructs the manager.
                    instance = new VideoViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置是否在移动网络下播放
     */
    public void setPlayOnMobileNetwork(boolean play) {
        playOnMobileNetwork = play;
    }

    /**
     * 通过key获取保持的MyVideoView
     */
    public MyVideoView getVideoView(String key) {
        return videoViews.get(key);
    }

    /**
     * 销毁并移除map中的MyVideoView
     */
    public void releaseAndRemoveVideo(String key) {
        releaseVideo(key, true);
    }

    /**
     * 添加MyVideoView到缓存中
     */
    public void putVideoView(MyVideoView mVideoView, String key) {
        Context context = mVideoView.getContext();
        // A view built on an activity context only logs a warning here. The caller must remove it
        // after release.
        if (!(context instanceof Application)) {
            DebugLog3.warn("The Context of this MyVideoView is not an Application Context,you must remove it after release,or it will lead to memory leek.");
        }
        // 一个页面存在多个MyVideoView时也可以处理
        MyVideoView oldMyVideoView = getVideoView(key);
        // Putting a new view under an existing key first releases the old view and drops its
        // entry.
        if (oldMyVideoView != null) {
            oldMyVideoView.release();
            removeVideoView(key);
        }
        videoViews.put(key, mVideoView);
    }

    /**
     * 是否正在播放视频
     * @return 是否正在播放视频
     */
    public boolean isPlaying(String key) {
        MyVideoView mVideoView = getVideoView(key);
        // An unknown key reports not playing.
        if (mVideoView == null)
            return false;
        return mVideoView.isPlaying();
    }

    /**
     * 是否在移动网络下播放
     */
    public boolean isPlayOnMobileNetwork() {
        return playOnMobileNetwork;
    }

    /**
     * 将MyVideoView从map中移除
     */
    public void removeVideoView(String key) {
        videoViews.remove(key);
    }

    /**
     * 释放MyVideoView的资源
     */
    public void releaseVideo(String key, boolean removeFromMap) {
        // An unknown key does nothing. With removeFromMap false, the released view stays in the
        // map under its key.
        MyVideoView mVideoView = getVideoView(key);
        if (mVideoView != null) {
            mVideoView.release();
            if (removeFromMap)
                removeVideoView(key);
        }
    }

    public void clearVideoViews() {
        // Removes every entry without calling release on the views.
        videoViews.clear();
    }
}
