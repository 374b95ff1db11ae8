package com.telvolor.wallpaper.controler;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.telvolor.wallpaper.data.enumtype.WallpaperStatus;
import com.telvolor.wallpaper.data.enumtype.WallpaperType;
import com.telvolor.wallpaper.service.VideoWallPaperService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

import ads.AdConfigManager;
import appcontext.AppContextHolder;
import executor.TaskExecutor;

/** Stats events named event first, path second; and the preview's window, ad switch and wallpaper setting. */
public final class EventTracker {
    /** How one set goes; the calls come off the main thread. Progress runs from 0 to 100. */
    public interface WallpaperSetCallback {
        void onFail();

        void onStart();

        void setProgress(float progress);

        void onSuccess(WallpaperStatus status);
    }

    private EventTracker() {
    }

    public static void reportEvent(String event, String path) {
        StatsCollector.collect(path, event);
    }

    /** Interstitials show unless the user is ad-free. */
    public static boolean isInterstitialEnabled() {
        return !AdConfigManager.AdConfigHolder.isAdFree();
    }

    public static float dp2px(float dp) {
        return dp * AppContextHolder.getContext().getResources().getDisplayMetrics().density;
    }

    /** Content drawn full screen, under a transparent status bar. */
    @SuppressWarnings("deprecation")
    public static void setupWindow(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Downloads playUrl and sets it, off the main thread. A picture goes on the screens that status
     * names. A video is handed to VideoWallPaperService, which switches to it when it is the live
     * wallpaper already; otherwise the system's live-wallpaper chooser opens for it (request code 2,
     * whose result the activity gets).
     */
    public static void setWallpaper(Activity activity, String playUrl, WallpaperSetCallback callback,
                                    WallpaperType type, WallpaperStatus status) {
        TaskExecutor.execute(() -> {
            callback.onStart();
            try {
                byte[] data = download(playUrl, callback::setProgress);
                if (type == WallpaperType.VIDEO) {
                    VideoWallPaperService.store(activity, data);
                    if (!VideoWallPaperService.isRunning(activity)) {
                        Intent chooser = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                        new ComponentName(activity, VideoWallPaperService.class));
                        activity.runOnUiThread(() -> activity.startActivityForResult(chooser, 2));
                    }
                } else {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        throw new IOException("not a picture: " + playUrl);
                    }
                    int which = status == WallpaperStatus.LOCK ? WallpaperManager.FLAG_LOCK
                            : status == WallpaperStatus.DESKTOP ? WallpaperManager.FLAG_SYSTEM
                            : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                    WallpaperManager.getInstance(activity).setBitmap(bitmap, null, true, which);
                }
            } catch (Exception e) {
                callback.onFail();
                return;
            }
            callback.onSuccess(status);
        });
    }

    /** The body of url, telling the percent done as it arrives (when the length is known). */
    public static byte[] download(String url, Consumer<Float> progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            int length = connection.getContentLength();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                if (length > 0) {
                    progress.accept(out.size() * 100f / length);
                }
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
