// Stand-in for the SAN ad SDK's keeper of the cloud config's parts for its other modules. This
// app's config carries none of them, so there is nothing to keep.
package core;

import android.content.Context;

import org.json.JSONObject;

public final class ExtraConfigHelper {
    private ExtraConfigHelper() {
    }

    public static void save(Context context, JSONObject config) {
    }
}
