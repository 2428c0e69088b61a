/*
 * Checks MyVideoView's sequence of play states on the JVM under Robolectric. The first test
 * installs a global player configuration and registers a 1000 ms clip with Robolectric's
 * MediaPlayer shadow. It then steps the main looper's clock to carry the view from preparing
 * through playing to completion, replays, and compares every state a listener saw. The second test
 * checks that an empty address ends in the error state at once.
 */
package xyz.doikki.videoplayer.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.IjkVideoPlayer;
import unnamed.PlayerConfig;
import unnamed.ProviderFactory2;
import unnamed.TextureRenderViewFactory;
import unnamed.VideoViewManager;

@RunWith(RobolectricTestRunner.class)
public class MyVideoViewTest {

    @Test
    public void playsAClipOnTheIjkPlayerToItsEndAndAgain() {
        Context context = RuntimeEnvironment.getApplication();
        VideoViewManager.initConfig(PlayerConfig.builder()
                .setPlayerFactory(ProviderFactory2.newInstance())
                .setRenderViewFactory(TextureRenderViewFactory.create())
                .build());
        String url = "http://127.0.0.1:1/question.mp4";
        // The shadow's MediaInfo gives a 1000 ms duration and a 10 ms preparation delay, and the
        // idle steps below are sized against these two numbers.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 10));

        final List<Integer> states = new ArrayList<>();
        MyVideoView<IjkVideoPlayer> view = new MyVideoView<>(context);
        view.addOnStateChangeListener(new MyVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                states.add(playState);
            }
        });
        view.play(url, "q1");
        // 100 ms covers the 10 ms preparation, so playback has already started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("q1", view.getClipTag());
        assertEquals(MyVideoView.STATE_PLAYING, view.getCurrentPlayState());

        // The clock now reaches 1300 ms, past the 10 ms start plus the 1000 ms clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(MyVideoView.STATE_PLAYBACK_COMPLETED, view.getCurrentPlayState());

        // No idling follows, so the view must reach PLAYING within replay itself.
        view.replay();
        assertEquals(MyVideoView.STATE_PLAYING, view.getCurrentPlayState());
        // Replay adds only PLAYING, with no second preparing or prepared state.
        assertEquals(List.of(MyVideoView.STATE_PREPARING, MyVideoView.STATE_PREPARED, MyVideoView.STATE_PLAYING,
                MyVideoView.STATE_PLAYBACK_COMPLETED, MyVideoView.STATE_PLAYING), states);
    }

    @Test
    public void aClipWithNoAddressFailsWithoutPlaying() {
        Context context = RuntimeEnvironment.getApplication();
        MyVideoView<IjkVideoPlayer> view = new MyVideoView<>(context);
        // Nothing is idled, so the error state must already be set when play returns.
        view.play("", "");
        assertEquals(MyVideoView.STATE_ERROR, view.getCurrentPlayState());
    }
}
