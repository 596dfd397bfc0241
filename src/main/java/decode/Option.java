/*
 * Named option with a default value and a Glide CacheKeyUpdater that folds the option into a cache
 * digest. Identity rests on the key string alone, so two instances with the same key but different
 * defaults or updaters are equal and share one slot in an Options map.
 */
package decode;

import android.text.TextUtils;

import com.bumptech.glide.load.Option.CacheKeyUpdater;

public final class Option {
    /**
     * This updater leaves the digest untouched, so options built through create add nothing to an
     * Options disk cache key.
     */
    public static final CacheKeyUpdater POOL = (keyBytes, value, messageDigest) -> {
    };
    /**
     * Encoded key, filled on first use by Options.updateDiskCacheKey; volatile so other threads see the
     * stored array.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final CacheKeyUpdater updater;
    public final Object value;

    public Option(String str, Object obj, CacheKeyUpdater updater) {
        // TextUtils.isEmpty covers both null and an empty string, so both are rejected; the
        // default value itself may be null.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.value = obj;
        this.updater = updater;
    }

    /**
     * Note the argument order: the value comes first and the key second, the reverse of the
     * constructor.
     */
    public static Option create(Object obj, String str) {
        return new Option(str, obj, POOL);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the key is compared; value and updater play no part, matching hashCode below.
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + this.key + "'}";
    }
}
