package storage;

import appcontext.AppContextHolder;

/** Where the app keeps its own files. */
public final class StoragePathUtil {
    private StoragePathUtil() {
    }

    public static String getRootDir() {
        return AppContextHolder.getContext().getFilesDir().getAbsolutePath();
    }
}
