/*
 * Plays one clip per play() call. release() tears down the previous player and render view, then
 * startPrepare builds new ones from VideoViewManager's PlayerConfig, listens to the player and
 * prepares asynchronously. Player events set playState, and each change reaches every state
 * listener; the PlaybackListener hears only preparation and errors. Looping and mute live in
 * fields so each new player gets them. Audio focus is requested on start and resume unless muted,
 * and abandoned on pause and release.
 */
package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioFocusHelper;
import unnamed.BasePlayer;
import unnamed.NativeAdView2;
import unnamed.PlayerConfig;
import unnamed.VideoViewManager;

/**
 * The app's video view (after DKPlayer's VideoView): plays one address with a player from the
 * configured factory (VideoViewManager's PlayerConfig), draws it on the configured render view,
 * and tells its listeners each play state (STATE_* below).
 */
public class MyVideoView<P extends BasePlayer> extends FrameLayout implements BasePlayer.PlayerEventListener {

    /**
     * Only setPlayState changes playState. From IDLE or ERROR, start() builds a new player, and
     * isInPlaybackState treats IDLE, PREPARING and ERROR as not playable.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    /** Told of the player's screen state and of each play state. */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    /** Told when a clip is prepared and when playing fails. */
    public interface PlaybackListener {
        void onVideoPrepared();

        void onVideoError();
    }

    protected P player;
    protected NativeAdView2 renderView;
    private String url;
    private String tag;
    private int playState = STATE_IDLE;
    private int screenScaleType;
    private boolean looping;
    private boolean mute;
    /**
     * Duplicates are refused on add. setPlayState iterates over a copy, so a listener may add
     * listeners while it is being notified.
     */
    private final List<OnStateChangeListener> stateListeners = new ArrayList<>();
    private PlaybackListener playbackListener;
    private AudioFocusHelper audioFocusHelper;

    public MyVideoView(@NonNull Context context) {
        this(context, null);
    }

    public MyVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the screen scale type. */
    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    public int getScreenScaleType() {
        return screenScaleType;
    }

    /** Sets whether the clip loops. */
    public void setLooping(boolean looping) {
        this.looping = looping;
        // Stored so a player built later gets it, and applied at once if a player already exists.
        if (player != null) player.setLooping(looping);
    }

    /** Adds a play-state listener. */
    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (listener != null && !stateListeners.contains(listener)) stateListeners.add(listener);
    }

    /** Sets the prepared/error listener. */
    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    /** Plays the clip at path (local file or address), known by tag; what played before is released. */
    public void play(String path, String tag) {
        // Releasing first leaves the state IDLE, so start() builds a player for the new path.
        release();
        this.url = path;
        this.tag = tag;
        start();
    }

    /** The tag of the clip set last. */
    public String getClipTag() {
        return tag;
    }

    /** Plays the current clip again from its start. */
    public void replay() {
        // Once prepared, replay seeks to 0 and plays on the same player. From IDLE, PREPARING or
        // ERROR, it rebuilds the player from the stored url instead.
        if (isInPlaybackState()) {
            player.seekTo(0);
            player.start();
            setPlayState(STATE_PLAYING);
        } else {
            release();
            start();
        }
    }

    public void start() {
        // From PREPARED, PAUSED, COMPLETED or a buffering state, a stopped player is started.
        // While PREPARING, nothing happens.
        if (playState == STATE_IDLE || playState == STATE_ERROR) {
            startPrepare();
        } else if (isInPlaybackState() && !player.isPlaying()) {
            player.start();
            setPlayState(STATE_PLAYING);
            requestAudioFocus();
        }
    }

    public void pause() {
        if (isInPlaybackState() && player.isPlaying()) {
            player.pause();
            setPlayState(STATE_PAUSED);
            if (audioFocusHelper != null) audioFocusHelper.abandonAudioFocus();
        }
    }

    /** Resumes a paused clip. */
    public void resume() {
        // Unlike start(), resume acts only from PAUSED, so it never restarts a completed clip.
        if (isInPlaybackState() && playState == STATE_PAUSED && !player.isPlaying()) {
            player.start();
            setPlayState(STATE_PLAYING);
            requestAudioFocus();
        }
    }

    /** Releases the player and its render view. */
    public void release() {
        // Nothing has been built since the last release, so a repeat call does nothing.
        if (playState == STATE_IDLE) return;
        if (player != null) {
            player.release();
            player = null;
        }
        if (renderView != null) {
            // The render view is removed from this layout before being released, and both
            // references are cleared so the next startPrepare builds fresh ones.
            removeView(renderView.getView());
            renderView.release();
            renderView = null;
        }
        if (audioFocusHelper != null) {
            audioFocusHelper.abandonAudioFocus();
            audioFocusHelper = null;
        }
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    /** Whether it is muted. */
    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) {
            // Unmuting sets full volume 1 on both channels, which overrides any level given to
            // setVolume.
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    /** Sets the volume. */
    public void setVolume(float left, float right) {
        // Not stored, so a player built later starts at its default volume, or at 0 if muted.
        if (player != null) player.setVolume(left, right);
    }

    public int getCurrentPlayState() {
        return playState;
    }

    @SuppressWarnings("unchecked")
    private void startPrepare() {
        // An empty url fails at once: ERROR is set and the playback listener told, and no player
        // is built.
        if (TextUtils.isEmpty(url)) {
            setPlayState(STATE_ERROR);
            if (playbackListener != null) playbackListener.onVideoError();
            return;
        }
        PlayerConfig config = VideoViewManager.getConfig();
        player = (P) config.playerFactory.create(getContext());
        player.setEventListener(this);
        player.initPlayer();
        player.setLooping(looping);
        if (mute) player.setVolume(0f, 0f);
        renderView = config.renderViewFactory.createProvider(getContext());
        renderView.setErrorListener(player);
        // Index 0 puts the render view beneath any other children, filling the layout.
        addView(renderView.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (config.enableAudioFocus) audioFocusHelper = new AudioFocusHelper(this);
        // PREPARING is set before setDataSource, so an onError raised during it moves the state to
        // ERROR, and prepareAsync is then skipped.
        setPlayState(STATE_PREPARING);
        player.setDataSource(url, null);
        if (playState != STATE_ERROR) {
            player.prepareAsync();
        }
        requestAudioFocus();
    }

    private void requestAudioFocus() {
        if (audioFocusHelper != null && !mute) audioFocusHelper.requestAudioFocus();
    }

    private boolean isInPlaybackState() {
        // True from PREPARED onward, including PAUSED, COMPLETED and buffering, when start, pause
        // and seek calls are accepted.
        return player != null
                && playState != STATE_ERROR
                && playState != STATE_IDLE
                && playState != STATE_PREPARING;
    }

    private void setPlayState(int state) {
        // A repeated state is dropped, so listeners hear each change only once.
        if (playState == state) return;
        playState = state;
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (playbackListener != null) playbackListener.onVideoPrepared();
    }

    @Override
    public void onCompletion() {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            // The start and end of buffering, and the first rendered frame, map to play states.
            // Other info codes are ignored.
            case BasePlayer.MEDIA_INFO_BUFFERING_START:
                setPlayState(STATE_BUFFERING);
                break;
            case BasePlayer.MEDIA_INFO_BUFFERING_END:
                setPlayState(STATE_BUFFERED);
                break;
            case BasePlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                setPlayState(STATE_PLAYING);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError() {
        setPlayState(STATE_ERROR);
        if (playbackListener != null) playbackListener.onVideoError();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (renderView != null) renderView.setSize(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window pauses playback but keeps the player, so resume() can continue it.
        pause();
    }
}
