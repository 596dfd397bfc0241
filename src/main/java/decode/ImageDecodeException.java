/*
 * IOException subtype built from a message and a cause, with serialVersionUID fixed at 1.
 */
package decode;

import java.io.IOException;

public final class ImageDecodeException extends IOException {
    private static final long serialVersionUID = 1;

    public ImageDecodeException(String str, Throwable th) {
        super(str, th);
    }
}
