// Stand-in for Tencent's MMKV key-value store, whose native library can't load on the JVM: only
// initialize, which prepares the store's folder and returns it.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public final class MMKV {
    private MMKV() {
    }

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
