package com.telvolor.wallpaper.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvolor.common.ad.dsp.AndroidUtilities;
import com.telvolor.wallpaper.ui.WalliveActivity;
import com.telvolor.wallpaper.ui.viewmodel.WalliveActivityViewModel;

import helpers.DownloadHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import monetize.VipManager;
import prefs.SettingsStore;
import tec.happy.wallartify.R;

/**
 * The ad-free (exempt) offer. showType tells who opened it (1 the preview before a set, 2 the VIP
 * icon, 3 the timer); the state is that of the offered app (1 offered, 2 its download confirmed).
 * It shows the offered app and its ad-free days, or the user's VIP days; confirm downloads the app.
 * Its listener hears the confirm button, or the close with the show type.
 */
public class ExemptAdDialog extends Dialog {
    public interface ExemptAdDialogListener {
        void onConfirm();

        void onCancel(int showType);
    }

    private final Activity activity;
    private final int showType;
    private int lastAdaAppState;
    private Function0<Unit> onDismissAction;
    private ExemptAdDialogListener dialogListener;

    public ExemptAdDialog(Activity activity, int showType, int lastAdaAppState) {
        super(activity);
        this.activity = activity;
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
            downloadOffer();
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

    /**
     * Downloads the offered app, if there is one (a Play URL opens Play). An app that is there
     * already earns nothing; otherwise its install will grant the offer's days.
     */
    private void downloadOffer() {
        WalliveActivityViewModel.ExemptAdMsg msg = WalliveActivityViewModel.Companion.getDownloadExemptAdMsg();
        if (msg == null || TextUtils.isEmpty(msg.getDownload_url())) {
            return;
        }
        if (msg.getDownload_url().contains("https://play.google.com/")) {
            DownloadHelper.openGooglePlay(activity, msg.getDownload_url(), msg.getPackage_name());
        } else {
            DownloadHelper.downloadFromUrl(activity, Uri.parse(msg.getDownload_url()));
        }
        if (!AndroidUtilities.isAppInstalled(activity, msg.getPackage_name())) {
            SettingsStore settings = new SettingsStore(activity);
            settings.putString(WalliveActivity.LAST_DOWNLOAD_APP_PACKAGE_NAME, msg.getPackage_name());
            lastAdaAppState = 2;
            settings.putInt(WalliveActivity.LAST_ADAAPP_STATE, lastAdaAppState);
        }
    }

    /** Grants the days of a confirmed app installed meanwhile, then shows the offer or the VIP days left. */
    public void refreshState() {
        TextView state = findViewById(R.id.tvExemptState);
        if (state == null) {
            return;
        }
        VipManager.INSTANCE.checkInstalled();
        WalliveActivityViewModel.ExemptAdMsg msg = WalliveActivityViewModel.Companion.getDownloadExemptAdMsg();
        boolean vip = VipManager.INSTANCE.isVip();
        findViewById(R.id.tvExemptConfirm).setVisibility(vip ? View.GONE : View.VISIBLE);
        if (vip) {
            state.setText(getContext().getString(R.string.exempt_vip_surplus, VipManager.INSTANCE.getSurplusText(getContext())));
        } else if (msg == null) {
            state.setText(R.string.exempt_offer);
        } else {
            state.setText(getContext().getString(lastAdaAppState == 2 ? R.string.exempt_offer_installing : R.string.exempt_offer_app,
                    msg.getPackage_name(), msg.getDays()));
        }
    }

    public void setDialogListener(ExemptAdDialogListener listener) {
        this.dialogListener = listener;
    }

    public void setOnDismissAction(Function0<Unit> action) {
        this.onDismissAction = action;
    }
}
