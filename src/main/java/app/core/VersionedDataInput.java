/*
 * Reads primitive values from a wrapped stream through DataInputStream and carries a version
 * number fixed at construction.
 */
package app.core;

import java.io.DataInputStream;
import java.io.InputStream;

public final class VersionedDataInput extends DataInputStream implements AutoCloseable {

   public final int version;


   public VersionedDataInput(InputStream stream, int version) {
      super(stream);
      this.version = version;
   }

   /**
    * Overrides the inherited reset, so calling it never reaches the wrapped stream and throws no
    * IOException.
    */
   public void reset() {}

   private void closeSegment() {}

   private void finishRead() {}

   private void markConsumed() {}

   private void readSegment() {}

   // Leaves the underlying stream open.
   @Override
   public final void close() {
   }
}
