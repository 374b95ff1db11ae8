/*
 * Writes the locale into the context's Resources configuration, so later resource lookups through
 * that context use the new language; text already on screen is not redrawn by this.
 */
package language;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/** Sets the app's language; an empty language means the system's. */
public final class LanguageHelper {
    private LanguageHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, String language) {
        // A given language becomes a locale with no country, such as new Locale("fr").
        Locale locale = TextUtils.isEmpty(language) ? Locale.getDefault() : new Locale(language);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
