// Stand-in for an SDK internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package keys;

public class ItemKey {
    public String id;
}
