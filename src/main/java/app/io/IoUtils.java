/*
 * Closes a possibly null stream and swallows any exception, so a failing close cannot replace an
 * exception already being thrown.
 */
package app.io;

import java.io.Closeable;

/** Stream helpers. */
public final class IoUtils {
   private IoUtils() {}

   /** Closes the stream if there is one; a failure to close is ignored. */
   public static void closeQuietly(Closeable closeable) {
      if (closeable == null) {
         return;
      }
      try {
         closeable.close();
      } catch (Exception ignored) {
      }
   }
}
