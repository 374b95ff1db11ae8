package com.example.framework_login.net;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import country.CountryCodeUtil;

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
}
