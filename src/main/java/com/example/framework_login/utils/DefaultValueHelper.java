package com.example.framework_login.utils;

import android.content.Context;

import com.example.framework_login.country.CountryCodeHelper;
import com.example.framework_login.country.CountryCodeItem;

import java.io.IOException;

import appcontext.AppContextHolder;
import country.CountryCodeUtil;

/** Default values of the login screens. */
public final class DefaultValueHelper {
    private DefaultValueHelper() {
    }

    /** The dial code (such as "+1") of the user's country; "" when it is not known. */
    public static String getCountryTelCodeDefVal() {
        Context context = AppContextHolder.getContext();
        String country = CountryCodeUtil.getCountryCode(context);
        try {
            for (CountryCodeItem item : CountryCodeHelper.getCountrys(context)) {
                if (country.equals(item.mCountry)) {
                    return item.mCode;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
