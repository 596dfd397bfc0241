/*
 * Immutable holder for a response's format code, compression flag, header bytes and body bytes;
 * the arrays are kept as passed, not copied.
 */
package app.core;

public final class ResponsePayload {

   public final byte[] body;
   public final byte[] header;
   public final boolean compressed;
   public final int format;


   public ResponsePayload(int format, boolean compressed, byte[] header, byte[] body) {
      this.body = body;
      this.header = header;
      this.compressed = compressed;
      this.format = format;
   }
}
