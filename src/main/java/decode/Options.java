/*
 * Map from Option to chosen value that also serves as a Glide Key, so its contents drive both
 * equality and the disk cache digest. getValue returns the stored value for an Option, or that
 * Option's default when it has no entry. updateDiskCacheKey walks every entry and lets each
 * Option's updater write the key bytes and value into the digest.
 */
package decode;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries are visited in the map's index order, so the digest depends on that order as
        // well as on the entries.
        int i = 0;
        while (true) {
            SimpleArrayMap map = this.values;
            if (i < map.size()) {
                Option option = (Option) map.keyAt(i);
                Object value = this.values.valueAt(i);
                com.bumptech.glide.load.Option.CacheKeyUpdater updater = option.updater;
                // The key is encoded once per Option instance; later calls, even from other
                // Options objects, reuse the stored bytes.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                updater.update(option.keyBytes, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public final Object getValue(Option option) {
        SimpleArrayMap map = this.values;
        // Checking containsKey first means a stored null comes back as null rather than being
        // replaced by the default; an absent option yields option.value.
        return map.containsKey(option) ? map.getOrDefault(option, null) : option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash depend only on the map contents.
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
