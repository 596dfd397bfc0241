/*
 * A static helper with no instances that empties a LongSparseArray.
 */
package app.restore;

import android.util.LongSparseArray;

/** Clears a framework resource cache array (appcompat's resource flusher). */
public final class SparseArrays {
   private SparseArrays() {}

   public static void clearArray(LongSparseArray<?> array) {
      array.clear();
   }
}
