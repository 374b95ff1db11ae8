package router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.telvolor.wallpaper.ui.BrowserActivity;

import appcontext.AppContextHolder;

/**
 * Opens what a scheme URL names: a web address in the in-app browser, any other scheme in the app's
 * own screen that handles it (a deep link), else in whatever app on the device handles it.
 */
public final class SchemeRouter {
    static final String TAG = "SchemeRouter";

    private SchemeRouter() {
    }

    /** True when something was opened. */
    public static boolean dispatch(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        Context context = AppContextHolder.getContext();
        Uri uri = Uri.parse(scheme);
        Intent intent;
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            intent = new Intent(context, BrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("wallive_privacy_policy_url_key", scheme);
            bundle.putString("wallive_title_key", "");
            intent.putExtras(bundle);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
            Intent inApp = new Intent(intent).setPackage(context.getPackageName());
            if (inApp.resolveActivity(context.getPackageManager()) != null) {
                intent = inApp;
            } else if (intent.resolveActivity(context.getPackageManager()) == null) {
                Log.w(TAG, "nothing opens " + scheme);
                return false;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
