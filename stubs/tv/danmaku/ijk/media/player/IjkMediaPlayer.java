// Stand-in for bilibili's ijkplayer (the modified build the player adapter calls), whose native
// library can't load on the JVM. It decodes no frames: it opens the source off the main thread (a
// url, also behind the "ijkio:cache:ffio:" prefix, a file path or an IMediaDataSource), takes the
// duration from the mp4's movie header and runs the play clock on the main looper, calling the
// listeners where a player does. Options, tracks, volume, surfaces and the reports of sizes,
// qualities, subtitles and live streams have nothing to act on here.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import executor.TaskExecutor;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

/**
 * Playback here is a clock, not decoding. The source is read whole into memory by a background
 * task, and the result is posted to the main looper, where a session count drops results that
 * arrive after a reset. start, pause and seekTo move a clock based on uptime, and completion is
 * scheduled for the time that remains.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_VERBOSE = 2;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;
    private static final String CACHE_PREFIX = "ijkio:cache:ffio:";
    /** The error pair of a source that can't be opened: input/output error or no movie in it. */
    private static final int ERROR_OPEN_INPUT = -10001;
    private static final int AVERROR_EIO = -5;
    private static final int AVERROR_INVALIDDATA = -1094995529;
    private static final int MEDIA_INFO_VIDEO_FRAME_RENDERED = 4;

    public interface LiveStreamStatsCallback {
        void updateLiveStreamStats(int what, int extra, Object info);

        void onSeiInfoDecoded(int type, Object info);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private String path;
    private Map<String, String> headers;
    private IMediaDataSource dataSource;
    /** Counts resets, so that a source opened before one reports nothing after it. */
    private volatile int session;
    private boolean prepared;
    private boolean rendered;
    private long duration;
    private long position;
    /** The main looper's clock when playing started; -1 while not playing. */
    private long playingSince = -1;

    /**
     * Ignores the level, unlike ijkplayer, which passes it to its native logging.
     */
    public static void setLogLevel(int level) {
    }

    /**
     * Options are dropped here, while ijkplayer hands them to its native player.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    /**
     * Does nothing, so play always stops at the end, unlike ijkplayer, which starts again.
     */
    public void setLooping(boolean looping) {
    }

    public void setItemInfo(String itemInfo) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setLiveStreamStatsCallback(LiveStreamStatsCallback callback) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnVideoQualityChangedListener(OnVideoQualityChangedListener listener) {
    }

    public void setDataSource(String path) {
        this.path = path.startsWith(CACHE_PREFIX) ? path.substring(CACHE_PREFIX.length()) : path;
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        setDataSource(uri.toString());
        this.headers = headers;
    }

    public void setDataSource(IMediaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Reads the whole source before reporting, and finds the duration only in an mp4 movie header,
     * where ijkplayer streams and probes any format it supports.
     */
    public void prepareAsync() {
        int opened = session;
        TaskExecutor.execute(() -> {
            Runnable result;
            try {
                long ms = movieDuration(read());
                result = () -> {
                    duration = ms;
                    prepared = true;
                    // Throws when no listener is set, unlike ijkplayer, which skips an unset
                    // listener; the same holds for the other listeners called here.
                    onPreparedListener.onPrepared(this);
                };
            } catch (IOException e) {
                result = () -> onErrorListener.onError(this, ERROR_OPEN_INPUT, AVERROR_EIO);
            } catch (RuntimeException e) {
                result = () -> onErrorListener.onError(this, ERROR_OPEN_INPUT, AVERROR_INVALIDDATA);
            }
            post(opened, result);
        });
    }

    private void post(int opened, Runnable event) {
        handler.post(() -> {
            if (opened == session) {
                event.run();
            }
        });
    }

    private byte[] read() throws IOException {
        if (dataSource != null) {
            byte[] data = new byte[(int) dataSource.getSize()];
            for (int count = 0, read; count < data.length; count += read) {
                if ((read = dataSource.readAt(count, data, count, data.length - count)) <= 0) {
                    throw new EOFException();
                }
            }
            return data;
        }
        if (path.startsWith("/")) {
            return Files.readAllBytes(Paths.get(path));
        }
        URLConnection connection = new URL(path).openConnection();
        if (headers != null) {
            headers.forEach(connection::setRequestProperty);
        }
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Milliseconds from the movie header (moov/mvhd); throws when the data holds none. */
    static long movieDuration(byte[] data) {
        ByteBuffer bytes = ByteBuffer.wrap(data);
        long end = data.length;
        for (int box = 0; box + 8 <= end; ) {
            long size = bytes.getInt(box) & 0xffffffffL;
            String type = new String(data, box + 4, 4, StandardCharsets.ISO_8859_1);
            int header = 8;
            if (size == 1) {
                size = bytes.getLong(box + 8);
                header = 16;
            } else if (size == 0) {
                size = end - box;
            }
            if (type.equals("moov")) {
                end = Math.min(end, box + size);
                box += header;
                continue;
            }
            if (type.equals("mvhd")) {
                int fields = box + header;
                boolean wide = data[fields] == 1;
                long timescale = bytes.getInt(fields + (wide ? 20 : 12)) & 0xffffffffL;
                long units = wide ? bytes.getLong(fields + 24) : bytes.getInt(fields + 16) & 0xffffffffL;
                return units * 1000 / timescale;
            }
            if (size < header) {
                break;
            }
            box += size;
        }
        throw new IllegalArgumentException("no movie header");
    }

    public void start() {
        if (!prepared || playingSince >= 0) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playingSince = SystemClock.uptimeMillis();
        handler.postDelayed(completion, duration - position);
        if (!rendered) {
            rendered = true;
            post(session, () -> onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0));
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playingSince = -1;
        handler.removeCallbacks(completion);
    }

    private void complete() {
        position = duration;
        playingSince = -1;
        onCompletionListener.onCompletion(this);
    }

    /** Moves the clock; then the seek completes, the buffer is filled and a frame rendered. */
    public void seekTo(long ms) {
        boolean playing = playingSince >= 0;
        pause();
        position = Math.max(0, Math.min(ms, duration));
        if (playing) {
            start();
        }
        post(session, () -> {
            onSeekCompleteListener.onSeekComplete(this);
            onInfoListener.onInfo(this, MEDIA_INFO_BUFFERING_END, 0);
            onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_FRAME_RENDERED, 0);
        });
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void reset() {
        session++;
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        rendered = false;
        path = null;
        headers = null;
        dataSource = null;
        duration = 0;
        position = 0;
        playingSince = -1;
    }

    public void release() {
        reset();
    }

    @Override
    public long getCurrentPosition() {
        return playingSince < 0 ? position : Math.min(duration, position + SystemClock.uptimeMillis() - playingSince);
    }

    public long getDuration() {
        return duration;
    }

    /** The whole source is read when preparing. */
    public long getBufferingPosition() {
        return prepared ? duration : 0;
    }

    /** Every position is a seek point here, so the nearest one is where playing stands. */
    public String getEndingInfo() {
        return "{\"nearest_time\":" + getCurrentPosition() + "}";
    }

    public IjkTrackInfo[] getTrackInfo() {
        // Always null here, unlike ijkplayer, which lists the source's tracks.
        return null;
    }

    public int getSelectedTrack(int trackType) {
        return -1;
    }

    public void selectTrack(int track) {
    }

    /**
     * Volume and output surfaces are ignored, since nothing is decoded or rendered.
     */
    public void setVolume(float left, float right) {
    }

    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }
}
