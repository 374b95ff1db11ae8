package com.example.framework_login.net;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import appcontext.AppContextHolder;
import country.CountryCodeUtil;

import com.ushareit.core.utils.device.DeviceHelper;

public final class OkHttpManager {
    private static OkHttpClient client;

    private OkHttpManager() {
    }

    /** Builds the app's shared HTTP client. */
    public static void init() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /** The URL-encoded country code; "" when there is none. */
    public static String getEncodeCountryCode(Context context) {
        try {
            return URLEncoder.encode(CountryCodeUtil.getCountryCode(context), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** The URL-encoded Google advertising id; "" when there is none. */
    public static String getEncodeGAid() {
        try {
            String gaid = DeviceHelper.getGAID(AppContextHolder.getContext());
            return URLEncoder.encode(gaid == null ? "" : gaid, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
