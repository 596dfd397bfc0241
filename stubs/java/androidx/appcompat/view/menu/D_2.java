// Stand-in for appcompat internal StandardMenuPopup (package-private and final in appcompat), so that the copied library code compiles; nothing in the app reaches it.
package androidx.appcompat.view.menu;

public class D_2 {
    public e_2.MenuWindow h;
    public android.view.View m;

    public boolean a() {
        return false;
    }

    public void dismiss() {
    }
}
