// Stand-in for an SDK internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package handlers;

import items.Item;

public interface ItemHandler {
    void handle(Item item, String id, boolean flag);
}
