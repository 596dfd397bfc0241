// Stand-in for HPPC internal IntHashSet with its fields open, so that the copied HPPC code in GameCore compiles; GameCore's tap hit-test runs on it.
package collection;

import hashing.IntHash;

/** Int set, open addressing with linear probing; slot value 0 is empty, key 0 is kept in hasZeroKey. */
public class TabObserver {
    public int[] keys = new int[8];
    public int mask = 7;
    public int size;
    public boolean hasZeroKey;

    public boolean contains(int k) {
        if (k == 0) return hasZeroKey;
        for (int i = IntHash.mix(k) & mask; keys[i] != 0; i = (i + 1) & mask) if (keys[i] == k) return true;
        return false;
    }

    public boolean add(int k) {
        if (k == 0) { boolean had = hasZeroKey; hasZeroKey = true; return !had; }
        int i = IntHash.mix(k) & mask;
        for (; keys[i] != 0; i = (i + 1) & mask) if (keys[i] == k) return false;
        keys[i] = k;
        if (++size * 4 > keys.length * 3) {
            int[] old = keys;
            keys = new int[old.length * 2];
            mask = keys.length - 1;
            size = 0;
            for (int o : old) if (o != 0) add(o);
        }
        return true;
    }

    public void addSwatch(int k) { add(k); }

    public void addAll(TabObserver other) {
        if (other.hasZeroKey) hasZeroKey = true;
        for (int k : other.keys) if (k != 0) add(k);
    }

    public int[] toArray() {
        int[] out = new int[size + (hasZeroKey ? 1 : 0)];
        int n = 0;
        if (hasZeroKey) out[n++] = 0;
        for (int k : keys) if (k != 0) out[n++] = k;
        return out;
    }
}
