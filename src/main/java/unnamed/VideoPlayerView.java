/*
 * Contract for a video player view: callers set the play mode, video size, looping and a
 * PlayerControlWrapper, show or hide the view with an Animation, and forward play-state codes.
 * getView may return null, so callers must check it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface VideoPlayerView {

    void setPlayMode(int playMode);

    /**
     * 获取真实的播放器view
     */
    @Nullable
    View getView();

    /**
     * 设置播放器控制，获取播放器状态
     */
    void setListener(@NonNull PlayerControlWrapper playerControlWrapper);

    /**
     * 设置视频宽高
     */
    void setSize(int videoWidth, int videoHeight);

    /**
     * 播放结束时是否循环播放
     */
    void setLooping(boolean isLooping);

    /**
     * 显示或隐藏
     */
    void animateVisibility(boolean show, Animation animation);

    /**
     * 处理播放状态变化
     */
    void onPlayStateChanged(int playState);

}
