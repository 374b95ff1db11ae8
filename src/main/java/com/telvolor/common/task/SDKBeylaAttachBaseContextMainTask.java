package com.telvolor.common.task;

import android.content.Context;

import analytics.AnalyticsInit;
import sdkmanager.SdkManager;

/** Start-up task of the main process: starts the analytics (Beyla) SDK. */
public class SDKBeylaAttachBaseContextMainTask extends SdkManager.Task {
    @Override
    public void run(Context context) {
        AnalyticsInit.getInstance().start();
    }
}
