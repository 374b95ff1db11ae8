/*
 * Resolves the country in three steps and stops at the first non-empty answer: the network's ISO
 * code, then the SIM's (both only when the telephony service exists), then the default locale's
 * country.
 */
package country;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** The user's country: the mobile network's, else the SIM's, else the locale's; upper case ISO code. */
public final class CountryCodeUtil {
    private CountryCodeUtil() {
    }

    public static String getCountryCode(Context context) {
        String country = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            country = telephony.getNetworkCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephony.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Upper-casing with Locale.US keeps the result the same whatever the device language, and
        // a null result becomes an empty string.
        return country == null ? "" : country.toUpperCase(Locale.US);
    }
}
