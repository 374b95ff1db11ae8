/*
 * Serves one asset to the player through random-access reads: the whole asset is read into memory
 * on first use, readAt copies slices of that array, and close drops it so the next read loads it
 * again.
 */
package player;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/** Hands the player the bytes of one asset (the path below the asset root). */
public class HttpDataSource implements IMediaDataSource {
    private final Context context;
    private final String assetPath;
    private byte[] data;

    public HttpDataSource(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    /**
     * Loads the asset only once, and again only after close has cleared the cache.
     */
    private byte[] data() throws IOException {
        if (data == null) {
            try (InputStream in = context.getAssets().open(assetPath)) {
                data = in.readAllBytes();
            }
        }
        return data;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        byte[] bytes = data();
        // A position at or past the end returns -1, which ends the stream.
        if (position >= bytes.length) {
            return -1;
        }
        // For a 100-byte asset, position 90 and size 32 give count 10, the bytes that are left.
        int count = (int) Math.min(size, bytes.length - position);
        System.arraycopy(bytes, (int) position, buffer, offset, count);
        return count;
    }

    @Override
    public long getSize() throws IOException {
        return data().length;
    }

    @Override
    public void close() {
        data = null;
    }
}
