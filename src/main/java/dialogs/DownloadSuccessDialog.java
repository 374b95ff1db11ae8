/*
 * Shows a fixed layout whose single button is wired when the dialog is created, so
 * setConfirmListener must be called before the first show() for the button to react.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import tec.happy.wallartify.R;

/** Tells that the wallpaper is saved in the album; only its confirm button closes it. */
public class DownloadSuccessDialog extends Dialog {
    private View.OnClickListener confirmListener;

    public DownloadSuccessDialog(Activity activity) {
        super(activity);
        // Back and outside taps do nothing, so the confirm listener has to dismiss the dialog
        // itself.
        setCancelable(false);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_success);
        findViewById(R.id.tvDownloadConfirm).setOnClickListener(confirmListener);
    }
}
