/*
 * Binds each page to a Glide load of its source's large picture URL into the holder's image view,
 * with the video view hidden. Loading progress goes out through one LiveData shared by all pages:
 * binding sets it false and a successful load sets it true. Observers therefore see the latest
 * bind or load of any page, including pages bound before they are shown.
 */
package com.telvolor.wallpaper.widget.scrollwallpaper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telvolor.wallpaper.data.model.WalliveModel;

import java.util.List;

import tec.happy.wallartify.R;

/** The preview's pages: each wallpaper's large picture, full screen. */
public class WallpaperPreviewAdapter extends RecyclerView.Adapter<WallpaperPreviewHolder> {
    private final Activity activity;
    /**
     * Held by reference, not copied; getItemCount reads its current size.
     */
    private final List<WalliveModel.Source> sources;
    /** False when a page starts loading its picture, true once one has loaded. */
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public WallpaperPreviewAdapter(Activity activity, List<WalliveModel.Source> sources) {
        this.activity = activity;
        this.sources = sources;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    @NonNull
    @Override
    public WallpaperPreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WallpaperPreviewHolder(LayoutInflater.from(activity).inflate(R.layout.item_wallpaper_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperPreviewHolder holder, int position) {
        // Holders are reused, so a page whose view earlier showed the video view has it hidden
        // again before its picture loads.
        holder.siVideoView.setVisibility(View.GONE);
        // setValue needs the main thread, and onBindViewHolder runs there.
        loadingLiveData.setValue(false);
        Glide.with(activity).load(sources.get(position).getSrc().getLarge().getUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual; the loading
                        // value stays false.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingLiveData.setValue(true);
                        // Returning false lets Glide still put the picture into the image view;
                        // returning true would leave that to this listener.
                        return false;
                    }
                })
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }
}
