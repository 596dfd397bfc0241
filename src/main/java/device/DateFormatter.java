/*
 * Creates a new SimpleDateFormat on each call, so no formatter is shared between threads.
 * Locale.US gives ASCII digits, and the default time zone decides the day.
 */
package device;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a wall-clock time as a local date, e.g. "2024-03-15".
 */
public final class DateFormatter {
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
