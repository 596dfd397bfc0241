// Stand-in for OkHttp's package-private Cache.CacheRequestImpl, so that the copied SDK code compiles; nothing in the app reaches it.
package http;

import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.DiskLruCache;
import okio.Sink;

public class EditorCacheRequest implements CacheRequest {
    public EditorCacheRequest(HttpCache cache, DiskLruCache.Editor editor) {}

    /**
     * Returns null here, whereas OkHttp's cache request hands back a sink that writes into the
     * editor.
     */
    @Override
    public Sink body() {
        return null;
    }

    @Override
    public void abort() {}
}
