package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import tec.happy.wallartify.R;

/**
 * Tells the user the app can't go on without its permissions: go to settings, or ask again. With no
 * callback, the settings button opens the app's settings page and asking again closes the dialog.
 */
public class PermissionDialog extends Dialog {
    public interface Callback {
        void onGoToSettings();

        void onRetry();
    }

    private Callback callback;

    public PermissionDialog(Activity activity) {
        super(activity);
        setCancelable(false);
    }

    public PermissionDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        findViewById(R.id.tvPermissionSettings).setOnClickListener(v -> {
            if (callback != null) {
                callback.onGoToSettings();
                return;
            }
            getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getContext().getPackageName(), null)));
        });
        findViewById(R.id.tvPermissionRetry).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onRetry();
            }
        });
    }
}
