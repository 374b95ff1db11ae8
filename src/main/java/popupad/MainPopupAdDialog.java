/*
 * A dialog whose layout holds a title, an ad container and a close control; bindNativeAd fills the
 * first two from a native ad, and the close control dismisses the dialog.
 */
package popupad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.NativeAd;

import tec.happy.wallartify.R;

/** The main screen's pop-up: a dialog that shows one native ad with a close control. */
public class MainPopupAdDialog extends Dialog {
    private final FrameLayout creative;
    private final TextView title;

    public MainPopupAdDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_main_popup_ad);
        creative = findViewById(R.id.main_pop_ad_creative);
        title = findViewById(R.id.main_pop_ad_title);
        findViewById(R.id.main_pop_ad_close).setOnClickListener(v -> dismiss());
    }

    public void bindNativeAd(NativeAd nativeAd) {
        title.setText(nativeAd.getTitle());
        // Earlier creatives are cleared first, so binding another ad replaces the shown one
        // instead of stacking on top of it.
        creative.removeAllViews();
        // The creative view fills the whole container.
        creative.addView(nativeAd.createCreativeView(getContext()), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
