package app.diskcache;

import app.picture.dao.EncodeRequest;

import decode.CacheKey;

import java.io.File;

/**
 * Disk store keyed by CacheKey; put2 writes an entry through an EncodeRequest.
 */
public interface DiskCache {

    File getCacheFile(CacheKey cacheKey);

    void put2(CacheKey key, EncodeRequest writer);

    void clear();
}
