package app.diskcache;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Disk store keyed by CacheKey; put2 writes an entry through a Writer.
 */
public interface DiskCache {

    File getCacheFile(Key cacheKey);

    void put2(Key key, com.bumptech.glide.load.engine.cache.DiskCache.Writer writer);

    void clear();
}
