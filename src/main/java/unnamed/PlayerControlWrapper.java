/*
 * Combines a VideoPlayerController and a ViewVisibility behind one object: each overridden method
 * forwards to one of the two delegates, playback calls to playerControl and view calls to
 * controller. The public toggle methods add logic by reading state through these forwards and then
 * calling the matching pair, such as isFinished choosing between release2 and prepare, isPlaying
 * choosing pause or start, and isShowing choosing hide or show. No state is kept apart from the
 * two delegates.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class PlayerControlWrapper implements VideoPlayerController, ViewVisibility {
    /**
     * Target of the playback-side forwards, including isFinished, prepare and release2, which the
     * orientation and full-screen toggles depend on.
     */
    private VideoPlayerController playerControl;
    /**
     * Target of the view-side forwards such as show, hide, isShowing, isAttached and setVisible.
     */
    private ViewVisibility controller;

    public PlayerControlWrapper(@NonNull VideoPlayerController playerControl, @NonNull ViewVisibility controller) {
        this.playerControl = playerControl;
        this.controller = controller;
    }

    @Override
    public void setRepeatMode(int screenScaleType) {
        playerControl.setRepeatMode(screenScaleType);
    }

    @Override
    public int[] getVideoSize() {
        return playerControl.getVideoSize();
    }

    @Override
    public void setVisible(boolean locked) {
        controller.setVisible(locked);
    }

    /**
     * isFinished() picks the direction: when true, portrait is requested and release2 runs;
     * otherwise landscape is requested and prepare runs. A null or finishing activity returns
     * before either delegate is touched.
     */
    public void toggleScreenOrientation(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (isFinished()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            release2();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            prepare();
        }
    }

    @Override
    public void pause() {
        playerControl.pause();
    }

    @Override
    public void release() {
        controller.release();
    }

    @Override
    public void setSpeed(float speed) {
        playerControl.setSpeed(speed);
    }

    @Override
    public void load() {
        controller.load();
    }

    @Override
    public void stop() {
        playerControl.stop();
    }

    /**
     * getVideoSize must return at least two entries, read as width then height. Example: with
     * {1920, 1080} and isFinished false, prepare runs and landscape is requested; with {1080,
     * 1920} or a square {720, 720}, only prepare runs. The player step runs before the orientation
     * request, the reverse of toggleScreenOrientation.
     */
    public void toggleOrientationBySize(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        int[] size = getVideoSize();
        int w = size[0];
        int h = size[1];
        // The requested orientation only changes for videos wider than they are tall
        if (isFinished()) {
            release2();
            if (w > h) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            prepare();
            if (w > h) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return playerControl.isPlaying();
    }

    @Override
    public void prepare() {
        playerControl.prepare();
    }

    @Override
    public void reset() {
        controller.reset();
    }

    @Override
    public int getHeight() {
        return controller.getHeight();
    }

    @Override
    public void setAutoPlay(boolean resetPosition) {
        playerControl.setAutoPlay(resetPosition);
    }

    @Override
    public boolean isAttached() {
        return controller.isAttached();
    }

    @Override
    public float getSpeed() {
        return playerControl.getSpeed();
    }

    @Override
    public boolean isShowing() {
        return controller.isShowing();
    }

    @Override
    public void reset2() {
        playerControl.reset2();
    }

    @Override
    public boolean isFinished() {
        return playerControl.isFinished();
    }

    @Override
    public void setLooping(boolean enable) {
        playerControl.setLooping(enable);
    }

    @Override
    public Bitmap captureFrame() {
        return playerControl.captureFrame();
    }

    @Override
    public long getCurrentPosition() {
        return playerControl.getCurrentPosition();
    }

    @Override
    public boolean isReady() {
        return controller.isReady();
    }

    @Override
    public void hide() {
        controller.hide();
    }

    @Override
    public int getPlaybackState() {
        return playerControl.getPlaybackState();
    }

    @Override
    public void show() {
        controller.show();
    }

    @Override
    public boolean isMuted() {
        return playerControl.isMuted();
    }

    @Override
    public long getDuration() {
        return playerControl.getDuration();
    }

    public void toggleControlsVisibility() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public void start() {
        playerControl.start();
    }

    @Override
    public void setRotation(float rotation) {
        playerControl.setRotation(rotation);
    }

    /**
     * Same isFinished branch as the orientation toggles, but the activity orientation is left
     * untouched.
     */
    public void toggleFullScreen() {
        if (isFinished()) {
            release2();
        } else {
            prepare();
        }
    }

    @Override
    public void setMute(boolean isMute) {
        playerControl.setMute(isMute);
    }

    @Override
    public void seekTo(long pos) {
        playerControl.seekTo(pos);
    }

    @Override
    public boolean isPrepared() {
        return playerControl.isPrepared();
    }

    public void toggleLock() {
        // The new visibility is the inverse of controller.isAttached(), so the lock state is read
        // through one view method and written through another.
        setVisible(!isAttached());
    }

    public void togglePlayPause() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public void release2() {
        playerControl.release2();
    }

    @Override
    public void refresh() {
        controller.refresh();
    }

    @Override
    public long getBufferedPosition() {
        return playerControl.getBufferedPosition();
    }
}
