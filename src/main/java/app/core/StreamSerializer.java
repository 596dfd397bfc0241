/*
 * Contract for reading an object from, and writing one to, a byte stream; either call may throw
 * IOException.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamSerializer {
    Object read(InputStream inputStream) throws IOException;

    void write(Object obj, OutputStream outputStream) throws IOException;
}
