// Stand-in for OkHttp's package-private Cache.Entry, so that the copied SDK code compiles; nothing in the app reaches it.
package http;

import java.io.IOException;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.internal.cache.DiskLruCache;
import okio.Source;

public class CacheEntry {
    public String url;
    public Headers varyHeaders;
    public String requestMethod;
    public Protocol protocol;
    public int code;
    public String message;
    public Headers responseHeaders;
    public Handshake handshake;
    public long sentRequestMillis;
    public long receivedResponseMillis;

    /**
     * Both constructors ignore their argument here and leave every field unset, whereas OkHttp's
     * Cache.Entry fills the fields from it.
     */
    public CacheEntry(Source source) throws IOException {}

    public CacheEntry(Response response) {}

    public void writeTo(DiskLruCache.Editor editor) throws IOException {}
}
