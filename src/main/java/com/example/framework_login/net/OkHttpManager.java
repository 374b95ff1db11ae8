package com.example.framework_login.net;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import appcontext.AppContextHolder;
import country.CountryCodeUtil;

import com.ushareit.core.utils.device.DeviceHelper;

public final class OkHttpManager {
    private OkHttpManager() {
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
