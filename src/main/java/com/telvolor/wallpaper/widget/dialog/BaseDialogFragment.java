package com.telvolor.wallpaper.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: a confirm listener told of OK and cancel, after which the dialog
 * closes; {@link #setCouldCancel} says whether back or an outside tap may close it.
 */
public class BaseDialogFragment extends DialogFragment {
    /** Told when the dialog is confirmed; cancel is optional, so a lambda can be the listener. */
    public interface OnConfirmListener {
        void onOk();

        default void onCancel() {
        }
    }

    protected Context mContext;
    private OnConfirmListener mOnConfirmListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void setCouldCancel(boolean couldCancel) {
        setCancelable(couldCancel);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    protected void onOk() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onOk();
        }
        dismissAllowingStateLoss();
    }

    protected void onCancel() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onCancel();
        }
        dismissAllowingStateLoss();
    }
}
