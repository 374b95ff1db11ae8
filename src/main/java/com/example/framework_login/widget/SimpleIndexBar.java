/*
 * Draws A to Z evenly down its height and, on touch, maps the touch's y position to a letter and
 * scrolls the linked list so the first country row whose display name starts with it is at the
 * top. Touches do nothing until both the items and the layout manager are set, and the two must
 * describe the same list, since item indexes are used as adapter positions.
 */
package com.example.framework_login.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.framework_login.country.CountryCodeItem;

import java.util.List;

/** The A-Z side index of the region list: touching a letter scrolls to the first country of that letter. */
public class SimpleIndexBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<CountryCodeItem> mItems;
    private LinearLayoutManager mLayoutManager;

    public SimpleIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSourceDatas(List<CountryCodeItem> items) {
        mItems = items;
    }

    public SimpleIndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slice of the height; text is 80% of a slice and each baseline
        // sits 80% down its slice, e.g. a 520 px bar gives 20 px slices, 16 px text and the first
        // baseline at 16 px.
        float step = (float) getHeight() / LETTERS.length();
        mPaint.setTextSize(step * 0.8f);
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, step * (i + 0.8f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems == null || mLayoutManager == null) {
            return false;
        }
        // Same slicing as onDraw: on a 520 px bar, y = 130 gives 130 * 26 / 520 = 6, the letter G.
        // The clamp maps touches dragged above or below the bar to A or Z.
        int index = (int) (event.getY() * LETTERS.length() / getHeight());
        String letter = String.valueOf(LETTERS.charAt(Math.max(0, Math.min(index, LETTERS.length() - 1))));
        for (int i = 0; i < mItems.size(); i++) {
            CountryCodeItem item = mItems.get(i);
            // Only plain country rows (view type 0) count, so the search row and the
            // current-country header are skipped; a letter with no match leaves the scroll where
            // it is.
            if (item.mViewType == 0 && item.mDisplayCountry.toUpperCase().startsWith(letter)) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
        // Taking every event, the first down included, keeps the move events coming, so dragging
        // along the bar keeps scrolling.
        return true;
    }
}
