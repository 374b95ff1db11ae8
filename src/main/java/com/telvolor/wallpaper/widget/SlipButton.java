package com.telvolor.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The debug switch of the product settings layout; a plain view (nothing shows that screen). */
public class SlipButton extends View {
    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
