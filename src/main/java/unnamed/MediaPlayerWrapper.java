/*
 * Adapts android.media.MediaPlayer to the BasePlayer interface, forwarding playback commands and
 * turning the platform's callbacks into eventListener calls. initPlayer() must run first, because
 * it creates the MediaPlayer and registers this object for all six callbacks, and most other
 * methods use mediaPlayer without a null check. Many commands catch the platform's exception and
 * report it through eventListener.onError() rather than throwing. onPrepared starts playback at
 * once. The preparing flag set by prepareAsync() lets onInfo forward only the first
 * video-rendering-start event after each prepare. release() detaches the listeners, stops
 * playback, clears the field and frees the native player on a background thread.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

public class MediaPlayerWrapper extends BasePlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {
    private Context appContext;
    public MediaPlayer mediaPlayer;
    /**
     * Holds the last percentage reported by onBufferingUpdate. It stays 0 until the first
     * buffering callback arrives.
     */
    private int bufferPercent;
    /**
     * Set by prepareAsync and cleared by onInfo at the first rendering-start event. Later
     * rendering-start events are dropped until the next prepare.
     */
    private boolean preparing;

    public MediaPlayerWrapper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Scans the track list for a video track. Any exception from getTrackInfo yields false, which
     * onPrepared treats as a source with no video.
     */
    private boolean hasVideoTrack() {
        boolean hasVideo = false;
        try {
            for (MediaPlayer.TrackInfo info : mediaPlayer.getTrackInfo()) {
                if (info.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                    hasVideo = true;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return hasVideo;
    }

    @Override
    public void stop() {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            eventListener.onError();
        }
    }

    @Override
    public void release() {
        // Detaching all listeners first keeps platform callbacks from reaching this wrapper while
        // it is being torn down.
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnInfoListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);

        stop();

        // The field is cleared right away, and the local copy is released on a new thread so the
        // caller does not wait. Exceptions from that release are only printed.
        final MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        new Thread() {
            @Override
            public void run() {
                try {
                    player.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void setLooping(boolean isLooping) {
        mediaPlayer.setLooping(isLooping);
    }

    @Override
    public int getBufferedPercentage() {
        return bufferPercent;
    }

    @Override
    public void setOptions() {

    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public void reset() {
        // Clears the source, surface and display and restores full volume on both channels. This
        // leaves the same MediaPlayer ready for a new data source.
        stop();
        mediaPlayer.reset();
        mediaPlayer.setSurface(null);
        mediaPlayer.setDisplay(null);
        mediaPlayer.setVolume(1.0f, 1.0f);
    }

    @Override
    public void setSpeed(float speed) {
        // Speed control needs PlaybackParams from API 23 (M). On older devices setSpeed does
        // nothing and getSpeed reports 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } catch (Exception e) {
                e.printStackTrace();
                eventListener.onError();
            }
        }
    }

    @Override
    public float getSpeed() {
        float speed = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                speed = mediaPlayer.getPlaybackParams().getSpeed();
            } catch (Exception e) {
                e.printStackTrace();
                eventListener.onError();
            }
        }
        return speed;
    }

    @Override
    public void initPlayer() {
        // Each call replaces mediaPlayer with a new instance and subscribes this wrapper to all of
        // its callbacks. setOptions() has an empty body here.
        mediaPlayer = new MediaPlayer();
        setOptions();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    @Override
    public void setDataSource(String url, Map<String, String> params) {
        try {
            // Uses the application context stored by the constructor, and sends the params map
            // along with the URI as request headers.
            mediaPlayer.setDataSource(appContext, Uri.parse(url), params);
        } catch (Exception e) {
            e.printStackTrace();
            eventListener.onError();
        }
    }

    @Override
    public void pause() {
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            eventListener.onError();
        }
    }

    @Override
    public void setAssetDataSource(AssetFileDescriptor descriptor) {
        try {
            // Plays only the descriptor's byte range, starting at its start offset and running for
            // its length.
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        } catch (Exception e) {
            e.printStackTrace();
            eventListener.onError();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            mediaPlayer.setSurface(surface);
        } catch (Exception e) {
            eventListener.onError();
        }
    }

    @Override
    public void start() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            eventListener.onError();
        }
    }

    @Override
    public void prepareAsync() {
        try {
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            eventListener.onError();
        }
    }

    @Override
    public void seekTo(long position) {
        try {
            // The position is narrowed to an int of milliseconds, as MediaPlayer.seekTo takes.
            // Values above Integer.MAX_VALUE wrap around.
            mediaPlayer.seekTo((int) position);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            eventListener.onError();
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        try {
            mediaPlayer.setDisplay(surfaceHolder);
        } catch (Exception e) {
            e.printStackTrace();
            eventListener.onError();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        eventListener.onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        eventListener.onError();
        // Returning true tells MediaPlayer the error has been handled, so it does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // Only report the first rendering start after a prepare
            if (preparing) {
                eventListener.onInfo(what, extra);
                preparing = false;
            }
        } else {
            // Every other info code is forwarded each time it arrives.
            eventListener.onInfo(what, extra);
        }
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Listeners see prepared before start() runs. A failure in start() is reported separately
        // through onError.
        eventListener.onPrepared();
        start();
        // An audio-only source never renders a video frame, so a rendering-start event with extra
        // 0 is sent here. This lets listeners treat the audio-only source as rendering.
        if (!hasVideoTrack()) {
            eventListener.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Uses the player's own dimensions instead of the callback arguments, and skips the event
        // while either dimension is 0. For example, 1280x0 is not forwarded.
        int realWidth = mp.getVideoWidth();
        int realHeight = mp.getVideoHeight();
        if (realWidth != 0 && realHeight != 0) {
            eventListener.onVideoSizeChanged(realWidth, realHeight);
        }
    }
}
