/*
 * Plays a stored video as the live wallpaper and lets the app swap that video. store writes the
 * bytes to a side file, renames it to live_wallpaper.mp4, then records a time under
 * VIDEO_STORED_KEY. Each engine listens for that key and rebuilds its player from the file. An
 * engine creates its player when its surface appears, pauses and resumes it with visibility, and
 * releases it when the surface or the engine goes away.
 */
package com.telvolor.wallpaper.service;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import media.MediaSource;
import player.IjkPlayerAdapter;
import prefs.SettingsStore;

/**
 * The live wallpaper: it loops the last video set (kept in the app's files) on the wallpaper's
 * surface, muted, pausing while it is hidden. A running one switches when a new video is stored.
 */
public class VideoWallPaperService extends WallpaperService {
    private static final String VIDEO_FILE = "live_wallpaper.mp4";
    private static final String VIDEO_STORED_KEY = "live_wallpaper_stored";

    /** Whether this service is the live wallpaper now. */
    public static boolean isRunning(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // getWallpaperInfo is null while a static image is the wallpaper, so that case returns
        // false.
        return info != null && info.getComponent().equals(new ComponentName(context, VideoWallPaperService.class));
    }

    /** Keeps video as the one the wallpaper plays. */
    public static void store(Context context, byte[] video) throws IOException {
        File file = new File(context.getFilesDir(), VIDEO_FILE);
        File part = new File(context.getFilesDir(), VIDEO_FILE + ".part");
        // Writing to the .part file first means the played file is replaced only after the whole
        // video is written; a failed write leaves the old one in place.
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(video);
        }
        if (!part.renameTo(file)) {
            throw new IOException("can't replace " + file);
        }
        // A timestamp gives the key a new value on every store.
        new SettingsStore(context).setLong(VIDEO_STORED_KEY, System.currentTimeMillis());
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * The preferences the engine watches for VIDEO_STORED_KEY; the listener is registered in
         * onCreate and unregistered in onDestroy.
         */
        private final SharedPreferences settings = getSharedPreferences(SettingsStore.DEFAULT_NAME, MODE_PRIVATE);
        private IjkPlayerAdapter player;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            settings.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            play();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) {
                return;
            }
            if (visible) {
                player.resume();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            release();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            settings.unregisterOnSharedPreferenceChangeListener(this);
            release();
            super.onDestroy();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            // Only an engine with a live player reloads. One without a surface picks up the file
            // the next time its surface is created.
            if (VIDEO_STORED_KEY.equals(key) && player != null) {
                play();
            }
        }

        private void play() {
            // Any earlier player is released first, so an engine never holds two at once.
            release();
            IjkPlayerAdapter video = new IjkPlayerAdapter(VideoWallPaperService.this);
            video.setDisplay(getSurfaceHolder());
            video.setMute(true);
            video.addPlayerEventListener(state -> {
                // On state 4, playback starts from position 0; on state 70, the player restarts.
                if (state == 4) {
                    video.start(0);
                } else if (state == 70) {
                    video.restart();
                }
            });
            video.setDataSource(new MediaSource(new File(getFilesDir(), VIDEO_FILE).getPath()));
            video.prepare();
            // player is set only after prepare is called, so onVisibilityChanged and the
            // preference listener see it from then on.
            player = video;
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
