/*
 * Adds only a sized constructor to ArrayMap, which presizes its internal arrays so filling the map
 * needs no growth.
 */
package collection;

import androidx.collection.ArrayMap;

/** A map from picture key to the row fetched for it (androidx ArrayMap). */
public class KeyedMap<K, V> extends ArrayMap<K, V> {
    public KeyedMap(int capacity) {
        super(capacity);
    }
}
