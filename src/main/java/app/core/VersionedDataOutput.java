/*
 * Writes primitive values to a wrapped stream through DataOutputStream and carries a version
 * number fixed at construction. Because close does nothing, it does not flush either, so call
 * flush before dropping the stream.
 */
package app.core;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class VersionedDataOutput extends DataOutputStream implements AutoCloseable {

   public final int version;


   public VersionedDataOutput(OutputStream stream, int version) {
      super(stream);
      this.version = version;
   }

   private void closeSegment() {}

   private void flushSegment() {}

   private void finishWrite() {}

   private void markDirty() {}

   private void reset() {}

   // Leaves the underlying stream open.
   @Override
   public final void close() {
   }
}
