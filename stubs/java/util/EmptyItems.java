// Stand-in for Kotlin stdlib internal empty list, so that the copied SDK code compiles; nothing in the app reaches it.
package util;

import java.util.Collections;
import java.util.List;

public final class EmptyItems {
    public static final List EMPTY = Collections.emptyList();
}
