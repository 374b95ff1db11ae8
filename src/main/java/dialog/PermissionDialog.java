package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import tec.happy.wallartify.R;

/** Tells the user the app can't go on without its permissions: go to settings, or ask again. */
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
        findViewById(R.id.tvPermissionSettings).setOnClickListener(v -> callback.onGoToSettings());
        findViewById(R.id.tvPermissionRetry).setOnClickListener(v -> {
            dismiss();
            callback.onRetry();
        });
    }
}
