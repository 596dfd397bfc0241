// Stand-in for appcompat internal menu wrapper, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.appcompat.view.menu;

public class B_2 extends MenuWrapperICS {
    public B_2(android.content.Context context, l_2 menu) {
        super(context, menu);
    }
}
