// Stand-in for a library-internal sized item, so that the copied SDK code compiles; nothing in the app reaches it.
package sizing;

public class SizedItem {
    public int size;
}
