/*
 * Builder settings are fixed into the picker at build time. open() launches a chooser, and
 * onActivityResult() collects the returned URIs or a camera thumbnail, copies them on the
 * TaskExecutor thread, and posts the paths back through a main-thread Handler. The callback is the
 * only mutable state and is read when the result is delivered. A cancelled result and a copy that
 * yields nothing both end in onCancel.
 */
package picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import executor.TaskExecutor;
import tec.happy.wallartify.R;

/**
 * Lets the user pick photos from the gallery (and, when enabled, take one with the camera), started
 * from a fragment. The fragment's onActivityResult must be passed to {@link #onActivityResult}.
 * The picked photos are copied into the cache folder and handed over as file paths, at most
 * maxCount of them, on the main thread.
 */
public final class PhotoPicker {
    /**
     * Both startActivityForResult and the filter in onActivityResult use this code, so results for
     * other requests are ignored.
     */
    public static final int REQUEST_CODE = 0x5049;
    static final String TAG = "PhotoPicker";

    public interface Callback {
        void onPicked(List<String> paths);

        void onCancel();
    }

    public static final class Builder {
        private final Fragment fragment;
        private boolean camera;
        private int maxCount = 1;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder enableCamera(boolean enable) {
            camera = enable;
            return this;
        }

        public Builder maxCount(int count) {
            // Values below one are raised to one, so maxCount(0) yields a single-photo picker.
            maxCount = Math.max(1, count);
            return this;
        }

        public PhotoPicker build() {
            return new PhotoPicker(fragment, camera, maxCount);
        }
    }

    private final Fragment fragment;
    private final boolean camera;
    private final int maxCount;
    private Callback callback;

    private PhotoPicker(Fragment fragment, boolean camera, int maxCount) {
        this.fragment = fragment;
        this.camera = camera;
        this.maxCount = maxCount;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void open() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // Multi-select is offered only when more than one photo may be returned.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        Intent chooser = Intent.createChooser(pick, fragment.getString(R.string.photo_picker_title));
        if (camera) {
            // The camera capture intent is added as an extra choice beside the gallery apps in the
            // same chooser.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        fragment.startActivityForResult(chooser, REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // A non-OK result or missing data counts as a cancel, not an error.
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            // Stops at maxCount: five selected items with maxCount 3 keep only the first three.
            for (int i = 0; i < clip.getItemCount() && uris.size() < maxCount; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // A camera shot without an output file comes back as a small bitmap in the extras.
        Bitmap shot = uris.isEmpty() ? data.getParcelableExtra("data") : null;
        // The application context is taken here, on the main thread, because requireContext throws
        // once the fragment is detached and the copy runs later.
        Context context = fragment.requireContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor.execute(() -> {
            List<String> paths = new ArrayList<>();
            try {
                for (Uri uri : uris) {
                    paths.add(copyToCache(context, uri));
                }
                if (shot != null) {
                    File file = newCacheFile(context);
                    try (OutputStream out = new FileOutputStream(file)) {
                        shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    paths.add(file.getAbsolutePath());
                }
            } catch (IOException e) {
                Log.e(TAG, "copy failed", e);
            }
            main.post(() -> {
                // The field is read when the result is posted, so the callback set last is the one
                // notified.
                if (callback == null) {
                    return;
                }
                if (paths.isEmpty()) {
                    callback.onCancel();
                } else {
                    callback.onPicked(paths);
                }
            });
        });
    }

    private static String copyToCache(Context context, Uri uri) throws IOException {
        File file = newCacheFile(context);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at end of stream; the buffer is never empty, so read
            // does not return 0 before then.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private static File newCacheFile(Context context) {
        // A nanoTime-based name gives each copy its own file within the cache folder.
        return new File(context.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
    }
}
