/*
 * Builds the country picker's list. It reads each raw-file line as an ISO code and a dial code,
 * names the country in the device language and sorts by that name. It then puts a search row first
 * and numbers every row.
 */
package com.example.framework_login.country;

import android.content.Context;

import com.example.framework_login.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The countries and their dial codes, from the raw file of ISO and dial codes. */
public final class CountryCodeHelper {
    private CountryCodeHelper() {
    }

    /** The search entry, then every country sorted by its name in the current language. */
    public static List<CountryCodeItem> getCountrys(Context context) throws IOException {
        List<CountryCodeItem> countries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.country_codes), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Each line must hold the two parts split by one space: "US 1" gives mCountry "US"
                // and mCode "+1".
                String[] isoAndCode = line.trim().split(" ");
                CountryCodeItem item = new CountryCodeItem();
                item.mCountry = isoAndCode[0];
                item.mCode = "+" + isoAndCode[1];
                item.mDisplayCountry = new Locale("", item.mCountry).getDisplayCountry();
                countries.add(item);
            }
        }
        // The default locale's Collator orders names as that language does, unlike a plain String
        // comparison.
        Collator collator = Collator.getInstance();
        countries.sort((a, b) -> collator.compare(a.mDisplayCountry, b.mDisplayCountry));
        CountryCodeItem search = new CountryCodeItem();
        // View type 1 marks the search row; no country is set on it and its code is empty.
        search.mViewType = 1;
        search.mDisplayCountry = context.getString(R.string.common_operate_search);
        search.mCode = "";
        countries.add(0, search);
        // Ids follow final position, so the search row is 0 and the first country 1.
        for (int i = 0; i < countries.size(); i++) {
            countries.get(i).id = i;
        }
        return countries;
    }
}
