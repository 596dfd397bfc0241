package app.diskcache;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Disk store keyed by Glide Key; put writes an entry through a Writer.
 */
public interface DiskCache {

    File getCacheFile(Key cacheKey);

    void put(Key key, com.bumptech.glide.load.engine.cache.DiskCache.Writer writer);

    void clear();
}
