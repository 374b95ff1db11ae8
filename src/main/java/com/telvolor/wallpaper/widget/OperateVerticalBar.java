/*
 * The host must give the bar its view model, success dialog, progress bar, save listener and
 * layout manager before any button is used, because the click handlers and downloadWallpaper call
 * them without null checks. The like state comes from two places: the liked list observed in
 * initViewModel and the wallpaper passed to setCurrentSource, and each refreshes the selected
 * state of tvLike. The save button only calls the listener, while downloadWallpaper does the
 * saving. It locks horizontal paging and unlocks it here only when the save fails. isEnable, set
 * through setIsEnable, gates both buttons.
 */
package com.telvolor.wallpaper.widget;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.telvolor.wallpaper.controler.EventTracker;
import com.telvolor.wallpaper.data.model.WalliveModel;
import com.telvolor.wallpaper.operate.database.LikedWalliveData;
import com.telvolor.wallpaper.widget.scrollwallpaper.WallpaperPreviewLinerLyaoutManager;
import com.tiktok.hot.like.OperateViewModel;

import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;

import dialogs.DownloadSuccessDialog;
import executor.TaskExecutor;
import listeners.SaveAlbumListener;
import tec.happy.wallartify.R;

/**
 * The preview's side bar: like or unlike the wallpaper shown, and save it to the album (the
 * picture, or a live wallpaper's video) with its progress shown and paging locked until the
 * success dialog is confirmed. It is off while the pages move.
 */
public class OperateVerticalBar extends LinearLayout implements LifecycleObserver {
    private OperateViewModel viewModel;
    /**
     * Empty until the observer delivers, so no wallpaper counts as liked before then.
     */
    private List<LikedWalliveData> liked = Collections.emptyList();
    private WalliveModel.Source currentSource;
    private String tabName = "";
    private DownloadSuccessDialog successDialog;
    private DownloadProgressBar progressBar;
    private SaveAlbumListener saveAlbumListener;
    private WallpaperPreviewLinerLyaoutManager layoutManager;
    private boolean isEnable = true;

    public OperateVerticalBar(Context context) {
        super(context);
    }

    public OperateVerticalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.tvLike).setOnClickListener(v -> {
            if (!isEnable) {
                return;
            }
            // currentSource must already be set; the tap dereferences it.
            EventTracker.reportEvent("click_ve", "/wallpaper/" + tabName + "/like/" + currentSource.getId());
            if (isLiked()) {
                viewModel.unlike(currentSource);
            } else {
                viewModel.like(currentSource);
            }
        });
        findViewById(R.id.tvSave).setOnClickListener(v -> {
            // A save is ignored while the progress bar or success dialog shows, so only one save
            // runs at a time.
            if (isEnable && progressBar.getVisibility() != View.VISIBLE && !successDialog.isShowing()) {
                EventTracker.reportEvent("click_ve", "/wallpaper/" + tabName + "/download/" + currentSource.getId());
                saveAlbumListener.onSaveAlbum();
            }
        });
    }

    public void initViewModel(OperateViewModel viewModel, LifecycleOwner owner) {
        this.viewModel = viewModel;
        viewModel.getLiked().observe(owner, list -> {
            liked = list;
            showLiked();
        });
    }

    public void setLabel(String label, String tabName) {
        this.tabName = tabName;
    }

    public void setDownloadSucessDialog(DownloadSuccessDialog successDialog) {
        this.successDialog = successDialog;
    }

    public void setDownloadProgressBar(DownloadProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setOnSaveAlbumListener(SaveAlbumListener saveAlbumListener) {
        this.saveAlbumListener = saveAlbumListener;
    }

    public void setWallpaperPreviewLinerLyaoutManager(WallpaperPreviewLinerLyaoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setCurrentSource(WalliveModel.Source source) {
        currentSource = source;
        showLiked();
    }

    private boolean isLiked() {
        for (LikedWalliveData data : liked) {
            // A wallpaper is liked when any stored entry has its id; with no current source the
            // answer is false.
            if (currentSource != null && data.getId() == currentSource.getId()) {
                return true;
            }
        }
        return false;
    }

    private void showLiked() {
        findViewById(R.id.tvLike).setSelected(isLiked());
    }

    /** Saves the wallpaper shown through the media store, off the main thread. */
    public void downloadWallpaper() {
        // Copied to a local so that a page change during the download does not change which
        // wallpaper is saved or how the file is named.
        WalliveModel.Source source = currentSource;
        // A non-zero type saves the large video's play URL to the video collection; type 0 saves
        // the original picture to the image collection.
        boolean video = source.getType() != 0;
        String url = video ? source.getSrc().getLarge().getVideo().getPlay_url() : source.getSrc().getOriginal().getUrl();
        String title = getContext().getString(R.string.saving);
        layoutManager.setCanScrollHorizontally(false);
        progressBar.updateProgress(title, "0%", 0f);
        progressBar.setVisibility(View.VISIBLE);
        ContentResolver resolver = getContext().getContentResolver();
        TaskExecutor.execute(() -> {
            try {
                // The progress callback runs on the worker and is posted to the main thread: a
                // progress of 25 shows "25%" and a 90 degree arc.
                byte[] data = EventTracker.download(url, progress -> post(() ->
                        progressBar.updateProgress(title, progress.intValue() + "%", progress * 360 / 100)));
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "wallpaper_" + source.getId());
                // The MIME type is guessed from the URL's file name and can be null when the
                // extension is unknown.
                values.put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(url));
                Uri uri = resolver.insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // try-with-resources closes the stream even when the write fails.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    out.write(data);
                }
                // On success paging stays locked and the dialog shows.
                post(() -> {
                    progressBar.setVisibility(View.GONE);
                    successDialog.show();
                });
            } catch (Exception e) {
                // Any failure in the download, the insert or the write ends here: the progress bar
                // hides, paging unlocks and a toast reports it.
                post(() -> {
                    progressBar.setVisibility(View.GONE);
                    layoutManager.setCanScrollHorizontally(true);
                    Toast.makeText(getContext(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
