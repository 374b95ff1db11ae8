/*
 * Adapts an IjkMediaPlayer to the AbstractPlayer contract. A caller sets parameters, calls
 * setDataSource, then prepare, then start, and the native callbacks move the integer play state
 * and fire the notify calls to listeners. setDataSource stores the source first, because
 * configurePlayer picks live, asset or on-demand options by its type; on-demand URLs then go
 * through a local proxy or an ijkio disk cache tied to PreloadManager. Playback begins from start
 * or resume, or on a buffering end while playWhenReady is true, and a position timer reports
 * progress only in state 40. Track maps rebuilt on stream-info updates back the quality list and
 * audio track selection, and release hands the native player to a TaskRunner worker.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.multimedia.player.Parameters;
import com.multimedia.player.internal.PlayerException;

import base.AbstractPlayer;
import core.PlayStateNames;
import core.PreloadConfig;
import core.PreloadManager;
import media.AssetSource;
import media.LiveSource;
import media.MediaSource;
import media.OnlineSource;
import stats.StatsReporter;
import util.CacheDirs;
import util.Logger;
import util.PositionTimer;
import util.TaskRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;
import tv.danmaku.ijk.media.player.misc.IMediaFormat;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class IjkPlayerAdapter extends AbstractPlayer {
    /**
     * Application context, kept so the adapter does not hold an Activity alive.
     */
    public Context context;
    /**
     * Null until the first setDataSource and again after release; nearly every method returns
     * early on null.
     */
    public IjkMediaPlayer mediaPlayer;
    public Parameters parameters;
    /**
     * Height in pixels of the video quality in use, 0 until buildTrackMaps or a quality callback
     * sets it; getCurrentQuality returns it.
     */
    public int selectedHeight;
    /**
     * Last position read from the player, in milliseconds; getCurrentPosition keeps the previous
     * value when a read gives 0 or less.
     */
    public long lastPosition;
    /**
     * Names built by the last getAudioTracks call; setAudioTrack indexes into this array, so it
     * must be built first.
     */
    public String[] audioTrackNames;
    /**
     * Quality label such as 720p mapped to a track index, plus Auto mapped to -1; insertion order
     * is the order listeners see.
     */
    public Map<String, Object> videoTrackMap;
    /**
     * Audio language mapped to track index, in insertion order so getAudioTracks lists them as
     * they were found.
     */
    public Map<String, Object> audioTrackMap;
    public Map<String, Object> subtitleTracks;
    /**
     * Index into audioTrackNames, -1 until getAudioTracks or setAudioTrack sets it.
     */
    public int currentAudioTrack = -1;
    public PositionTimer positionTimer;
    /**
     * Set from the rendering-start callback; getDecodeType turns it into 1 or 0.
     */
    public boolean hardwareDecode;
    public MediaSource source;
    /**
     * JSON text from the native player; stop stores it and getEndingPosition reads nearest_time
     * from it.
     */
    public String endingInfo;
    /**
     * True when the last seek moved to an earlier position than the one it started from.
     */
    public boolean seekBackward;
    /**
     * When true, the next buffering end starts playback; prepare clears it, start, resume, seekTo
     * and restart set it.
     */
    public boolean playWhenReady = false;
    /**
     * Whether the last proxy setup found a port above zero.
     */
    public boolean proxyEnabled;
    public int proxyPort;
    public AudioConfig audioConfig;
    /**
     * Cache directory of the current on-demand item; the release worker hands it back to
     * PreloadManager.
     */
    public String cacheDir;
    /**
     * Makes the startup time and first frame reports fire once; resetState does not clear it.
     */
    public boolean firstFrameReported = false;
    public boolean subtitleMuted;
    /**
     * Wall-clock time of the last prepare, used to measure startup time at the first rendered
     * frame.
     */
    public long prepareStartTime;
    /**
     * True while a preload task was paused for this playback and must still be resumed;
     * resumePreload clears it.
     */
    public boolean preloadActive;
    /**
     * While true, buffering start and end are not reported to listeners. prepare, restart and
     * resetState set it, and the first buffering end clears it.
     */
    public boolean seekPending;


    /**
     * Maps are LinkedHashMap so track order stays stable; subtitles use a Hashtable. Parameters
     * start from builder defaults until setParameters replaces them.
     */
    public IjkPlayerAdapter(Context context) {
        this.videoTrackMap = new LinkedHashMap<>();
        this.audioTrackMap = new LinkedHashMap<>();
        this.subtitleTracks = new Hashtable<>();
        this.context = context.getApplicationContext();
        this.positionTimer = new PositionTimer(new PositionListener());
        this.parameters = new Parameters.Builder().build();
        preloadActive = false;
    }

    /**
     * The first call creates the player and wires every listener; later calls stop and reset the
     * same instance, keep its listeners and apply the options again for the current source.
     */
    public final void initPlayer() {
        Logger.debug("Internal_IjkPlayer", "call ijk initialize()");
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            configurePlayer(mediaPlayer);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnInfoListener(new InfoListener());
            mediaPlayer.setOnErrorListener(new ErrorListener());
            mediaPlayer.setOnPreparedListener(new PreparedListener());
            mediaPlayer.setOnTimedTextListener(new TimedTextListener());
            mediaPlayer.setOnCompletionListener(new CompletionListener());
            mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener());
            mediaPlayer.setOnBufferingUpdateListener(new BufferingListener());
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener());
            mediaPlayer.setOnVideoQualityChangedListener(new VideoQualityListener());
        } else {
            Logger.debug("Internal_IjkPlayer", "reset ijk instance");
            mediaPlayer.stop();
            mediaPlayer.reset();
            configurePlayer(mediaPlayer);
        }
    }


    /**
     * Applies native options by source type: live streams get a small probe size and a capped live
     * cache, asset files turn on subtitles and soundtouch, and any other source takes its buffer
     * and quality-switching values from parameters. Options after the branch apply to all sources.
     */
    public final void configurePlayer(IjkMediaPlayer mediaPlayer) {
        if (mediaPlayer == null) {
            return;
        }
        // Verbose native logging is a static setting, so it affects every IjkMediaPlayer instance.
        if (PreloadManager.getInstance().isDebugEnabled()) {
            //日志级别
            IjkMediaPlayer.setLogLevel(IjkMediaPlayer.IJK_LOG_VERBOSE);
        }

        // With mediacodec off, decoding starts in FFmpeg software, as the next log line records.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        Logger.debug("Internal_IjkPlayer", "call ijk initial codec = FFMPEG");
        if (source instanceof LiveSource) {
            //liveFormat
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_multiple", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "is_live_stream", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1024 * 4);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-inc-step", 30);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-max-number", 600);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-reset-number", 30);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "is_live_stream", 1);
            // A configured cache duration of 0 or less falls back to 3000.
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "live_stream_max_cache_duration", parameters.getLiveMaxCacheDuration() > 0 ? parameters.getLiveMaxCacheDuration() : 3000);

            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_multiple", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 0);
            mediaPlayer.setItemInfo(parameters.getItemInfo());
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Live statistics and SEI data reach listeners only through this callback, so non-live
            // sources never report them.
            mediaPlayer.setLiveStreamStatsCallback(new LiveStatsListener());
        } else if (source instanceof AssetSource) {
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 30);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-inc-step", 30);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-max-number", 50);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-reset-number", 30);
        } else {
            //onlien format
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_multiple", 0);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "is_live_stream", 0);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "send_local_time", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", parameters.getTimeout());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", parameters.getMinFrames());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-inc-step", parameters.getPacketsIncStep());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-max-number", parameters.getPacketsMaxNumber());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-reset-number", parameters.getPacketsResetNumber());

            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "estimate_num", parameters.getEstimateNum());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "bias_percent", parameters.getBiasPercent());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "stable_indices", parameters.getStableIndices());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "weight_indices", parameters.getWeightIndices());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "collect_interval", parameters.getCollectInterval());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "switch_threshold", parameters.getSwitchThreshold());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "packets_interval", parameters.getPacketsInterval());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "video_start_quality", parameters.getVideoStartQuality());
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "video_quality_threshold", parameters.getVideoQualityThreshold());
        }
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "render-wait-start", 1);
        // Playback does not start when preparing finishes. It starts from start or resume, or on
        // buffering end when playWhenReady is true.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        // parameters is never null after construction, since setParameters ignores null, but the
        // check keeps this line from throwing.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", parameters != null && parameters.isAccurateSeek() ? 1 : 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "https,file,http,crypto,tcp,tls,ijkmediadatasource,ijkio");
        // audioConfig is parsed only for online sources in setDataSource; when present it fixes
        // the output channel count and sample rate.
        if (audioConfig != null) {
            Logger.debug("Internal_IjkPlayer", "call ijk audioChannels = " + audioConfig.channels + ", audioSampleRate = " + audioConfig.sampleRate);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "audio-channels", audioConfig.channels);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "audio-sample-rate", audioConfig.sampleRate);
        }
    }

    /**
     * Asset URLs are read through an HttpDataSource built from the path after the asset prefix;
     * any other URL is passed to the player as is.
     */
    public final void setAssetDataSource() throws IOException {
        if (source.getUrl().contains("android_asset")) {
            final String ASSET_PREFIX = "file:///android_asset/";
            final String prefix = source.getUrl().startsWith("file:///android_asset/") ? ASSET_PREFIX : "/android_asset/";
            mediaPlayer.setDataSource(new HttpDataSource(context, source.getUrl().substring(prefix.length())));
        } else {
            mediaPlayer.setDataSource(source.getUrl());
        }
    }


    /**
     * Points the player at the local proxy when PreloadManager reports a port above zero, passing
     * the real origin and item identity as headers; without a port the URL is played directly.
     */
    public final void setProxyDataSource(String url) throws IOException {
        proxyPort = PreloadManager.getInstance().getProxyPort();
        proxyEnabled = proxyPort > 0;
        if (proxyEnabled) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // The authority keeps an explicit port, so it is replaced along with the host.
            String host = uri.getEncodedAuthority();
            String targetHost = String.format("%s://%s", scheme, host);
            // With proxy port 8080 the scheme and authority prefix of the URL is swapped for
            // localhost on port 8080, while the path and query stay unchanged; replace swaps every
            // copy of that prefix in the string.
            String proxyUrl = url.replace(targetHost, "http://localhost:" + proxyPort);

            // Spaces become %20 so the rewritten URL still parses as one URI.
            if (proxyUrl.contains(" ")) {
                proxyUrl = proxyUrl.replaceAll(" ", "%20");
            }

            Map<String, String> headers = new HashMap<>();
            // Target-Host carries the removed scheme and authority so the proxy can reach the real
            // server.
            headers.put("Target-Host", targetHost);
            headers.put("Session-Id", source.getSessionId());
            headers.put("Item-Id", source.getItemId());
            // Only online sources add Unique-Key; live sources send the other headers alone.
            if (source instanceof OnlineSource) {
                headers.put("Unique-Key", source.getUniqueKey());
            }
            mediaPlayer.setDataSource(context, Uri.parse(proxyUrl), headers);
            Logger.debug("Internal_IjkPlayer", "call ijk setOnlineDataSource url->proxy url = " + proxyUrl );
        } else {
            Logger.debug("Internal_IjkPlayer", "call ijk setOnlineDataSource proxy server unavaliable, set url = " + url );
            mediaPlayer.setDataSource(url);
        }
    }

    /**
     * Plays the URL through the ijkio cache layer, storing data under a directory keyed by the
     * source's unique key, after pausing any preload task for the same URL.
     */
    public final void setCacheDataSource(String url) throws IOException {
        String playUrl = url;
        try {
            Logger.info("Internal_IjkPlayer", "call ijk start play try to cancel preload task: url" + playUrl);
            PreloadConfig config = PreloadManager.getInstance().getConfig();
            PreloadManager.getInstance().pauseTask(playUrl, config.isPauseOnPlay());
            // Records whether the preload task was paused, so stop, errors or the position check
            // know to resume it later.
            preloadActive = config.isPauseOnPlay();
        } catch (Exception e) {
            // A failed pause only logs; playback setup still goes on.
            Logger.error("Internal_IjkPlayer", "call ijk pause task failed:" + playUrl + e.getMessage());
        }
        // The ijkio:cache:ffio: prefix makes the native player read through its cache layer
        // instead of fetching the URL directly.
        String preUrl = "ijkio:cache:ffio:" + playUrl;
        String cacheKey = PreloadManager.getInstance().getCacheKey(source.getUniqueKey());
        this.cacheDir = PreloadManager.getInstance().getCacheRoot() + "/" + cacheKey + "/";
        // The directory must exist before the native player writes into it.
        CacheDirs.ensureDir(cacheDir);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_path", cacheDir);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_key", cacheKey);
        // Loads an existing cache map and saves it automatically, so data cached earlier for the
        // same key is reused.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "parse_cache_map", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "auto_save_map", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "is_preload", 0);
        Logger.debug("Internal_IjkPlayer", "call ijk setDataSource play url:" + preUrl + ",cache file dir path = " + cacheDir );
        mediaPlayer.setDataSource(preUrl);
    }

    public final void setOnlineDataSource() throws IOException {
        String url = source.getUrl();
        // The proxy and the native cache are exclusive: with the proxy on, no cache options are
        // set here.
        if (PreloadManager.getInstance().isProxyEnabled()) {
            setProxyDataSource(url);
        } else {
            setCacheDataSource(url);
        }
    }

    @Override
    public void start(long startPos) {
        if (mediaPlayer == null) {
            return;
        }
        // Live sources always start at 0, and so does any position at or past the end: with
        // duration 60000, startPos 60000 becomes 0.
        if (source instanceof LiveSource || startPos >= mediaPlayer.getDuration()) {
            startPos = 0;
        }
        Logger.debug("Internal_IjkPlayer", "call ijk start(), startPos = " + startPos);
        try {
            if (startPos > 0) {
                mediaPlayer.seekTo(startPos);
            }
            playWhenReady = true;
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void restart() {
        Logger.debug("Internal_IjkPlayer", "call ijk restart(): cur_state = " + getStateName());
        if (mediaPlayer == null || getPlayState() != 70) {
            return;
        }
        seekBackward = true;
        playWhenReady = true;
        // Suppresses buffering reports during the seek to 0, so the replay does not look like a
        // stall.
        seekPending = true;
        positionTimer.start();
        seekTo(0);
    }

    @Override
    public void pause() {
        Logger.debug("Internal_IjkPlayer", "call ijk pause(): cur_state = " + getStateName() + "PlayWhenReady:" + playWhenReady);

        if (positionTimer != null) {
            positionTimer.stop();
        }
        if (mediaPlayer == null) {
            return;
        }
        if (getPlayState() == 40 ||
                getPlayState() == 2) {
            // Cleared first so a later buffering end does not start playback again.
            playWhenReady = false;
            mediaPlayer.pause();
            setPlayState(50);
        }
    }

    @Override
    public void stop() {
        Logger.debug("Internal_IjkPlayer", "call ijk stop(): cur_state = " + getStateName());
        if (positionTimer != null) {
            positionTimer.stop();
        }
        if (mediaPlayer == null) {
            return;
        }
        if (preloadActive) {
            resumePreload();
        }
        playWhenReady = false;
        mediaPlayer.stop();
        endingInfo = mediaPlayer.getEndingInfo();
        setPlayState(60);
    }

    @Override
    public void resume() {
        Logger.debug("Internal_IjkPlayer", "call ijk resume(): cur_state = " + getStateName());
        if (mediaPlayer != null && getPlayState() == 50) {
            playWhenReady = true;
            mediaPlayer.start();
            if (positionTimer != null) {
                positionTimer.start();
            }
            setPlayState(40);
        }
    }

    /**
     * Seeks to msc milliseconds, clamped to the duration, and reports the seek start with the real
     * starting position.
     */
    public void seekTo(long msc) {
        Logger.debug("Internal_IjkPlayer", "call ijk seekTo(): msc = " + msc + " current_pos: " + lastPosition);
        if (mediaPlayer == null) {
            return;
        }
        // With duration 90000, msc 120000 is clamped to 90000.
        long pos = Math.min(msc, mediaPlayer.getDuration());
        long from = mediaPlayer.getCurrentPosition();
        seekBackward = pos < from;
        // Set so the buffering end after the seek restarts playback even if it was paused.
        playWhenReady = true;
        mediaPlayer.seekTo(pos);
        notifySeekStarted(from, pos);
    }

    @Override
    public void release() {
        Logger.debug("Internal_IjkPlayer", "call ijk release(): cur_state = " + getStateName());
        if (positionTimer != null) {
            positionTimer.stop();
        }
        // A second call after release returns here, so the worker is scheduled only once per
        // player.
        if (mediaPlayer == null || getPlayState() == -20) {
            return;
        }
        playWhenReady = false;
        // The worker releases this player; the field is cleared here, so a setDataSource right
        // after builds a new one that the worker does not touch.
        final IjkMediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // State 60 means stop already ran, so only the stop call is skipped.
                    if (getPlayState() != 60) {
                        player.stop();
                    }
                    player.reset();
                    player.release();
                    // resetState runs on the worker, so maps and flags are cleared after the
                    // native player is gone.
                    resetState();
                    if (cacheDir != null) {
                        PreloadManager.getInstance().releaseCache(cacheDir);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setPlayState(-20);
        Logger.debug("Internal_IjkPlayer", "call ijk release() OK");
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        try {
            if (getPlayState() == 70) {
                lastPosition = mediaPlayer.getDuration();
            } else {
                long position = Math.max(0, mediaPlayer.getCurrentPosition());
                if (position > 0) {
                    lastPosition = position;
                }
            }
        } catch (Throwable e) {
            lastPosition = 0;
        }
        return lastPosition;
    }

    @Override
    public long getDuration() {
        // Returns the native duration in milliseconds, or 0 with no player.
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentAudioTrack() {
        return currentAudioTrack;
    }

    @Override
    public String[] getAudioTracks() {
        Logger.debug("Internal_IjkPlayer", "call ijk getAudioTracks()");
        if (audioTrackMap == null || audioTrackMap.isEmpty()) {
            return null;
        }
        audioTrackNames = new String[audioTrackMap.size() + 1];
        audioTrackNames[0] = "Disable";
        Iterator<String> iterator = audioTrackMap.keySet().iterator();
        for (int i = 1; i < audioTrackNames.length; i++) {
            if (iterator.hasNext()) {
                audioTrackNames[i] = iterator.next();
            }
        }
        // The first call selects index 1, the first real track, when nothing was chosen yet.
        if (currentAudioTrack == -1) {
            currentAudioTrack = 1;
        }
        return audioTrackNames;
    }

    @Override
    public int getDecodeType() {
        Logger.debug("Internal_IjkPlayer", "call ijk getDecodeType():" + hardwareDecode);
        return hardwareDecode ? 1 : 0;
    }

    @Override
    public void setDataSource(MediaSource mediaSource) {
        // Must be set before initPlayer, because configurePlayer chooses options from the source
        // type.
        source = mediaSource;
        if (source instanceof OnlineSource) {
            audioConfig = AudioConfig.parse(source.getUrl());
        }
        initPlayer();
        try {
            if (source instanceof OnlineSource) {
                setOnlineDataSource();
            } else if (source instanceof AssetSource) {
                setAssetDataSource();
            } else {
                // Sources that are neither online nor asset, live ones included, are passed to the
                // player by URL.
                mediaPlayer.setDataSource(mediaSource.getUrl());
            }
        } catch (Exception e) {
            Logger.error("Internal_IjkPlayer", "call ijk set DataSource error" + e.getMessage());
            e.printStackTrace();
            notifyError(PlayerException.createException(610, "setDataSource failed"));
        }
    }

    @Override
    public void setParameters(Parameters params) {
        if (params != null) {
            parameters = params;
        }
    }

    @Override
    public void prepare() {
        playWhenReady = false;
        seekPending = true;
        prepareStartTime = System.currentTimeMillis();

        // The state moves to 3 even when no player exists.
        setPlayState(3);
        Logger.debug("Internal_IjkPlayer", "call ijk prepareAsync");
        StatsReporter.reportPrepare(source);
        if (mediaPlayer != null) {
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public void onTrackChanged(int selectID, int unselectID) {

    }

    @Override
    public void setAudioTrack(int index) {
        Logger.debug("Internal_IjkPlayer", "call ijk setAudioTrack(): cur_state = " + getStateName() + ", index = " + index);
        if (audioTrackMap == null || audioTrackMap.isEmpty() || index < 0 || audioTrackNames == null || index >= audioTrackNames.length) {
            return;
        }
        String name = audioTrackNames[index];
        // Any name containing disable, in any case, mutes instead of picking a stream.
        if (name.toLowerCase().contains("disable")) {
            setMute(true);
        } else {
            setMute(false);
        }
        if (index == currentAudioTrack) {
            return;
        }
        currentAudioTrack = index;
        Logger.debug("Internal_IjkPlayer", "call ijk setAudioTrack index = " + index );
        if (name.toLowerCase().contains("disable")) {
            return;
        }
        // The map value is the stream index found by buildTrackMaps.
        int streamID = (int) audioTrackMap.get(name);
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.selectTrack(streamID);
    }


    @Override
    public void setMute(boolean mute) {
        if (mediaPlayer != null) {
            if (mute) {
                mediaPlayer.setVolume(0.0f, 0.0f);
            } else {
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // Only state 40 counts as playing; buffering in state 2 does not.
        return getPlayState() == 40;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public int getCurrentQuality() {
        return selectedHeight;
    }

    @Override
    public void setSurface(Surface surface) {
        Logger.debug("Internal_IjkPlayer", "call ijk surface(): cur_state = " + getStateName() );
        if (mediaPlayer == null) {
            return;
        }
        if (surface != null && !surface.isValid()) {
            surface = null;
        }
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        Logger.debug("Internal_IjkPlayer", "call ijk surfaceHolder(): cur_state = " + getStateName() );
        if (mediaPlayer == null) {
            return;
        }
        // A holder whose surface is invalid is dropped the same way; a holder with no surface at
        // all is passed through.
        if (holder != null && holder.getSurface() != null && !holder.getSurface().isValid()) {
            holder = null;
        }
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public long getBufferedPosition() {
        // Negative buffered positions from the player are reported as 0.
        return mediaPlayer == null ? 0 : Math.max(mediaPlayer.getBufferingPosition(), 0);
    }

    /**
     * Resumes paused preload tasks once playback is far enough along. The position rule wins when
     * its threshold is above 0 and reached; otherwise the buffer rule is checked if its threshold
     * is above 0.
     */
    public final void checkNeedResumePreload(long playingPos, long bufferPos) {
        boolean shouldResume = false;
        PreloadConfig config = PreloadManager.getInstance().getConfig();
        int resumePlayPosition = config.getResumePlayPosition();
        if (resumePlayPosition > 0 && playingPos >= config.getResumePlayPosition()
        ) {
            shouldResume = true;
            Logger.info("Internal_IjkPlayer", "checkNeedResumePreload playingPos:" + playingPos + ",threshold:" + config.getResumePlayPosition() +
                    "ret:" + shouldResume);
        } else if (config.getResumeBufferPercent() > 0) {
            long duration = getDuration();
            float bufferedPercent = 0;
            if (duration > 0) {
                // Integer division before the float cast drops the fraction: bufferPos 30000 of
                // duration 120000 gives 25, and 29999 gives 24.
                bufferedPercent = (float) (bufferPos * 100 / duration);
            }

            shouldResume = bufferedPercent >= config.getResumeBufferPercent();
            Logger.info("Internal_IjkPlayer", "checkNeedResumePreload buffering percent:" + bufferedPercent + ",threshold:" + config.getResumeBufferPercent() +
                    "ret:" + shouldResume);
        }
        if (shouldResume) {
            resumePreload();
        }
    }


    /**
     * Fills the video and audio maps from the native track list, and sets selectedHeight from the
     * selected video track if it is still unset. Any exception is only logged, which may leave the
     * maps partly filled.
     */
    public final void buildTrackMaps() {
        try {
            if (mediaPlayer == null) {
                return;
            }
            IjkTrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
            if (trackInfo == null || videoTrackMap == null || audioTrackMap == null) {
                return;
            }
            int videoStream = mediaPlayer.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO);
            // Nothing is built when no video track is selected, so audio-only media leaves both
            // maps empty.
            if (videoStream >= 0 && videoStream < trackInfo.length) {
                if (selectedHeight <= 0) {
                    int newHeight = getFormatHeight(trackInfo[videoStream].getFormat());
                    //check onQualitychanged emit
                    notifyQualityChanged(selectedHeight, newHeight, false);
                    selectedHeight = newHeight;
                }
                ITrackInfo info = trackInfo[videoStream];
                if (info == null) return;
                String inlineInfo = info.getInfoInline();
                if (inlineInfo == null) return;
                String[] inlineFields = inlineInfo.split(",");
                // The inline info needs at least two comma-separated fields, or the maps are left
                // as they are.
                if (inlineFields.length <= 1) {
                    return;
                }
                String sizeStr = inlineFields[1];
                // trackType always equals i, so each map value is the position in the native track
                // array.
                for (int i = 0, trackType = 0, len = trackInfo.length; i < len; i++, trackType++) {
                    ITrackInfo trackInfoItem = trackInfo[i];
                    if (ITrackInfo.MEDIA_TRACK_TYPE_VIDEO == trackInfoItem.getTrackType() && sizeStr != null) {
                        String resolution = formatResolutionLabel(trackInfoItem.getFormat());
                        if (resolution != null) {
                            // Tracks with the same height overwrite each other's index, keeping
                            // one entry per label.
                            videoTrackMap.put(resolution, trackType);
                        }
                    } else if (ITrackInfo.MEDIA_TRACK_TYPE_AUDIO == trackInfoItem.getTrackType()) {
                        String language = trackInfoItem.getLanguage();
                        if (language != null) {
                            audioTrackMap.put(language, trackType);
                        }
                    }
                }
                // With fewer than two qualities there is nothing to switch between, so the video
                // map is emptied and no quality list is sent.
                if (videoTrackMap.size() < 2) {
                    videoTrackMap.clear();
                    return;
                }
                // Auto maps to -1 and is added last, after the real qualities.
                videoTrackMap.put("Auto", -1);
            }
        } catch (Exception e) {
            Logger.debug("Internal_IjkPlayer", "classifyTrackInfo exp:" + e.getMessage());
        }
    }

    /**
     * Clears track maps and playback flags between items; seekPending is set again so the next
     * item's first buffering end is not reported.
     */
    public final void resetState() {
        if (videoTrackMap != null) {
            videoTrackMap.clear();
        }
        if (audioTrackMap != null) {
            audioTrackMap.clear();
        }
        if (subtitleTracks != null) {
            subtitleTracks.clear();
        }
        seekBackward = false;
        endingInfo = null;
        playWhenReady = false;
        seekPending = true;
    }

    /**
     * Reads nearest_time from the native ending info; missing info or bad JSON gives 0. Also
     * updates the endingInfo field.
     */
    public final long getEndingPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        endingInfo = mediaPlayer.getEndingInfo();
        if (endingInfo == null) {
            return 0;
        }
        long position = 0;
        try {
            JSONObject jObj = new JSONObject(endingInfo);
            position = jObj.optLong("nearest_time", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debug("Internal_IjkPlayer", "call ijk:get nearest position : current position = " + lastPosition + ", nearest position = " + position );
        return position;
    }

    @Override
    public long getSeekablePosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        if (getPlayState() == 70) {
            return mediaPlayer.getDuration();
        }
        return Math.max(0, getEndingPosition());
    }


    @Override
    public String getEndingInfo() {
        return endingInfo;
    }

    // Maps the native error (what, extra) pair to a player error code
    public final int mapErrorCode(int what, int extra) {
        switch (what) {
            case -10006:
                switch (extra) {
                    case -858797304:
                        return 616;
                    case -825242872:
                        return 615;
                    case -5:
                        return 617;
                    case -1003:
                    case -1002:
                    case -60:
                        return 618;
                    default:
                        return 619;
                }
            case -10005:
                return 624;
            case -10004:
                return 623;
            case -10003:
                return 622;
            case -10002:
                return 621;
            case -10001:
                switch (extra) {
                    case -1330794744:
                        return 625;
                    case -1094995529:
                        return 614;
                    case -858797304:
                        return 612;
                    case -825242872:
                        return 611;
                    case -1003:
                    case -1002:
                    case -60:
                        return 613;
                    default:
                        return 620;
                }
            default:
                return 610;
        }
    }


    /**
     * Maps the integer play state to a readable name for logs and error reports.
     */
    public final String getStateName() {
        return PlayStateNames.nameOf(getPlayState());
    }

    /**
     * Resumes all preload tasks, not only the one paused for this item.
     */
    public final void resumePreload() {
        PreloadManager.getInstance().resumeTasks();
        this.preloadActive = false;
    }


    /**
     * Called on each PositionTimer tick; it reports the position only in state 40 and, while
     * preload is paused, checks whether it can resume.
     */
    public class PositionListener implements PositionTimer.TimerListener {

        @Override
        public void onTick() {
            if (getPlayState() != 40 ||
                    mediaPlayer == null) return;

            lastPosition = mediaPlayer.getCurrentPosition();
            notifyPositionChanged(lastPosition);
            if (preloadActive) {
                long bufferPos = mediaPlayer.getBufferingPosition();
                checkNeedResumePreload(lastPosition, bufferPos);
            }
        }
    }

    /**
     * Reports the player's position after the seek lands, which can differ from the requested
     * target.
     */
    public class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            notifySeekComplete(mp.getCurrentPosition());
            Logger.debug("Internal_IjkPlayer", "call ijk: ------------------------------onSeekComplete");
        }
    }

    /**
     * Turns native info events into play-state changes and notifications. Returning false leaves
     * the events marked as unhandled.
     */
    public class InfoListener implements IMediaPlayer.OnInfoListener {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:       //Start buffering
                    Logger.debug("Internal_IjkPlayer", "media_info_buffering_start");
                    // While seekPending is set, state 2 is not entered, so the initial load or the
                    // replay seek is not shown as buffering.
                    if (!seekPending) {
                        setPlayState(2);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Logger.debug("Internal_IjkPlayer", "media_info_buffering_end:" + getStateName());
                    if (!seekPending) {
                        notifyBufferingEnd();
                    }
                    // Cleared after the check, so only the first buffering end after prepare,
                    // restart or resetState is hidden.
                    seekPending = false;
                    // With start-on-prepared off, this is where prepared playback begins once
                    // start has set playWhenReady.
                    if (playWhenReady && mediaPlayer != null) {
                        Logger.info("Internal_IjkPlayer", "call ijk buffer end to call start");
                        if (positionTimer != null) {
                            positionTimer.start();
                        }
                        mediaPlayer.start();
                        Logger.debug("dbg", "media_info_buffering_end");
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Logger.debug("Internal_IjkPlayer", "media_info_video_rendering_start");
                    Logger.debug("dbg", "media_info_video_rendering_start");
                    setPlayState(40);
                    notifyRenderingStart();
                    if (!firstFrameReported) {
                        // Measured from prepareStartTime; as firstFrameReported is never reset
                        // here, only the first rendered frame of this adapter is reported.
                        long startUpTime = System.currentTimeMillis() - prepareStartTime;
                        StatsReporter.reportStartupTime(startUpTime, source);
                        StatsReporter.reportFirstFrame(source);
                        firstFrameReported = true;
                    }
                    // extra equal to 1 reports hardware decoding; any other value counts as
                    // software.
                    hardwareDecode = extra == 1;
                    Logger.debug("Internal_IjkPlayer", "call ijk final codec = " + (hardwareDecode ? "MEDIACODEC" : "FFMPEG"));
                    break;
                case 4:       // video frame rendered
                    // Frames rendered after pause or stop do not move the state back to 40.
                    if (getPlayState() != 50 && getPlayState() != 60) {
                        Logger.debug("Internal_IjkPlayer", "media_info_video_render_frame");
                        setPlayState(40);
                    }
                    break;
                case 704:     // stream info updated
                    Logger.debug("Internal_IjkPlayer", "media_info_stream_updated");
                    // Maps are emptied before the rebuild so tracks from the old stream info do
                    // not linger.
                    if (videoTrackMap != null && videoTrackMap.size() > 0) {
                        videoTrackMap.clear();
                    }
                    if (audioTrackMap != null && audioTrackMap.size() > 0) {
                        audioTrackMap.clear();
                    }
                    buildTrackMaps();
                    // The list is sent only when buildTrackMaps kept at least two qualities plus
                    // Auto.
                    if (videoTrackMap != null && !videoTrackMap.isEmpty()) {
                        notifyQualityList(videoTrackMap);
                    }
                    break;
                case 705:     // smooth quality switch
                    Logger.debug("Internal_IjkPlayer", "media_info_smooth_switch, height = " + extra);
                    // extra carries the new height; the change is reported only when it differs,
                    // and marked as smooth.
                    if (selectedHeight != extra) {
                        notifyQualityChanged(selectedHeight, extra, true);
                        selectedHeight = extra;
                    }
                    break;
            }
            return false;
        }
    }

    public class ErrorListener implements IMediaPlayer.OnErrorListener {
        /**
         * Stops the timer, maps the native pair to a player error, notifies listeners, resumes any
         * paused preload and reports stats. Returning true marks the error as handled.
         */
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            String errorMessage = what + ":" + extra;
            if (positionTimer != null) {
                positionTimer.stop();
            }
            Logger.debug("Internal_IjkPlayer", "call ijk OnError:message = " + errorMessage);
            // For those two error groups and these two extras, online sources report Response code
            // instead of what:extra; live sources keep the raw pair.
            if (what == -10006 || what == -10001) {
                if (-825242872 == extra) {
                    if (source instanceof OnlineSource) {
                        errorMessage = "Response code";
                    }
                } else if (-858797304 == extra) {
                    if (source instanceof OnlineSource) {
                        errorMessage = "Response code";
                    }
                }
            }
            Logger.debug("Internal_IjkPlayer", "call ijk OnError:" + errorMessage);
            // Online and live sources are labelled Online, all others Offline.
            boolean onlineMedia = source instanceof OnlineSource ? true : source instanceof LiveSource;
            PlayerException exception = PlayerException.createException(mapErrorCode(what, extra), errorMessage)
                    .setUseProxy(false)
                    .setProxyPort(0)
                    .setPlayState(getStateName())
                    .setPlayType(onlineMedia ? "Online" : "Offline");
            notifyError(exception);
            if (preloadActive) {
                Logger.info("Internal_IjkPlayer", "resume preload task when error");
                resumePreload();
            }
            StatsReporter.reportError(source, errorMessage);
            return true;
        }
    }


    public class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int degree, float ratio) {
            Logger.debug("Internal_IjkPlayer", "call ijk--------size changed--------width:" + width + ", height:" + height + ", degree:" + degree + ", ratio:" + ratio);
            // At 90 or 270 degrees width and height are swapped, so 1920 by 1080 becomes 1080 by
            // 1920 on screen.
            if (degree == 90 || degree == 270) {
                int tempHeight = height;
                height = width;
                width = tempHeight;
            }
            // A ratio of 0 is reported as 1.
            notifyVideoSizeChanged(width, height, degree, ratio == 0f ? 1 : ratio);
        }
    }

    /**
     * Turns a track height into a label, 720 becoming 720p; heights of 0 or less give null and the
     * track is left out.
     */
    public final String formatResolutionLabel(IMediaFormat trackInfoFormat) {
        int resolutionHeight = getFormatHeight(trackInfoFormat);
        if (resolutionHeight <= 0) {
            return null;
        }
        return String.format("%dp", resolutionHeight);
    }

    /**
     * Reads the height key from the track format.
     */
    public final int getFormatHeight(IMediaFormat trackInfoFormat) {
        return trackInfoFormat.getInteger(IMediaFormat.KEY_HEIGHT);
    }


    public class CompletionListener implements IMediaPlayer.OnCompletionListener {
        /**
         * Moves to state 70, which restart requires and which makes getCurrentPosition and
         * getSeekablePosition return the duration.
         */
        @Override
        public void onCompletion(IMediaPlayer mp) {
            Logger.debug("Internal_IjkPlayer", "call ijk onCompletion(): cur_state = " + getStateName() + "");
            if (positionTimer != null) {
                positionTimer.stop();
            }
            setPlayState(70);
        }
    }


    public class PreparedListener implements IMediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (mediaPlayer != null && getPlayState() != 60 && getPlayState() != -20) {
                Logger.debug("Internal_IjkPlayer", "call ijk onPrepared(): cur_state = " + getStateName() + "");
                setPlayState(4);
                if (positionTimer != null) {
                    positionTimer.start();
                }
            }
        }
    }

    public class BufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {

        }
    }


    public class VideoQualityListener implements IMediaPlayer.OnVideoQualityChangedListener {
        @Override
        public void onVideoQualityChanged(IMediaPlayer mediaPlayer, int newQuality, int newBitRate) {
            Logger.debug("Internal_IjkPlayer", "call ijk--------quality changed--------height:" + newQuality + ", bitrate:" + newBitRate);
            // Reported as a non-smooth change, unlike the info event path; selectedHeight is
            // updated even when the height is unchanged.
            notifyQualityChanged(selectedHeight, newQuality, false);
            selectedHeight = newQuality;
        }
    }

    public class TimedTextListener implements IMediaPlayer.OnTimedTextListener {
        @Override
        public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
            // Subtitles are dropped while muted, stopped or released.
            if (subtitleMuted || getPlayState() == 60 || getPlayState() == -20) {
                return;
            }
            List<String> subtitles = new LinkedList<>();
            // A null text still sends an empty list.
            if (text != null) {
                subtitles.add(text.getText());
            }
            notifySubtitles(subtitles);
        }
    }


    /**
     * Registered only for live sources in configurePlayer; both callbacks pass their data straight
     * to listeners.
     */
    public class LiveStatsListener implements IjkMediaPlayer.LiveStreamStatsCallback {
        @Override
        public void updateLiveStreamStats(int what, int extra, Object info) {
            notifyLiveStreamStats(what, extra, info);
        }

        @Override
        public void onSeiInfoDecoded(int type, Object info) {
            notifySeiInfo(type, info);
        }
    }
}
