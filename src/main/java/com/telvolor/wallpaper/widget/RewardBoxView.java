package com.telvolor.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvolor.wallpaper.R;

/** The reward box on the main screen, shown with the money tab; a box picture unless the layout sets one. */
public class RewardBoxView extends AppCompatImageView {
    public RewardBoxView(Context context) {
        this(context, null);
    }

    public RewardBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(R.drawable.reward_box);
        }
        if (getContentDescription() == null) {
            setContentDescription(context.getString(R.string.reward_box));
        }
    }
}
