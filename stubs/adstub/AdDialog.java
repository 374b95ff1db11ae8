// Stand-in for the full-screen ad (interstitial, rewarded video) of the ad SDK stand-ins here: a
// dialog holding the placeholder creative and a "Close" control. Back does not close it.
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdDialog extends Dialog {
    private final TextView close;

    /** onClick runs when the creative is tapped, onClose after the close control dismissed the dialog; both may be null. */
    public AdDialog(Activity activity, Runnable onClick, Runnable onClose) {
        super(activity);
        setCancelable(false);
        FrameLayout root = new FrameLayout(activity);
        TextView creative = AdCreative.view(activity);
        creative.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.run();
            }
        });
        root.addView(creative, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xCC000000);
        close.setPadding(32, 16, 32, 16);
        close.setOnClickListener(v -> {
            dismiss();
            if (onClose != null) {
                onClose.run();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** A rewarded video keeps its close control hidden until the reward is granted. */
    public void setCloseVisible(boolean visible) {
        close.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
