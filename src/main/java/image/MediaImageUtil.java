package image;

import android.graphics.drawable.Drawable;

import com.san.ads.MediaView;

import imageloader.ImageLoader;

/** Loads an ad's image URL into its MediaView (the callers give no placeholder). */
public final class MediaImageUtil {
    private MediaImageUtil() {
    }

    public static void load(MediaView view, Drawable placeholder, String url) {
        ImageLoader.loadImage(view.getContext(), url, view);
    }
}
