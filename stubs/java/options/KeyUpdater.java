// Stand-in for Glide internal option cache-key updater, so that the copied SDK code compiles; nothing in the app reaches it.
package options;

import java.security.MessageDigest;

public interface KeyUpdater {
    void updateKey(byte[] keyBytes, Object value, MessageDigest digest);
}
