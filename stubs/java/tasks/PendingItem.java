// Stand-in for Play services Tasks internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package tasks;

public class PendingItem {
}
