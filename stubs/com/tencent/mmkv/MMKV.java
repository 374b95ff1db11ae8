// Stand-in for Tencent's MMKV key-value store (com.tencent:mmkv), whose native library does not
// load on the JVM: each store keeps its values in a SharedPreferences file "mmkv_<id>".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class MMKV {
  private static final String DEFAULT_ID = "mmkv.default";
  private static final Map<String, MMKV> STORES = new HashMap<>();
  private static Context appContext;

  private final SharedPreferences prefs;

  private MMKV(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  /** Must run once (in Application.onCreate) before any store is opened; returns the root folder. */
  public static synchronized String initialize(Context context) {
    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    // Stores opened under an earlier application (an earlier test's) hold its preferences.
    STORES.clear();
    return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
  }

  public static MMKV defaultMMKV() {
    return mmkvWithID(DEFAULT_ID);
  }

  public static synchronized MMKV mmkvWithID(String id) {
    if (appContext == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    MMKV store = STORES.get(id);
    if (store == null) {
      store = new MMKV(appContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
      STORES.put(id, store);
    }
    return store;
  }

  public boolean encode(String key, String value) {
    prefs.edit().putString(key, value).commit();
    return true;
  }

  public boolean encode(String key, long value) {
    prefs.edit().putLong(key, value).commit();
    return true;
  }

  public boolean encode(String key, boolean value) {
    prefs.edit().putBoolean(key, value).commit();
    return true;
  }

  public String decodeString(String key, String defaultValue) {
    return prefs.getString(key, defaultValue);
  }

  public long decodeLong(String key, long defaultValue) {
    return prefs.getLong(key, defaultValue);
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    return prefs.getBoolean(key, defaultValue);
  }
}
