package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telvolor.common.grant.PermissionStatus;
import com.telvolor.wallpaper.ui.viewmodel.SplashActivityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions the splash screen asks for, checked again where a screen needs them. The splash
 * has asked once already, so a missing one that the system won't ask about again is FORBID (only
 * the settings can grant it); otherwise it is REFUSE, and with request it is asked for again.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static PermissionStatus checkPermission(Activity activity, boolean request) {
        List<String> missing = new ArrayList<>();
        for (String permission : new SplashActivityViewModel().getPermissionArray()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return PermissionStatus.AGREE;
        }
        for (String permission : missing) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return PermissionStatus.FORBID;
            }
        }
        if (request) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
        return PermissionStatus.REFUSE;
    }
}
