// Stand-in for OkHttp's Cache (its disk cache field is package-private), so that the copied SDK code compiles; nothing in the app reaches it.
package http;

import okhttp3.internal.cache.DiskLruCache;

public class HttpCache {
    public DiskLruCache diskCache;
}
