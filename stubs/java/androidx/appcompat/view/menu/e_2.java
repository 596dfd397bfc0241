// Stand-in for appcompat internal CascadingMenuPopup.CascadingMenuInfo, so that the copied library code compiles; nothing in the app reaches it.
package androidx.appcompat.view.menu;

public class e_2 {
    public MenuWindow a;
    public Object b;

    /** Stand-in for the menu popup window: x is its modal flag. */
    public static class MenuWindow {
        public boolean x;

        public void show() {
        }
    }
}
