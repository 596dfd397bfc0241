package decode;

import android.content.Context;

import resource.Resource;

/**
 * Extends CacheKey, so each transformer also contributes to cache keys.
 */
public interface ResourceTransformer extends CacheKey {
    Resource transform(Context context, Resource resource, int i, int i2);
}
