// Stand-in for the SAN ad SDK's cloud config source: one request for the config of a portal (the
// reason of the sync). An error whose message holds "1005" means a bad response.
package api;

import android.content.Context;

import org.json.JSONObject;

public interface ConfigRequester {
    JSONObject request(Context context, String portal) throws Exception;
}
