/*
 * Clips the picture to a rounded rectangle through the platform's outline clipping rather than a
 * drawn mask. The shorter constructors funnel into the three-argument one, which installs the
 * outline provider and turns clipping on.
 */
package com.telvolor.wallpaper.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/** An ImageView whose picture is clipped to rounded corners (8dp). */
public class RoundAngleImageView extends ImageView {
    private static final float RADIUS_DP = 8f;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is turned into pixels once, at construction; on a screen of density 3, 8dp
        // becomes 24px.
        final float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Width and height are read when the outline is asked for, so the rounded
                // rectangle covers the view at its laid-out size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline would only shape the shadow; with it, drawing is cut to the
        // rounded corners.
        setClipToOutline(true);
    }
}
