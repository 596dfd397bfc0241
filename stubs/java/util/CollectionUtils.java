// Stand-in for Kotlin stdlib internal collectionSizeOrDefault, so that the copied SDK code compiles; nothing in the app reaches it.
package util;

import java.util.Collection;

public final class CollectionUtils {
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }
}
