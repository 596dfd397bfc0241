/*
 * Tests only whether the key is present, whatever value it maps to.
 */
package bundle;

import java.util.Map;

public final class BundleHelper {
    public static boolean hasKey(Map<String, String> data, String key) {
        return data.containsKey(key);
    }
}
