/*
 * Shows or hides the input method for a view through InputMethodManager. Showing focuses the view
 * first, since the keyboard attaches to the focused editor; hiding goes by the view's window
 * token, so it acts only while the view is attached to a window.
 */
package com.example.framework_login.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows or hides the soft keyboard for a view. */
public final class SoftKeyBoardUtils {
    private SoftKeyBoardUtils() {
    }

    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
