// Stand-in for Flurry internal exception handler registry and for Glide's package-private disk-cache safe-key generator, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DatabaseHolder {
    public Object listeners = new java.util.WeakHashMap();
    public Object defaultHandler;

    public DatabaseHolder() {}

    public DatabaseHolder(int kind) {}

    /**
     * Hashes on every call; Glide's SafeKeyGenerator also keeps an LRU cache of keys.
     */
    public String getSafeKey(Key key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            key.updateDiskCacheKey(digest);
            return Util.sha256BytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
