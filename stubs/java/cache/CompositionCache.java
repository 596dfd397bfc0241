// Stand-in for Lottie internal network cache, so that the copied SDK code compiles; nothing in the app reaches it.
package cache;

import com.airbnb.lottie.network.FileExtension;

import java.io.File;
import java.io.InputStream;

public class CompositionCache {
    public File writeToCache(String url, InputStream stream, FileExtension extension) {
        return null;
    }

    public static String cacheFileName(String url, FileExtension extension, boolean asTemp) {
        return null;
    }

    public File getNetworkCacheDir() {
        return null;
    }
}
