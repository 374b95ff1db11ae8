package image;

import android.graphics.drawable.Drawable;

import com.san.ads.MediaView;

import imageloader.ImageLoader;

/** Loads an ad's image URL into its MediaView, showing the placeholder (if any) until it arrives. */
public final class MediaImageUtil {
    private MediaImageUtil() {
    }

    public static void load(MediaView view, Drawable placeholder, String url) {
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        ImageLoader.loadImage(view.getContext(), url, view);
    }
}
