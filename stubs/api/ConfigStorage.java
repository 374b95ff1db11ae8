// Stand-in for the SAN ad SDK's cloud config store, which the app hands in: string values, of
// which getLong reads the numbers.
package api;

import android.content.Context;

public interface ConfigStorage {
    String getString(Context context, String key, String defaultValue);

    long getLong(Context context, String key, long defaultValue);

    void putString(Context context, String key, String value);
}
