/*
 * Gives every player one shared event path. Subclasses change the state only through setPlayState,
 * which tells each listener's onEvent. They send reports through the notify methods, which all
 * funnel into report and each listener's onNotify with an event name and its values. Playback
 * control itself is left to the abstract methods.
 */
package base;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.multimedia.player.Parameters;
import com.multimedia.player.internal.PlayerException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import media.MediaSource;
import player.PlayerReporter;

/**
 * The base of the players: it keeps the play state (the codes of IjkPlayerAdapter's table) and
 * the listeners, which hear each change of state and each report of the player.
 */
public abstract class AbstractPlayer {
    /**
     * Copy-on-write, so a listener added during a notification neither breaks the loop nor hears
     * that round.
     */
    private final List<PlayerReporter.PlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so any thread reads the latest state; it is 0 until a subclass sets one.
     */
    private volatile int playState;

    public void addPlayerEventListener(PlayerReporter.PlayerEventListener listener) {
        listeners.add(listener);
    }

    public int getPlayState() {
        return playState;
    }

    protected void setPlayState(int state) {
        // Repeats are dropped: setting 3 twice in a row sends one onEvent(3).
        if (playState == state) {
            return;
        }
        playState = state;
        for (PlayerReporter.PlayerEventListener listener : listeners) {
            listener.onEvent(state);
        }
    }

    /**
     * Values arrive boxed in one array: notifySeekStarted(1000, 5000) sends "seek_started" with
     * 1000L and 5000L, and events without values send an empty array.
     */
    private void report(String event, Object... values) {
        for (PlayerReporter.PlayerEventListener listener : listeners) {
            listener.onNotify(event, values);
        }
    }

    protected void notifyError(PlayerException exception) {
        report("error", exception);
    }

    protected void notifySeekStarted(long from, long to) {
        report("seek_started", from, to);
    }

    protected void notifySeekComplete(long position) {
        report("seek_complete", position);
    }

    protected void notifyPositionChanged(long position) {
        report("position", position);
    }

    protected void notifyBufferingEnd() {
        report("buffering_end");
    }

    protected void notifyRenderingStart() {
        report("rendering_start");
    }

    /**
     * Sends the two heights and then whether the switch was smooth; listeners read them by
     * position.
     */
    protected void notifyQualityChanged(int oldHeight, int newHeight, boolean smooth) {
        report("quality_changed", oldHeight, newHeight, smooth);
    }

    protected void notifyQualityList(Map<String, Object> qualities) {
        report("quality_list", qualities);
    }

    /**
     * The values go in the order width, height, degree, ratio.
     */
    protected void notifyVideoSizeChanged(int width, int height, int degree, float ratio) {
        report("video_size", width, height, degree, ratio);
    }

    protected void notifySubtitles(List<String> subtitles) {
        report("subtitles", subtitles);
    }

    protected void notifyLiveStreamStats(int what, int extra, Object info) {
        report("live_stream_stats", what, extra, info);
    }

    protected void notifySeiInfo(int type, Object info) {
        report("sei_info", type, info);
    }

    /**
     * The abstract methods below carry no state handling of their own; an implementation must call
     * setPlayState itself for listeners to hear a change.
     */
    public abstract void setDataSource(MediaSource source);

    public abstract void setParameters(Parameters parameters);

    public abstract void prepare();

    public abstract void start(long startPos);

    public abstract void restart();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract long getBufferedPosition();

    public abstract long getSeekablePosition();

    public abstract String getEndingInfo();

    public abstract boolean isPlaying();

    public abstract void setPlayWhenReady(boolean playWhenReady);

    public abstract int getCurrentAudioTrack();

    public abstract String[] getAudioTracks();

    public abstract void setAudioTrack(int index);

    public abstract void onTrackChanged(int selectId, int unselectId);

    public abstract int getCurrentQuality();

    public abstract int getDecodeType();

    public abstract void setMute(boolean mute);

    public abstract void setSurface(Surface surface);

    public abstract void setDisplay(SurfaceHolder holder);
}
