package compress;

import java.io.File;

/** Told when an image compression starts, ends with the file to use, or fails. */
public interface CompressCallback {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
