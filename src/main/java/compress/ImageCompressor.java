/*
 * A builder holds the path, the size threshold and the callback. start reports onStart on the
 * calling thread, then runs compress on TaskExecutor and posts the resulting file or the exception
 * to the main thread. compress either returns the source file untouched or decodes it at a
 * power-of-two sample size, scales the longer side down to MAX_SIDE and writes a new JPEG at
 * QUALITY.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import executor.TaskExecutor;

/**
 * Shrinks a photo before upload: images of at most {@link #ignoreBelow} KB are used as they are;
 * larger ones are scaled down (longer side at most {@link #MAX_SIDE} px) and saved as JPEG in the
 * cache folder. The work runs in the background; the callback's onSuccess/onError come on the
 * main thread.
 */
public final class ImageCompressor {
    static final int MAX_SIDE = 1280;
    static final int QUALITY = 75;

    private final Context context;
    private String path;
    /**
     * In kilobytes; by default, files up to 100 KB pass through unchanged.
     */
    private int ignoreBelowKb = 100;
    private CompressCallback callback;

    private ImageCompressor(Context context) {
        // The application context is kept so a long compression holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor from(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(String path) {
        this.path = path;
        return this;
    }

    public ImageCompressor ignoreBelow(int kb) {
        ignoreBelowKb = kb;
        return this;
    }

    public ImageCompressor setCallback(CompressCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (callback != null) {
            // Called synchronously, before the background work is queued.
            callback.onStart();
        }
        Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor.execute(() -> {
            try {
                File result = compress();
                main.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    File compress() throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("no image at " + path);
        }
        // Multiplying as a long avoids int overflow for large thresholds; the default gives
        // 102,400 bytes, and in this case the returned file is the caller's original.
        if (source.length() <= ignoreBelowKb * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the size is read and no pixels are allocated; for a file
        // that is not an image, the full decode below returns null and raises the IOException.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Doubles the sample while halving again would still leave the longer side at or above
        // MAX_SIDE. A 4000×3000 photo stops at sample 2, since 4000/4 = 1000 < 1280, and decodes
        // to about 2000×1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            // Finishes the fit exactly: a 2000×1500 bitmap gets scale 0.64 and becomes 1280×960.
            float scale = MAX_SIDE / (float) longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // The larger bitmap is freed at once, since only the scaled one is written.
            bitmap.recycle();
            bitmap = scaled;
        }
        // Each call names its output after the current time in milliseconds and leaves a new file
        // in the cache folder.
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // The bitmap is freed whether or not writing succeeded.
            bitmap.recycle();
        }
        return out;
    }
}
