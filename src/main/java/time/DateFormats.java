/*
 * parser uses Locale.US, so stored digits and separators read the same in every locale. formatter
 * uses the device locale, so month names in headers are localised.
 */
package time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Date helpers: daily dates are stored as yyyy-MM-dd and shown in month headers as "MMMM yyyy". */
public final class DateFormats {
   /** Reads a stored daily date. */
   public static final SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
   /** Formats the month header of the daily list. */
   public static final SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

   private DateFormats() {}

   /** Both times fall on the same calendar day in the device's time zone. */
   public static boolean isSameDay(long first, long second) {
      Calendar a = Calendar.getInstance();
      a.setTimeInMillis(first);
      Calendar b = Calendar.getInstance();
      b.setTimeInMillis(second);
      // Compares year and day of year in the default time zone. For example, 23:59 on 31 Dec and
      // 00:01 on 1 Jan differ in both, so the result is false although only two minutes apart.
      return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
   }
}
