// Stand-in for the SHAREit "Beyla" analytics SDK's install id (base.BeylaIdProvider): a random id
// made on first use and kept in the app's SharedPreferences file "beyla".
package base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import appcontext.AppContextHolder;

public final class BeylaIdProvider {
    static final String FILE = "beyla";
    static final String KEY = "beyla_id";

    private BeylaIdProvider() {
    }

    public static synchronized String getBeylaId() {
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
