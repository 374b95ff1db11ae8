package com.telvolor.wallpaper.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import monetize.VipManager;
import tec.happy.wallartify.R;

/**
 * The ad-free (exempt) offer. showType tells who opened it (2 the VIP icon, 3 the timer); the
 * state is that of the last promoted app (1 not yet installed). It shows the user's VIP state; its
 * listener hears the confirm button, or the close with the show type.
 */
public class ExemptAdDialog extends Dialog {
    public interface ExemptAdDialogListener {
        void onConfirm();

        void onCancel(int showType);
    }

    private final int showType;
    private final int lastAdaAppState;
    private Function0<Unit> onDismissAction;
    private ExemptAdDialogListener dialogListener;

    public ExemptAdDialog(Activity activity, int showType, int lastAdaAppState) {
        super(activity);
        this.showType = showType;
        this.lastAdaAppState = lastAdaAppState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exempt_ad);
        findViewById(R.id.tvExemptClose).setOnClickListener(v -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.onCancel(showType);
            }
        });
        findViewById(R.id.tvExemptConfirm).setOnClickListener(v -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.onConfirm();
            }
        });
        setOnDismissListener(dialog -> {
            if (onDismissAction != null) {
                onDismissAction.invoke();
            }
        });
        refreshState();
    }

    public void showDialog() {
        show();
    }

    /** Shows whether the user is ad-free now and for how many days. */
    public void refreshState() {
        TextView state = findViewById(R.id.tvExemptState);
        if (state == null) {
            return;
        }
        state.setText(VipManager.INSTANCE.isVip()
                ? getContext().getString(R.string.exempt_vip_surplus,
                VipManager.INSTANCE.getSurplusDays() + " " + getContext().getString(R.string.exempt_vip_surplus_day))
                : getContext().getString(R.string.exempt_offer));
    }

    public void setDialogListener(ExemptAdDialogListener listener) {
        this.dialogListener = listener;
    }

    public void setOnDismissAction(Function0<Unit> action) {
        this.onDismissAction = action;
    }
}
