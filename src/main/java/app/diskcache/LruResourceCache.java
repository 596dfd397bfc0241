package app.diskcache;

import util.LruCache;

import engine.MemoryCache;
import engine.Resource;

import decode.CacheKey;

public final class LruResourceCache extends LruCache {
    public MemoryCache memoryCache;

    public LruResourceCache(long memoryCacheSize) {
        super(memoryCacheSize);
    }

    @Override
    public final int getSize(Object obj) {
        Resource resource = (Resource) obj;
        // A null entry counts as size 1, so it still takes up capacity.
        if (resource == null) {
            return 1;
        }
        return resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        CacheKey cacheKey = (CacheKey) obj;
        Resource resource = (Resource) obj2;
        MemoryCache memoryCache = this.memoryCache;
        // Evicted resources go to the recycler only once memoryCache is set. Before that they are
        // simply dropped.
        if (memoryCache != null && resource != null) {
            memoryCache.resourceRecycler.recycle(resource, true);
        }
    }
}
