// Stand-in for appcompat internal menu item wrapper, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.appcompat.view.menu;

public class s_2 extends MenuItemWrapperICS {
    public s_2(android.content.Context context, androidx.core.internal.view.SupportMenuItem item) {
        super(context, item);
    }
}
