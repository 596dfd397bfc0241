// Stand-in for a library-internal weighted item, so that the copied SDK code compiles; nothing in the app reaches it.
package ranking;

public class Weighted {
    public int weight;
}
