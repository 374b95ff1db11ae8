/*
 * Forwards each newly installed package's name to InstallEventBus and ignores every other action.
 */
package com.telvolor.wallpaper.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import events.InstallEventBus;

/** Hears app installs (PACKAGE_ADDED) and posts the installed package name to InstallEventBus. */
public class PackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            return;
        }
        Uri data = intent.getData();
        // The data URI has the form package:com.example.app, whose scheme-specific part is the
        // bare name; a missing URI or an empty name posts nothing.
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName != null && !packageName.isEmpty()) {
            InstallEventBus.Companion.getInstalledPackage().postValue(packageName);
        }
    }
}
