// Stand-in for a library's internal quiet closer, so that the copied SDK code compiles; nothing in the app reaches it.
package io;

import java.io.Closeable;

public final class Streams {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
