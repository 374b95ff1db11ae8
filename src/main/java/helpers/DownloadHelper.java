package helpers;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

/** App downloads for the ad-wall tasks: an APK through the system download manager, or Google Play. */
public final class DownloadHelper {
    static final String TAG = "DownloadHelper";
    static final String PLAY_PACKAGE = "com.android.vending";

    private DownloadHelper() {
    }

    /** Starts a download of the file at {@code uri} into Downloads, with a notification; returns its id or -1. */
    public static long downloadFromUrl(Context context, Uri uri) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || uri == null || TextUtils.isEmpty(uri.getScheme())) {
            Log.w(TAG, "cannot download " + uri);
            return -1;
        }
        String name = uri.getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        TextUtils.isEmpty(name) ? "download.apk" : name);
        return manager.enqueue(request);
    }

    /** Opens the app's page in Google Play; without the Play app, the web page {@code url} (or the app's Play web page). */
    public static void openGooglePlay(Context context, String url, String packageName) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        market.setPackage(PLAY_PACKAGE);
        try {
            context.startActivity(market);
            return;
        } catch (ActivityNotFoundException e) {
            // no Play app: the web page below
        }
        String web = TextUtils.isEmpty(url) ? "https://play.google.com/store/apps/details?id=" + packageName : url;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "nothing opens " + web);
        }
    }
}
