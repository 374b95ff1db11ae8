package com.example.framework_login.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.telvolor.wallpaper.widget.dialog.BaseDialogFragment;

/** A message with an OK and a cancel button; the arguments "msg", "ok_button" and "cancel_button" give the texts. */
public class ConfirmDialogFragment extends BaseDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("msg"))
                .setPositiveButton(args.getString("ok_button"), (dialog, which) -> onOk())
                .setNegativeButton(args.getString("cancel_button"), (dialog, which) -> onCancel())
                .create();
    }
}
