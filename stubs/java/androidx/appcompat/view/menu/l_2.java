// Stand-in for appcompat internal menu builder, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.appcompat.view.menu;

public class l_2 extends MenuBuilder {
    public l_2(android.content.Context context) {
        super(context);
    }
}
