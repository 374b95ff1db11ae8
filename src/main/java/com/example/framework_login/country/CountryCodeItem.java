package com.example.framework_login.country;

import java.io.Serializable;

/**
 * One row of the region picker: a country (ISO code, display name, dial code such as "+1"), or,
 * by mViewType, the search entry (1) or the current-country header (2).
 */
public class CountryCodeItem implements Serializable {
    public int id;
    public String mCode;
    public String mCountry;
    public String mDisplayCountry;
    public int mViewType;
}
