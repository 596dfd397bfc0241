// Stand-in for Kotlin stdlib internal filterNotNull, so that the copied SDK code compiles; nothing in the app reaches it.
package util;

import java.util.ArrayList;
import java.util.List;

public final class CollectionFilters {
    public static ArrayList filterNotNull(List items) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
