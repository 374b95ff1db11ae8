/*
 * Sends one stats click event when a region is picked, with the chosen code as its only "country"
 * parameter.
 */
package o;

import com.telvolor.wallpaper.controler.StatsCollector;

import java.util.Collections;

/** Stats of the region picker. */
public final class CountryReporter {
    private CountryReporter() {
    }

    public static void reportSelected(String countryIso) {
        StatsCollector.report("click_ve", "/Login/Region", Collections.singletonMap("country", countryIso));
    }
}
