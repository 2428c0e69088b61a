/*
 * Defines the contract that a concrete player engine implements: data source, surface, playback
 * control, speed, volume and position queries. Events go back to one PlayerEventListener. The
 * buffering and rendering codes match android.media.MediaPlayer's MEDIA_INFO values and arrive as
 * the what argument of onInfo.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * 播放器基类
 */
public abstract class BasePlayer {

    /**
     * 缓冲开始
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    /**
     * 缓冲结束
     */
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    /**
     * 视频旋转信息
     */
    public static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;
    /**
     * 视频开始渲染
     */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /**
     * Subclasses read this field directly to raise events; it stays null until setEventListener is
     * called.
     */
    public PlayerEventListener eventListener;                 //事件回调

    /**
     * 设置显示
     */
    public abstract void setDisplay(SurfaceHolder surfaceHolder);

    /**
     * 设置Surface
     */
    public abstract void setSurface(Surface surface);

    /**
     * 设置播放地址
     */
    public abstract void setDataSource(String assetName, Map<String, String> headers);

    /**
     * Alternative to setDataSource for media packaged in the app's assets, opened through a file
     * descriptor.
     */
    public abstract void setAssetDataSource(AssetFileDescriptor fd);

    /**
     * 获取当前位置
     */
    public abstract long getCurrentPosition();

    /**
     * 获取视频长度
     */
    public abstract long getDuration();

    /**
     * 获取缓冲百分比
     */
    public abstract int getBufferedPercentage();

    /**
     * 获取网速
     */
    public abstract long getTcpSpeed();

    /**
     * 是否在播放
     */
    public abstract boolean isPlaying();

    /**
     * 设置播放器参数
     */
    public abstract void setOptions();

    /**
     * 准备开始播放
     */
    public abstract void prepareAsync();

    /**
     * 开始播放
     */
    public abstract void start();

    /**
     * 暂停播放
     */
    public abstract void pause();

    /**
     * 停止播放
     */
    public abstract void stop();

    /**
     * 重置播放器
     */
    public abstract void reset();

    /**
     * seek
     */
    public abstract void seekTo(long time);

    /**
     * 设置音量
     */
    public abstract void setVolume(float left, float right);

    /**
     * Returns the rate last applied through setSpeed, as the engine reports it.
     */
    public abstract float getSpeed();

    /**
     * 设置是否应循环播放
     */
    public abstract void setLooping(boolean looping);

    /**
     * 设置播放速度
     */
    public abstract void setSpeed(float speed);

    /**
     * 释放资源
     */
    public abstract void release();

    /**
     * 初始化播放器
     */
    public abstract void initPlayer();

    /**
     * 设置事件监听器
     */
    public void setEventListener(PlayerEventListener eventListener) {
        // Replaces any earlier listener; only one listener is held at a time.
        this.eventListener = eventListener;
    }

    /**
     * 播放器事件监听接口
     */
    public interface PlayerEventListener {
        /**
         * 播放器准备完成
         */
        void onPrepared();

        /**
         * 播放完成
         */
        void onCompletion();

        /**
         * 播放信息回调
         */
        void onInfo(int what, int extra);

        /**
         * 发生错误
         */
        void onError();

        /**
         * 视频尺寸回调
         */
        void onVideoSizeChanged(int width, int height);
    }
}
