// Stand-in for appcompat internal menu item, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.appcompat.view.menu;

public class n_2 {
}
