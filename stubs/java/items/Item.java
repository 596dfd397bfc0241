// Stand-in for an SDK internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package items;

public class Item {
}
