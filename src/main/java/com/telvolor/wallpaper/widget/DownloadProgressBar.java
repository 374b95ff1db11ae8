/*
 * Draws the whole widget in onDraw from three values that updateProgress sets before calling
 * invalidate, so each update repaints with the new text and angle. Every size is a dp value scaled
 * by the display density.
 */
package com.telvolor.wallpaper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import tec.happy.wallartify.R;

/** A download's progress: a title, a ring filled to the given angle, and the percent in it. */
public class DownloadProgressBar extends View {
    /**
     * One Paint serves every shape and text, so each step sets style and colour before it draws.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private String title = "";
    private String percentText = "";
    private float progressDegrees;

    public DownloadProgressBar(Context context) {
        super(context);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * progressDegrees is the arc's sweep, from 0 to 360 (50% is 180); it is unboxed here and must
     * not be null.
     */
    public void updateProgress(String title, String percentText, Float progressDegrees) {
        this.title = title;
        this.percentText = percentText;
        this.progressDegrees = progressDegrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float w = getWidth();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.progress_bg_color));
        canvas.drawRoundRect(0, 0, w, getHeight(), 12 * density, 12 * density, paint);
        // A square of side w / 2, centred across the width, with its top 16 dp down: at w 400 and
        // density 2 it spans 100 to 300 across and 32 to 232 down.
        ring.set(w / 4, 16 * density, w * 3 / 4, 16 * density + w / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * density);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.progress_track_color));
        canvas.drawOval(ring, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.progress_color));
        // An angle of -90 starts the arc at the top, and the positive sweep runs clockwise.
        canvas.drawArc(ring, -90, progressDegrees, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
        // Dropping the baseline 5 dp below the ring's centre puts the 14 dp text roughly in the
        // middle.
        canvas.drawText(percentText, w / 2, ring.centerY() + 5 * density, paint);
        canvas.drawText(title, w / 2, getHeight() - 14 * density, paint);
    }
}
