package com.telvolor.wallpaper.controler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvolor.wallpaper.data.model.WalliveModel;
import com.telvolor.wallpaper.ui.WallpaperPreviewActivity;
import com.telvolor.wallpaper.widget.WallPaperImageChoose;
import com.telvolor.wallpaper.widget.scrollwallpaper.WallpaperPreviewHolder;
import com.ushareit.siplayer.external.ui.SIVideoView;

import java.util.ArrayList;
import java.util.List;

import player.PlayerReporter;

/** The preview screen's helpers: what it shows (previewSources), its pages' video and its panels. */
public class PreviewController {
    /** The wallpapers the preview pages through, set by whoever opens it. */
    public static List<WalliveModel.Source> previewSources;

    private final Activity activity;
    private SIVideoView playing;

    public PreviewController(Activity activity) {
        this.activity = activity;
    }

    /** Opens the preview on sources at position (a grid's tap, a history row's tap). */
    public static void open(Context context, List<WalliveModel.Source> sources, int position) {
        previewSources = new ArrayList<>(sources);
        WalliveModel.Source source = sources.get(position);
        context.startActivity(new Intent(context, WallpaperPreviewActivity.class)
                .putExtra("purePosition", position)
                .putExtra("wallpaper_label", source.getSystemLabelIds())
                .putExtra("tabName", source.getTabName()));
    }

    public void hideImageChoose(WallPaperImageChoose imageChoose) {
        imageChoose.setVisibility(View.GONE);
    }

    public void showImageChoose(WallPaperImageChoose imageChoose) {
        imageChoose.setVisibility(View.VISIBLE);
    }

    /** Stops the video that played last. */
    public void reset() {
        if (playing != null) {
            playing.release();
            playing = null;
        }
    }

    /** The page's holder, or null when the page isn't laid out. */
    public WallpaperPreviewHolder findHolder(RecyclerView recyclerView, int position) {
        return (WallpaperPreviewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Moves the guide from one x offset to the other, then hides both guide images. */
    public void startGuideAnim(ImageView guide, ImageView guideTop, float from, float to, int durationMs) {
        ObjectAnimator move = ObjectAnimator.ofFloat(guide, View.TRANSLATION_X, from, to);
        move.setDuration(durationMs);
        move.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                guide.setVisibility(View.GONE);
                guideTop.setVisibility(View.GONE);
            }
        });
        move.start();
    }

    public void playVideo(Activity activity, SIVideoView videoView, String url, PlayerReporter.PlayerEventListener listener) {
        playing = videoView;
        videoView.play(url, listener);
    }

    /** Whether this device and user may change the wallpaper. */
    public boolean canSetWallpaper() {
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || (manager.isWallpaperSupported() && manager.isSetWallpaperAllowed());
    }
}
