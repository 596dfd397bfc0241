/*
 * Keeps Glide Resources in memory, counting each one by its own reported size, and passes evicted
 * resources to a ResourceRemovedListener when one is set.
 */
package app.diskcache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public final class LruResourceCache extends LruCache {
    public MemoryCache.ResourceRemovedListener listener;

    /**
     * memoryCacheSize caps the sum of getSize over all entries; past it, least recently used
     * entries are evicted.
     */
    public LruResourceCache(long memoryCacheSize) {
        super(memoryCacheSize);
    }

    @Override
    public final int getSize(Object obj) {
        Resource resource = (Resource) obj;
        // A null value still counts as size 1 toward the limit.
        if (resource == null) {
            return 1;
        }
        return resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        Key cacheKey = (Key) obj;
        Resource resource = (Resource) obj2;
        MemoryCache.ResourceRemovedListener listener = this.listener;
        // Evicted resources go to the recycler only once listener is set. Before that they are
        // simply dropped.
        if (listener != null && resource != null) {
            listener.onResourceRemoved(resource);
        }
    }
}
