/*
 * Pauses and resumes a MyVideoView as Android audio focus is lost and regained. requestAudioFocus
 * asks the system AudioManager for music-stream focus and records a grant in focusState. The
 * system then reports changes through onAudioFocusChange, which drops a repeat of the last seen
 * state and posts the change to the main looper, where handleFocusChange pauses on loss and
 * restarts on gain. Two flags carry intent between these calls: pausedForFocusLoss marks a pause
 * this class caused, and resumeOnFocusGain marks a request that was refused. The view is held
 * weakly, so the handler does nothing once the view has been collected.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import xyz.doikki.videoplayer.player.MyVideoView;

public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    private Handler mainHandler;
    /**
     * True only after handleFocusChange paused a view that was playing, so a later gain restarts
     * playback this class stopped, not playback the user paused.
     */
    private boolean pausedForFocusLoss;
    private boolean resumeOnFocusGain;
    /**
     * Holds AUDIOFOCUS_GAIN after a granted request, otherwise the latest change code; it is 0
     * until either happens.
     */
    private int focusState;
    private WeakReference<MyVideoView> videoViewRef;


    /**
     * Runs on the main thread through the posted Runnable. Transient and permanent loss are
     * handled alike; a change code matching neither branch leaves playback as it is.
     */
    private void handleFocusChange(int focusChange) {
        MyVideoView videoView = videoViewRef.get();
        if (videoView == null) {
            return;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (videoView.isPlaying()) {
                pausedForFocusLoss = true;
                videoView.pause();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN ||
                focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            // Either flag triggers a restart, and both are cleared so the next gain does not start
            // playback again.
            if (resumeOnFocusGain || pausedForFocusLoss) {
                videoView.start();
                resumeOnFocusGain = false;
                pausedForFocusLoss = false;
            }
            // Every gain restores full volume unless the view is muted.
            if (!videoView.isMute()) {
                videoView.setVolume(1.0f, 1.0f);
            }
        }
    }

    public void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        // Clearing the pending resume stops a later gain from starting playback after focus was
        // given up.
        resumeOnFocusGain = false;
        audioManager.abandonAudioFocus(this);
    }

    public void requestAudioFocus() {
        if (focusState == AudioManager.AUDIOFOCUS_GAIN) {
            return;
        }
        if (audioManager == null) {
            return;
        }
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(
                this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            focusState = AudioManager.AUDIOFOCUS_GAIN;
        } else {
            // Focus was not granted now; start playback once it is gained later
            resumeOnFocusGain = true;
        }
    }

    public AudioFocusHelper(@NonNull MyVideoView videoView) {
        // Handler on the main looper, so the view is only touched on the main thread whatever
        // thread delivers focus changes.
        mainHandler = new Handler(Looper.getMainLooper());
        resumeOnFocusGain = false;
        pausedForFocusLoss = false;
        focusState = 0;
        this.videoViewRef = new WeakReference<>(videoView);
        // The application context is used for the AudioManager lookup, so the lookup does not hold
        // on to the view's own context.
        Context context = videoView.getContext().getApplicationContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void dispatchFocusChange(AudioFocusHelper audioFocusHelper, int i) {
        audioFocusHelper.handleFocusChange(i);
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        // A change equal to the stored state is dropped before posting. focusState is updated
        // right away on the calling thread, even though handling runs later on the main thread.
        if (focusState == focusChange) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatchFocusChange(AudioFocusHelper.this, focusChange);
            }
        });
        focusState = focusChange;
    }
}
