package com.telvolor.wallpaper.widget.scrollwallpaper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ushareit.siplayer.external.ui.SIVideoView;

import tec.happy.wallartify.R;

/** One preview page: the wallpaper's picture, and the video view a live one plays in. */
public class WallpaperPreviewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final SIVideoView siVideoView;

    public WallpaperPreviewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.ivPreview);
        siVideoView = itemView.findViewById(R.id.siVideoView);
    }
}
