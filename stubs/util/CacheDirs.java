// Stand-in for the player SDK's folder helper.
package util;

import java.io.File;

public final class CacheDirs {
    private CacheDirs() {
    }

    public static void ensureDir(String dir) {
        new File(dir).mkdirs();
    }
}
