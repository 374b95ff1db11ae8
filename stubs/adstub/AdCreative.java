// Stand-in for the creative an ad network serves to the ad SDK stand-ins here: a solid coloured
// block with the word "Ad".
package adstub;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

public final class AdCreative {
    public static final String LABEL = "Ad";
    public static final int BACKGROUND = 0xFF3949AB;

    private AdCreative() {
    }

    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText(LABEL);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(BACKGROUND);
        return view;
    }
}
