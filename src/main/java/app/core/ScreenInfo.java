/*
 * Describes one named trace for a screen: a start time taken at construction, end and duration
 * that start at 0, a stopped flag and an attribute map.
 */
package app.core;

import java.util.HashMap;

public final class ScreenInfo {

   public final HashMap attributes;
   public final long startNanos;
   public long durationNanos;
   public long endNanos;
   public final String traceGroup;
   public final String traceName;
   public boolean stopped;
   // Milliseconds from the last pause to this screen's resume (LifecycleHandler mode 0).
   public long resumeDelayMillis;


   public ScreenInfo(String traceName, String traceGroup) {
      this.traceName = traceName;
      this.traceGroup = traceGroup;
      // nanoTime is monotonic, so this is only comparable with other nanoTime readings, not with
      // wall-clock time.
      this.startNanos = System.nanoTime();
      this.attributes = new HashMap<>();
      this.stopped = false;
      this.endNanos = this.durationNanos = 0L;
   }
}
