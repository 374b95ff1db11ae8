/*
 * Static helpers for ad app installs and downloads. They read a package name from an archive file,
 * check whether a package is installed, ask a server for a file's size, compare calendar days,
 * build file names and paths, and decide from remote config whether the cloud DSP feature is on.
 * Each helper stands alone with no shared state.
 */
package com.telvolor.common.ad.dsp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolor.common.config.ConfigStore;
import com.ushareit.core.utils.Utils;

import util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import storage.StoragePathUtil;

import appcontext.AppContextHolder;

public class DspStateUtil {
  private static final String TAG = "Reward.Utils";

  public static final int APP_INSTALL_COMPLETE = 8;


  /**
   * Reads the package name from the archive at dirPath. An empty path, a missing package manager,
   * package info or application info, or any exception yields an empty string.
   */
  public static String getPackageName(Context context, String dirPath) {
    if (TextUtils.isEmpty(dirPath)) {
      return "";
    } else {
      try {
        String packageName = "";
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
          PackageInfo packageInfo = packageManager.getPackageArchiveInfo(dirPath, PackageManager.GET_ACTIVITIES);
          if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if (appInfo != null) {
              packageName = appInfo.packageName;
            } else {
              LogUtils.warn(TAG, "getPackageName : can not get application info");
            }
          } else {
            LogUtils.warn(TAG, "getPackageName : can not get package info");
          }
        } else {
          LogUtils.warn(TAG, "getPackageName : can not get package manager");
        }
        return packageName;
      } catch (Exception e) {
        e.printStackTrace();
        return "";
      }
    }
  }


  public static boolean isInstalled(Context context, String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return false;
    } else {
      return AndroidUtilities.isAppInstalled(context, packageName);
    }
  }

  /**
   * Above Q, first scans the activities that resolve ACTION_MAIN with MATCH_ALL and returns true
   * on a match. Otherwise, and on older versions, it falls back to
   * AndroidUtilities.isAppInstalled.
   */
  public static boolean isInstalled2(Context context, String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return false;
    } else {
      PackageManager packageManager = context.getPackageManager();
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        for (ResolveInfo info : apps) {
          String pkgName = info.activityInfo.packageName;
          if (packageName.equals(pkgName)) {
            return true;
          }
        }
      }
      return AndroidUtilities.isAppInstalled(context, packageName);
    }
  }

  /**
   * Connects to the server and returns the Content-Length it reports, which is -1 when the length
   * is unknown. An empty or malformed URL, or an IO error, gives 0.
   */
  public static long getFileSizeFromURL(String fileUrl) {
    if (TextUtils.isEmpty(fileUrl)) {
      return 0;
    }

    long length = 0l;

    URL url = null;
    try {
      url = new URL(fileUrl);
    } catch (MalformedURLException ex) {
      ex.printStackTrace();
      return 0l;
    }

    HttpURLConnection urlConnection = null;
    try {
      urlConnection = (HttpURLConnection) url.openConnection();
      length = urlConnection.getContentLength();
      urlConnection.disconnect();
    } catch (IOException ex) {
      ex.printStackTrace();
      return 0l;
    }

    return length;
  }

  /**
   * Reduces both times to local calendar dates by formatting and reparsing, then returns true when
   * the given date is one or more days before today. For example, three days ago gives 3 and true,
   * today gives 0 and false, and a future time gives a negative count and false.
   */
  public static boolean isYesterday(long datetime) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

      Date givenDate = sdf.parse(sdf.format(new Date(datetime)));
      Date currentDate = sdf.parse(sdf.format(new Date()));

      long millisPerDay = 1000 * 24 * 60 * 60;
      long diff = currentDate.getTime() - givenDate.getTime();
      // Rounded, so a day of 23 or 25 hours across a daylight-saving change still counts as one.
      long day = Math.round((double) diff / millisPerDay);
      if (day >= 1) {
        return true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * URLUtil guesses the name from the URL alone, with no content disposition or MIME type.
   */
  public static String getFileNameFromURL(String uri) {
    return URLUtil.guessFileName(uri, null, null);
  }

  public static String getFilePath(String fileName) {
    return StoragePathUtil.getRootDir() + File.separator + fileName;
  }


  /**
   * Returns false when new_version_for_google is set. Otherwise cloud_dsp_version_switch is read
   * as a JSON array of version codes, and the result is false only when the app's code is listed;
   * for example, ["105","106"] with code 106 gives false. An empty setting leaves the feature on.
   */
  public static boolean dspCloudIsOpen(){
    boolean result = true;
    if (ConfigStore.getBoolean("new_version_for_google")) {
      return false;
    }
    String defaultDsp= ConfigStore.getConfig().getString("cloud_dsp_version_switch");
    Log.d("gg","=====defaultDsp==="+defaultDsp);
    if(!TextUtils.isEmpty(defaultDsp)){
      Type listType = new TypeToken<ArrayList<String>>() {
      }.getType();
      List<String> list=new Gson().fromJson(defaultDsp,listType);
      String versionCode = "" + Utils.getVersionCode(AppContextHolder.getContext());
      Log.d("gg","=====defaultDsp=versionCode=="+versionCode);
      if(!TextUtils.isEmpty(versionCode)&&list.contains(versionCode)){
        result=false;
      }
      Log.d("gg","=====defaultDsp=return=="+result);
    }
    return result;
  }
}
