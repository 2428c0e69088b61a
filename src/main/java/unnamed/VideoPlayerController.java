/*
 * Declares the player operations an implementation provides: playback control such as start,
 * pause, prepare and seekTo, settings such as speed, mute, looping and rotation, state and
 * position queries, and capture of the current frame as a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 播放器控制接口
 */
public interface VideoPlayerController {
    // --- 播放控制核心 ---
    void start();
    void pause();
    void reset2();
    void stop();
    void release2();
    void prepare();
    void seekTo(long time);
    
    // --- 参数设置 ---
    void setSpeed(float speed);
    void setMute(boolean mute);
    void setAutoPlay(boolean autoPlay);
    void setLooping(boolean loop);
    void setRepeatMode(int mode);
    void setRotation(float rotation);

    // --- 状态与数据获取 ---
    long getCurrentPosition();
    long getBufferedPosition();
    long getDuration();
    float getSpeed();
    int[] getVideoSize();
    int getPlaybackState();
    
    boolean isPlaying();
    boolean isPrepared();
    boolean isMuted();
    boolean isFinished();
    
    // --- 截图 ---
    Bitmap captureFrame();
}
