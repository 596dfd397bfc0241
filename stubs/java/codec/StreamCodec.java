// Stand-in for DataStore internal serializer, so that the copied SDK code compiles; nothing in the app reaches it.
package codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamCodec {
    Object readFrom(InputStream inputStream) throws IOException;

    void writeTo(Object value, OutputStream outputStream) throws IOException;
}
