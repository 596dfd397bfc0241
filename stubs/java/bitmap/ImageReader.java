// Stand-in for Glide internal (package-private) image header reader, so that the copied SDK code compiles; nothing in the app reaches it.
package bitmap;

import java.io.IOException;

public interface ImageReader {
  int getUInt16() throws IOException;

  short getUInt8() throws IOException;

  long skip(long total) throws IOException;
}
