package com.example.framework_login.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.telvolor.common.ad.dsp.DspManagerUtil;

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
        return DspManagerUtil.getEncodeCountryCode(context);
    }

    /** The URL-encoded Google advertising id; "" when there is none. */
    public static String getEncodeGAid() {
        return DspManagerUtil.getEncodeGAid();
    }
}
