// Stand-in for Lottie internal composition factory, so that the copied SDK code compiles; nothing in the app reaches it.
package compositions;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class CompositionFactory {
    public static CompositionResult fromZipStream(ZipInputStream stream, String cacheKey) {
        return new CompositionResult();
    }

    public static CompositionResult fromJsonStream(InputStream stream, String cacheKey) {
        return new CompositionResult();
    }
}
