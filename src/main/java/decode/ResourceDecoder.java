/*
 * Contract for testing whether a source can be decoded under Options, and for decoding it into a
 * Glide Resource using two int arguments.
 */
package decode;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder {
    Resource decode(Object obj, int i, int i2, Options options) throws IOException;

    boolean canDecode(Object obj, Options options) throws IOException;
}
