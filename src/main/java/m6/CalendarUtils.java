/*
 * Reads the YEAR field in the calendar's own time zone.
 */
package m6;

import java.util.Calendar;

/** Calendar field helpers. */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }
}
