// Stand-in for the SAN ad SDK's media view (com.san.ads.MediaView): here a plain ImageView that
// shows an ad's image.
package com.san.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
