// Stand-in for OkHttp's package-private Cache.CacheResponseBody, so that the copied SDK code compiles; nothing in the app reaches it.
package http;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.cache.DiskLruCache;
import okio.BufferedSource;
import okio.Okio;

public class SnapshotBody extends ResponseBody {
    public final DiskLruCache.Snapshot snapshot;
    public final String contentType;
    public final String contentLength;

    public SnapshotBody(DiskLruCache.Snapshot snapshot, String contentType, String contentLength) {
        this.snapshot = snapshot;
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    /**
     * Always returns -1 here and ignores contentLength, whereas OkHttp's cached body parses that
     * value.
     */
    @Override
    public long contentLength() {
        return -1;
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(snapshot.getSource(1));
    }
}
