/*
 * Plays the live wallpaper's video from the local test server under Robolectric, first through
 * SIVideoView with a listener that records each state, then directly through IjkPlayerAdapter. The
 * states checked are 4 once prepared, 40 while playing, 50 when paused, 70 at the end and -20
 * after release. Preparing finishes off the test thread, so the tests poll with await and idle the
 * main looper before reading a state. A URL with no video must surface the player's error code.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.multimedia.player.internal.PlayerException;
import com.telvolor.wallpaper.AppLauncher;
import com.ushareit.siplayer.external.ui.SIVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import config.ServerConfig;
import media.OnlineSource;

@RunWith(RobolectricTestRunner.class)
public class IjkPlayerAdapterTest {
    /** Wallpaper 26 is a live wallpaper; its one-second mp4 comes from the local server. */
    private static final String LIVE_VIDEO = "video/26.mp4";

    /**
     * Runs the tasks queued on the main looper so that posted state changes land before an
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveWallpaperPlaysThroughTheVideoView() {
        SIVideoView view = new SIVideoView(RuntimeEnvironment.getApplication());
        List<Integer> states = new ArrayList<>();
        view.play(ServerConfig.getBaseUrl() + LIVE_VIDEO, states::add);
        AppLauncher.await("prepared", () -> view.getPlaybackState() == 4);
        view.P();
        idle();
        assertEquals(40, view.getPlaybackState());
        view.pause();
        assertEquals(50, view.getPlaybackState());
        view.resume();
        assertEquals(40, view.getPlaybackState());
        AppLauncher.await("the end", () -> view.getPlaybackState() == 70);
        view.b();
        idle();
        assertEquals(40, view.getPlaybackState());
        // Every state change reached the listener, in order, including both returns to 40.
        assertEquals(List.of(3, 4, 40, 50, 40, 70, 40), states);
    }

    @Test
    public void aUrlThatCantBeOpenedBringsTheMappedError() {
        SIVideoView view = new SIVideoView(RuntimeEnvironment.getApplication());
        Object[] error = new Object[1];
        // Wallpaper 1 is an image: the server has no video for it.
        view.play(ServerConfig.getBaseUrl() + "video/1.mp4", new PlayerReporter.PlayerEventListener() {
            @Override
            public void onEvent(int state) {
            }

            @Override
            public void onNotify(String event, Object... values) {
                if (event.equals("error")) {
                    error[0] = values[0];
                }
            }
        });
        AppLauncher.await("the error", () -> error[0] != null);
        // The failure arrives as an error event whose first value is a PlayerException with code
        // 620.
        assertEquals(620, ((PlayerException) error[0]).getCode());
    }

    @Test
    public void adapterRules() {
        IjkPlayerAdapter adapter = new IjkPlayerAdapter(RuntimeEnvironment.getApplication());
        List<Object> seek = new ArrayList<>();
        adapter.addPlayerEventListener(new PlayerReporter.PlayerEventListener() {
            @Override
            public void onEvent(int state) {
            }

            @Override
            public void onNotify(String event, Object... values) {
                if (event.equals("seek_started")) {
                    seek.addAll(List.of(values));
                }
            }
        });
        prepare(adapter, "prepared");
        adapter.pause();
        adapter.resume();
        // From the prepared state 4, both pause and resume leave the state unchanged.
        assertEquals("pause only from 40 or 2, resume only from 50", 4, adapter.getPlayState());
        assertFalse(adapter.isPlaying());
        adapter.start(0);
        idle();
        assertTrue(adapter.isPlaying());

        // 300 ms of looper time moves the position to 300, so the seek event reports 300 as its
        // start and 800 as its target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        adapter.seekTo(800);
        assertEquals("a seek reports where it started", List.of(300L, 800L), seek);
        idle();

        adapter.pause();
        assertEquals(50, adapter.getPlayState());
        assertFalse(adapter.isPlaying());
        adapter.release();
        // Release sets -20 at once, while the media player becomes null later, hence the await.
        assertEquals(-20, adapter.getPlayState());
        AppLauncher.await("the player released", () -> adapter.mediaPlayer == null);
        // After a release, start, resume and restart all leave the state at -20.
        adapter.start(0);
        adapter.resume();
        adapter.restart();
        idle();
        assertEquals(-20, adapter.getPlayState());

        // A released adapter can be prepared again, even straight after another release.
        prepare(adapter, "prepared again");
        adapter.release();
        prepare(adapter, "prepared right after a release");
    }

    /** Sets the live wallpaper's video as the source and prepares it, waiting for the prepared state. */
    private static void prepare(IjkPlayerAdapter adapter, String what) {
        adapter.setDataSource(new OnlineSource(ServerConfig.getBaseUrl() + LIVE_VIDEO));
        adapter.prepare();
        AppLauncher.await(what, () -> adapter.getPlayState() == 4);
    }
}
