/*
 * Static helpers for three jobs: getting the fingerprints of the app's own signing certificate,
 * posting runnables to the main thread, and checking whether a package is on the device. The post
 * and cancel methods all share one Handler, and init must create it first from a Context's main
 * Looper. Until then the field is null and those calls throw NullPointerException. The fingerprint
 * methods read signatures through PackageManager with GET_SIGNATURES and hash them with
 * MessageDigest.
 */
package com.telvolor.common.ad.dsp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import appcontext.AppContextHolder;

public class AndroidUtilities {

    /**
     * Assigned only by init. It is volatile so that a Handler created on one thread is seen by the
     * threads that post to it later.
     */
    private static volatile Handler applicationHandler = null;

    /*
    获取应用签名
     */
    public static String getSha1(Context context) {
        // Hashes only the first signature with SHA-1 and writes each digest byte as two uppercase
        // hex digits joined by colons, so bytes 0x0A, 0xFF give "0A:FF". Returns null when the
        // package or the algorithm is not found.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatureArray = packageInfo.signatures;
            byte[] binSignature = signatureArray[0].toByteArray();
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            byte[] digest = sha1.digest(binSignature);

            StringBuffer strBuff = new StringBuffer();
            String hex = "";
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF widens the signed byte without sign extension, so -1 becomes
                // "ff" and not "ffffffff".
                hex = Integer.toHexString(0xFF & digest[i]).toUpperCase(Locale.US);
                // Pads single-digit values: 0x0A gives "A" and becomes "0A", so every byte stays
                // two characters wide.
                if (hex.length() == 1) {
                    strBuff.append("0");
                }
                strBuff.append(hex).append(":");
            }
            String strResult = strBuff.toString();
            // Drops the colon left after the last byte. A 20-byte SHA-1 digest gives 40 hex digits
            // plus 19 colons, which is 59 characters.
            return strResult.substring(0, strResult.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Prints a Base64 SHA digest of every signature to standard output, then the colon hex string
     * from getSha1. The package name for the lookup here comes from AppContextHolder's context,
     * while getSha1 uses the package of the argument.
     */
    public static void printJksHashAndSha(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(AppContextHolder.getContext().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT output ends with a line break.
                System.out.println("shang " + ":hash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            // Any failure is printed here, including a missing package, and the getSha1 line below
            // still runs.
            System.out.println("shang " + "hash:" + e.getMessage());
        }
        System.out.println("shang " + "sha1:" + getSha1(context));
    }

    public static void runOnUIThread(Runnable runnable) {
        // A delay of zero takes the post branch and not postDelayed.
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            applicationHandler.post(runnable);
        } else {
            applicationHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        applicationHandler.removeCallbacks(runnable);
    }

    public static void init(Context context) {
        // Binds to the main Looper of the given context, so posted runnables run on the UI thread
        // whichever thread calls runOnUIThread.
        applicationHandler = new Handler(context.getMainLooper());
    }

    public static boolean isAppInstalled(Context context, String packagename) {
        ApplicationInfo packageInfo;
        try {
            // Flag 0 asks for no extra data. Only the lookup's success matters, and a failed
            // lookup becomes false.
            packageInfo = context.getPackageManager().getApplicationInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkApkExist(Context context, String packageName) {
        // Unlike isAppInstalled, this rejects null or empty names first. It also passes
        // GET_UNINSTALLED_PACKAGES, which finds packages that were removed but kept their data.
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
