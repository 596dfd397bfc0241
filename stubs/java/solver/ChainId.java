// Stand-in for a library-internal chain id, so that the copied SDK code compiles; nothing in the app reaches it.
package solver;

public class ChainId {
    public int id;
}
