// Stand-in for a library's internal immutable list, so that the copied SDK code compiles; nothing in the app reaches it.
package collections;

import java.util.List;

public interface FrozenList<E> extends List<E> {
}
