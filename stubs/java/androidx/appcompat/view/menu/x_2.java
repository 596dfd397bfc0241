// Stand-in for appcompat internal menu presenter callback, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.appcompat.view.menu;

public interface x_2 {
    boolean h(l_2 menu);

    void onCloseMenu(l_2 menu, boolean allMenusAreClosing);
}
