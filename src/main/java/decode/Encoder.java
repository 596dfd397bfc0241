/*
 * Contract for writing an object to a file under given Options, reporting the outcome as a
 * boolean.
 */
package decode;

import java.io.File;

public interface Encoder {
    boolean encode(Object obj, File file, Options options);
}
