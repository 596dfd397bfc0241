// Stand-in for appcompat internal CascadingMenuPopup (package-private and final in appcompat), so that the copied library code compiles; nothing in the app reaches it.
package androidx.appcompat.view.menu;

public class f_2 {
    public final java.util.List h = new java.util.ArrayList();
    public android.os.Handler f;
    public android.view.View o;

    public boolean a() {
        return false;
    }

    public void dismiss() {
    }
}
