/*
 * Adapts the ijk native media player to the BasePlayer contract: calls are forwarded to one
 * IjkMediaPlayer instance, and its callbacks are translated into eventListener notifications.
 * initPlayer must run first, because it creates mediaPlayer and most other methods use it.
 * Failures from setting a source and from state-changing calls are reported through
 * eventListener.onError instead of being thrown. Buffer progress is cached from callbacks, so
 * getBufferedPercentage needs no native call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class IjkVideoPlayer extends BasePlayer implements IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener, IjkMediaPlayer.OnNativeInvokeListener {

    private final Context context;
    /**
     * Null until initPlayer creates it.
     */
    public IjkMediaPlayer mediaPlayer;
    /**
     * Last percent delivered by onBufferingUpdate; 0 until the first callback, and reset does not
     * clear it.
     */
    private int bufferPercent;

    public IjkVideoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void initPlayer() {
        mediaPlayer = new IjkMediaPlayer();
        // Chooses info-level native logging when the shared config enables logs, and silent
        // logging otherwise.
        IjkMediaPlayer.native_setLogLevel(VideoViewManager.getConfig().enableLog ? IjkMediaPlayer.IJK_LOG_INFO : IjkMediaPlayer.IJK_LOG_SILENT);
        // Options are applied before any listener or source is set; setOptions is empty here, so a
        // subclass can override it to configure the player.
        setOptions();
        //准备监听
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnNativeInvokeListener(this);
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // Re-applies options so the reused player starts from the same configuration that
        // initPlayer gave it.
        setOptions();
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            Uri uri = Uri.parse(path);
            // android.resource URIs are read through AssetMediaDataSource; every other URI is
            // handed to the player together with the headers.
            if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
                AssetMediaDataSource dataSource = AssetMediaDataSource.fromUri(context, uri);
                mediaPlayer.setDataSource(dataSource);
            } else {
                // A User-Agent header becomes the format option user_agent and is removed from the
                // caller's map, so it is not sent twice; for example, headers {User-Agent: X,
                // Referer: Y} leave only Referer in the map.
                if (headers != null) {
                    String userAgent = headers.get("User-Agent");
                    if (!TextUtils.isEmpty(userAgent)) {
                        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", userAgent);
                        headers.remove("User-Agent");
                    }
                }
                mediaPlayer.setDataSource(context, uri, headers);
            }
        } catch (Exception e) {
            eventListener.onError();
        }
    }

    @Override
    public void setAssetDataSource(AssetFileDescriptor fd) {
        try {
            AssetMediaDataSource dataSource = new AssetMediaDataSource(fd);
            mediaPlayer.setDataSource(dataSource);
        } catch (Exception e) {
            eventListener.onError();
        }
    }

    @Override
    public void setSpeed(float speed) {
        mediaPlayer.setSpeed(speed);
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public long getTcpSpeed() {
        return mediaPlayer.getTcpSpeed();
    }

    @Override
    public float getSpeed() {
        return mediaPlayer.getSpeed(0f);
    }

    @Override
    public int getBufferedPercentage() {
        return bufferPercent;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        try {
            // The position is narrowed to int, so values above Integer.MAX_VALUE ms wrap; for
            // example, 2147483648 becomes negative.
            mediaPlayer.seekTo((int) msec);
        } catch (IllegalStateException e) {
            eventListener.onError();
        }
    }

    @Override
    public void pause() {
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            eventListener.onError();
        }
    }

    @Override
    public void stop() {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            eventListener.onError();
        }
    }

    @Override
    public void start() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            eventListener.onError();
        }
    }

    @Override
    public void prepareAsync() {
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            eventListener.onError();
        }
    }

    @Override
    public void setOptions() {
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void setVolume(float v1, float v2) {
        mediaPlayer.setVolume(v1, v2);
    }

    @Override
    public void setLooping(boolean isLooping) {
        mediaPlayer.setLooping(isLooping);
    }

    /**
     * 释放播放器
     */
    @Override
    public void release() {
        // Listeners are detached first, so no callback reaches eventListener while the native
        // player is torn down.
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnInfoListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);
        // 在后台线程释放，避免阻塞调用线程
        new Thread() {
            @Override
            public void run() {
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    // Errors from the background release are only printed and never reach
                    // eventListener.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public boolean onNativeInvoke(int what, Bundle args) {
        // Accepts every native invoke event without acting on it.
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        bufferPercent = percent;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Returning true marks the error as handled, so the player does not also raise
        // onCompletion.
        eventListener.onError();
        return true;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        eventListener.onCompletion();
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        eventListener.onInfo(what, extra);
        // True marks each info event as handled once it has been forwarded.
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        eventListener.onPrepared();
        //没有视频轨道时直接通知开始渲染
        if (!hasVideoTrack()) {
            eventListener.onInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // Width and height are read again from the player rather than taken from the arguments,
        // and a 0 in either one is dropped, so listeners never see an empty size.
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();

        if (videoWidth != 0 && videoHeight != 0) {
            eventListener.onVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    /**
     * 检查当前媒体资源是否含有video资源
     *
     * @return boolean
     */
    private boolean hasVideoTrack() {
        // Null track info counts as no video, which makes onPrepared send the rendering-start
        // notification itself.
        IjkTrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
        if (trackInfo == null) {
            return false;
        }

        for (IjkTrackInfo trackInfoItem : trackInfo) {
            if (trackInfoItem.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                return true;
            }
        }

        return false;
    }
}
